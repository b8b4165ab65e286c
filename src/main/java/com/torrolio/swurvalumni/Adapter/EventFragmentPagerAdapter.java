/*
 * Supplies a fixed two-page pager whose fragment and tab title are both chosen by position:
 * upcoming events at 0 and past events at 1. Any other position falls to the null defaults in
 * getItem and getPageTitle.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrolio.swurvalumni.Fragment.EventListFutureFragment;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment;
import com.torrolio.swurvalumni.R;

/**
 * Two-tab pager: position 0 is the user's upcoming events, position 1 their past events.
 */
public class EventFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held only so getPageTitle can resolve the localized tab titles.
     */
    private final Context context;

    public EventFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return EventListFutureFragment.create();
            case 1:
                return EventListPastFragment.create();
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.upcoming);
            case 1:
                return context.getString(R.string.past);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle. Adding a tab means adding a case to
        // both switches.
        return 2;
    }
}
