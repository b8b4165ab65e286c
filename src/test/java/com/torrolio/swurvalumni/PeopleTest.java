/*
 * Drives MainActivity's people tab under Robolectric against a freshly started backend. It covers
 * the recommended and bookmarked lists, bookmark toggling, search, a person's detail, notes and
 * restoring after a process restart. It also unit-tests PeopleResponse filtering and TextUtil
 * directly. peopleTab reaches the tab through the event feed, and page polls the PeopleFragment's
 * child fragments for a list whose adapter is new. Callers keep the adapters they have already
 * seen so that page can tell a reloaded list apart from a stale one. names and positionOf read
 * Person names off a list so rows can be found by name.
 */
package com.torrolio.swurvalumni;

import static com.torrolio.swurvalumni.AppHarness.call;
import static com.torrolio.swurvalumni.AppHarness.click;
import static com.torrolio.swurvalumni.AppHarness.idleUntil;
import static com.torrolio.swurvalumni.AppHarness.launchMain;
import static com.torrolio.swurvalumni.AppHarness.me;
import static com.torrolio.swurvalumni.AppHarness.newMember;
import static com.torrolio.swurvalumni.AppHarness.text;
import static com.torrolio.swurvalumni.AppHarness.waitForShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Fragment.AddNoteFragment;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.MeFragment;
import com.torrolio.swurvalumni.Fragment.PeopleFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment;
import com.torrolio.swurvalumni.Fragment.SearchPeopleFragment;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.Response.PeopleResponse;
import com.torrolio.swurvalumni.Util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The people lists, search, a person's detail and notes.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

  @Before
  public void startBackend() throws Exception {
    AppHarness.startBackend();
  }

  private static MainActivity peopleTab(String cookie) {
    // Main opens on the event feed, which must be shown before the people navigation item is
    // clicked.
    MainActivity activity = launchMain(cookie);
    waitForShown(activity, EventFeedFragment.class);
    click(activity.findViewById(R.id.navigation_people));
    waitForShown(activity, PeopleFragment.class);
    return activity;
  }

  private static ListView page(final PeopleFragment people, final Class<? extends Fragment> type,
      final List<Object> adapterBefore) {
    // A one-element array lets the anonymous Callable hand the found list back, because it can
    // only capture final locals.
    final ListView[] list = new ListView[1];
    idleUntil(type.getSimpleName(), new Callable<Boolean>() {
      @Override
      public Boolean call() {
        // If several child fragments match, the last one with a view is used.
        for (Fragment fragment : people.getChildFragmentManager().getFragments()) {
          if (type.isInstance(fragment) && fragment.getView() != null) {
            list[0] = fragment.getView().findViewById(R.id.people_list);
          }
        }
        // Requiring an adapter absent from adapterBefore makes the wait last until the list has
        // been rebuilt, not merely found.
        return list[0] != null && list[0].getAdapter() != null
            && !adapterBefore.contains(list[0].getAdapter());
      }
    });
    return list[0];
  }

  private static List<String> names(ListView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      names.add(((Person) list.getItemAtPosition(i)).getName());
    }
    return names;
  }

  private static int positionOf(ListView list, String name) {
    int position = names(list).indexOf(name);
    // Fails with a message naming the person instead of returning -1.
    assertTrue(name + " listed", position >= 0);
    return position;
  }

  @Test
  public void recommendedAndBookmarkedTabsWithRowBookmarkToggle() throws Exception {
    String cookie = newMember(1);
    String myName = me(cookie).get("name").getAsString();
    MainActivity activity = peopleTab(cookie);
    PeopleFragment people = (PeopleFragment) AppHarness.shown(activity);
    List<Object> seen = new ArrayList<>();

    ListView recommended = page(people, PeopleListRecommendedFragment.class, seen);
    seen.add(recommended.getAdapter());
    assertTrue(names(recommended).contains("Maria Lopez"));
    // Recommended people exclude the admin account, the signed-in user and Daniel Brooks.
    assertFalse(names(recommended).contains("Northfield Admin"));
    assertFalse(names(recommended).contains(myName));
    assertFalse(names(recommended).contains("Daniel Brooks"));

    int maria = positionOf(recommended, "Maria Lopez");
    ((Person) recommended.getItemAtPosition(maria)).setPictureUrl("");
    View row = recommended.getAdapter().getView(maria, null, recommended);
    assertEquals(R.drawable.ic_person,
        shadowOf(((ImageView) row.findViewById(R.id.profile_picture)).getDrawable()).getCreatedFromResId());
    // A bookmark click reloads the list, so a new adapter is awaited. The clicked icon switches to
    // the checked drawable right away.
    ImageView bookmark = recommended.getAdapter().getView(maria, null, recommended).findViewById(R.id.bookmark);
    click(bookmark);
    ListView reloaded = page(people, PeopleListRecommendedFragment.class, seen);
    seen.add(reloaded.getAdapter());
    assertEquals(R.drawable.ic_bookmark_checked, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
    assertTrue(((Person) reloaded.getItemAtPosition(positionOf(reloaded, "Maria Lopez"))).isBookmarked());

    ((ViewPager) people.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
    final ListView bookmarked = page(people, PeopleListBookmarkedFragment.class, seen);
    idleUntil("Maria bookmarked", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return names(bookmarked).equals(Arrays.asList("Maria Lopez"));
      }
    });

    // Removing the bookmark from the bookmarked tab empties that list.
    click(bookmarked.getAdapter().getView(0, null, bookmarked).findViewById(R.id.bookmark));
    idleUntil("no bookmarks", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return bookmarked.getCount() == 0;
      }
    });

    // The row position found in the first list is reused on the reloaded list, where Maria is
    // expected at the same index.
    reloaded.performItemClick(null, maria, maria);
    assertEquals("Maria Lopez", text(waitForShown(activity, PersonDetailFragment.class).getView(), R.id.name));
    assertEquals(activity.getString(R.string.profile), text(activity.getWindow().getDecorView(), R.id.toolbar_title));
  }

  @Test
  public void searchPeopleCountsMatchesAndIgnoresEmptyText() throws Exception {
    MainActivity activity = peopleTab(newMember(1));
    click(AppHarness.shown(activity).getView().findViewById(R.id.search_bar));
    View view = waitForShown(activity, SearchPeopleFragment.class).getView();
    EditText field = view.findViewById(R.id.search_events_edit_text);

    field.setText("");
    // An empty search is ignored: no request runs and the result count text stays empty.
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    AppHarness.settle();
    assertEquals("", text(view, R.id.n_results));

    // "lop" matches only Maria Lopez, so the count reads n_result with 1.
    field.setText("lop");
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    final ListView list = view.findViewById(R.id.event_search_list_view);
    idleUntil("results", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter() != null;
      }
    });
    assertEquals(activity.getString(R.string.n_result, 1), text(view, R.id.n_results));
    assertEquals(Arrays.asList("Maria Lopez"), names(list));
    list.performItemClick(null, 0, 0);
    waitForShown(activity, PersonDetailFragment.class);

    click(activity.findViewById(R.id.back_arrow));
    // Starting a search and leaving at once lets the request finish after the screen is gone. No
    // RxJava error may be reported for it.
    List<Throwable> errors = AppHarness.rxErrors();
    field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    click(activity.findViewById(R.id.back_arrow));
    AppHarness.settle();
    io.reactivex.plugins.RxJavaPlugins.reset();
    assertEquals(new ArrayList<Throwable>(), errors);
  }

  private static View openMaria(MainActivity activity) {
    PeopleFragment people = (PeopleFragment) AppHarness.shown(activity);
    ListView recommended = page(people, PeopleListRecommendedFragment.class, new ArrayList<>());
    int maria = positionOf(recommended, "Maria Lopez");
    recommended.performItemClick(null, maria, maria);
    return waitForShown(activity, PersonDetailFragment.class).getView();
  }

  @Test
  public void personDetailShowsCurrentPositionsSinceAndLinkedIn() throws Exception {
    MainActivity activity = peopleTab(newMember(1));
    View detail = openMaria(activity);
    assertEquals("Product Manager at Brightwave", text(detail, R.id.job_title));
    assertEquals("Boston, MA", text(detail, R.id.city));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.description).getVisibility());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.button_layout).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.notes_layout).getVisibility());

    LinearLayout positions = detail.findViewById(R.id.current_positions);
    // The current positions list has three children. Children 1 and 2 are the two positions
    // checked here, each with its company or title and a "since" month and year.
    assertEquals(3, positions.getChildCount());
    assertEquals("Brightwave", text(positions.getChildAt(1), R.id.company));
    assertEquals("since March 2019", text(positions.getChildAt(1), R.id.since));
    assertEquals("Mentor", text(positions.getChildAt(2), R.id.job_title));
    assertEquals("since September 2021", text(positions.getChildAt(2), R.id.since));

    click(detail.findViewById(R.id.go_to_linkedin));
    Intent linkedin = shadowOf(activity).getNextStartedActivity();
    // The LinkedIn button opens the person's profile URL as its data.
    assertEquals("https://www.linkedin.com/in/maria-lopez-example", linkedin.getDataString());
  }

  @Test
  public void noteIsSavedAndShownOnTheReloadedDetail() throws Exception {
    String cookie = newMember(1);
    MainActivity activity = peopleTab(cookie);
    click(openMaria(activity).findViewById(R.id.add_note));
    View note = waitForShown(activity, AddNoteFragment.class).getView();
    ((EditText) note.findViewById(R.id.note_text)).setText("Ask about product roles");
    click(note.findViewById(R.id.save));

    // Saving returns to a reloaded detail screen. The note appears only once that load ends, hence
    // the wait.
    final View detail = waitForShown(activity, PersonDetailFragment.class).getView();
    idleUntil("note", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return detail.findViewById(R.id.notes_layout).getVisibility() == View.VISIBLE;
      }
    });
    assertEquals("Ask about product roles", text(detail, R.id.note));
    // Still three position children after the reload, so reloading does not add duplicate rows.
    assertEquals(3, ((LinearLayout) detail.findViewById(R.id.current_positions)).getChildCount());
    // The note is stored on the server for user 2, the person who was opened.
    assertEquals("Ask about product roles",
        call("GET", "users/2", cookie, null).getAsJsonObject("data").getAsJsonObject("note").get("body").getAsString());
  }

  @Test
  public void noteScreenRestoredInANewProcessOpensTheApp() throws Exception {
    ActivityController<MainActivity> controller = AppHarness.startMain(newMember(1));
    waitForShown(controller.get(), EventFeedFragment.class);
    click(controller.get().findViewById(R.id.navigation_people));
    waitForShown(controller.get(), PeopleFragment.class);
    click(openMaria(controller.get()).findViewById(R.id.add_note));
    waitForShown(controller.get(), AddNoteFragment.class);
    // Recreates the activity as if in a new process while the note screen is open. The app must
    // then come up on the event feed instead of the restored note screen.
    AppHarness.recreateInNewProcess(controller, "currentPerson", PersonDetailFragment.class,
        AddNoteFragment.class);
    waitForShown(controller.get(), EventFeedFragment.class);
  }

  @Test
  public void ownProfileHidesTheButtons() throws Exception {
    MainActivity activity = launchMain(newMember(1));
    waitForShown(activity, EventFeedFragment.class);
    click(activity.findViewById(R.id.navigation_me));
    // Opening oneself from the Me tab shows the detail without its action buttons or the LinkedIn
    // link.
    click(waitForShown(activity, MeFragment.class).getView().findViewById(R.id.self_layout));
    View detail = waitForShown(activity, PersonDetailFragment.class).getView();
    assertEquals(View.GONE, detail.findViewById(R.id.button_layout).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.go_to_linkedin).getVisibility());
  }

  @Test
  public void peopleListsDropAdminsAndTheUser() {
    PeopleResponse response = new PeopleResponse();
    response.setData(new ArrayList<>(Arrays.asList(person(1, "Ann Admin"), person(2, "Ann Lee"),
        person(3, "site admin"), person(4, "Me Myself"), person(5, "ADMIN Desk"))));
    // With user id 4, the filter keeps two of the five people. It drops 1 and 3 (names with
    // "Admin" and "admin"), drops 4 as the user, and keeps "ADMIN Desk".
    assertEquals(Arrays.asList("Ann Lee", "ADMIN Desk"), names(response.getData(4)));
  }

  private static List<String> names(List<Person> people) {
    List<String> names = new ArrayList<>();
    for (Person person : people) {
      names.add(person.getName());
    }
    return names;
  }

  private static Person person(int id, String name) {
    Person person = new Person();
    person.setId(id);
    person.setName(name);
    return person;
  }

  @Test
  public void initials() {
    // Takes the first letter of each word, upper-cased: two words give two letters, one word gives
    // one.
    assertEquals("RF", TextUtil.getInitials("red fox"));
    assertEquals("C", TextUtil.getInitials("cher"));
    // A person with a null name is not treated as an admin, and the check does not throw.
    assertFalse(TextUtil.containAdmin(person(1, null)));
  }
}
