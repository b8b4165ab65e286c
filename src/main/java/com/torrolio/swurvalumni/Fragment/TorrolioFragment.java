/*
 * Base for the app's fragments: it turns navigation and toolbar requests into calls on the hosting
 * activity. Most methods forward only when the host is a TorrolioActivity; the toolbar-title and
 * home-click methods forward only when it is a MainActivity. In every other case the call does
 * nothing, including when the fragment is detached and getActivity returns null, since instanceof
 * is false for null.
 */
package com.torrolio.swurvalumni.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Activity.TorrolioActivity;

public abstract class TorrolioFragment extends Fragment {

  public void navigateTo(Class<? extends TorrolioActivity> targetActivity) {
    FragmentActivity activity = getActivity();
    if (activity instanceof TorrolioActivity) {
      ((TorrolioActivity) activity).navigateToActivity(targetActivity);
    }
  }

  /**
   * shouldTrackFragment is passed through unchanged; what it does is decided by the activity.
   */
  public void navigateTo(TorrolioFragment targetFragment, boolean shouldTrackFragment) {
    FragmentActivity activity = getActivity();
    if (activity instanceof TorrolioActivity) {
      ((TorrolioActivity) activity).navigateToFragment(targetFragment, shouldTrackFragment);
    }
  }

  public void setToolbarTitle(String title) {
    FragmentActivity activity = getActivity();
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).setToolbarTitle(title);
    }
  }

  public void goBack() {
    FragmentActivity activity = getActivity();
    if (activity instanceof TorrolioActivity) {
      ((TorrolioActivity) activity).goBack();
    }
  }

  public void goHomeNavigateTo(TorrolioFragment targetFragment) {
    FragmentActivity activity = getActivity();
    if (activity instanceof TorrolioActivity) {
      ((TorrolioActivity) activity).goHomeNavigateTo(targetFragment);
    }
  }

  /**
   * goHome runs before setItemClicked, so the item is marked after the return to home.
   */
  public void goHomeClickNavigation(int item) {
    FragmentActivity activity = getActivity();
    if (activity instanceof MainActivity) {
      ((MainActivity) activity).goHome();
      ((MainActivity) activity).setItemClicked(item);
    }
  }

  /**
   * Same forwarding as navigateTo(Class), but to the activity's no-history variant.
   */
  public void navigateToActivityNoHistory(Class<? extends TorrolioActivity> targetActivity) {
    FragmentActivity activity = getActivity();
    if (activity instanceof TorrolioActivity) {
      ((TorrolioActivity) activity).navigateToActivityNoHistory(targetActivity);
    }
  }
}
