/*
 * Called when a list item is tapped, with the item's view and its position.
 */
package com.galvino.hardhittercharge.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
