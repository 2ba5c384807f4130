/*
 * Wraps a ViewBinding in a RecyclerView holder, using the binding's root as the item view;
 * getBinding returns null when built from the View constructor.
 */
package com.galvino.hardhittercharge.ui.Recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewBindingHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    private T binding;

    public ViewBindingHolder(T binding) {
        this(binding.getRoot());
        this.binding = binding;
    }
    public ViewBindingHolder(View itemView) {
        super(itemView);
    }

    public T getBinding() {
        return binding;
    }
}
