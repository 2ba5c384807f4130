package com.galvino.hardhittercharge.ui.Recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 描述:  绑定更加方便快捷
 */
public abstract class ViewBindingAdapter<T extends ViewBinding> extends RecyclerView.Adapter<ViewBindingHolder<T>> {
}
