/*
 * Backs a ViewPager with the caller's list of fragments: page n is the list's nth fragment, and
 * the page count is the list size.
 */
package com.talletra.kohenoor.fragmentAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments in their order.
 */
public class myFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given, so the caller and the pager hold the same list and the same fragment
     * objects.
     */
    private List<Fragment> listFragment;

    public myFragmentPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
        super(fm);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
