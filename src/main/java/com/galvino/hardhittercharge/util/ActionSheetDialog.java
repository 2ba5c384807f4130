/*
 * addItem collects Item records, and onCreate turns them into text rows inside the inflated
 * dialog_action_sheet layout, so items added after the sheet is first created do not appear. Each
 * row's position is its index in items, captured per row in final locals for its click handler.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: one row per added item above a cancel row. Items are kept until the dialog
 * is created; a tap closes the sheet and reports the row's position.
 */
public class ActionSheetDialog extends BottomSheetDialog {

    private final List<Item> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public void addItem(String text, ThemeColor color, ItemClickListener listener) {
        items.add(new Item(text, color, listener));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_action_sheet, null);
        LinearLayout itemLayout = view.findViewById(R.id.action_sheet_items);
        // Rows keep insertion order; with no items, only the cancel view remains.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final Item item = items.get(i);
            TextView itemView = new TextView(getContext());
            itemView.setText(item.text);
            // Color.parseColor reads the enum's hex string; Black's "#333333" parses as an opaque
            // color.
            itemView.setTextColor(Color.parseColor(item.color.color));
            // A plain setTextSize value is in sp.
            itemView.setTextSize(16);
            itemView.setGravity(Gravity.CENTER);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so anything the listener
                    // opens appears while this sheet is closing.
                    dismiss();
                    item.listener.onClick(position);
                }
            });
            itemLayout.addView(itemView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 50)));
        }
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public enum ThemeColor {
        Black("#333333");

        /**
         * Kept as a hex string and parsed each time a row is built.
         */
        private final String color;

        ThemeColor(String color) {
            this.color = color;
        }
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    private static class Item {
        final String text;
        final ThemeColor color;
        final ItemClickListener listener;

        Item(String text, ThemeColor color, ItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
