/*
 * Binds the refund list screen, a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout from the SmartRefresh library. inflate inflates the layout detached,
 * optionally adds it to the parent, then hands the root to bind. bind resolves both children or
 * throws naming the one that is missing.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefundListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView refundList;
    public final SmartRefreshLayout refreshLayout;

    private RefundListBinding(LinearLayout rootView, RecyclerView list, SmartRefreshLayout refresh) {
        this.rootView = rootView;
        this.refundList = list;
        this.refreshLayout = refresh;
    }

    /**
     * rv_refund_list is looked up before srf_refund_list, so if both are missing the exception
     * names only rv_refund_list. findViewById searches the whole subtree, so the list is found
     * even if it sits inside the refresh layout.
     */
    public static RefundListBinding bind(View view) {
        int i = R.id.rv_refund_list;
        RecyclerView recyclerView = view.findViewById(R.id.rv_refund_list);
        if (recyclerView != null) {
            i = R.id.srf_refund_list;
            SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.srf_refund_list);
            if (smartRefreshLayout != null) {
                return new RefundListBinding((LinearLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RefundListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true and a null viewGroup, the call fails in addView before bind runs.
     */
    public static RefundListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_refund_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
