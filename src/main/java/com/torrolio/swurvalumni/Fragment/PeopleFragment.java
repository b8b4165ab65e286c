/*
 * Shows people in tabs, with a search bar above them. onCreateView inflates the layout, binds the
 * tab layout and view pager, and gives the pager an adapter backed by the child fragment manager.
 * The tab layout then takes its tabs from that pager. A click on the search bar opens the search
 * screen on the back stack.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.Adapter.PeopleFragmentPagerAdapter;
import com.torrolio.swurvalumni.R;

public class PeopleFragment extends TorrolioFragment {
    public static PeopleFragment create() {
        return new PeopleFragment();
    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_people, container, false);
        ButterKnife.bind(this, rootView);
        setupTabs();
        return rootView;
    }

    private void setupTabs() {
        // The child fragment manager is used because the pages live inside this fragment;
        // setupWithViewPager takes the tab titles from this adapter.
        PeopleFragmentPagerAdapter peopleFragmentPagerAdapter = new PeopleFragmentPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(peopleFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reached through the view binding, which wraps the call in a debouncing click listener.
     */
    @OnClick(R.id.search_bar)
    public void searchBarClicked() {
        navigateTo(SearchPeopleFragment.create(), true);
    }

}
