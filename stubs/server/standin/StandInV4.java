/*
 * Part of the server stand-in (see LemmyStandIn): its v4 routes, under /api/v4/, which servers of
 * version 1.0 and later answer for the calls the app makes there. Each route translates its v4
 * form into the v3 form, has the state's v3 handler do the work, and reshapes the v3 answer into
 * the v4 one (the types of lemmy-js-client 1.0).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the v4 calls by renaming each v4 form into its v3 form, having the state's v3 handler do
 * the work, and then rebuilding the v3 answer into v4 views. One instance serves one call under
 * the state's lock. It caches the anonymous v3 lookups it uses to fill in counts, moderators and
 * admin flags, and it reads the caller's my_user at most once. Any route not listed gives a 404.
 */
public final class StandInV4 {
    private final StandInState state;
    private final String authorization;
    /** The time given to the asking user's actions (saved, read, voted, followed, blocked...). */
    private final String now = Instant.now().toString();
    /** Anonymous v3 reads made while reshaping, by "endpoint id"; null where the state refused. */
    private final Map<String, JsonObject> lookups = new HashMap<>();
    /** The asking user's v3 my_user, read on first need; null when no one is signed in. */
    private JsonObject myUser;
    private boolean myUserRead;

    private StandInV4(StandInState state, String authorization) {
        this.state = state;
        this.authorization = authorization;
    }

    /** Answers the v4 call "method endpoint" (endpoint relative to /api/v4/) as state.call does v3's. */
    public static JsonElement call(StandInState state, String method, String endpoint, String authorization,
            JsonObject form) {
        // Under the state's lock, so the v3 call and the reads that reshape its answer see one state.
        synchronized (state) {
            return new StandInV4(state, authorization).route(method + " " + endpoint, form);
        }
    }

    private JsonObject route(String route, JsonObject form) {
        switch (route) {
            case "POST post":
                return wrap("post_view", postView(v3("POST post", form).getAsJsonObject("post_view")));
            case "POST comment":
                return wrap("comment_view", commentView(v3("POST comment", form).getAsJsonObject("comment_view")));
            case "POST community": {
                // v4's title is optional (the state keeps none); its summary has no place in v3.
                return communityResponse(v3("POST community", renamed(form, "sidebar", "description", "summary", null)));
            }
            case "POST account/block/person": {
                JsonObject v3 = v3("POST user/block", form);
                return wrap("person_view", personView(v3.getAsJsonObject("person_view"), flag(v3, "blocked")));
            }
            case "POST account/block/community":
                return communityResponse(v3("POST community/block", form));
            case "POST account/block/instance/communities": {
                v3("POST site/block", form);
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                return o;
            }
            case "POST admin/ban":
                return banResponse(v3("POST user/ban", banForm(form)));
            case "POST community/ban_user":
                return banResponse(v3("POST community/ban_user", banForm(form)));
            case "PUT account/auth/change_password":
                return v3("PUT user/change_password", form); // v3's LoginResponse is v4's
            case "POST comment/report":
                return wrap("comment_report_view",
                        commentReportView(v3("POST comment/report", form).getAsJsonObject("comment_report_view")));
            case "POST post/report":
                return wrap("post_report_view",
                        postReportView(v3("POST post/report", form).getAsJsonObject("post_report_view")));
            case "PUT admin/registration_application/approve":
                return wrap("registration_application", applicationView(
                        v3("PUT admin/registration_application/approve", form).getAsJsonObject("registration_application")));
            default:
                throw new StandInState.ApiError(404, "not_found");
        }
    }

    private JsonObject v3(String route, JsonObject form) {
        int space = route.indexOf(' ');
        return state.call(route.substring(0, space), route.substring(space + 1), authorization, form).getAsJsonObject();
    }

    private static JsonObject banForm(JsonObject form) {
        // v4's ban forms take their reason as a required string, as the 1.0 server does.
        if (str(form, "reason") == null) throw new StandInState.ApiError(400, "missing field `reason`");
        return renamed(form, "remove_or_restore_data", "remove_data", "expires_at", "expires");
    }

    // Responses

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private JsonObject communityResponse(JsonObject v3) {
        JsonObject o = wrap("community_view", communityView(v3.getAsJsonObject("community_view")));
        o.add("discussion_languages", v3.has("discussion_languages") ? v3.get("discussion_languages") : new JsonArray());
        return o;
    }

    private JsonObject banResponse(JsonObject v3) {
        JsonObject view = v3.getAsJsonObject("person_view");
        return wrap("person_view", personView(view, blockedByMe(id(view.getAsJsonObject("person")))));
    }

    // Views

    private JsonObject postView(JsonObject v3) {
        JsonObject community = v3.getAsJsonObject("community");
        JsonObject o = new JsonObject();
        o.add("post", post(v3.getAsJsonObject("post"), child(v3, "counts")));
        o.add("creator", person(v3.getAsJsonObject("creator"), null));
        o.add("community", community(community, null));
        addIfAny(o, "community_actions", communityActions(v3));
        addIfAny(o, "person_actions", stamped(new JsonObject(), "blocked_at", flag(v3, "creator_blocked")));
        JsonObject actions = new JsonObject();
        stamped(actions, "saved_at", flag(v3, "saved"));
        stamped(actions, "read_at", flag(v3, "read"));
        stamped(actions, "hidden_at", flag(v3, "hidden"));
        addIfAny(o, "post_actions", voted(actions, v3));
        creatorFlags(o, v3, v3.getAsJsonObject("creator"), id(community));
        o.addProperty("can_mod", canMod(id(community)));
        o.add("tags", new JsonArray());
        return o;
    }

    private JsonObject commentView(JsonObject v3) {
        JsonObject community = v3.getAsJsonObject("community");
        JsonObject o = new JsonObject();
        o.add("comment", comment(v3.getAsJsonObject("comment"), child(v3, "counts")));
        o.add("creator", person(v3.getAsJsonObject("creator"), null));
        o.add("post", post(v3.getAsJsonObject("post"), null));
        o.add("community", community(community, null));
        addIfAny(o, "community_actions", communityActions(v3));
        addIfAny(o, "person_actions", stamped(new JsonObject(), "blocked_at", flag(v3, "creator_blocked")));
        addIfAny(o, "comment_actions", voted(stamped(new JsonObject(), "saved_at", flag(v3, "saved")), v3));
        creatorFlags(o, v3, v3.getAsJsonObject("creator"), id(community));
        o.addProperty("can_mod", canMod(id(community)));
        o.add("tags", new JsonArray());
        return o;
    }

    private JsonObject communityView(JsonObject v3) {
        JsonObject community = v3.getAsJsonObject("community");
        JsonObject o = new JsonObject();
        o.add("community", community(community, child(v3, "counts")));
        addIfAny(o, "community_actions", communityActions(v3));
        o.addProperty("can_mod", canMod(id(community)));
        o.add("tags", new JsonArray());
        return o;
    }

    private JsonObject personView(JsonObject v3, boolean blocked) {
        JsonObject person = v3.getAsJsonObject("person");
        JsonObject o = new JsonObject();
        o.add("person", person(person, child(v3, "counts")));
        o.addProperty("is_admin", flag(v3, "is_admin"));
        addIfAny(o, "person_actions", stamped(new JsonObject(), "blocked_at", blocked));
        o.addProperty("banned", flag(person, "banned"));
        addIfPresent(o, "ban_expires_at", person.get("ban_expires"));
        return o;
    }

    private JsonObject postReportView(JsonObject v3) {
        JsonObject community = v3.getAsJsonObject("community");
        JsonObject o = new JsonObject();
        o.add("post_report", report(v3.getAsJsonObject("post_report")));
        o.add("post", post(v3.getAsJsonObject("post"), child(v3, "counts")));
        o.add("community", community(community, null));
        reportPeople(o, v3, "post_creator", id(community));
        return o;
    }

    private JsonObject commentReportView(JsonObject v3) {
        JsonObject community = v3.getAsJsonObject("community");
        JsonObject o = new JsonObject();
        o.add("comment_report", report(v3.getAsJsonObject("comment_report")));
        o.add("comment", comment(v3.getAsJsonObject("comment"), child(v3, "counts")));
        o.add("post", post(v3.getAsJsonObject("post"), null));
        o.add("community", community(community, null));
        reportPeople(o, v3, "comment_creator", id(community));
        return o;
    }

    /** A report's people; its creator_* flags are of the reported content's creator, as v3's are. */
    private void reportPeople(JsonObject o, JsonObject v3, String contentCreatorKey, long communityId) {
        JsonObject contentCreator = v3.getAsJsonObject(contentCreatorKey);
        o.add("creator", person(v3.getAsJsonObject("creator"), null));
        o.add(contentCreatorKey, person(contentCreator, null));
        if (child(v3, "resolver") != null) o.add("resolver", person(v3.getAsJsonObject("resolver"), null));
        creatorFlags(o, v3, contentCreator, communityId);
        o.add("tags", new JsonArray());
    }

    private static JsonObject report(JsonObject v3) {
        JsonObject o = record(v3);
        o.addProperty("violates_instance_rules", false);
        return o;
    }

    private JsonObject applicationView(JsonObject v3) {
        JsonObject o = new JsonObject();
        o.add("registration_application", record(v3.getAsJsonObject("registration_application")));
        o.add("creator_local_user", v3.get("creator_local_user"));
        o.add("creator", person(v3.getAsJsonObject("creator"), null));
        if (child(v3, "admin") != null) o.add("admin", person(v3.getAsJsonObject("admin"), null));
        return o;
    }

    /** creator_is_admin and creator_is_moderator from the v3 view, or looked up where it lacks them. */
    private void creatorFlags(JsonObject o, JsonObject v3, JsonObject creator, long communityId) {
        long creatorId = id(creator);
        o.addProperty("creator_is_admin", v3.has("creator_is_admin") ? flag(v3, "creator_is_admin")
                : flag(child(lookup("user", "person_id", creatorId), "person_view"), "is_admin"));
        o.addProperty("creator_is_moderator", v3.has("creator_is_moderator") ? flag(v3, "creator_is_moderator")
                : containsId(moderators(communityId), "moderator", creatorId));
        o.addProperty("creator_banned", flag(creator, "banned"));
        addIfPresent(o, "creator_ban_expires_at", creator.get("ban_expires"));
        o.addProperty("creator_banned_from_community", flag(v3, "creator_banned_from_community"));
    }

    // The asking user's actions

    private JsonObject communityActions(JsonObject v3) {
        JsonObject o = new JsonObject();
        String subscribed = str(v3, "subscribed");
        if ("Subscribed".equals(subscribed) || "Pending".equals(subscribed)) {
            o.addProperty("followed_at", now);
            o.addProperty("follow_state", "Subscribed".equals(subscribed) ? "accepted" : "pending");
        }
        stamped(o, "blocked_at", flag(v3, "blocked"));
        return stamped(o, "received_ban_at", flag(v3, "banned_from_community"));
    }

    private JsonObject voted(JsonObject actions, JsonObject v3) {
        int vote = v3.has("my_vote") ? v3.get("my_vote").getAsInt() : 0;
        if (vote != 0) {
            actions.addProperty("voted_at", now);
            actions.addProperty("vote_is_upvote", vote > 0);
        }
        return actions;
    }

    private JsonObject stamped(JsonObject actions, String key, boolean done) {
        // Every action stamp is the time this call began, not the time the user acted, unlike a
        // real server, which keeps each action's own time.
        if (done) actions.addProperty(key, now);
        return actions;
    }

    private boolean canMod(long communityId) {
        JsonObject my = myUser();
        return my != null && (flag(child(child(my, "local_user_view"), "local_user"), "admin")
                || containsId(my.getAsJsonArray("moderates"), "community", communityId));
    }

    private boolean blockedByMe(long personId) {
        JsonObject my = myUser();
        return my != null && containsId(my.getAsJsonArray("person_blocks"), "target", personId);
    }

    private JsonObject myUser() {
        if (!myUserRead) {
            myUserRead = true;
            if (authorization != null) {
                myUser = child(state.call("GET", "site", authorization, new JsonObject()).getAsJsonObject(), "my_user");
            }
        }
        return myUser;
    }

    // Records: v3's, renamed, with their counts folded in

    private JsonObject person(JsonObject v3, JsonObject counts) {
        JsonObject o = record(v3, "actor_id", "ap_id", "banned", null, "ban_expires", null);
        o.add("last_refreshed_at", o.get("published_at"));
        if (counts == null) counts = child(child(lookup("user", "person_id", id(v3)), "person_view"), "counts");
        fold(o, counts, "post_count", "comment_count");
        return o;
    }

    private JsonObject community(JsonObject v3, JsonObject counts) {
        JsonObject o = record(v3, "actor_id", "ap_id", "description", "sidebar", "hidden", null);
        if (!state.titled((int) id(v3))) o.remove("title"); // as a 1.0 server sends none
        o.add("last_refreshed_at", o.get("published_at"));
        o.addProperty("visibility", flag(v3, "hidden") ? "unlisted" : "public");
        if (counts == null) counts = child(child(lookup("community", "id", id(v3)), "community_view"), "counts");
        fold(o, counts, "subscribers", "posts", "comments", "users_active_day", "users_active_week",
                "users_active_month", "users_active_half_year", "subscribers_local");
        // These counts are always 0 here, whatever reports exist, unlike a real server, which
        // counts them.
        fold(o, null, "report_count", "unresolved_report_count");
        o.addProperty("local_removed", false);
        return o;
    }

    private JsonObject post(JsonObject v3, JsonObject counts) {
        JsonObject o = record(v3);
        if (counts == null) counts = child(child(lookup("post", "id", id(v3)), "post_view"), "counts");
        fold(o, counts, "comments", "score", "upvotes", "downvotes");
        addIfPresent(o, "newest_comment_time_at", counts == null ? null : counts.get("newest_comment_time"));
        // Always 0 here, as for communities, unlike a real server's report counts.
        fold(o, null, "report_count", "unresolved_report_count");
        o.addProperty("federation_pending", false);
        return o;
    }

    private JsonObject comment(JsonObject v3, JsonObject counts) {
        JsonObject o = record(v3);
        fold(o, counts, "score", "upvotes", "downvotes", "child_count");
        fold(o, null, "report_count", "unresolved_report_count");
        o.addProperty("federation_pending", false);
        o.addProperty("locked", false);
        return o;
    }

    /**
     * A v3 GET of one thing by id, as an anonymous reader (which changes nothing, unlike a signed-in
     * read of a post); null where the state refuses, as for a removed community.
     */
    private JsonObject lookup(String endpoint, String key, long id) {
        String cacheKey = endpoint + " " + id;
        if (!lookups.containsKey(cacheKey)) {
            JsonObject form = new JsonObject();
            form.addProperty(key, id);
            JsonObject found;
            try {
                found = state.call("GET", endpoint, null, form).getAsJsonObject();
            } catch (StandInState.ApiError e) {
                found = null;
            }
            lookups.put(cacheKey, found);
        }
        return lookups.get(cacheKey);
    }

    private JsonArray moderators(long communityId) {
        JsonObject found = lookup("community", "id", communityId);
        return found == null ? new JsonArray() : found.getAsJsonArray("moderators");
    }

    // JSON helpers

    /** A copy of o with the given pairs of old and new key names; a new name of null drops the key. */
    private static JsonObject renamed(JsonObject o, String... pairs) {
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            names.put(pairs[i], pairs[i + 1]);
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            String name = names.containsKey(entry.getKey()) ? names.get(entry.getKey()) : entry.getKey();
            if (name != null) result.add(name, entry.getValue());
        }
        return result;
    }

    /** renamed(), with v3's published and updated also renamed to v4's published_at and updated_at. */
    private static JsonObject record(JsonObject v3, String... pairs) {
        return renamed(renamed(v3, pairs), "published", "published_at", "updated", "updated_at");
    }

    /** Copies the given keys of counts into o, as 0 where counts lacks them (or is null). */
    private static void fold(JsonObject o, JsonObject counts, String... keys) {
        for (String key : keys) {
            JsonElement value = counts == null ? null : counts.get(key);
            o.add(key, value != null ? value : new JsonPrimitive(0));
        }
    }

    private static void addIfAny(JsonObject o, String key, JsonObject value) {
        if (value.size() > 0) o.add(key, value);
    }

    private static void addIfPresent(JsonObject o, String key, JsonElement value) {
        if (value != null && !value.isJsonNull()) o.add(key, value);
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /** Whether one of items has under key an object of the given id. */
    private static boolean containsId(JsonArray items, String key, long id) {
        if (items == null) return false;
        for (JsonElement item : items) {
            JsonObject inner = child(item.getAsJsonObject(), key);
            if (inner != null && id(inner) == id) return true;
        }
        return false;
    }
}
