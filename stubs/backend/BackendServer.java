// Stand-in for the app's REST server and its LinkedIn sign-in (servers that can't be had): see
// README, "Stand-ins". It keeps everything in memory, starting from seed.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Serves every TorrolioService endpoint on localhost. The caller is the session named by the
 * user_sid cookie; GET /oauth/linkedin signs a new user in and sets that cookie. /terms and
 * /privacy are plain pages that need no cookie.
 */
public class BackendServer implements HttpHandler {
  /**
   * The port that base_url in res/values/strings.xml names.
   */
  public static final int PORT = 18080;

  private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
  private static final String[] FIRST_NAMES = {"Alex", "Jordan", "Casey", "Robin", "Morgan", "Kai"};
  private static final String[] LAST_NAMES = {"Rivera", "Chen", "Walsh", "Haddad", "Berg", "Moreau"};

  private static BackendServer running;

  private final Gson gson = new Gson();
  private final SecureRandom random = new SecureRandom();

  private final Map<Integer, JsonObject> organizations = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
  private final Map<Integer, JsonObject> events = new LinkedHashMap<>();
  private final List<JsonObject> memberships = new ArrayList<>();
  private final List<JsonObject> emails = new ArrayList<>();
  private final Map<Integer, String> emailCodes = new HashMap<>();
  private final Map<String, Integer> sessions = new HashMap<>();
  /** Pairs "user:event". */
  private final Set<String> rsvps = new LinkedHashSet<>();
  private final Set<String> eventBookmarks = new HashSet<>();
  /** Pairs "caller:person". */
  private final Set<String> personBookmarks = new HashSet<>();
  private final Map<String, String> notes = new HashMap<>();
  private int nextId = 1000;

  /**
   * Starts the server once per process and returns it.
   */
  public static synchronized BackendServer start() throws IOException {
    if (running == null) {
      BackendServer backend = new BackendServer();
      HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
      server.createContext("/", backend);
      server.start();
      running = backend;
    }
    return running;
  }

  public static void main(String[] args) throws IOException {
    start();
    System.out.println("backend: listening on http://localhost:" + PORT + "/");
  }

  private BackendServer() throws IOException {
    JsonObject seed;
    try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
      seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }
    for (JsonElement org : seed.getAsJsonArray("organizations")) {
      organizations.put(org.getAsJsonObject().get("id").getAsInt(), org.getAsJsonObject());
    }
    for (JsonElement element : seed.getAsJsonArray("users")) {
      JsonObject user = element.getAsJsonObject();
      int id = user.get("id").getAsInt();
      boolean admin = user.has("isAdmin") && user.remove("isAdmin").getAsBoolean();
      for (JsonElement orgId : user.remove("organizationIds").getAsJsonArray()) {
        addMembership(id, orgId.getAsInt(), admin);
      }
      user.addProperty("privacyPolicyAccepted", true);
      users.put(id, user);
    }
    for (JsonElement element : seed.getAsJsonArray("events")) {
      JsonObject event = element.getAsJsonObject();
      Calendar start = Calendar.getInstance();
      start.add(Calendar.DAY_OF_YEAR, event.remove("startsInDays").getAsInt());
      String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());
      event.addProperty("startTime", day + "T" + event.remove("at").getAsString());
      events.put(event.get("id").getAsInt(), event);
    }
    for (JsonElement rsvp : seed.getAsJsonArray("rsvps")) {
      JsonObject pair = rsvp.getAsJsonObject();
      rsvps.add(pair.get("userId").getAsInt() + ":" + pair.get("eventId").getAsInt());
    }
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    try {
      // Read from the raw target: a doubled slash would make URI take "//oauth" for a host.
      String[] target = exchange.getRequestURI().toString().split("\\?", 2);
      String path = target[0].replaceAll("/+", "/");
      Map<String, String> query = parseQuery(target.length == 2 ? target[1] : null);
      String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
      synchronized (this) {
        reply = route(exchange.getRequestMethod(), path, query, body, exchange.getRequestHeaders());
      }
    } catch (RuntimeException e) {
      e.printStackTrace();
      reply = failure(500);
    }
    byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().putAll(reply.headers);
    exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Reply route(String method, String path, Map<String, String> query, String body,
      Headers headers) {
    if (path.equals("/oauth/linkedin")) {
      return signIn(headers.getFirst("Host"));
    }
    if (path.equals("/oauth/linkedin/callback")) {
      return new Reply(200, "<html><body>signed in</body></html>", "text/html");
    }
    if (path.equals("/terms") || path.equals("/privacy")) {
      String title = path.equals("/terms") ? "Terms of use" : "Privacy policy";
      return new Reply(200, "<html><head><title>" + title + "</title></head><body><p>This is the"
          + " stand-in backend's " + title.toLowerCase(Locale.US) + " page.</p></body></html>",
          "text/html");
    }
    Integer me = caller(headers);
    if (me == null) {
      return failure(401);
    }
    String[] parts = path.split("/");
    int id = 0;
    for (String part : parts) {
      if (part.matches("\\d+")) {
        id = Integer.parseInt(part);
        break;
      }
    }
    switch (method + " " + path.replaceAll("/\\d+", "/{id}")) {
      case "GET /users/me":
        return success(person(me, me));
      case "PUT /users/me":
        return updateMe(me, gson.fromJson(body, JsonObject.class));
      case "GET /users/me/memberships":
        return success(membershipsOf(me));
      case "GET /users/me/emails":
        return success(emailsOf(me));
      case "POST /users/me/emails":
        return addEmail(me, query.get("address"));
      case "PUT /users/me/emails/{id}/verify":
        return verifyEmail(me, id, query.get("code"));
      case "PUT /users/me/goals":
        return addToList(me, "goals", new JsonPrimitive(Integer.parseInt(query.get("goalId"))));
      case "PUT /users/me/interests":
        return addToList(me, "interests", new JsonPrimitive(query.get("interestName")));
      case "GET /users/recommended":
        return textSuccess(people(me, null));
      case "GET /users/bookmarked":
        return textSuccess(bookmarkedPeople(me));
      case "GET /users":
        return textSuccess(people(me, query.get("q")));
      case "GET /users/{id}":
        return users.containsKey(id) ? success(person(id, me)) : failure(404);
      case "POST /users/{id}/bookmark":
        return toggle(users.containsKey(id), personBookmarks, me + ":" + id, true);
      case "DELETE /users/{id}/bookmark":
        return toggle(users.containsKey(id), personBookmarks, me + ":" + id, false);
      case "PUT /users/{id}/note":
        return editNote(me, id, gson.fromJson(body, JsonObject.class));
      case "GET /organizations":
        return textSuccess(gson.toJsonTree(organizations.values()));
      case "PUT /organizations/{id}/join":
        return join(me, id);
      case "GET /events":
        return success(eventsOf(me, query.get("q")));
      case "GET /events/attending":
        return success(attending(me, "future".equals(query.get("time"))));
      case "POST /events/{id}/rsvp":
        return toggle(events.containsKey(id), rsvps, me + ":" + id, true);
      case "DELETE /events/{id}/rsvp":
        return toggle(events.containsKey(id), rsvps, me + ":" + id, false);
      case "GET /events/{id}/attendees":
        return events.containsKey(id) ? success(attendees(me, id)) : failure(404);
      case "POST /events/{id}/bookmark":
        return toggle(events.containsKey(id), eventBookmarks, me + ":" + id, true);
      case "DELETE /events/{id}/bookmark":
        return toggle(events.containsKey(id), eventBookmarks, me + ":" + id, false);
      default:
        return failure(404);
    }
  }

  /**
   * Stand-in for LinkedIn's sign-in: a new user with a generated name, a session cookie, and a
   * redirect to the callback with code and state.
   */
  private Reply signIn(String host) {
    int id = nextId++;
    JsonObject user = new JsonObject();
    user.addProperty("id", id);
    user.addProperty("name", FIRST_NAMES[id % FIRST_NAMES.length] + " "
        + LAST_NAMES[(id / FIRST_NAMES.length) % LAST_NAMES.length]);
    user.addProperty("privacyPolicyAccepted", false);
    users.put(id, user);
    String session = token(32);
    sessions.put(session, id);
    Reply reply = new Reply(302, "", "text/plain");
    reply.headers.add("Set-Cookie", "user_sid=" + session + "; Path=/");
    // In OAuth 2.0, LinkedIn shows a login and consent page first and then redirects with the
    // state value the client sent. This stub signs a new user in at once and returns a freshly
    // generated state and code instead.
    reply.headers.add("Location", "http://" + host + "/oauth/linkedin/callback?code=" + token(16)
        + "&state=" + token(8));
    return reply;
  }

  private Integer caller(Headers headers) {
    List<String> cookies = headers.get("Cookie");
    if (cookies != null) {
      for (String header : cookies) {
        for (String cookie : header.split(";")) {
          String[] pair = cookie.trim().split("=", 2);
          if (pair.length == 2 && pair[0].equals("user_sid") && sessions.containsKey(pair[1])) {
            return sessions.get(pair[1]);
          }
        }
      }
    }
    return null;
  }

  private Reply updateMe(int me, JsonObject request) {
    JsonObject changes = request == null ? null : request.getAsJsonObject("user");
    if (changes == null) {
      return failure(400);
    }
    for (String field : new String[] {"privacyPolicyAccepted", "classYear"}) {
      if (changes.has(field)) {
        users.get(me).add(field, changes.get(field));
      }
    }
    return success(null);
  }

  private Reply addToList(int me, String field, JsonPrimitive value) {
    JsonObject user = users.get(me);
    if (!user.has(field)) {
      user.add(field, new JsonArray());
    }
    if (!user.getAsJsonArray(field).contains(value)) {
      user.getAsJsonArray(field).add(value);
    }
    return success(null);
  }

  /**
   * Stores the address unverified and "sends" a fresh code by printing it.
   */
  private Reply addEmail(int me, String address) {
    if (address == null || !address.contains("@")) {
      return failure(400);
    }
    JsonObject email = new JsonObject();
    email.addProperty("id", nextId++);
    email.addProperty("userId", me);
    email.addProperty("address", address);
    email.addProperty("isVerified", false);
    emails.add(email);
    String code = token(6).toUpperCase(Locale.US);
    emailCodes.put(email.get("id").getAsInt(), code);
    System.out.println("backend: email code for " + address + " is " + code);
    return success(email);
  }

  private Reply verifyEmail(int me, int emailId, String code) {
    for (JsonObject email : emails) {
      if (email.get("id").getAsInt() == emailId && email.get("userId").getAsInt() == me) {
        boolean verified = code != null && code.equalsIgnoreCase(emailCodes.get(emailId));
        if (verified) {
          email.addProperty("isVerified", true);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", verified);
        answer.addProperty("data", verified);
        return new Reply(verified ? 200 : 400, answer.toString(), "application/json");
      }
    }
    return failure(404);
  }

  /**
   * Open organizations take anyone; the others only a caller with a verified address at their
   * domain.
   */
  private Reply join(int me, int orgId) {
    JsonObject org = organizations.get(orgId);
    if (org == null) {
      return failure(404);
    }
    if (org.get("approvedEmailsOnly").getAsBoolean()) {
      boolean approved = false;
      for (JsonObject email : emailsOf(me)) {
        approved |= email.get("isVerified").getAsBoolean() && email.get("address").getAsString()
            .toLowerCase(Locale.US).endsWith("@" + org.get("domain").getAsString());
      }
      if (!approved) {
        return failure(401);
      }
    }
    for (JsonObject membership : memberships) {
      if (membership.get("userId").getAsInt() == me
          && membership.get("organizationId").getAsInt() == orgId) {
        return success(membership);
      }
    }
    return success(addMembership(me, orgId, false));
  }

  private JsonObject addMembership(int userId, int orgId, boolean admin) {
    JsonObject membership = new JsonObject();
    membership.addProperty("id", nextId++);
    membership.addProperty("organizationId", orgId);
    membership.addProperty("userId", userId);
    membership.addProperty("isAdmin", admin);
    memberships.add(membership);
    return membership;
  }

  private Reply editNote(int me, int personId, JsonObject request) {
    if (!users.containsKey(personId) || request == null || !request.has("body")) {
      return failure(400);
    }
    notes.put(me + ":" + personId, request.get("body").getAsString());
    return success(null);
  }

  private Reply toggle(boolean exists, Set<String> pairs, String pair, boolean add) {
    if (!exists) {
      return failure(404);
    }
    if (add) {
      pairs.add(pair);
    } else {
      pairs.remove(pair);
    }
    return success(null);
  }

  private JsonArray membershipsOf(int me) {
    JsonArray rows = new JsonArray();
    for (JsonObject membership : memberships) {
      if (membership.get("userId").getAsInt() == me) {
        JsonObject row = membership.deepCopy();
        row.add("organization", organizations.get(membership.get("organizationId").getAsInt()));
        rows.add(row);
      }
    }
    return rows;
  }

  private Set<Integer> orgIdsOf(int userId) {
    Set<Integer> orgIds = new HashSet<>();
    for (JsonObject membership : memberships) {
      if (membership.get("userId").getAsInt() == userId) {
        orgIds.add(membership.get("organizationId").getAsInt());
      }
    }
    return orgIds;
  }

  private List<JsonObject> emailsOf(int me) {
    List<JsonObject> mine = new ArrayList<>();
    for (JsonObject email : emails) {
      if (email.get("userId").getAsInt() == me) {
        mine.add(email);
      }
    }
    return mine;
  }

  /**
   * A profile as the caller sees it, with their own bookmark and note.
   */
  private JsonObject person(int id, int me) {
    JsonObject person = users.get(id).deepCopy();
    person.addProperty("isBookmarked", personBookmarks.contains(me + ":" + id));
    String note = notes.get(me + ":" + id);
    if (note != null) {
      JsonObject body = new JsonObject();
      body.addProperty("body", note);
      person.add("note", body);
    }
    return person;
  }

  /**
   * The other members of the caller's organizations, or, with a search, every member whose name
   * or headline holds it.
   */
  private JsonArray people(int me, String search) {
    Set<Integer> orgIds = orgIdsOf(me);
    JsonArray people = new JsonArray();
    for (JsonObject user : users.values()) {
      int id = user.get("id").getAsInt();
      Set<Integer> shared = orgIdsOf(id);
      shared.retainAll(orgIds);
      if (shared.isEmpty() || (search == null && id == me)) {
        continue;
      }
      if (search == null || contains(user, search, "name", "headline")) {
        people.add(person(id, me));
      }
    }
    return people;
  }

  private JsonArray bookmarkedPeople(int me) {
    JsonArray people = new JsonArray();
    for (int id : users.keySet()) {
      if (personBookmarks.contains(me + ":" + id)) {
        people.add(person(id, me));
      }
    }
    return people;
  }

  private JsonObject event(JsonObject event, int me) {
    JsonObject shown = event.deepCopy();
    int id = event.get("id").getAsInt();
    shown.addProperty("isBookmarked", eventBookmarks.contains(me + ":" + id));
    shown.addProperty("isAttending", rsvps.contains(me + ":" + id));
    return shown;
  }

  private JsonArray eventsOf(int me, String search) {
    Set<Integer> orgIds = orgIdsOf(me);
    JsonArray shown = new JsonArray();
    for (JsonObject event : events.values()) {
      if (orgIds.contains(event.get("organizationId").getAsInt()) && (search == null
          || contains(event, search, "title", "description", "locationFull", "locationShort"))) {
        shown.add(event(event, me));
      }
    }
    return shown;
  }

  private JsonArray attending(int me, boolean future) {
    Date now = new Date();
    JsonArray shown = new JsonArray();
    for (JsonObject event : events.values()) {
      if (rsvps.contains(me + ":" + event.get("id").getAsInt())) {
        try {
          Date start = new SimpleDateFormat(TIME_FORMAT, Locale.US)
              .parse(event.get("startTime").getAsString());
          if (start.after(now) == future) {
            shown.add(event(event, me));
          }
        } catch (ParseException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return shown;
  }

  private JsonArray attendees(int me, int eventId) {
    JsonArray rows = new JsonArray();
    for (String rsvp : rsvps) {
      String[] pair = rsvp.split(":");
      if (Integer.parseInt(pair[1]) == eventId) {
        int userId = Integer.parseInt(pair[0]);
        JsonObject row = new JsonObject();
        row.addProperty("id", eventId * 100000 + userId);
        row.addProperty("eventId", eventId);
        row.addProperty("userId", userId);
        row.add("name", users.get(userId).get("name"));
        row.add("user", person(userId, me));
        rows.add(row);
      }
    }
    return rows;
  }

  private static boolean contains(JsonObject object, String search, String... fields) {
    for (String field : fields) {
      JsonElement value = object.get(field);
      if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.US)
          .contains(search.toLowerCase(Locale.US))) {
        return true;
      }
    }
    return false;
  }

  private String token(int length) {
    String alphabet = "abcdefghijkmnpqrstuvwxyz23456789";
    StringBuilder token = new StringBuilder();
    for (int i = 0; i < length; i++) {
      token.append(alphabet.charAt(random.nextInt(alphabet.length())));
    }
    return token.toString();
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    if (rawQuery != null) {
      for (String parameter : rawQuery.split("&")) {
        String[] pair = parameter.split("=", 2);
        try {
          query.put(URLDecoder.decode(pair[0], "UTF-8"),
              pair.length == 2 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        } catch (IOException e) {
          throw new IllegalArgumentException(e);
        }
      }
    }
    return query;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) != -1; ) {
      bytes.write(buffer, 0, n);
    }
    return bytes.toByteArray();
  }

  private Reply success(Object data) {
    return envelope(new JsonPrimitive(true), data);
  }

  /**
   * ChooseOrgResponse and PeopleResponse read success as a string.
   */
  private Reply textSuccess(Object data) {
    return envelope(new JsonPrimitive("true"), data);
  }

  private Reply envelope(JsonPrimitive success, Object data) {
    JsonObject answer = new JsonObject();
    answer.add("success", success);
    if (data != null) {
      answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }
    return new Reply(200, answer.toString(), "application/json");
  }

  private static Reply failure(int status) {
    return new Reply(status, "{\"success\":false}", "application/json");
  }

  private static class Reply {
    final int status;
    final String body;
    final Headers headers = new Headers();

    Reply(int status, String body, String contentType) {
      this.status = status;
      this.body = body;
      headers.add("Content-Type", contentType);
    }
  }
}
