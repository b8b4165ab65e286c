/*
 * Robolectric tests run MainActivity against the backend that AppHarness starts before each test,
 * logged in through the cookie of a newly registered member. Small helpers wait for a ListView to
 * receive its adapter, find a feed row by event title, click it to push the detail screen, and
 * switch bottom-navigation tabs. Most tests follow the same order: launch, wait for the feed, open
 * a detail, act. The tests then compare what the UI shows with what the backend returns through
 * call, so a click's effect is checked on the server as well as on screen. The last few tests
 * build EventsAdapter, DateTimeUtil and AttendeesResponse inputs directly, without navigating.
 */
package com.torrolio.swurvalumni;

import static com.torrolio.swurvalumni.AppHarness.call;
import static com.torrolio.swurvalumni.AppHarness.click;
import static com.torrolio.swurvalumni.AppHarness.idleUntil;
import static com.torrolio.swurvalumni.AppHarness.launchMain;
import static com.torrolio.swurvalumni.AppHarness.me;
import static com.torrolio.swurvalumni.AppHarness.newMember;
import static com.torrolio.swurvalumni.AppHarness.shown;
import static com.torrolio.swurvalumni.AppHarness.text;
import static com.torrolio.swurvalumni.AppHarness.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Adapter.EventsAdapter;
import com.torrolio.swurvalumni.Fragment.EventDetailFragment;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.EventListFutureFragment;
import com.torrolio.swurvalumni.Fragment.EventListPastFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.MessagesFragment;
import com.torrolio.swurvalumni.Fragment.PeopleFragment;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment;
import com.torrolio.swurvalumni.Fragment.SearchEventsFragment;
import com.torrolio.swurvalumni.Fragment.ViewAttendeesFragment;
import com.torrolio.swurvalumni.Object.AttendeePerson;
import com.torrolio.swurvalumni.Object.Event;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.Response.AttendeesResponse;
import com.torrolio.swurvalumni.Util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main shell, the event feed and detail, attendees, search and the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

  /**
   * Runs before every test so that newMember, launchMain and call in that test have the harness
   * backend started.
   */
  @Before
  public void startBackend() throws Exception {
    AppHarness.startBackend();
  }

  /**
   * Looks the list up once, then lets idleUntil keep checking until an adapter is attached.
   * Adapters arrive only after an asynchronous load, so reading getCount earlier would see an
   * empty list.
   */
  private static ListView loadedList(final View root, int listId) {
    final ListView list = root.findViewById(listId);
    idleUntil("list", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter() != null;
      }
    });
    return list;
  }

  /**
   * Uses Robolectric's drawable shadow to get the resource id the image was created from. This
   * lets icons be compared as plain R.drawable ints.
   */
  private static int drawableOf(ImageView image) {
    return shadowOf(image.getDrawable()).getCreatedFromResId();
  }

  /**
   * Asks the adapter for a new row with no convertView. The row therefore reflects the adapter's
   * current data rather than a view already on screen.
   */
  private static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  /**
   * Scans linearly with an exact, case-sensitive title match and returns the first hit. A missing
   * title fails the test with an AssertionError naming the title.
   */
  private static int positionOf(ListView list, String title) {
    for (int i = 0; i < list.getCount(); i++) {
      if (((Event) list.getItemAtPosition(i)).getTitle().equals(title)) {
        return i;
      }
    }
    throw new AssertionError(title + " not listed");
  }

  /**
   * The feed fragment must be the one shown, because this waits for it. Callers on a pushed screen
   * press back_arrow first. The same number is passed as both position and id to performItemClick,
   * and the method returns the root view of the detail fragment that was pushed.
   */
  private static View openEvent(MainActivity activity, String title) {
    ListView feed = loadedList(waitForShown(activity, EventFeedFragment.class).getView(),
        R.id.event_feed_list_view);
    int position = positionOf(feed, title);
    feed.performItemClick(row(feed, position), position, position);
    return waitForShown(activity, EventDetailFragment.class).getView();
  }

  private static void tab(MainActivity activity, int item) {
    click(activity.findViewById(item));
  }

  /**
   * Checks the toolbar title for each tab, that the right button is hidden on People and shown on
   * Me, and that a pushed screen swaps the bottom navigation for a back arrow with a white title,
   * which back undoes.
   */
  @Test
  public void shellSwitchesTabsAndPushedScreensHideThem() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    waitForShown(activity, EventFeedFragment.class);
    assertEquals("Northfield College Alumni", text(activity.getWindow().getDecorView(), R.id.toolbar_title));

    tab(activity, R.id.navigation_people);
    waitForShown(activity, PeopleFragment.class);
    assertEquals(View.GONE, activity.rightButton.getVisibility());
    tab(activity, R.id.navigation_messages);
    waitForShown(activity, MessagesFragment.class);
    assertEquals(activity.getString(R.string.messages), text(activity.getWindow().getDecorView(), R.id.toolbar_title));
    tab(activity, R.id.navigation_me);
    waitForShown(activity, MeFragment.class);
    assertEquals(activity.getString(R.string.me), text(activity.getWindow().getDecorView(), R.id.toolbar_title));
    assertEquals(View.VISIBLE, activity.rightButton.getVisibility());

    // The test returns to the Events tab first because openEvent waits for the feed fragment.
    tab(activity, R.id.navigation_events);
    openEvent(activity, "Spring Networking Night");
    assertEquals(View.GONE, activity.findViewById(R.id.navigation).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.back_arrow).getVisibility());
    assertEquals(activity.getColor(R.color.white),
        ((TextView) activity.findViewById(R.id.toolbar_title)).getCurrentTextColor());

    click(activity.findViewById(R.id.back_arrow));
    waitForShown(activity, EventFeedFragment.class);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.back_arrow).getVisibility());
  }

  /**
   * Five events are expected from the seeded backend, and the refresh control is hidden once the
   * list has loaded.
   */
  @Test
  public void feedRowsShowBadgeTitleCityAndOpenDetail() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    View feedView = waitForShown(activity, EventFeedFragment.class).getView();
    ListView feed = loadedList(feedView, R.id.event_feed_list_view);
    assertEquals(5, feed.getCount());
    assertEquals(View.GONE, feedView.findViewById(R.id.refresh).getVisibility());

    // The day badge is derived from the event's own start time in the local calendar, padded to
    // two digits. For example, day 7 becomes "07".
    Event first = (Event) feed.getItemAtPosition(0);
    Calendar start = Calendar.getInstance();
    start.setTime(DateTimeUtil.dateStringToDate(first.getStartTime()));
    View row = row(feed, 0);
    assertEquals("Spring Networking Night", text(row, R.id.event_item_event_name));
    assertEquals("Springfield", text(row, R.id.event_item_city));
    assertEquals(String.format("%02d", start.get(Calendar.DAY_OF_MONTH)), text(row, R.id.event_item_day));
    assertEquals(R.drawable.ic_bookmark_unchecked, drawableOf((ImageView) row.findViewById(R.id.event_item_bookmark)));

    View detail = openEvent(activity, "Spring Networking Night");
    assertEquals("Spring Networking Night", text(detail, R.id.title));
  }

  /**
   * Clicking a row's bookmark makes the fragment install a new adapter. Remembering the old one
   * gives a condition for the reload to wait on.
   */
  @Test
  public void rowBookmarkFlipsIconAndReloadsList() throws Exception {
    String cookie = newMember(1);
    MainActivity activity = launchMain(cookie);
    final ListView feed = loadedList(waitForShown(activity, EventFeedFragment.class).getView(),
        R.id.event_feed_list_view);
    final ListAdapter before = feed.getAdapter();
    View row = row(feed, positionOf(feed, "Founders Breakfast"));
    ImageView bookmark = row.findViewById(R.id.event_item_bookmark);
    click(bookmark);
    idleUntil("reload", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return feed.getAdapter() != before;
      }
    });
    // The ImageView still belongs to the row clicked before the reload, so its icon flips on that
    // view. The reloaded item and the server must both then report the event as bookmarked.
    assertEquals(R.drawable.ic_bookmark_checked, drawableOf(bookmark));
    assertTrue(((Event) feed.getItemAtPosition(positionOf(feed, "Founders Breakfast"))).isBookmarked());
    assertTrue(bookmarked(cookie, "Founders Breakfast"));
  }

  /**
   * Returns isBookmarked of the first event with this title in the member's GET events response,
   * and fails with the title if none is listed.
   */
  private static boolean bookmarked(String cookie, String title) throws Exception {
    for (JsonElement event : call("GET", "events", cookie, null).getAsJsonArray("data")) {
      if (event.getAsJsonObject().get("title").getAsString().equals(title)) {
        return event.getAsJsonObject().get("isBookmarked").getAsBoolean();
      }
    }
    throw new AssertionError(title);
  }

  /**
   * Uses the controller rather than launchMain so the test can pause and resume the activity
   * around the toolbar bookmark.
   */
  @Test
  public void detailToolbarBookmarkAddsAndDeletes() throws Exception {
    final String cookie = newMember(1);
    ActivityController<MainActivity> controller = AppHarness.startMain(cookie);
    final MainActivity activity = controller.get();
    openEvent(activity, "Alumni Career Panel");
    assertEquals(View.VISIBLE, activity.bookmarkButton.getVisibility());
    assertEquals(R.drawable.ic_bookmark_unchecked, drawableOf(activity.bookmarkButton));

    // The toolbar toggle is asynchronous, so each click is followed by a wait for the icon to
    // change before the server is asked.
    activity.bookmarkButton.performClick();
    idleUntil("checked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return drawableOf(activity.bookmarkButton) == R.drawable.ic_bookmark_checked;
      }
    });
    assertTrue(bookmarked(cookie, "Alumni Career Panel"));
    // Pausing hides the toolbar bookmark, and resuming shows it again still checked, so the state
    // lasts through the lifecycle round trip.
    controller.pause();
    assertEquals(View.GONE, activity.bookmarkButton.getVisibility());
    controller.resume();
    assertEquals(View.VISIBLE, activity.bookmarkButton.getVisibility());
    assertEquals(R.drawable.ic_bookmark_checked, drawableOf(activity.bookmarkButton));
    activity.bookmarkButton.performClick();
    idleUntil("unchecked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return drawableOf(activity.bookmarkButton) == R.drawable.ic_bookmark_unchecked;
      }
    });
    assertFalse(bookmarked(cookie, "Alumni Career Panel"));
  }

  /**
   * After the activity is recreated in a new process with an EventDetailFragment tied to
   * "currentEvent", the app must come back on the feed rather than on the detail screen.
   */
  @Test
  public void detailRestoredInANewProcessOpensTheApp() throws Exception {
    ActivityController<MainActivity> controller = AppHarness.startMain(newMember(1));
    openEvent(controller.get(), "Alumni Career Panel");
    AppHarness.recreateInNewProcess(controller, "currentEvent", EventDetailFragment.class);
    waitForShown(controller.get(), EventFeedFragment.class);
  }

  @Test
  public void detailShowsPriceLocationDateAndTogglesDescription() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    View detail = openEvent(activity, "Spring Networking Night");
    // A price range of 10 to 25 uses price_value2. Later events check the free label, the single
    // price_value1 form, and an event whose price_layout is hidden.
    assertEquals(activity.getString(R.string.price_value2, "10", "25", "USD"), text(detail, R.id.price));
    assertEquals("12 Main St", text(detail, R.id.address_1));
    assertEquals("Springfield", text(detail, R.id.address_2));
    assertFalse(text(detail, R.id.date_1).isEmpty());
    assertFalse(text(detail, R.id.date_2).isEmpty());

    // The show_more toggle switches the description between unlimited lines (Integer.MAX_VALUE)
    // and 5, and swaps its own label between show_less and show_more.
    TextView description = detail.findViewById(R.id.description);
    click(detail.findViewById(R.id.show_more));
    assertEquals(Integer.MAX_VALUE, description.getMaxLines());
    assertEquals(activity.getString(R.string.show_less), text(detail, R.id.show_more));
    click(detail.findViewById(R.id.show_more));
    assertEquals(5, description.getMaxLines());
    assertEquals(activity.getString(R.string.show_more), text(detail, R.id.show_more));

    // The address is joined as "12 Main St, Springfield" and URL-encoded into the map query, with
    // spaces becoming + and the comma becoming %2C.
    click(detail.findViewById(R.id.location_layout));
    Intent maps = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, maps.getAction());
    assertTrue(maps.getDataString().endsWith("?q=12+Main+St%2C+Springfield"));

    // Each openEvent below needs the feed shown, so back is pressed before every one.
    click(activity.findViewById(R.id.back_arrow));
    assertEquals(activity.getString(R.string.free), text(openEvent(activity, "Alumni Career Panel"), R.id.price));
    click(activity.findViewById(R.id.back_arrow));
    assertEquals(activity.getString(R.string.price_value1, "15", "USD"),
        text(openEvent(activity, "Founders Breakfast"), R.id.price));
    click(activity.findViewById(R.id.back_arrow));
    assertEquals(View.GONE, openEvent(activity, "Winter Gala").findViewById(R.id.price_layout).getVisibility());
  }

  /**
   * The event is built by hand. Its location has no comma, its maximum price "12.50" is not a
   * whole number, and its start "next week" is not a date the parser accepts.
   */
  @Test
  public void locationWithoutCommaIsOneLineAndUnparsableMaxHidesPrice() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    waitForShown(activity, EventFeedFragment.class);
    Event event = new Event();
    event.setTitle("Online meetup");
    event.setStartTime("next week");
    event.setLocationFull("Online");
    event.setPriceMin("5");
    event.setPriceMax("12.50");
    activity.navigateToFragment(EventDetailFragment.create(event), true);
    View detail = waitForShown(activity, EventDetailFragment.class).getView();
    // Without a comma the whole location goes to address_1. The price, date and show_more views
    // end up hidden.
    assertEquals("Online", text(detail, R.id.address_1));
    assertEquals(View.GONE, detail.findViewById(R.id.price_layout).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.date_layout).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.show_more).getVisibility());
  }

  /**
   * Unlike bookmarked, this one returns false instead of failing when the title is absent from the
   * member's future attending events.
   */
  private static boolean attending(String cookie, String title) throws Exception {
    for (JsonElement event : call("GET", "events/attending?time=future", cookie, null).getAsJsonArray("data")) {
      if (event.getAsJsonObject().get("title").getAsString().equals(title)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Clicks a button on the newest AlertDialog that Robolectric recorded, then idles the main
   * looper so that work posted by the click handler runs.
   */
  private static void answer(int button) {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void waitForVisible(final View view) {
    idleUntil("visible", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return view.getVisibility() == View.VISIBLE;
      }
    });
  }

  /**
   * Answering No to the attend dialog RSVPs at once. Attending then cancels the RSVP. Answering
   * Yes opens the ticket page without RSVPing, and the RSVP happens only after the confirmation
   * shown on return.
   */
  @Test
  public void rsvpWithNoThenCancelThenBuyTicketsAndConfirm() throws Exception {
    String cookie = newMember(1);
    ActivityController<MainActivity> controller = AppHarness.startMain(cookie);
    MainActivity activity = controller.get();
    View detail = openEvent(activity, "Founders Breakfast");

    click(detail.findViewById(R.id.attend));
    answer(DialogInterface.BUTTON_NEGATIVE);
    waitForVisible(detail.findViewById(R.id.attending));
    assertEquals(View.GONE, detail.findViewById(R.id.attend).getVisibility());
    assertTrue(attending(cookie, "Founders Breakfast"));

    click(detail.findViewById(R.id.attending));
    waitForVisible(detail.findViewById(R.id.attend));
    assertFalse(attending(cookie, "Founders Breakfast"));

    click(detail.findViewById(R.id.attend));
    answer(DialogInterface.BUTTON_POSITIVE);
    Intent tickets = shadowOf(activity).getNextStartedActivity();
    // The ticket intent targets the page for event 3.
    assertEquals("https://tickets.example.com/events/3", tickets.getDataString());
    assertFalse(attending(cookie, "Founders Breakfast"));
    // The pause and resume stand for coming back from the browser. Idling lets the confirmation
    // dialog be created before answer picks the latest dialog.
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idle();
    answer(DialogInterface.BUTTON_POSITIVE);
    waitForVisible(detail.findViewById(R.id.attending));
    assertTrue(attending(cookie, "Founders Breakfast"));
  }

  /**
   * The member RSVPs to event 1 through the API before launch, so they are among the attendees
   * when the screen loads.
   */
  @Test
  public void attendeesCountWithUserLastAndOpenPerson() throws Exception {
    String cookie = newMember(1);
    call("POST", "events/1/rsvp", cookie, "");
    int myId = me(cookie).get("id").getAsInt();
    MainActivity activity = launchMain(cookie);
    View detail = openEvent(activity, "Spring Networking Night");
    click(detail.findViewById(R.id.see_attendees));
    View attendees = waitForShown(activity, ViewAttendeesFragment.class).getView();
    ListView list = loadedList(attendees, R.id.attendees_list_view);
    // The count comes from the server list. The header must use the n_attendees string with it,
    // and the current member must be the last row, with no message button.
    int count = call("GET", "events/1/attendees", cookie, null).getAsJsonArray("data").size();
    assertEquals(activity.getString(R.string.n_attendees, count), text(attendees, R.id.n_attendees));
    assertEquals(myId, ((AttendeePerson) list.getItemAtPosition(count - 1)).getUser().getId());
    assertEquals(View.GONE, row(list, count - 1).findViewById(R.id.message).getVisibility());
    // A row built for position 1 gets a foreign picture and is then rebound to position 0. The
    // picture must be reset to the ic_person placeholder rather than kept.
    View recycled = row(list, 1);
    ((ImageView) recycled.findViewById(R.id.profile_picture)).setImageResource(R.drawable.ic_blue_check);
    list.getAdapter().getView(0, recycled, list);
    assertEquals(R.drawable.ic_person, drawableOf((ImageView) recycled.findViewById(R.id.profile_picture)));

    list.performItemClick(row(list, 0), 0, 0);
    View person = waitForShown(activity, PersonDetailFragment.class).getView();
    assertEquals("Maria Lopez", text(person, R.id.name));

    // Three backs go from person detail to attendees, to event detail, to the feed, which
    // openEvent requires.
    click(activity.findViewById(R.id.back_arrow));
    click(activity.findViewById(R.id.back_arrow));
    click(activity.findViewById(R.id.back_arrow));
    click(openEvent(activity, "Alumni Career Panel").findViewById(R.id.see_attendees));
    View single = waitForShown(activity, ViewAttendeesFragment.class).getView();
    loadedList(single, R.id.attendees_list_view);
    // An event with exactly one attendee uses the singular n_attendee string.
    assertEquals(activity.getString(R.string.n_attendee, 1), text(single, R.id.n_attendees));
  }

  /**
   * Types into the shown fragment's search field and fires IME_ACTION_DONE as a keyboard would,
   * then idles the looper. The returned root belongs to whichever fragment is shown at call time.
   */
  private static View search(MainActivity activity, String words) {
    View view = shown(activity).getView();
    EditText field = view.findViewById(R.id.search_events_edit_text);
    field.setText(words);
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    shadowOf(Looper.getMainLooper()).idle();
    return view;
  }

  @Test
  public void searchEventsCountsResultsAndIgnoresEmptyText() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    click(waitForShown(activity, EventFeedFragment.class).getView().findViewById(R.id.searchbar));
    waitForShown(activity, SearchEventsFragment.class);

    // Empty text must send no search: the result count stays blank and the list never gets an
    // adapter. settle lets any pending work finish before the test checks that nothing happened.
    View view = search(activity, "");
    AppHarness.settle();
    assertEquals("", text(view, R.id.n_results));
    assertNull(((ListView) view.findViewById(R.id.event_search_list_view)).getAdapter());

    // An upper-case query matches a mixed-case title, and one match uses the singular n_result
    // string.
    search(activity, "NETWORKING");
    ListView list = loadedList(view, R.id.event_search_list_view);
    assertEquals(activity.getString(R.string.n_result, 1), text(view, R.id.n_results));
    assertEquals("Spring Networking Night", ((Event) list.getItemAtPosition(0)).getTitle());

    search(activity, "springfield");
    // The list already has an adapter from the previous search, so loadedList would return at
    // once. Instead the test waits for the plural text with 5 results.
    final TextView results = view.findViewById(R.id.n_results);
    idleUntil("plural", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return results.getText().toString().equals(results.getContext().getString(R.string.n_results, 5));
      }
    });
    list.performItemClick(row(list, 0), 0, 0);
    waitForShown(activity, EventDetailFragment.class);

    click(activity.findViewById(R.id.back_arrow));
    // The test fires a search and leaves the screen right away. After settle, no RxJava error may
    // have been recorded. RxJavaPlugins.reset clears RxJava's global hooks before the assertion,
    // so a failure does not leave them set.
    List<Throwable> errors = AppHarness.rxErrors();
    EditText field = waitForShown(activity, SearchEventsFragment.class).getView()
        .findViewById(R.id.search_events_edit_text);
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    click(activity.findViewById(R.id.back_arrow));
    AppHarness.settle();
    io.reactivex.plugins.RxJavaPlugins.reset();
    assertEquals(new ArrayList<Throwable>(), errors);
  }

  /**
   * RSVPs to events 5 and 1 before launch give the Me tab one upcoming and one past attended
   * event.
   */
  @Test
  public void meTabShowsProfileShareAndRsvpTabs() throws Exception {
    String cookie = newMember(1);
    call("POST", "events/5/rsvp", cookie, "");
    call("POST", "events/1/rsvp", cookie, "");
    MainActivity activity = launchMain(cookie);
    waitForShown(activity, EventFeedFragment.class);
    tab(activity, R.id.navigation_me);
    MeFragment meFragment = waitForShown(activity, MeFragment.class);
    View me = meFragment.getView();
    assertEquals(me(cookie).get("name").getAsString(), text(me, R.id.name));
    assertEquals(View.GONE, me.findViewById(R.id.company).getVisibility());

    // Share starts an ACTION_CHOOSER that wraps the real share intent, and that intent carries
    // invite_text as EXTRA_TEXT.
    click(me.findViewById(R.id.share_app));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(activity.getString(R.string.invite_text), share.getStringExtra(Intent.EXTRA_TEXT));

    android.support.v4.view.ViewPager pager = me.findViewById(R.id.view_pager);
    assertEquals(activity.getString(R.string.upcoming), pager.getAdapter().getPageTitle(0));
    assertEquals(activity.getString(R.string.past), pager.getAdapter().getPageTitle(1));
    assertEquals(Arrays.asList("Spring Networking Night"), titles(meFragment, EventListFutureFragment.class));
    assertEquals(Arrays.asList("Book Club Evening"), titles(meFragment, EventListPastFragment.class));
  }

  /**
   * The pager's pages are child fragments of MeFragment. The one-element array lets the anonymous
   * Callable hand back the page it found. The match uses exact class equality, so subclasses are
   * skipped, and only pages with a view count. Every listed row must show the ic_blue_check icon.
   */
  private static List<String> titles(MeFragment me, final Class<? extends Fragment> page) {
    final Fragment[] found = new Fragment[1];
    idleUntil(page.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        for (Fragment fragment : me.getChildFragmentManager().getFragments()) {
          if (fragment.getClass() == page && fragment.getView() != null) {
            found[0] = fragment;
          }
        }
        return found[0] != null;
      }
    });
    ListView list = loadedList(found[0].getView(), R.id.event_feed_list_view);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      titles.add(((Event) list.getItemAtPosition(i)).getTitle());
      assertEquals(R.drawable.ic_blue_check, drawableOf((ImageView) row(list, i).findViewById(R.id.event_item_bookmark)));
    }
    return titles;
  }

  /**
   * The adapter is built directly with two events. The first is both attending and bookmarked; the
   * second is neither.
   */
  @Test
  public void attendingIconWinsOverBookmarkAndTakesNoClicks() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    Event event = new Event();
    event.setTitle("Both");
    event.setStartTime("2030-05-01T10:00:00");
    event.setAttending(true);
    event.setBookmarked(true);
    Event open = new Event();
    open.setStartTime("2030-05-02T10:00:00");
    EventsAdapter adapter = new EventsAdapter(activity, new ArrayList<>(Arrays.asList(event, open)),
        ((TorrolioApplication) activity.getApplication()).getComponent().providesTorrolioService(),
        EventFeedFragment.create(), new EventLogger());
    ListView parent = new ListView(activity);
    ImageView icon = adapter.getView(0, null, parent).findViewById(R.id.event_item_bookmark);
    // Attending wins over bookmarked: the icon is the blue check and has no click listener.
    assertEquals(R.drawable.ic_blue_check, drawableOf(icon));
    assertFalse(icon.hasOnClickListeners());
    // The view built for the plain event is rebound to the attending one. The click listener must
    // not carry over from the first binding.
    ImageView recycled = adapter.getView(0, adapter.getView(1, null, parent), parent)
        .findViewById(R.id.event_item_bookmark);
    assertFalse(recycled.hasOnClickListeners());
  }

  /**
   * A string without the T separator and seconds parses to null. The default zone is set to UTC so
   * parsing does not depend on the machine, and the finally block restores it for other tests.
   */
  @Test
  public void dateParsingAndDaylightShift() {
    assertNull(DateTimeUtil.dateStringToDate("2024-07-04 18:30"));
    TimeZone zone = TimeZone.getDefault();
    try {
      TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
      Date summer = DateTimeUtil.dateStringToDate("2024-07-04T18:30:00");
      Date winter = DateTimeUtil.dateStringToDate("2024-01-04T18:30:00");
      // As the asserts show, 18:30 is shown one hour later only when the named zone is in daylight
      // saving at that date. A winter date, an unknown zone id or null leaves it at 06:30 PM.
      assertEquals("07:30 PM", DateTimeUtil.formatTime(summer, "America/New_York"));
      assertEquals("06:30 PM", DateTimeUtil.formatTime(winter, "America/New_York"));
      assertEquals("06:30 PM", DateTimeUtil.formatTime(summer, "Not/AZone"));
      assertEquals("06:30 PM", DateTimeUtil.formatTime(summer, null));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /**
   * For viewer 7, getData drops the attendee with no user and moves the viewer to the end while
   * the others keep their order. Input ids 7, 1, none, 2 become 1, 2, 7.
   */
  @Test
  public void attendeesDropThoseWithoutUserAndPutCurrentUserLast() {
    AttendeesResponse response = new AttendeesResponse();
    response.setData(new ArrayList<>(Arrays.asList(attendee(7), attendee(1), attendee(-1), attendee(2))));
    List<Integer> ids = new ArrayList<>();
    for (AttendeePerson attendee : response.getData(7)) {
      ids.add(attendee.getUser().getId());
    }
    assertEquals(Arrays.asList(1, 2, 7), ids);
  }

  /**
   * A negative id builds an attendee whose user is never set.
   */
  private static AttendeePerson attendee(int userId) {
    AttendeePerson attendee = new AttendeePerson();
    if (userId >= 0) {
      Person user = new Person();
      user.setId(userId);
      attendee.setUser(user);
    }
    return attendee;
  }
}
