/*
 * Supplies the two tabs of the people screen. Position 0 is the recommended list and position 1 is
 * the bookmarked list, and each has a title string from resources.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.R;

public class PeopleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve the tab titles.
     */
    private final Context context;

    public PeopleFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it has made in the FragmentManager, so this
        // factory runs when a position has no fragment there yet. The pager asks only for
        // positions below getCount, so the null branch is not reached through it.
        switch (position) {
            case 0:
                return PeopleListRecommendedFragment.create();
            case 1:
                return PeopleListBookmarkedFragment.create();
           default:
                return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.recommended);
            case 1:
                return context.getString(R.string.bookmarked);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle.
        return 2;
    }
}
