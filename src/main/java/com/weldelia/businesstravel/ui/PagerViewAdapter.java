/*
 * Backs a ViewPager with a fixed list of prebuilt views. Each page object is the View itself, so
 * isViewFromObject compares by identity, and instantiateItem and destroyItem add or remove the
 * list entry at that position.
 */
package com.weldelia.businesstravel.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PagerViewAdapter extends PagerAdapter
{
    private List<View> views = new ArrayList<View>();

    public PagerViewAdapter(List<View> views)
    {
        super();
        // The caller's list is held, not copied, so getCount follows its size.
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(views.get(position));
        return views.get(position);
    }

}
