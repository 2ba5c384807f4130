package com.galvino.hardhittercharge.ui.Recycler;

import android.view.View;

/**
 * 描述: 点击监听器
 */
public interface OnItemClickListener<T, V extends BaseViewHolder> {
    /**
     * @param pos       指定的位置
     * @param itemValue 在指定位置的数据
     * @param holder    ViewHolder对象
     * @param view      被点击的view
     */
    void onItemClick(int pos,T itemValue,V holder,View view);
}
