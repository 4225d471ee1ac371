/*
 * Maps tab positions to fragments and fragment tags for the tab switcher: position 0 gets the
 * real-time fragment and every other position the chart fragment, each created with its title from
 * the two-entry title array.
 */
package com.lordavia.luxmeter.pager;

import android.support.v4.app.Fragment;

import com.lordavia.luxmeter.tabs.ChartFragment;
import com.lordavia.luxmeter.tabs.FragmentSource;
import com.lordavia.luxmeter.tabs.RealTimeFragment;

public class TabPagerAdapter implements FragmentSource {
    private static final String[] titles = {"实时测量", "统计测量"};

    @Override
    public Fragment getFragment(int i) {
        // Callers must pass a position below getCount, since the title lookup indexes titles
        // directly.
        switch (i) {
            case 0:
                return RealTimeFragment.newInstance(titles[i]);
            default:
                return ChartFragment.newInstance(titles[i]);
        }
    }

    @Override
    public String getTag(int i) {
        switch (i) {
            case 0:
                return RealTimeFragment.TAG;
            default:
                return ChartFragment.TAG;
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }


}
