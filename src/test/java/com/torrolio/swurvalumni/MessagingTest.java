/*
 * Robolectric tests of channels, chats, presence and push notifications, using the
 * FirebaseFirestore instance together with the backend that AppHarness starts. Before each test,
 * user documents are merged in for MARIA and for user 3. Helpers add channel documents, read a
 * member's channels once through a snapshot listener, open the recommended people list, send
 * messages and find posted OneSignal notifications. Most tests act through MainActivity and then
 * check both the UI and the Firestore documents or notifications the app wrote.
 * channelNamesAndOrder instead drives MessageManager and Channel directly.
 */
package com.torrolio.swurvalumni;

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
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.onesignal.OneSignal;
import com.torrolio.swurvalumni.Activity.MainActivity;
import com.torrolio.swurvalumni.Fragment.EventFeedFragment;
import com.torrolio.swurvalumni.Fragment.MessageDetailFragment;
import com.torrolio.swurvalumni.Fragment.MessagesFragment;
import com.torrolio.swurvalumni.Fragment.PeopleFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.Fragment.PersonDetailFragment;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Channel;
import com.torrolio.swurvalumni.Object.Message;
import com.torrolio.swurvalumni.Object.Person;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Channels, starting a chat, the chat itself and presence, on the Firestore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
  /**
   * Firestore document id of the seeded contact, also used as a key in channel members and read
   * maps.
   */
  private static final String MARIA = "2";

  private FirebaseFirestore store;

  /**
   * Merging adds the fields without replacing other data in the document. User 3 gets only a name,
   * with no push_id or connected flag.
   */
  @Before
  public void startBackend() throws Exception {
    AppHarness.startBackend();
    store = FirebaseFirestore.getInstance();
    // What Maria's own app writes when she uses it.
    store.collection("users").document(MARIA).set(fields("name", "Maria Lopez", "push_id", "maria-device",
        "connected", false), SetOptions.merge());
    store.collection("users").document("3").set(fields("name", "James Okafor"), SetOptions.merge());
  }

  /**
   * Reads arguments as alternating key and value, so fields("a", 1, "b", 2) yields {a=1, b=2}. A
   * repeated key keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException.
   */
  private static Map<String, Object> fields(Object... keysAndValues) {
    Map<String, Object> fields = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      fields.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return fields;
  }

  /**
   * Matches channels whose members map holds true under this id. The delivered flag keeps only the
   * first snapshot, so later updates do not add duplicates, and idleUntil blocks until that first
   * snapshot arrives.
   */
  private List<DocumentSnapshot> channelsOf(String userId) {
    final List<DocumentSnapshot> found = new ArrayList<>();
    final boolean[] delivered = new boolean[1];
    store.collection("channels").whereEqualTo("members." + userId, true)
        .addSnapshotListener(new EventListener<QuerySnapshot>() {
          @Override
          public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
            if (!delivered[0]) {
              found.addAll(value.getDocuments());
              delivered[0] = true;
            }
          }
        });
    idleUntil("snapshot", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return delivered[0];
      }
    });
    return found;
  }

  /**
   * Each member is stored as true so the members.<id> query in channelsOf matches. last_message
   * starts as "earlier". The method waits for the add to succeed and returns the generated
   * document id. A null title or timestamp is passed through as is.
   */
  private String addChannel(String title, Date timestamp, Map<String, Object> read, String... members) {
    Map<String, Object> memberMap = new HashMap<>();
    for (String member : members) {
      memberMap.put(member, true);
    }
    final String[] id = new String[1];
    store.collection("channels").add(fields("title", title, "members", memberMap, "timestamp", timestamp,
        "last_message", "earlier", "read", read)).addOnSuccessListener(
            new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.DocumentReference>() {
              @Override
              public void onSuccess(com.google.firebase.firestore.DocumentReference reference) {
                id[0] = reference.getId();
              }
            });
    idleUntil("channel", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return id[0] != null;
      }
    });
    return id[0];
  }

  /**
   * Switches to the People tab and polls its child fragments until the recommended page has a view
   * whose people_list has an adapter.
   */
  private static ListView recommended(MainActivity activity) {
    click(activity.findViewById(R.id.navigation_people));
    final PeopleFragment people = waitForShown(activity, PeopleFragment.class);
    final ListView[] list = new ListView[1];
    idleUntil("recommended", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        for (Fragment page : people.getChildFragmentManager().getFragments()) {
          if (page instanceof PeopleListRecommendedFragment && page.getView() != null) {
            list[0] = page.getView().findViewById(R.id.people_list);
          }
        }
        return list[0] != null && list[0].getAdapter() != null;
      }
    });
    return list[0];
  }

  private static int positionOf(ListView list, String name) {
    for (int i = 0; i < list.getCount(); i++) {
      if (((Person) list.getItemAtPosition(i)).getName().equals(name)) {
        return i;
      }
    }
    throw new AssertionError(name + " not listed");
  }

  /**
   * Checks that send is enabled once the field holds text and disabled right after the click.
   */
  private static void send(View chat, String text) {
    EditText field = chat.findViewById(R.id.send_message_text);
    field.setText(text);
    assertTrue(chat.findViewById(R.id.send).isEnabled());
    click(chat.findViewById(R.id.send));
    assertFalse(chat.findViewById(R.id.send).isEnabled());
  }

  /**
   * Waits for the exact count, then returns the message texts in list order.
   */
  private static List<String> shownMessages(final ListView list, final int count) {
    idleUntil(count + " messages", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return list.getAdapter() != null && list.getCount() == count;
      }
    });
    List<String> messages = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      messages.add(((Message) list.getItemAtPosition(i)).getMessage());
    }
    return messages;
  }

  /**
   * Iterates over a copy of the posted notifications and returns the first whose English contents
   * equal the text.
   */
  private static JSONObject pushWith(String text) throws Exception {
    for (JSONObject notification : new ArrayList<>(OneSignal.getPostedNotifications())) {
      if (notification.getJSONObject("contents").getString("en").equals(text)) {
        return notification;
      }
    }
    throw new AssertionError("no push for " + text);
  }

  @Test
  public void messagingAPersonOpensANewChatThenTheSameOneAgain() throws Exception {
    String cookie = newMember(1);
    String myId = me(cookie).get("id").getAsString();
    String myName = me(cookie).get("name").getAsString();
    // A pre-existing three-person channel means the count of 2 after opening the chat proves
    // exactly one new channel was created.
    addChannel("Project group", new Date(), new HashMap<String, Object>(), myId, MARIA, "3");
    MainActivity activity = launchMain(cookie);
    waitForShown(activity, EventFeedFragment.class);
    click(activity.findViewById(R.id.navigation_messages));
    waitForShown(activity, MessagesFragment.class);

    ListView people = recommended(activity);
    click(people.getAdapter().getView(positionOf(people, "Maria Lopez"), null, people).findViewById(R.id.message));
    View chat = waitForShown(activity, MessageDetailFragment.class).getView();
    assertEquals("Maria Lopez", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
    assertEquals(2, channelsOf(myId).size());
    assertFalse(chat.findViewById(R.id.send).isEnabled());

    send(chat, "Hello Maria");
    send(chat, "Are you coming tonight?");
    ListView list = chat.findViewById(R.id.list_view);
    assertEquals(java.util.Arrays.asList("Hello Maria", "Are you coming tonight?"), shownMessages(list, 2));
    View bubble = list.getAdapter().getView(1, null, list);
    assertEquals(View.VISIBLE, bubble.findViewById(R.id.message_sent).getVisibility());
    // A sent bubble shows the sender's initials as computed by TextUtil.getInitials from the
    // member's name.
    assertEquals(com.torrolio.swurvalumni.Util.TextUtil.getInitials(myName), text(bubble, R.id.message_sent_initials));

    // The push carries the sender's name as its heading and targets the push_id seeded for MARIA.
    JSONObject push = pushWith("Are you coming tonight?");
    assertEquals(myName, push.getJSONObject("headings").getString("en"));
    assertEquals("maria-device", push.getJSONArray("include_player_ids").getString(0));

    DocumentSnapshot channel = null;
    for (DocumentSnapshot candidate : channelsOf(myId)) {
      if ("<<NAME_METADATA>>".equals(candidate.get("title"))) {
        channel = candidate;
      }
    }
    // The chat channel stores the newest text as last_message. Its read map marks MARIA unread and
    // the sender read.
    assertEquals("Are you coming tonight?", channel.get("last_message"));
    assertEquals(false, ((Map<?, ?>) channel.get("read")).get(MARIA));
    assertEquals(true, ((Map<?, ?>) channel.get("read")).get(myId));

    click(activity.findViewById(R.id.back_arrow));
    final ListView channels = waitForShown(activity, MessagesFragment.class).getView().findViewById(R.id.messages_list);
    idleUntil("two channels", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return channels.getCount() == 2;
      }
    });
    // Position 0 is the newest channel, which is the chat just written to.
    View newest = channels.getAdapter().getView(0, null, channels);
    assertEquals("Maria Lopez", text(newest, R.id.message_name));
    assertEquals("Are you coming tonight?", text(newest, R.id.message_preview));

    // The contact is marked connected before the chat is reopened from the person detail screen.
    store.collection("users").document(MARIA).set(fields("connected", true), SetOptions.merge());
    people = recommended(activity);
    int maria = positionOf(people, "Maria Lopez");
    people.performItemClick(null, maria, maria);
    click(waitForShown(activity, PersonDetailFragment.class).getView().findViewById(R.id.message));
    chat = waitForShown(activity, MessageDetailFragment.class).getView();
    // The channel count is still 2, so the existing chat is reused, and its two earlier messages
    // load.
    assertEquals(2, channelsOf(myId).size());
    list = chat.findViewById(R.id.list_view);
    shownMessages(list, 2);
    send(chat, "See you there");
    shownMessages(list, 3);
    // With the contact connected, the push for the next message lists no player ids.
    assertEquals(0, pushWith("See you there").getJSONArray("include_player_ids").length());
  }

  @Test
  public void channelsNewestFirstMarkedUnreadThenReadWhenOpened() throws Exception {
    String cookie = newMember(1);
    final String myId = me(cookie).get("id").getAsString();
    long now = System.currentTimeMillis();
    // The offsets are 86400000 ms (one day) and 3600000 ms (one hour), so the MARIA channel is
    // newer and must be listed first. Both start read by the member, so the border is 0.
    addChannel("<<NAME_METADATA>>", new Date(now - 86400000L), fields(myId, true), myId, "3");
    final String withMaria = addChannel("<<NAME_METADATA>>", new Date(now - 3600000L), fields(myId, true), myId, MARIA);
    MainActivity activity = launchMain(cookie);
    waitForShown(activity, EventFeedFragment.class);
    click(activity.findViewById(R.id.navigation_messages));
    final ListView channels = waitForShown(activity, MessagesFragment.class).getView().findViewById(R.id.messages_list);
    idleUntil("two channels", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return channels.getCount() == 2;
      }
    });
    assertEquals("Maria Lopez", text(channels.getAdapter().getView(0, null, channels), R.id.message_name));
    assertEquals("James Okafor", text(channels.getAdapter().getView(1, null, channels), R.id.message_name));
    assertEquals(0, border(channels, 0));

    // Maria answers from her own app.
    store.collection("channels").document(withMaria).collection("messages").add(fields("sender_id", MARIA,
        "sender_name", "Maria Lopez", "message_type", "text", "message", "Lunch tomorrow?", "timestamp", new Date()));
    // The merge moves the channel's timestamp and marks the member unread. The list must then draw
    // a 10-pixel border on that row and update its preview.
    store.collection("channels").document(withMaria).set(fields("last_message", "Lunch tomorrow?",
        "timestamp", new Date(), "read", fields(MARIA, true, myId, false)), SetOptions.merge());
    idleUntil("unread", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return border(channels, 0) == 10;
      }
    });
    assertEquals("Lunch tomorrow?", text(channels.getAdapter().getView(0, null, channels), R.id.message_preview));
    assertEquals(0, border(channels, 1));

    channels.performItemClick(null, 0, 0);
    View chat = waitForShown(activity, MessageDetailFragment.class).getView();
    ListView list = chat.findViewById(R.id.list_view);
    assertEquals(java.util.Arrays.asList("Lunch tomorrow?"), shownMessages(list, 1));
    View bubble = list.getAdapter().getView(0, null, list);
    assertEquals(View.VISIBLE, bubble.findViewById(R.id.message_received).getVisibility());
    assertEquals("ML", text(bubble, R.id.message_received_initials));
    // Each poll runs channelsOf again, so a fresh snapshot is read until opening the chat has
    // marked both members read.
    idleUntil("read", new Callable<Boolean>() {
      @Override
      public Boolean call() {
        for (DocumentSnapshot channel : channelsOf(myId)) {
          if (channel.getId().equals(withMaria)) {
            return Boolean.TRUE.equals(((Map<?, ?>) channel.get("read")).get(myId))
                && Boolean.TRUE.equals(((Map<?, ?>) channel.get("read")).get(MARIA));
          }
        }
        return false;
      }
    });

    // A message added while the chat is open must appear through the live listener, after the
    // earlier one.
    store.collection("channels").document(withMaria).collection("messages").add(fields("sender_id", MARIA,
        "sender_name", "Maria Lopez", "message_type", "text", "message", "At noon?", "timestamp", new Date()));
    assertEquals(java.util.Arrays.asList("Lunch tomorrow?", "At noon?"), shownMessages(list, 2));
  }

  /**
   * Builds a fresh row and reads its CircleImageView border width, which is 0 for read channels
   * and 10 for unread ones in these tests.
   */
  private static int border(ListView channels, int position) {
    return ((CircleImageView) channels.getAdapter().getView(position, null, channels)
        .findViewById(R.id.message_image)).getBorderWidth();
  }

  /**
   * Starting the activity writes connected true, the member's name and the OneSignal user id as
   * push_id into the member's Firestore user document. Pausing writes connected false.
   */
  @Test
  public void resumeAndPauseWriteConnectedBesideNameAndPushId() throws Exception {
    String cookie = newMember(1);
    String myId = me(cookie).get("id").getAsString();
    ActivityController<MainActivity> controller = AppHarness.startMain(cookie);
    DocumentSnapshot user = AppHarness.firestoreUser(myId);
    assertEquals(true, user.get("connected"));
    assertEquals(me(cookie).get("name").getAsString(), user.get("name"));
    assertEquals(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId(), user.get("push_id"));
    controller.pause();
    assertEquals(false, AppHarness.firestoreUser(myId).get("connected"));
  }

  /**
   * Viewer 900 shares each channel with MARIA, and also with user 3 for the trio. fetchPeople
   * loads names from the users collection, and settle lets it finish before names are asked for.
   */
  @Test
  public void channelNamesAndOrder() throws Exception {
    String title = addChannel("Book club", null, fields(), "900", MARIA);
    String trio = addChannel("<<NAME_METADATA>>", new Date(1000), fields(), "900", MARIA, "3");
    String pair = addChannel("<<NAME_METADATA>>", new Date(2000), fields(), "900", MARIA);
    String untitled = addChannel(null, new Date(3000), fields(), "900", MARIA);
    MessageManager manager = new MessageManager(store);
    Person viewer = new Person();
    viewer.setId(900);
    manager.fetchPeople(viewer);
    AppHarness.settle();

    List<Channel> channels = new ArrayList<>();
    for (DocumentSnapshot snapshot : channelsOf("900")) {
      channels.add(new Channel(snapshot));
    }
    // Sorting with Channel's natural order puts the null-timestamp channel first, then 1000, 2000,
    // 3000 ascending.
    java.util.Collections.sort(channels);
    assertEquals(java.util.Arrays.asList(title, trio, pair, untitled), ids(channels));
    // A set title is used as is. Without one, the name is built from the other members' names
    // joined by ", " in either order, leaving out the viewer. The same holds when the title is
    // null.
    assertEquals("Book club", channels.get(0).getChannelName(viewer, manager));
    assertTrue(java.util.Arrays.asList("Maria Lopez, James Okafor", "James Okafor, Maria Lopez")
        .contains(channels.get(1).getChannelName(viewer, manager)));
    assertEquals("Maria Lopez", channels.get(2).getChannelName(viewer, manager));
    assertEquals("Maria Lopez", channels.get(3).getChannelName(viewer, manager));
  }

  private static List<String> ids(List<Channel> channels) {
    List<String> ids = new ArrayList<>();
    for (Channel channel : channels) {
      ids.add(channel.getId());
    }
    return ids;
  }
}
