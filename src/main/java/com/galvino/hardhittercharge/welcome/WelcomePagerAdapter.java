/*
 * ViewPager adapter whose pages are prebuilt ImageViews in a list: instantiateItem adds the view
 * for a position to the container and returns it as the key, isViewFromObject matches by identity,
 * and destroyItem removes that view again. setPages swaps in the list and notifies the pager.
 */
package com.galvino.hardhittercharge.welcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class WelcomePagerAdapter extends PagerAdapter {
    private ArrayList<ImageView> pages = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup conTainer, int position, Object viwe) {
        conTainer.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pages.size() == 0) {
            return null;
        }
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    /**
     * The caller's list is stored as is, not copied.
     */
    public void setPages(ArrayList<ImageView> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }
}
