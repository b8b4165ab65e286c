/*
 * Hosts the main screen: a bottom navigation bar swaps the people, events, messages and me
 * fragments under a shared toolbar, and back-stack changes switch that toolbar between a tab view
 * and a pushed-screen view. onCreate injects dependencies, binds views, selects the events tab and
 * starts a message fetch for the logged-in user, while onResume and onPause toggle the message
 * manager's connected flag. The itemId field records the tab whose fragment is loaded, so
 * reselecting a tab only refreshes the toolbar, and onBackStackChanged reselects that tab when the
 * stack empties. Fragments call back in through the public toolbar, button and tab methods.
 */
package com.torrolio.swurvalumni.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.FirebaseFirestore;
import com.torrolio.swurvalumni.BottomNavigationViewHelper;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.MessagesFragment;
import com.torrolio.swurvalumni.Fragment.PeopleFragment;
import com.torrolio.swurvalumni.Fragment.SettingsFragment;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Model.OnboardingModel;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.PreferenceStore;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.TorrolioApplication;

import javax.inject.Inject;

public class MainActivity extends TorrolioActivity implements
    FragmentManager.OnBackStackChangedListener {

  @Inject
  FirebaseFirestore firebaseFirestore;

  @Inject
  OnboardingModel onboardingModel;

  @Inject
  CurrentUserSession currentUserSession;

  @Inject
  PreferenceStore preferenceStore;

  @Inject
  MessageManager messageManager;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @BindView(R.id.navigation)
  BottomNavigationView navigationView;

  @BindView(R.id.back_arrow)
  ImageView backArrow;

  /**
   * Within this class it is made visible only when the me tab's fragment loads; other tab loads
   * and a non-empty back stack hide it.
   */
  @BindView(R.id.right_button)
  public ImageView rightButton;

  @BindView(R.id.bookmark_button)
  public ImageView bookmarkButton;

  /**
   * Menu id of the tab whose fragment is currently loaded; it starts at -1 so the first selection
   * of any tab loads its fragment.
   */
  private int itemId = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the fields are already set when any fragments
    // restored there use them.
    TorrolioApplication torrolioApp = (TorrolioApplication) getApplication();
    torrolioApp.getComponent().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding needs the content view set first, and setupBottomNavigationView below relies on the
    // bound views.
    ButterKnife.bind(this);

    setupBottomNavigationView();
    fetchMessages();
    // Registered after the initial tab selection, so back-stack changes made during setup do not
    // reach onBackStackChanged.
    getSupportFragmentManager().addOnBackStackChangedListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with onPause, so the message manager gets true while this activity is resumed and
    // false once it is paused.
    messageManager.changeConnected(true);
  }

  @Override
  protected void onPause() {
    super.onPause();
    messageManager.changeConnected(false);
  }

  private void setupBottomNavigationView() {
    BottomNavigationViewHelper.disableShiftMode(navigationView);
    navigationView.setOnNavigationItemSelectedListener(
        new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every selection, including the reselection done by onBackStackChanged, reshows the
            // bar before the branch below runs.
            setBottomNavigationViewVisibility(View.VISIBLE);
            switch (item.getItemId()) {
              case R.id.navigation_people:
                setToolbarTitle(onboardingModel.getOrgName());
                resetToolbarColor();
                // Title and toolbar color are reapplied on every selection, but the fragment is
                // replaced only when the tab changes; e.g. with itemId already equal to
                // navigation_people, reselecting people just resets the toolbar.
                if (itemId != item.getItemId()) {
                  rightButton.setVisibility(View.GONE);
                  navigateToFragment(PeopleFragment.create(), false);
                  itemId = item.getItemId();
                }
                return true;
              case R.id.navigation_events:
                setToolbarTitle(onboardingModel.getOrgName());
                resetToolbarColor();
                if (itemId != item.getItemId()) {
                  rightButton.setVisibility(View.GONE);
                  navigateToFragment(EventFeedFragment.create(), false);
                  itemId = item.getItemId();
                }
                return true;
              case R.id.navigation_messages:
                setToolbarTitle(getString(R.string.messages));
                resetToolbarColor();
                if (itemId != item.getItemId()) {
                  rightButton.setVisibility(View.GONE);
                  navigateToFragment(MessagesFragment.create(), false);
                  itemId = item.getItemId();
                }
                return true;
              // Unlike the other branches this one leaves the toolbar color as it is, and it is
              // the only one that shows rightButton.
              case R.id.navigation_me:
                setToolbarTitle(getString(R.string.me));
                if (itemId != item.getItemId()) {
                  rightButton.setVisibility(View.VISIBLE);
                  navigateToFragment(MeFragment.create(), false);
                  itemId = item.getItemId();
                }
                return true;
            }
            // Returning false for an unhandled id tells the view not to mark that item as
            // selected.
            return false;
          }
        });
    // Fires the listener above while itemId is still -1, so the events fragment loads as the first
    // screen.
    navigationView.setSelectedItemId(R.id.navigation_events);
  }

  private void clearToolbarTitle() {
    setToolbarTitle(null);
  }

  /**
   * Null and empty titles both clear the text, which lets clearToolbarTitle pass null.
   */
  public void setToolbarTitle(String title) {
    if (title == null || title.length() == 0) {
      toolbarTitle.setText("");
    } else {
      toolbarTitle.setText(title);
    }
  }

  public void setBottomNavigationViewVisibility(int visibility) {
    navigationView.setVisibility(visibility);
  }

  @Override
  public void onBackStackChanged() {
    // A non-empty back stack means a pushed screen: the tab bar and right button hide, the back
    // arrow shows and the toolbar turns pastel blue with white text.
    if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
      rightButton.setVisibility(View.GONE);
      setToolbarColor(R.color.pastel_blue);
      backArrow.setVisibility(View.VISIBLE);
      navigationView.setVisibility(View.GONE);
    } else {
      resetToolbarColor();
      backArrow.setVisibility(View.GONE);
      navigationView.setVisibility(View.VISIBLE);
      // Reselecting the stored tab re-runs the listener, which restores that tab's title and
      // toolbar color without replacing its fragment because itemId is unchanged.
      navigationView.setSelectedItemId(itemId);
      navigationView.performClick();
    }
  }

  /**
   * Lets other code switch tabs; a different id makes the listener load that tab's fragment and
   * store it in the itemId field, which this parameter shadows.
   */
  public void setItemClicked(int itemId) {
    navigationView.setSelectedItemId(itemId);
    navigationView.performClick();
  }

  @OnClick(R.id.back_arrow)
  public void backArrowClicked() {
    // The bookmark button is shown only by showBookmarkButton, so it is hidden here before leaving
    // the screen that showed it.
    bookmarkButton.setVisibility(View.GONE);
    goBack();
  }

  private void resetToolbarColor() {
    setToolbarColor(R.color.white);
  }

  /**
   * Takes a color resource id, not a resolved color: pastel_blue gets white title text and any
   * other id dark_blue text, e.g. resetToolbarColor passes white and gets dark_blue text on a
   * white bar.
   */
  private void setToolbarColor(int color) {
    switch (color) {
      case R.color.pastel_blue:
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        break;
      default:
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
    }

    toolbar.setBackgroundColor(ContextCompat.getColor(this, color));
  }

  public void fetchMessages() {
    Person currentUser = currentUserSession.getCurrentUser();
    // With no current user the fetch is skipped, so fetchPeople is never handed null from here.
    if (currentUser != null) {
      messageManager.fetchPeople(currentUser);
    }
  }

  @OnClick(R.id.right_button)
  public void settingsButtonClicked() {
    navigateToFragment(SettingsFragment.create(), true);
  }

  /**
   * Sets the icon to match the bookmark state and makes the button visible in both cases;
   * backArrowClicked hides it again.
   */
  public void showBookmarkButton(boolean isBookmarked) {
    if (isBookmarked) {
      bookmarkButton.setImageDrawable(getDrawable(R.drawable.ic_bookmark_checked));
    } else {
      bookmarkButton.setImageDrawable(getDrawable(R.drawable.ic_bookmark_unchecked));
    }
    bookmarkButton.setVisibility(View.VISIBLE);
  }
}
