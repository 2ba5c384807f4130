/*
 * Holds typed references to the close button and PDF image of the activity_pdf_viewer layout. Both
 * inflate overloads end in bind, which looks each view up by id and throws if either one is
 * absent.
 */
package com.galvino.hardhittercharge.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class PdfViewerBinding implements ViewBinding {
    public final ImageView closeButton;
    public final ImageView pdfImage;
    private final ConstraintLayout rootView;

    private PdfViewerBinding(ConstraintLayout rootView, ImageView closeButton, ImageView pdfImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.pdfImage = pdfImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PdfViewerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PdfViewerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand afterwards, so
        // when attachToParent is true viewGroup must not be null.
        View view = layoutInflater.inflate(R.layout.activity_pdf_viewer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static PdfViewerBinding bind(View view) {
        // id is reassigned before each lookup so that the exception below gives the resource name
        // of the view that was not found: iv_close is checked first, then iv_pdf.
        int id = R.id.iv_close;
        ImageView closeButton = view.findViewById(id);
        if (closeButton != null) {
            id = R.id.iv_pdf;
            ImageView pdfImage = view.findViewById(id);
            if (pdfImage != null) {
                // The root view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new PdfViewerBinding((ConstraintLayout) view, closeButton, pdfImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
