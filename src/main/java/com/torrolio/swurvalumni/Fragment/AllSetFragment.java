/*
 * The last onboarding screen. Its only behavior is the get-started button, which opens
 * MainActivity through TorrolioFragment.navigateTo with an activity class instead of a fragment.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.R;

public class AllSetFragment extends TorrolioFragment {

    public static AllSetFragment create() {
        return new AllSetFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_all_set, container, false);
        // Binds only the click handler, because this fragment has no bound view fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.get_started)
    public void getStartedClicked() {
        navigateTo(MainActivity.class);
    }
}
