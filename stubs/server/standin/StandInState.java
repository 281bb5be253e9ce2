/*
 * Part of the server stand-in (see LemmyStandIn): the server's data, kept in memory, and the
 * v3 API calls that read and change it. Every call runs under this object's lock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Holds every user, community, post, comment, message, inbox item, report, modlog entry,
 * application, image, token and captcha in insertion-ordered maps, and answers each v3 route
 * through call(). call() resolves the bearer token to a user and then switches on "METHOD
 * endpoint" to one handler. Handlers read fields from the JSON form as strings, throw ApiError for
 * each refusal, and build their answers with shared view builders such as postView and
 * commentView. Those builders work out counts, scores and per-reader flags from the stored data on
 * every call, so nothing derived is kept. One counter hands out the ids of all numbered records,
 * and now() makes each timestamp later than the one before.
 */
public final class StandInState {

    /** An error answer: the HTTP status and the server's error key. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final String key;

        ApiError(int status, String key) {
            super(key);
            this.status = status;
            this.key = key;
        }
    }

    static final class User {
        long id;
        String name;
        String password;
        String displayName;
        String bio;
        String avatar;
        String banner;
        String email;
        boolean admin;
        boolean banned;
        String banExpires;
        boolean botAccount;
        boolean acceptedApplication = true;
        boolean showNsfw;
        boolean blurNsfw = true;
        boolean showScores = true;
        boolean showAvatars = true;
        boolean showBotAccounts = true;
        boolean showReadPosts = true;
        boolean sendNotificationsToEmail;
        String theme = "browser";
        String interfaceLanguage = "browser";
        String defaultSortType = "Active";
        String defaultListingType = "Local";
        List<Integer> discussionLanguages = new ArrayList<>();
        Instant published;
        final Set<Long> blockedPersons = new LinkedHashSet<>();
        final Set<Integer> blockedCommunities = new LinkedHashSet<>();
        final Set<Integer> blockedInstances = new LinkedHashSet<>();
    }

    static final class Community {
        int id;
        String name;
        /** Null where none was given: servers from 1.0 on take a community without one. */
        String title;
        String description;
        String icon;
        String banner;
        boolean nsfw;
        boolean removed;
        boolean deleted;
        boolean hidden;
        boolean postingRestrictedToMods;
        Instant published;
        Instant updated;
        final Set<Long> followers = new LinkedHashSet<>();
        /** The first moderator is the owner. */
        final List<Long> moderators = new ArrayList<>();
        final Set<Long> banned = new HashSet<>();
    }

    static final class Post {
        int id;
        String name;
        String url;
        String body;
        String altText;
        String thumbnailUrl;
        long creatorId;
        int communityId;
        boolean removed;
        boolean locked;
        boolean deleted;
        boolean nsfw;
        boolean featuredCommunity;
        boolean featuredLocal;
        int languageId;
        Instant published;
        Instant updated;
        final Map<Long, Integer> votes = new LinkedHashMap<>();
        final Set<Long> savedBy = new HashSet<>();
        /** Reader -> number of comments when they last read the post. */
        final Map<Long, Integer> readBy = new HashMap<>();
        final Set<Long> hiddenBy = new HashSet<>();
    }

    static final class Comment {
        int id;
        long creatorId;
        int postId;
        String content;
        String path;
        boolean removed;
        boolean deleted;
        boolean distinguished;
        int languageId;
        Instant published;
        Instant updated;
        final Map<Long, Integer> votes = new LinkedHashMap<>();
        final Set<Long> savedBy = new HashSet<>();
    }

    static final class Message {
        int id;
        long creatorId;
        long recipientId;
        String content;
        boolean read;
        boolean deleted;
        Instant published;
        Instant updated;
    }

    /** A reply (kind "reply") or a mention (kind "mention") of a comment, in someone's inbox. */
    static final class InboxItem {
        int id;
        long recipientId;
        int commentId;
        boolean read;
        Instant published;
    }

    static final class Report {
        int id;
        long creatorId;
        int targetId;
        String originalText;
        String originalTitle;
        String originalUrl;
        String reason;
        boolean resolved;
        Long resolverId;
        Instant published;
        Instant updated;
    }

    static final class ModAction {
        int id;
        String type;
        long modPersonId;
        Long otherPersonId;
        Integer communityId;
        Integer postId;
        Integer commentId;
        String reason;
        boolean flag;
        String expires;
        /** For a featured post: featured in its community (true) or on the whole instance. */
        boolean communityScope = true;
        Instant when;
    }

    static final class Application {
        int id;
        long userId;
        String answer;
        Long adminId;
        String denyReason;
        Instant published;
    }

    static final class Image {
        final String fileName;
        final String contentType;
        final byte[] data;
        final String deleteToken;
        final Long uploaderId;
        final Instant published;

        Image(String fileName, String contentType, byte[] data, String deleteToken, Long uploaderId,
                Instant published) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
            this.deleteToken = deleteToken;
            this.uploaderId = uploaderId;
            this.published = published;
        }
    }

    static final class Captcha {
        final String answer;
        Captcha(String answer) {
            this.answer = answer;
        }
    }

    private static final int LOCAL_INSTANCE_ID = 1;
    /** Another instance this server knows of (federated with); users can block it. */
    public static final int OTHER_INSTANCE_ID = 2;
    public static final String OTHER_INSTANCE_DOMAIN = "other.example";

    final String origin;
    final String host;
    private final SecureRandom random = new SecureRandom();
    private Instant clock = Instant.parse("2024-01-01T00:00:00Z");

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Integer, Community> communities = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Message> messages = new LinkedHashMap<>();
    private final Map<Integer, InboxItem> replies = new LinkedHashMap<>();
    private final Map<Integer, InboxItem> mentions = new LinkedHashMap<>();
    private final Map<Integer, Report> postReports = new LinkedHashMap<>();
    private final Map<Integer, Report> commentReports = new LinkedHashMap<>();
    private final Map<Integer, Report> messageReports = new LinkedHashMap<>();
    private final List<ModAction> modlog = new ArrayList<>();
    private final Map<Integer, Application> applications = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private int nextId = 1;

    /** "Open", "RequireApplication" or "Closed". */
    public String registrationMode = "Open";
    public boolean captchaEnabled = false;
    /** The question an application for an account answers; set by the admin. */
    public String applicationQuestion = "Why would you like an account on this instance?";
    public String siteName = "Stand-in";
    /** The server's version, as the site and its instances report it; "1.0.0" acts as a 1.0 server. */
    public volatile String version = "0.19.9";

    StandInState(String origin) {
        this.origin = origin;
        this.host = origin.replaceFirst("^[a-z]+://", "");
    }

    private Instant now() {
        Instant real = Instant.now();
        clock = real.isAfter(clock) ? real : clock.plusMillis(1);
        return clock;
    }

    private int id() {
        return nextId++;
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Seeding, used by the tests and the launcher

    synchronized void seed() {
        User admin = newUser(LemmyStandIn.ADMIN_NAME, LemmyStandIn.ADMIN_PASSWORD);
        admin.admin = true;
        newUser(LemmyStandIn.USER_NAME, LemmyStandIn.USER_PASSWORD);
        Community community = new Community();
        community.id = id();
        community.name = LemmyStandIn.COMMUNITY_NAME;
        community.title = "General";
        community.description = "Everything goes.";
        community.published = now();
        community.moderators.add(admin.id);
        community.followers.add(admin.id);
        communities.put(community.id, community);
        Post post = new Post();
        post.id = id();
        post.name = "Welcome to the stand-in";
        post.body = "This server lives in memory and forgets everything when it stops.";
        post.creatorId = admin.id;
        post.communityId = community.id;
        post.published = now();
        post.votes.put(admin.id, 1);
        posts.put(post.id, post);
    }

    private User newUser(String name, String password) {
        User user = new User();
        user.id = id();
        user.name = name;
        user.password = password;
        user.published = now();
        users.put(user.id, user);
        return user;
    }

    /** A token for a user, as a login would give; for tests that act as that user. */
    public synchronized String tokenFor(String userName) {
        User user = userByName(userName);
        String token = randomHex(24);
        tokens.put(token, user.id);
        return token;
    }

    // Dispatch

    synchronized JsonElement call(String method, String endpoint, String authorization, JsonObject form) {
        User me = authenticate(authorization);
        String route = method + " " + endpoint;
        switch (route) {
            case "GET site": return getSite(me);
            case "GET post/list": return getPosts(me, form);
            case "GET post": return getPost(me, form);
            case "GET comment/list": return getComments(me, form);
            case "GET community": return getCommunity(me, form);
            case "GET community/list": return listCommunities(me, form);
            case "GET user": return getPersonDetails(me, form);
            case "GET search": return search(me, form);
            case "GET resolve_object": return resolveObject(me, form);
            case "GET user/mention": return getMentions(required(me), form);
            case "GET user/replies": return getReplies(required(me), form);
            case "GET private_message/list": return getMessages(required(me), form);
            case "GET user/unread_count": return unreadCount(required(me));
            case "GET post/report/list": return listPostReports(required(me), form);
            case "GET comment/report/list": return listCommentReports(required(me), form);
            case "GET private_message/report/list": return listMessageReports(required(me), form);
            case "GET modlog": return getModlog(form);
            case "GET federated_instances": return federatedInstances();
            case "GET admin/registration_application/list": return listApplications(required(me), form);
            case "GET account/list_media": return listMedia(required(me), form);
            case "GET post/like/list": return listPostLikes(required(me), form);
            case "GET comment/like/list": return listCommentLikes(required(me), form);
            case "GET user/get_captcha": return getCaptcha();
            case "POST user/login": return login(form);
            case "POST user/register": return register(form);
            case "PUT user/change_password": return changePassword(required(me), form);
            case "PUT user/save_user_settings": return saveUserSettings(required(me), form);
            case "POST user/block": return blockPerson(required(me), form);
            case "POST community/block": return blockCommunity(required(me), form);
            case "POST site/block": return blockInstance(required(me), form);
            case "POST post": return createPost(required(me), form);
            case "PUT post": return editPost(required(me), form);
            case "POST post/delete": return deletePost(required(me), form);
            case "POST post/like": return likePost(required(me), form);
            case "PUT post/save": return savePost(required(me), form);
            case "POST post/mark_as_read": return markPostAsRead(required(me), form);
            case "POST comment": return createComment(required(me), form);
            case "PUT comment": return editComment(required(me), form);
            case "POST comment/delete": return deleteComment(required(me), form);
            case "POST comment/like": return likeComment(required(me), form);
            case "PUT comment/save": return saveComment(required(me), form);
            case "POST comment/mark_as_read": return markInboxItem(required(me), replies, form.get("comment_reply_id"), form);
            case "POST user/mention/mark_as_read": return markInboxItem(required(me), mentions, form.get("person_mention_id"), form);
            case "POST user/mark_all_as_read": return markAllAsRead(required(me));
            case "POST private_message": return createMessage(required(me), form);
            case "POST private_message/mark_as_read": return markMessageAsRead(required(me), form);
            case "POST community/follow": return followCommunity(required(me), form);
            case "POST community": return createCommunity(required(me), form);
            case "PUT community": return editCommunity(required(me), form);
            case "POST community/delete": return deleteCommunity(required(me), form);
            case "POST post/remove": return removePost(required(me), form);
            case "POST comment/remove": return removeComment(required(me), form);
            case "POST community/remove": return removeCommunity(required(me), form);
            case "POST admin/purge/post": return purgePost(required(me), form);
            case "POST admin/purge/comment": return purgeComment(required(me), form);
            case "POST admin/purge/person": return purgePerson(required(me), form);
            case "POST admin/purge/community": return purgeCommunity(required(me), form);
            case "PUT community/hide": return hideCommunity(required(me), form);
            case "POST community/ban_user": return banFromCommunity(required(me), form);
            case "POST user/ban": return banPerson(required(me), form);
            case "POST post/feature": return featurePost(required(me), form);
            case "POST post/lock": return lockPost(required(me), form);
            case "POST comment/distinguish": return distinguishComment(required(me), form);
            case "PUT post/report/resolve": return resolveReport(required(me), postReports, form, "post_report_view");
            case "PUT comment/report/resolve": return resolveReport(required(me), commentReports, form, "comment_report_view");
            case "PUT private_message/report/resolve": return resolveReport(required(me), messageReports, form, "private_message_report_view");
            case "POST community/transfer": return transferCommunity(required(me), form);
            case "POST community/mod": return addModToCommunity(required(me), form);
            case "PUT admin/registration_application/approve": return approveApplication(required(me), form);
            case "POST post/report": return createPostReport(required(me), form);
            case "POST comment/report": return createCommentReport(required(me), form);
            case "POST private_message/report": return createMessageReport(required(me), form);
            default: throw new ApiError(404, "not_found");
        }
    }

    private User authenticate(String authorization) {
        if (authorization == null) {
            return null;
        }
        if (!authorization.startsWith("Bearer ")) {
            throw new ApiError(401, "not_logged_in");
        }
        Long userId = tokens.get(authorization.substring("Bearer ".length()).trim());
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new ApiError(401, "not_logged_in");
        }
        return user;
    }

    private static User required(User me) {
        if (me == null) {
            throw new ApiError(401, "not_logged_in");
        }
        return me;
    }

    private static void checkNotBanned(User me) {
        if (me.banned) {
            throw new ApiError(400, "site_ban");
        }
    }

    // Form fields

    private static String str(JsonObject form, String key) {
        JsonElement e = form.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    private static String requiredStr(JsonObject form, String key) {
        String value = str(form, key);
        if (value == null) {
            throw new ApiError(400, "missing_" + key);
        }
        return value;
    }

    private static Integer intOrNull(JsonObject form, String key) {
        String value = str(form, key);
        return value == null ? null : Integer.valueOf(value);
    }

    private static Long longOrNull(JsonObject form, String key) {
        String value = str(form, key);
        return value == null ? null : Long.valueOf(value);
    }

    private static int requiredInt(JsonObject form, String key) {
        Integer value = intOrNull(form, key);
        if (value == null) {
            throw new ApiError(400, "missing_" + key);
        }
        return value;
    }

    private static boolean bool(JsonObject form, String key, boolean fallback) {
        String value = str(form, key);
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    private static int page(JsonObject form) {
        Integer page = intOrNull(form, "page");
        return page == null || page < 1 ? 1 : page;
    }

    private static int limit(JsonObject form) {
        Integer limit = intOrNull(form, "limit");
        if (limit == null) {
            return 10;
        }
        if (limit < 1 || limit > 50) {
            throw new ApiError(400, "couldnt_get_posts");
        }
        return limit;
    }

    private static <T> List<T> pageOf(List<T> items, int page, int limit) {
        int from = Math.min(items.size(), (page - 1) * limit);
        int to = Math.min(items.size(), from + limit);
        return new ArrayList<>(items.subList(from, to));
    }

    // Lookups

    private User userByName(String name) {
        String local = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        for (User user : users.values()) {
            if (user.name.equalsIgnoreCase(local)) {
                return user;
            }
        }
        throw new ApiError(404, "couldnt_find_person");
    }

    private User user(long id) {
        User user = users.get(id);
        if (user == null) {
            throw new ApiError(404, "couldnt_find_person");
        }
        return user;
    }

    /** Whether the community has a title of its own (see Community.title). */
    boolean titled(int id) {
        return community(id).title != null;
    }

    private Community community(int id) {
        Community community = communities.get(id);
        if (community == null) {
            throw new ApiError(404, "couldnt_find_community");
        }
        return community;
    }

    /** Whether {@code name} is "name@host" of a host other than this server's (with or without its scheme). */
    private boolean ofAnotherHost(String name) {
        String home = name.contains("@") ? name.substring(name.indexOf('@') + 1) : null;
        return home != null && !home.replaceFirst("^https?://", "").equals(origin.replaceFirst("^https?://", ""));
    }

    private Community communityByName(String name) {
        String local = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        // A community of another instance is none of this server's communities.
        if (ofAnotherHost(name)) {
            throw new ApiError(404, "couldnt_find_community");
        }
        for (Community community : communities.values()) {
            if (community.name.equalsIgnoreCase(local)) {
                return community;
            }
        }
        throw new ApiError(404, "couldnt_find_community");
    }

    private Post post(int id) {
        Post post = posts.get(id);
        if (post == null) {
            throw new ApiError(404, "couldnt_find_post");
        }
        return post;
    }

    private Comment comment(int id) {
        Comment comment = comments.get(id);
        if (comment == null) {
            throw new ApiError(404, "couldnt_find_comment");
        }
        return comment;
    }

    private boolean isMod(User me, Community community) {
        return me != null && (me.admin || community.moderators.contains(me.id));
    }

    private void requireMod(User me, Community community) {
        if (!isMod(me, community)) {
            throw new ApiError(400, "not_a_moderator");
        }
    }

    private static void requireAdmin(User me) {
        if (!me.admin) {
            throw new ApiError(400, "not_an_admin");
        }
    }

    private int score(Map<Long, Integer> votes) {
        int sum = 0;
        for (int v : votes.values()) {
            sum += v;
        }
        return sum;
    }

    private int count(Map<Long, Integer> votes, int sign) {
        int n = 0;
        for (int v : votes.values()) {
            if (v == sign) {
                n++;
            }
        }
        return n;
    }

    private int commentCount(Post post) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.postId == post.id && !c.deleted && !c.removed) {
                n++;
            }
        }
        return n;
    }

    private Instant newestCommentTime(Post post) {
        Instant newest = post.published;
        for (Comment c : comments.values()) {
            if (c.postId == post.id && c.published.isAfter(newest)) {
                newest = c.published;
            }
        }
        return newest;
    }

    // JSON views

    private static String ts(Instant instant) {
        return instant == null ? null : instant.toString();
    }

    private JsonObject person(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("name", user.name);
        o.addProperty("display_name", user.displayName);
        o.addProperty("avatar", user.avatar);
        o.addProperty("banned", user.banned);
        o.addProperty("published", ts(user.published));
        o.addProperty("actor_id", origin + "/u/" + user.name);
        o.addProperty("bio", user.bio);
        o.addProperty("local", true);
        o.addProperty("banner", user.banner);
        o.addProperty("deleted", false);
        o.addProperty("bot_account", user.botAccount);
        o.addProperty("ban_expires", user.banExpires);
        o.addProperty("instance_id", LOCAL_INSTANCE_ID);
        return o;
    }

    private JsonObject personView(User user) {
        JsonObject counts = new JsonObject();
        counts.addProperty("person_id", user.id);
        int postCount = 0;
        for (Post p : posts.values()) {
            if (p.creatorId == user.id) {
                postCount++;
            }
        }
        int commentCount = 0;
        for (Comment c : comments.values()) {
            if (c.creatorId == user.id) {
                commentCount++;
            }
        }
        counts.addProperty("post_count", postCount);
        counts.addProperty("comment_count", commentCount);
        JsonObject o = new JsonObject();
        o.add("person", person(user));
        o.add("counts", counts);
        o.addProperty("is_admin", user.admin);
        return o;
    }

    private JsonObject communityJson(Community c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("title", c.title != null ? c.title : c.name); // v3 needs one: the name stands in
        o.addProperty("description", c.description);
        o.addProperty("removed", c.removed);
        o.addProperty("published", ts(c.published));
        o.addProperty("updated", ts(c.updated));
        o.addProperty("deleted", c.deleted);
        o.addProperty("nsfw", c.nsfw);
        o.addProperty("actor_id", origin + "/c/" + c.name);
        o.addProperty("local", true);
        o.addProperty("icon", c.icon);
        o.addProperty("banner", c.banner);
        o.addProperty("hidden", c.hidden);
        o.addProperty("posting_restricted_to_mods", c.postingRestrictedToMods);
        o.addProperty("instance_id", LOCAL_INSTANCE_ID);
        return o;
    }

    private String subscribed(User me, Community c) {
        return me != null && c.followers.contains(me.id) ? "Subscribed" : "NotSubscribed";
    }

    private JsonObject communityView(User me, Community c) {
        JsonObject counts = new JsonObject();
        counts.addProperty("community_id", c.id);
        counts.addProperty("subscribers", c.followers.size());
        counts.addProperty("subscribers_local", c.followers.size());
        int postCount = 0;
        int commentCount = 0;
        for (Post p : posts.values()) {
            if (p.communityId == c.id) {
                postCount++;
                commentCount += commentCount(p);
            }
        }
        counts.addProperty("posts", postCount);
        counts.addProperty("comments", commentCount);
        counts.addProperty("published", ts(c.published));
        // Active-user counts are always 0 here, where a real server counts the users active over
        // each span.
        counts.addProperty("users_active_day", 0);
        counts.addProperty("users_active_week", 0);
        counts.addProperty("users_active_month", 0);
        counts.addProperty("users_active_half_year", 0);
        JsonObject o = new JsonObject();
        o.add("community", communityJson(c));
        o.addProperty("subscribed", subscribed(me, c));
        o.addProperty("blocked", me != null && me.blockedCommunities.contains(c.id));
        o.add("counts", counts);
        o.addProperty("banned_from_community", me != null && c.banned.contains(me.id));
        return o;
    }

    private JsonObject postJson(Post p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("url", p.url);
        o.addProperty("body", p.body);
        o.addProperty("creator_id", p.creatorId);
        o.addProperty("community_id", p.communityId);
        o.addProperty("removed", p.removed);
        o.addProperty("locked", p.locked);
        o.addProperty("published", ts(p.published));
        o.addProperty("updated", ts(p.updated));
        o.addProperty("deleted", p.deleted);
        o.addProperty("nsfw", p.nsfw);
        o.addProperty("thumbnail_url", p.thumbnailUrl);
        o.addProperty("ap_id", origin + "/post/" + p.id);
        o.addProperty("local", true);
        o.addProperty("language_id", p.languageId);
        o.addProperty("featured_community", p.featuredCommunity);
        o.addProperty("featured_local", p.featuredLocal);
        o.addProperty("alt_text", p.altText);
        return o;
    }

    private JsonObject postView(User me, Post p) {
        Community c = community(p.communityId);
        User creator = user(p.creatorId);
        int comments = commentCount(p);
        JsonObject counts = new JsonObject();
        counts.addProperty("post_id", p.id);
        counts.addProperty("comments", comments);
        counts.addProperty("score", score(p.votes));
        counts.addProperty("upvotes", count(p.votes, 1));
        counts.addProperty("downvotes", count(p.votes, -1));
        counts.addProperty("published", ts(p.published));
        counts.addProperty("newest_comment_time", ts(newestCommentTime(p)));
        JsonObject o = new JsonObject();
        o.add("post", postJson(p));
        o.add("creator", person(creator));
        o.add("community", communityJson(c));
        o.addProperty("creator_banned_from_community", c.banned.contains(creator.id));
        o.addProperty("creator_is_moderator", c.moderators.contains(creator.id));
        o.addProperty("creator_is_admin", creator.admin);
        o.add("counts", counts);
        o.addProperty("subscribed", subscribed(me, c));
        o.addProperty("saved", me != null && p.savedBy.contains(me.id));
        o.addProperty("read", me != null && p.readBy.containsKey(me.id));
        o.addProperty("hidden", me != null && p.hiddenBy.contains(me.id));
        o.addProperty("creator_blocked", me != null && me.blockedPersons.contains(creator.id));
        if (me != null && p.votes.containsKey(me.id)) {
            o.addProperty("my_vote", p.votes.get(me.id));
        }
        Integer readAt = me == null ? null : p.readBy.get(me.id);
        o.addProperty("unread_comments", readAt == null ? comments : Math.max(0, comments - readAt));
        return o;
    }

    private JsonObject commentJson(Comment c) {
        return commentJson(c, false);
    }

    /** A comment's record; a removed one's text is blank unless modView (a mod or an admin asks). */
    private JsonObject commentJson(Comment c, boolean modView) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("creator_id", c.creatorId);
        o.addProperty("post_id", c.postId);
        o.addProperty("content", c.removed && !modView ? "" : c.deleted ? "" : c.content);
        o.addProperty("removed", c.removed);
        o.addProperty("published", ts(c.published));
        o.addProperty("updated", ts(c.updated));
        o.addProperty("deleted", c.deleted);
        o.addProperty("ap_id", origin + "/comment/" + c.id);
        o.addProperty("local", true);
        o.addProperty("path", c.path);
        o.addProperty("distinguished", c.distinguished);
        o.addProperty("language_id", c.languageId);
        return o;
    }

    private JsonObject commentCounts(Comment c) {
        JsonObject counts = new JsonObject();
        counts.addProperty("comment_id", c.id);
        counts.addProperty("score", score(c.votes));
        counts.addProperty("upvotes", count(c.votes, 1));
        counts.addProperty("downvotes", count(c.votes, -1));
        counts.addProperty("published", ts(c.published));
        int children = 0;
        for (Comment other : comments.values()) {
            if (other.path.startsWith(c.path + ".")) {
                children++;
            }
        }
        counts.addProperty("child_count", children);
        return counts;
    }

    private JsonObject commentView(User me, Comment c) {
        Post p = post(c.postId);
        Community community = community(p.communityId);
        User creator = user(c.creatorId);
        JsonObject o = new JsonObject();
        o.add("comment", commentJson(c, me != null && (me.admin || community.moderators.contains(me.id))));
        o.add("creator", person(creator));
        o.add("post", postJson(p));
        o.add("community", communityJson(community));
        o.add("counts", commentCounts(c));
        o.addProperty("creator_banned_from_community", community.banned.contains(creator.id));
        o.addProperty("creator_is_moderator", community.moderators.contains(creator.id));
        o.addProperty("creator_is_admin", creator.admin);
        o.addProperty("subscribed", subscribed(me, community));
        o.addProperty("saved", me != null && c.savedBy.contains(me.id));
        o.addProperty("creator_blocked", me != null && me.blockedPersons.contains(creator.id));
        if (me != null && c.votes.containsKey(me.id)) {
            o.addProperty("my_vote", c.votes.get(me.id));
        }
        return o;
    }

    private JsonObject inboxView(User me, InboxItem item, String key) {
        Comment c = comment(item.commentId);
        JsonObject o = commentView(me, c);
        JsonObject record = new JsonObject();
        record.addProperty("id", item.id);
        record.addProperty("recipient_id", item.recipientId);
        record.addProperty("comment_id", item.commentId);
        record.addProperty("read", item.read);
        record.addProperty("published", ts(item.published));
        o.add(key, record);
        o.add("recipient", person(user(item.recipientId)));
        return o;
    }

    private JsonObject messageView(Message m) {
        JsonObject pm = new JsonObject();
        pm.addProperty("id", m.id);
        pm.addProperty("creator_id", m.creatorId);
        pm.addProperty("recipient_id", m.recipientId);
        pm.addProperty("content", m.content);
        pm.addProperty("deleted", m.deleted);
        pm.addProperty("read", m.read);
        pm.addProperty("published", ts(m.published));
        pm.addProperty("updated", ts(m.updated));
        pm.addProperty("ap_id", origin + "/private_message/" + m.id);
        pm.addProperty("local", true);
        JsonObject o = new JsonObject();
        o.add("private_message", pm);
        o.add("creator", person(user(m.creatorId)));
        o.add("recipient", person(user(m.recipientId)));
        return o;
    }

    private JsonObject localUserView(User user) {
        JsonObject lu = new JsonObject();
        lu.addProperty("id", user.id);
        lu.addProperty("person_id", user.id);
        lu.addProperty("email", user.email);
        lu.addProperty("show_nsfw", user.showNsfw);
        lu.addProperty("theme", user.theme);
        lu.addProperty("default_sort_type", user.defaultSortType);
        lu.addProperty("default_listing_type", user.defaultListingType);
        lu.addProperty("interface_language", user.interfaceLanguage);
        lu.addProperty("show_avatars", user.showAvatars);
        lu.addProperty("send_notifications_to_email", user.sendNotificationsToEmail);
        lu.addProperty("show_scores", user.showScores);
        lu.addProperty("show_bot_accounts", user.showBotAccounts);
        lu.addProperty("show_read_posts", user.showReadPosts);
        lu.addProperty("email_verified", false);
        lu.addProperty("accepted_application", user.acceptedApplication);
        lu.addProperty("open_links_in_new_tab", false);
        lu.addProperty("blur_nsfw", user.blurNsfw);
        lu.addProperty("admin", user.admin);
        JsonObject o = new JsonObject();
        o.add("local_user", lu);
        JsonObject pv = personView(user);
        o.add("person", pv.get("person"));
        o.add("counts", pv.get("counts"));
        return o;
    }

    private JsonObject instanceJson(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("domain", id == LOCAL_INSTANCE_ID ? host : OTHER_INSTANCE_DOMAIN);
        o.addProperty("published", "2024-01-01T00:00:00Z");
        o.addProperty("software", "lemmy");
        o.addProperty("version", version);
        return o;
    }

    private JsonObject siteJson() {
        JsonObject site = new JsonObject();
        site.addProperty("id", 1);
        site.addProperty("name", siteName);
        site.addProperty("published", "2024-01-01T00:00:00Z");
        site.addProperty("actor_id", origin + "/");
        site.addProperty("instance_id", LOCAL_INSTANCE_ID);
        return site;
    }

    // Reading

    private JsonElement getSite(User me) {
        JsonObject localSite = new JsonObject();
        localSite.addProperty("id", 1);
        localSite.addProperty("site_id", 1);
        localSite.addProperty("site_setup", true);
        localSite.addProperty("enable_downvotes", true);
        localSite.addProperty("enable_nsfw", true);
        localSite.addProperty("community_creation_admin_only", false);
        localSite.addProperty("require_email_verification", false);
        localSite.addProperty("private_instance", false);
        localSite.addProperty("default_theme", "browser");
        localSite.addProperty("default_post_listing_type", "Local");
        localSite.addProperty("hide_modlog_mod_names", false);
        localSite.addProperty("application_email_admins", false);
        localSite.addProperty("captcha_enabled", captchaEnabled);
        localSite.addProperty("captcha_difficulty", "medium");
        localSite.addProperty("registration_mode", registrationMode);
        localSite.addProperty("application_question", applicationQuestion);
        localSite.addProperty("published", "2024-01-01T00:00:00Z");
        JsonObject counts = new JsonObject();
        counts.addProperty("users", users.size());
        counts.addProperty("posts", posts.size());
        counts.addProperty("comments", comments.size());
        counts.addProperty("communities", communities.size());
        JsonObject siteView = new JsonObject();
        siteView.add("site", siteJson());
        siteView.add("local_site", localSite);
        siteView.add("counts", counts);
        JsonArray admins = new JsonArray();
        for (User user : users.values()) {
            if (user.admin) {
                admins.add(personView(user));
            }
        }
        // Only these four languages are listed, where a real server lists every language it knows;
        // createPost, createComment and saveUserSettings store whatever language ids they are sent
        // without checking them against this list.
        JsonArray languages = new JsonArray();
        languages.add(language(0, "und", "Undetermined"));
        languages.add(language(37, "en", "English"));
        languages.add(language(32, "de", "German"));
        languages.add(language(52, "fr", "French"));
        JsonObject o = new JsonObject();
        o.add("site_view", siteView);
        o.add("admins", admins);
        o.addProperty("version", version);
        o.add("all_languages", languages);
        JsonArray discussion = new JsonArray();
        discussion.add(0);
        discussion.add(37);
        o.add("discussion_languages", discussion);
        if (me != null) {
            JsonObject myUser = new JsonObject();
            myUser.add("local_user_view", localUserView(me));
            JsonArray follows = new JsonArray();
            JsonArray moderates = new JsonArray();
            for (Community c : communities.values()) {
                if (c.followers.contains(me.id)) {
                    JsonObject f = new JsonObject();
                    f.add("community", communityJson(c));
                    f.add("follower", person(me));
                    follows.add(f);
                }
                if (c.moderators.contains(me.id)) {
                    JsonObject m = new JsonObject();
                    m.add("community", communityJson(c));
                    m.add("moderator", person(me));
                    moderates.add(m);
                }
            }
            myUser.add("follows", follows);
            myUser.add("moderates", moderates);
            JsonArray communityBlocks = new JsonArray();
            for (int id : me.blockedCommunities) {
                JsonObject b = new JsonObject();
                b.add("person", person(me));
                b.add("community", communityJson(community(id)));
                communityBlocks.add(b);
            }
            JsonArray personBlocks = new JsonArray();
            for (long id : me.blockedPersons) {
                JsonObject b = new JsonObject();
                b.add("person", person(me));
                b.add("target", person(user(id)));
                personBlocks.add(b);
            }
            JsonArray instanceBlocks = new JsonArray();
            for (int id : me.blockedInstances) {
                JsonObject b = new JsonObject();
                b.add("person", person(me));
                b.add("instance", instanceJson(id));
                instanceBlocks.add(b);
            }
            myUser.add("community_blocks", communityBlocks);
            myUser.add("instance_blocks", instanceBlocks);
            myUser.add("person_blocks", personBlocks);
            JsonArray myLanguages = new JsonArray();
            for (int id : me.discussionLanguages) {
                myLanguages.add(id);
            }
            myUser.add("discussion_languages", myLanguages);
            o.add("my_user", myUser);
        }
        return o;
    }

    private static JsonObject language(int id, String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", code);
        o.addProperty("name", name);
        return o;
    }

    private boolean visibleTo(User me, Post p) {
        Community c = community(p.communityId);
        if (p.deleted || (p.removed && !isMod(me, c)) || (c.removed && (me == null || !me.admin))) {
            return false;
        }
        if (me != null) {
            if (me.blockedPersons.contains(p.creatorId) || me.blockedCommunities.contains(c.id)) {
                return false;
            }
            if (!me.showNsfw && (p.nsfw || c.nsfw)) {
                return false;
            }
        } else if (p.nsfw || c.nsfw) {
            return false;
        }
        return true;
    }

    /** Lemmy's hot rank: 10000 * log10(max(1, 3 + score)) / (hours + 2) ^ 1.8. */
    private static double hotRank(int score, Instant published) {
        // The rank is worked out from the current time at each comparison, so it falls off
        // continuously here; a real server keeps stored ranks and refreshes them from time to
        // time.
        double hours = Math.max(0, ChronoUnit.SECONDS.between(published, Instant.now()) / 3600.0);
        return 10000 * Math.log10(Math.max(1, 3 + score)) / Math.pow(hours + 2, 1.8);
    }

    private Comparator<Post> postOrder(String sort) {
        Comparator<Post> newest = Comparator.comparing((Post p) -> p.published).reversed();
        switch (sort) {
            case "New": return newest;
            case "Old": return Comparator.comparing(p -> p.published);
            case "MostComments": return Comparator.comparingInt((Post p) -> commentCount(p)).reversed().thenComparing(newest);
            case "NewComments": return Comparator.comparing((Post p) -> newestCommentTime(p)).reversed();
            case "Controversial": return Comparator.comparingDouble((Post p) -> {
                    int up = count(p.votes, 1);
                    int down = count(p.votes, -1);
                    return up == 0 || down == 0 ? 0 : Math.pow(up + down, (double) Math.min(up, down) / Math.max(up, down));
                }).reversed().thenComparing(newest);
            case "Active": return Comparator.comparingDouble((Post p) -> hotRank(score(p.votes), newestCommentTime(p))).reversed().thenComparing(newest);
            // Scaled ranks exactly as Hot here; a real server also weighs the rank by how active
            // the post's community is.
            case "Hot":
            case "Scaled": return Comparator.comparingDouble((Post p) -> hotRank(score(p.votes), p.published)).reversed().thenComparing(newest);
            default:
                if (sort.startsWith("Top")) {
                    return Comparator.comparingInt((Post p) -> score(p.votes)).reversed().thenComparing(newest);
                }
                throw new ApiError(400, "invalid_sort");
        }
    }

    /** The age limit of a Top sort, or null for none. */
    private static Instant topWindow(String sort) {
        Instant now = Instant.now();
        switch (sort) {
            case "TopHour": return now.minus(1, ChronoUnit.HOURS);
            case "TopSixHour": return now.minus(6, ChronoUnit.HOURS);
            case "TopTwelveHour": return now.minus(12, ChronoUnit.HOURS);
            case "TopDay": return now.minus(1, ChronoUnit.DAYS);
            case "TopWeek": return now.minus(7, ChronoUnit.DAYS);
            case "TopMonth": return now.minus(30, ChronoUnit.DAYS);
            case "TopThreeMonths": return now.minus(90, ChronoUnit.DAYS);
            case "TopSixMonths": return now.minus(180, ChronoUnit.DAYS);
            case "TopNineMonths": return now.minus(270, ChronoUnit.DAYS);
            case "TopYear": return now.minus(365, ChronoUnit.DAYS);
            default: return null;
        }
    }

    private JsonElement getPosts(User me, JsonObject form) {
        String type = str(form, "type_");
        String sort = str(form, "sort");
        if (sort == null) {
            sort = me != null ? me.defaultSortType : "Active";
        }
        Integer communityId = intOrNull(form, "community_id");
        String communityName = str(form, "community_name");
        if (communityId == null && communityName != null) {
            communityId = communityByName(communityName).id;
        } else if (communityId != null) {
            community(communityId);
        }
        boolean savedOnly = bool(form, "saved_only", false);
        boolean likedOnly = bool(form, "liked_only", false);
        boolean dislikedOnly = bool(form, "disliked_only", false);
        boolean showHidden = bool(form, "show_hidden", false);
        if ((savedOnly || likedOnly || dislikedOnly || "Subscribed".equals(type) || "ModeratorView".equals(type)) && me == null) {
            throw new ApiError(401, "not_logged_in");
        }
        Instant window = topWindow(sort);
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!visibleTo(me, p)) continue;
            if (communityId != null && p.communityId != communityId) continue;
            if (communityId == null && community(p.communityId).hidden && "All".equals(type)) continue;
            if (!inListing(me, type, community(p.communityId))) continue;
            if (savedOnly && !p.savedBy.contains(me.id)) continue;
            if (likedOnly && !Integer.valueOf(1).equals(p.votes.get(me.id))) continue;
            if (dislikedOnly && !Integer.valueOf(-1).equals(p.votes.get(me.id))) continue;
            if (!showHidden && me != null && p.hiddenBy.contains(me.id)) continue;
            if (window != null && p.published.isBefore(window)) continue;
            list.add(p);
        }
        Comparator<Post> order = postOrder(sort);
        final boolean inCommunity = communityId != null;
        Comparator<Post> featured = Comparator.comparing((Post p) -> !(inCommunity ? p.featuredCommunity : p.featuredLocal));
        list.sort(featured.thenComparing(order));

        int limit = limit(form);
        int offset;
        String cursor = str(form, "page_cursor");
        if (cursor != null) {
            // As a real server's cursor, it names the last post of the page before: the page goes on
            // after that post in the listing's order, however the posts above it changed since.
            Post last = cursor.startsWith("P") ? posts.get(Integer.parseInt(cursor.substring(1))) : null;
            if (last == null) {
                throw new ApiError(400, "couldnt_get_posts");
            }
            Comparator<Post> full = featured.thenComparing(order);
            offset = list.indexOf(last) + 1;
            if (offset == 0) {
                while (offset < list.size() && full.compare(list.get(offset), last) <= 0) offset++;
            }
        } else {
            offset = (page(form) - 1) * limit;
        }
        int from = Math.min(list.size(), offset);
        int to = Math.min(list.size(), from + limit);
        JsonArray result = new JsonArray();
        for (Post p : list.subList(from, to)) {
            result.add(postView(me, p));
        }
        JsonObject o = new JsonObject();
        o.add("posts", result);
        // A real server gives the cursor of the page's last post, at the end of the listing too.
        if (to > from) {
            o.addProperty("next_page", "P" + list.get(to - 1).id);
        }
        return o;
    }

    private JsonElement getPost(User me, JsonObject form) {
        Integer id = intOrNull(form, "id");
        Integer commentId = intOrNull(form, "comment_id");
        Post p;
        if (id != null) {
            p = post(id);
        } else if (commentId != null) {
            p = post(comment(commentId).postId);
        } else {
            throw new ApiError(400, "couldnt_find_post");
        }
        if (p.deleted || (p.removed && !isMod(me, community(p.communityId)))) {
            throw new ApiError(404, "couldnt_find_post");
        }
        Community c = community(p.communityId);
        JsonObject o = new JsonObject();
        o.add("post_view", postView(me, p));
        // Viewing a post marks it read for the signed-in reader, after its view is taken.
        if (me != null) p.readBy.put(me.id, commentCount(p));
        o.add("community_view", communityView(me, c));
        o.add("moderators", moderators(c));
        JsonArray crossPosts = new JsonArray();
        if (p.url != null) {
            for (Post other : posts.values()) {
                if (other.id != p.id && p.url.equals(other.url) && visibleTo(me, other)) {
                    crossPosts.add(postView(me, other));
                }
            }
        }
        o.add("cross_posts", crossPosts);
        return o;
    }

    private JsonArray moderators(Community c) {
        JsonArray mods = new JsonArray();
        for (long id : c.moderators) {
            JsonObject m = new JsonObject();
            m.add("community", communityJson(c));
            m.add("moderator", person(user(id)));
            mods.add(m);
        }
        return mods;
    }

    private JsonElement getComments(User me, JsonObject form) {
        Integer postId = intOrNull(form, "post_id");
        Integer parentId = intOrNull(form, "parent_id");
        Integer communityId = intOrNull(form, "community_id");
        String communityName = str(form, "community_name");
        if (communityId == null && communityName != null) {
            communityId = communityByName(communityName).id;
        }
        boolean savedOnly = bool(form, "saved_only", false);
        boolean likedOnly = bool(form, "liked_only", false);
        boolean dislikedOnly = bool(form, "disliked_only", false);
        if ((savedOnly || likedOnly || dislikedOnly) && me == null) {
            throw new ApiError(401, "not_logged_in");
        }
        String sort = str(form, "sort") == null ? "Hot" : str(form, "sort");
        Integer maxDepth = intOrNull(form, "max_depth");
        String parentPath = null;
        if (parentId != null) {
            Comment parent = comment(parentId);
            parentPath = parent.path;
            postId = parent.postId;
        }
        int baseDepth = parentPath == null ? 0 : parentPath.split("\\.").length - 1;
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (postId != null && c.postId != postId) continue;
            Post p = post(c.postId);
            if (communityId != null && p.communityId != communityId) continue;
            if (!visibleTo(me, p) && !savedOnly) continue;
            if (savedOnly && !c.savedBy.contains(me.id)) continue;
            if (likedOnly && !Integer.valueOf(1).equals(c.votes.get(me.id))) continue;
            if (dislikedOnly && !Integer.valueOf(-1).equals(c.votes.get(me.id))) continue;
            if (me != null && me.blockedPersons.contains(c.creatorId)) continue;
            if (parentPath != null && !(c.path.equals(parentPath) || c.path.startsWith(parentPath + "."))) continue;
            if (maxDepth != null) {
                int depth = c.path.split("\\.").length - 1 - baseDepth;
                if (depth > maxDepth) continue;
            }
            list.add(c);
        }
        list.sort(commentOrder(sort));
        // A whole thread comes back at once unless a page is asked for.
        List<Comment> paged = form.has("page") || form.has("limit") ? pageOf(list, page(form), limit(form)) : list;
        JsonArray result = new JsonArray();
        for (Comment c : paged) {
            result.add(commentView(me, c));
        }
        JsonObject o = new JsonObject();
        o.add("comments", result);
        return o;
    }

    private Comparator<Comment> commentOrder(String sort) {
        Comparator<Comment> newest = Comparator.comparing((Comment c) -> c.published).reversed();
        switch (sort) {
            case "New": return newest;
            case "Old": return Comparator.comparing(c -> c.published);
            case "Top": return Comparator.comparingInt((Comment c) -> score(c.votes)).reversed().thenComparing(newest);
            // For comments, Controversial ranks by the smaller of the up and down counts, not by
            // the power formula postOrder uses for posts, which a real server applies to comments
            // as well.
            case "Controversial": return Comparator.comparingInt((Comment c) -> Math.min(count(c.votes, 1), count(c.votes, -1))).reversed().thenComparing(newest);
            case "Hot": return Comparator.comparingDouble((Comment c) -> hotRank(score(c.votes), c.published)).reversed().thenComparing(newest);
            default: throw new ApiError(400, "invalid_sort");
        }
    }

    private JsonElement getCommunity(User me, JsonObject form) {
        Integer id = intOrNull(form, "id");
        String name = str(form, "name");
        Community c = id != null ? community(id) : name != null ? communityByName(name) : null;
        if (c == null) {
            throw new ApiError(400, "no_id_given");
        }
        if ((c.removed || c.deleted) && (me == null || !me.admin)) {
            throw new ApiError(404, "couldnt_find_community");
        }
        JsonObject o = new JsonObject();
        o.add("community_view", communityView(me, c));
        o.add("site", siteJson());
        o.add("moderators", moderators(c));
        JsonArray languages = new JsonArray();
        o.add("discussion_languages", languages);
        return o;
    }

    private JsonElement listCommunities(User me, JsonObject form) {
        String type = str(form, "type_");
        String sort = str(form, "sort") == null ? "Active" : str(form, "sort");
        boolean showNsfw = bool(form, "show_nsfw", false);
        if ("Subscribed".equals(type) && me == null) {
            throw new ApiError(401, "not_logged_in");
        }
        List<Community> list = new ArrayList<>();
        for (Community c : communities.values()) {
            if (c.removed || c.deleted) continue;
            if (c.hidden && !"Subscribed".equals(type)) continue;
            if (c.nsfw && !showNsfw) continue;
            if (!inListing(me, type, c)) continue;
            if (me != null && me.blockedCommunities.contains(c.id)) continue;
            list.add(c);
        }
        Comparator<Community> newest = Comparator.comparing((Community c) -> c.published).reversed();
        switch (sort) {
            case "New": list.sort(newest); break;
            case "Old": list.sort(Comparator.comparing(c -> c.published)); break;
            // Every sort other than New and Old orders by follower count here, where a real server
            // ranks communities by the activity, hot rank or top score the sort names.
            default: list.sort(Comparator.comparingInt((Community c) -> c.followers.size()).reversed().thenComparing(newest));
        }
        JsonArray result = new JsonArray();
        for (Community c : pageOf(list, page(form), limit(form))) {
            result.add(communityView(me, c));
        }
        JsonObject o = new JsonObject();
        o.add("communities", result);
        return o;
    }

    private JsonElement getPersonDetails(User me, JsonObject form) {
        Long personId = longOrNull(form, "person_id");
        String username = str(form, "username");
        // A person of another instance is none of this server's users.
        if (username != null && ofAnotherHost(username)) {
            throw new ApiError(404, "couldnt_find_person");
        }
        User user = personId != null ? user(personId) : username != null ? userByName(username) : null;
        if (user == null) {
            throw new ApiError(400, "no_id_given");
        }
        Integer communityId = intOrNull(form, "community_id");
        boolean savedOnly = bool(form, "saved_only", false);
        String sort = str(form, "sort") == null ? "New" : str(form, "sort");
        int page = page(form);
        int limit = limit(form);
        List<Post> userPosts = new ArrayList<>();
        for (Post p : posts.values()) {
            if (savedOnly ? (me != null && me.id == user.id && p.savedBy.contains(user.id)) : p.creatorId == user.id) {
                if (communityId != null && p.communityId != communityId) continue;
                if (!visibleTo(me, p)) continue;
                userPosts.add(p);
            }
        }
        userPosts.sort(postOrder(sort));
        List<Comment> userComments = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (savedOnly ? (me != null && me.id == user.id && c.savedBy.contains(user.id)) : c.creatorId == user.id) {
                if (communityId != null && post(c.postId).communityId != communityId) continue;
                userComments.add(c);
            }
        }
        userComments.sort(Comparator.comparing((Comment c) -> c.published).reversed());
        JsonArray postArray = new JsonArray();
        for (Post p : pageOf(userPosts, page, limit)) {
            postArray.add(postView(me, p));
        }
        JsonArray commentArray = new JsonArray();
        for (Comment c : pageOf(userComments, page, limit)) {
            commentArray.add(commentView(me, c));
        }
        JsonArray moderates = new JsonArray();
        for (Community c : communities.values()) {
            if (c.moderators.contains(user.id)) {
                JsonObject m = new JsonObject();
                m.add("community", communityJson(c));
                m.add("moderator", person(user));
                moderates.add(m);
            }
        }
        JsonObject o = new JsonObject();
        o.add("person_view", personView(user));
        o.add("site", siteJson());
        o.add("comments", commentArray);
        o.add("posts", postArray);
        o.add("moderates", moderates);
        return o;
    }

    private static boolean matches(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q);
    }

    /**
     * Whether community c is in the listing listingType for me: the communities me follows
     * ("Subscribed"), those me moderates ("ModeratorView"), else all (every community is local).
     */
    private boolean inListing(User me, String listingType, Community c) {
        if ("Subscribed".equals(listingType)) return me != null && c.followers.contains(me.id);
        if ("ModeratorView".equals(listingType)) return isMod(me, c);
        return true;
    }

    private JsonElement search(User me, JsonObject form) {
        String q = requiredStr(form, "q").toLowerCase(Locale.ROOT);
        String type = str(form, "type_") == null ? "All" : str(form, "type_");
        String listingType = str(form, "listing_type");
        if (("Subscribed".equals(listingType) || "ModeratorView".equals(listingType)) && me == null) {
            throw new ApiError(401, "not_logged_in");
        }
        Integer communityId = intOrNull(form, "community_id");
        Long creatorId = longOrNull(form, "creator_id");
        int page = page(form);
        int limit = limit(form);
        String sort = str(form, "sort") == null ? "TopAll" : str(form, "sort");
        JsonArray postArray = new JsonArray();
        JsonArray commentArray = new JsonArray();
        JsonArray communityArray = new JsonArray();
        JsonArray userArray = new JsonArray();
        if (type.equals("All") || type.equals("Posts") || type.equals("Url")) {
            List<Post> found = new ArrayList<>();
            for (Post p : posts.values()) {
                if (!visibleTo(me, p)) continue;
                if (communityId != null && p.communityId != communityId) continue;
                if (creatorId != null && p.creatorId != creatorId) continue;
                if (!inListing(me, listingType, community(p.communityId))) continue;
                boolean hit = type.equals("Url") ? matches(p.url, q) : matches(p.name, q) || matches(p.body, q);
                if (hit) found.add(p);
            }
            found.sort(postOrder(sort));
            for (Post p : pageOf(found, page, limit)) postArray.add(postView(me, p));
        }
        if (type.equals("All") || type.equals("Comments")) {
            List<Comment> found = new ArrayList<>();
            for (Comment c : comments.values()) {
                Post p = post(c.postId);
                if (c.deleted || c.removed || !visibleTo(me, p)) continue;
                if (me != null && me.blockedPersons.contains(c.creatorId)) continue;
                if (communityId != null && p.communityId != communityId) continue;
                if (creatorId != null && c.creatorId != creatorId) continue;
                if (!inListing(me, listingType, community(p.communityId))) continue;
                if (matches(c.content, q)) found.add(c);
            }
            // As a real server, the comments come in the comment order nearest the post sort asked for.
            found.sort(commentOrder(sort.startsWith("Top") ? "Top"
                    : sort.equals("Active") || sort.equals("Scaled") ? "Hot"
                    : sort.equals("NewComments") || sort.equals("MostComments") ? "New" : sort));
            for (Comment c : pageOf(found, page, limit)) commentArray.add(commentView(me, c));
        }
        if ((type.equals("All") || type.equals("Communities")) && creatorId == null) {
            List<Community> found = new ArrayList<>();
            for (Community c : communities.values()) {
                if (c.removed || c.deleted || !inListing(me, listingType, c)) continue;
                if (me != null && me.blockedCommunities.contains(c.id)) continue;
                if (matches(c.name, q) || matches(c.title, q)) found.add(c);
            }
            for (Community c : pageOf(found, page, limit)) communityArray.add(communityView(me, c));
        }
        if ((type.equals("All") || type.equals("Users")) && communityId == null) {
            List<User> found = new ArrayList<>();
            for (User u : users.values()) {
                if (matches(u.name, q) || matches(u.displayName, q)) found.add(u);
            }
            for (User u : pageOf(found, page, limit)) userArray.add(personView(u));
        }
        JsonObject o = new JsonObject();
        o.addProperty("type_", type);
        o.add("comments", commentArray);
        o.add("posts", postArray);
        o.add("communities", communityArray);
        o.add("users", userArray);
        return o;
    }

    private JsonElement resolveObject(User me, JsonObject form) {
        String q = requiredStr(form, "q").trim();
        JsonObject o = new JsonObject();
        String path = q.startsWith(origin) ? q.substring(origin.length()) : q;
        try {
            if (path.startsWith("/post/")) {
                o.add("post", postView(me, post(Integer.parseInt(path.substring(6)))));
            } else if (path.startsWith("/comment/")) {
                o.add("comment", commentView(me, comment(Integer.parseInt(path.substring(9)))));
            } else if (path.startsWith("/c/")) {
                o.add("community", communityView(me, communityByName(path.substring(3))));
            } else if (path.startsWith("/u/")) {
                o.add("person", personView(userByName(path.substring(3))));
            } else if (path.startsWith("!")) {
                o.add("community", communityView(me, communityByName(path.substring(1))));
            } else if (path.startsWith("@")) {
                o.add("person", personView(userByName(path.substring(1))));
            } else {
                throw new ApiError(404, "couldnt_find_object");
            }
        } catch (NumberFormatException e) {
            throw new ApiError(404, "couldnt_find_object");
        }
        return o;
    }

    private JsonElement inboxList(User me, Map<Integer, InboxItem> items, String key, JsonObject form) {
        boolean unreadOnly = bool(form, "unread_only", false);
        List<InboxItem> list = new ArrayList<>();
        for (InboxItem item : items.values()) {
            if (item.recipientId != me.id || (unreadOnly && item.read)) continue;
            if (!comments.containsKey(item.commentId)) continue;
            list.add(item);
        }
        String sort = str(form, "sort");
        Comparator<InboxItem> order = Comparator.comparing((InboxItem i) -> i.published);
        list.sort("Old".equals(sort) ? order : order.reversed());
        JsonArray result = new JsonArray();
        for (InboxItem item : pageOf(list, page(form), limit(form))) {
            result.add(inboxView(me, item, key));
        }
        return result;
    }

    private JsonElement getMentions(User me, JsonObject form) {
        JsonObject o = new JsonObject();
        o.add("mentions", inboxList(me, mentions, "person_mention", form));
        return o;
    }

    private JsonElement getReplies(User me, JsonObject form) {
        JsonObject o = new JsonObject();
        o.add("replies", inboxList(me, replies, "comment_reply", form));
        return o;
    }

    private JsonElement getMessages(User me, JsonObject form) {
        boolean unreadOnly = bool(form, "unread_only", false);
        Long creatorId = longOrNull(form, "creator_id");
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.deleted) continue;
            if (m.creatorId != me.id && m.recipientId != me.id) continue;
            if (unreadOnly && (m.read || m.recipientId != me.id)) continue;
            if (creatorId != null && m.creatorId != creatorId) continue;
            list.add(m);
        }
        list.sort(Comparator.comparing((Message m) -> m.published).reversed());
        JsonArray result = new JsonArray();
        for (Message m : pageOf(list, page(form), limit(form))) {
            result.add(messageView(m));
        }
        JsonObject o = new JsonObject();
        o.add("private_messages", result);
        return o;
    }

    private JsonElement unreadCount(User me) {
        int replyCount = 0;
        for (InboxItem i : replies.values()) if (i.recipientId == me.id && !i.read) replyCount++;
        int mentionCount = 0;
        for (InboxItem i : mentions.values()) if (i.recipientId == me.id && !i.read) mentionCount++;
        int messageCount = 0;
        for (Message m : messages.values()) if (m.recipientId == me.id && !m.read && !m.deleted) messageCount++;
        JsonObject o = new JsonObject();
        o.addProperty("replies", replyCount);
        o.addProperty("mentions", mentionCount);
        o.addProperty("private_messages", messageCount);
        return o;
    }

    private List<Report> reportsFor(User me, Map<Integer, Report> reports, JsonObject form,
            Predicate<Report> inScope) {
        boolean unresolvedOnly = bool(form, "unresolved_only", false);
        List<Report> list = new ArrayList<>();
        for (Report r : reports.values()) {
            if (unresolvedOnly && r.resolved) continue;
            if (!inScope.test(r)) continue;
            list.add(r);
        }
        list.sort(Comparator.comparing((Report r) -> r.published).reversed());
        return pageOf(list, page(form), limit(form));
    }

    private JsonObject reportJson(Report r, String targetKey, String textKey) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("creator_id", r.creatorId);
        o.addProperty(targetKey, r.targetId);
        if (r.originalTitle != null) {
            o.addProperty("original_post_name", r.originalTitle);
            o.addProperty("original_post_url", r.originalUrl);
        }
        o.addProperty(textKey, r.originalText);
        o.addProperty("reason", r.reason);
        o.addProperty("resolved", r.resolved);
        if (r.resolverId != null) o.addProperty("resolver_id", r.resolverId);
        o.addProperty("published", ts(r.published));
        o.addProperty("updated", ts(r.updated));
        return o;
    }

    private JsonObject postReportView(User me, Report r) {
        Post p = post(r.targetId);
        JsonObject o = new JsonObject();
        o.add("post_report", reportJson(r, "post_id", "original_post_body"));
        o.add("post", postJson(p));
        o.add("community", communityJson(community(p.communityId)));
        o.add("creator", person(user(r.creatorId)));
        o.add("post_creator", person(user(p.creatorId)));
        o.addProperty("creator_banned_from_community", community(p.communityId).banned.contains(p.creatorId));
        o.add("counts", postView(me, p).get("counts"));
        if (r.resolverId != null) o.add("resolver", person(user(r.resolverId)));
        return o;
    }

    private JsonObject commentReportView(User me, Report r) {
        Comment c = comment(r.targetId);
        Post p = post(c.postId);
        JsonObject o = new JsonObject();
        o.add("comment_report", reportJson(r, "comment_id", "original_comment_text"));
        o.add("comment", commentJson(c));
        o.add("post", postJson(p));
        o.add("community", communityJson(community(p.communityId)));
        o.add("creator", person(user(r.creatorId)));
        o.add("comment_creator", person(user(c.creatorId)));
        o.add("counts", commentCounts(c));
        o.addProperty("creator_banned_from_community", community(p.communityId).banned.contains(c.creatorId));
        if (r.resolverId != null) o.add("resolver", person(user(r.resolverId)));
        return o;
    }

    private JsonObject messageReportView(Report r) {
        Message m = messages.get(r.targetId);
        JsonObject o = new JsonObject();
        o.add("private_message_report", reportJson(r, "private_message_id", "original_pm_text"));
        o.add("private_message", messageView(m).get("private_message"));
        o.add("private_message_creator", person(user(m.creatorId)));
        o.add("creator", person(user(r.creatorId)));
        if (r.resolverId != null) o.add("resolver", person(user(r.resolverId)));
        return o;
    }

    private JsonElement listPostReports(User me, JsonObject form) {
        Integer communityId = intOrNull(form, "community_id");
        JsonArray result = new JsonArray();
        for (Report r : reportsFor(me, postReports, form, r -> {
            Community c = community(post(r.targetId).communityId);
            return isMod(me, c) && (communityId == null || c.id == communityId);
        })) {
            result.add(postReportView(me, r));
        }
        JsonObject o = new JsonObject();
        o.add("post_reports", result);
        return o;
    }

    private JsonElement listCommentReports(User me, JsonObject form) {
        Integer communityId = intOrNull(form, "community_id");
        JsonArray result = new JsonArray();
        for (Report r : reportsFor(me, commentReports, form, r -> {
            Community c = community(post(comment(r.targetId).postId).communityId);
            return isMod(me, c) && (communityId == null || c.id == communityId);
        })) {
            result.add(commentReportView(me, r));
        }
        JsonObject o = new JsonObject();
        o.add("comment_reports", result);
        return o;
    }

    private JsonElement listMessageReports(User me, JsonObject form) {
        requireAdmin(me);
        JsonArray result = new JsonArray();
        for (Report r : reportsFor(me, messageReports, form, r -> messages.containsKey(r.targetId))) {
            result.add(messageReportView(r));
        }
        JsonObject o = new JsonObject();
        o.add("private_message_reports", result);
        return o;
    }

    private static final String[][] MODLOG_KEYS = {
        {"ModRemovePost", "removed_posts", "mod_remove_post", "removed"},
        {"ModLockPost", "locked_posts", "mod_lock_post", "locked"},
        {"ModFeaturePost", "featured_posts", "mod_feature_post", "featured"},
        {"ModRemoveComment", "removed_comments", "mod_remove_comment", "removed"},
        {"ModRemoveCommunity", "removed_communities", "mod_remove_community", "removed"},
        {"ModBanFromCommunity", "banned_from_community", "mod_ban_from_community", "banned"},
        {"ModBan", "banned", "mod_ban", "banned"},
        {"ModAddCommunity", "added_to_community", "mod_add_community", "removed"},
        {"ModTransferCommunity", "transferred_to_community", "mod_transfer_community", null},
        {"ModAdd", "added", "mod_add", "removed"},
        {"AdminPurgePerson", "admin_purged_persons", "admin_purge_person", null},
        {"AdminPurgeCommunity", "admin_purged_communities", "admin_purge_community", null},
        {"AdminPurgePost", "admin_purged_posts", "admin_purge_post", null},
        {"AdminPurgeComment", "admin_purged_comments", "admin_purge_comment", null},
        {"ModHideCommunity", "hidden_communities", "mod_hide_community", "hidden"},
    };

    private void log(String type, User mod, Long otherPersonId, Integer communityId, Integer postId,
            Integer commentId, String reason, boolean flag, String expires) {
        ModAction a = new ModAction();
        a.id = id();
        a.type = type;
        a.modPersonId = mod.id;
        a.otherPersonId = otherPersonId;
        a.communityId = communityId;
        a.postId = postId;
        a.commentId = commentId;
        a.reason = reason;
        a.flag = flag;
        a.expires = expires;
        a.when = now();
        modlog.add(a);
    }

    private JsonObject modActionJson(ModAction a, String flagKey) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        if (a.type.startsWith("Admin")) {
            o.addProperty("admin_person_id", a.modPersonId);
        } else {
            o.addProperty("mod_person_id", a.modPersonId);
        }
        if (a.otherPersonId != null) o.addProperty("other_person_id", a.otherPersonId);
        if (a.communityId != null) o.addProperty("community_id", a.communityId);
        if (a.postId != null) o.addProperty("post_id", a.postId);
        if (a.commentId != null) o.addProperty("comment_id", a.commentId);
        if (a.reason != null) o.addProperty("reason", a.reason);
        if (flagKey != null) o.addProperty(flagKey, a.flag);
        if (a.expires != null) o.addProperty("expires", a.expires);
        if (a.type.equals("ModFeaturePost")) o.addProperty("is_featured_community", a.communityScope);
        o.addProperty("when_", ts(a.when));
        return o;
    }

    private JsonObject modActionView(ModAction a, String recordKey, String flagKey) {
        JsonObject o = new JsonObject();
        o.add(recordKey, modActionJson(a, flagKey));
        String modKey = a.type.startsWith("Admin") || a.type.equals("ModHideCommunity") ? "admin" : "moderator";
        if (users.containsKey(a.modPersonId)) o.add(modKey, person(users.get(a.modPersonId)));
        if (a.communityId != null && communities.containsKey(a.communityId)) o.add("community", communityJson(communities.get(a.communityId)));
        if (a.postId != null && posts.containsKey(a.postId)) o.add("post", postJson(posts.get(a.postId)));
        if (a.commentId != null && comments.containsKey(a.commentId)) {
            Comment c = comments.get(a.commentId);
            o.add("comment", commentJson(c));
            o.add("commenter", person(user(c.creatorId)));
        }
        if (a.otherPersonId != null && users.containsKey(a.otherPersonId)) {
            String otherKey = a.type.contains("Ban") ? "banned_person" : "modded_person";
            o.add(otherKey, person(users.get(a.otherPersonId)));
        }
        return o;
    }

    private JsonElement getModlog(JsonObject form) {
        String type = str(form, "type_") == null ? "All" : str(form, "type_");
        Long modPersonId = longOrNull(form, "mod_person_id");
        Integer communityId = intOrNull(form, "community_id");
        Long otherPersonId = longOrNull(form, "other_person_id");
        int page = page(form);
        int limit = limit(form);
        JsonObject o = new JsonObject();
        for (String[] keys : MODLOG_KEYS) {
            List<ModAction> list = new ArrayList<>();
            if (type.equals("All") || type.equals(keys[0])) {
                for (ModAction a : modlog) {
                    if (!a.type.equals(keys[0])) continue;
                    if (modPersonId != null && a.modPersonId != modPersonId) continue;
                    if (communityId != null && !communityId.equals(a.communityId)) continue;
                    if (otherPersonId != null && !otherPersonId.equals(a.otherPersonId)) continue;
                    list.add(a);
                }
            }
            list.sort(Comparator.comparing((ModAction a) -> a.when).reversed());
            JsonArray array = new JsonArray();
            for (ModAction a : pageOf(list, page, limit)) {
                array.add(modActionView(a, keys[2], keys[3]));
            }
            o.add(keys[1], array);
        }
        return o;
    }

    private JsonElement federatedInstances() {
        JsonObject instances = new JsonObject();
        JsonArray linked = new JsonArray();
        linked.add(instanceJson(LOCAL_INSTANCE_ID));
        instances.add("linked", linked);
        instances.add("allowed", new JsonArray());
        instances.add("blocked", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("federated_instances", instances);
        return o;
    }

    private JsonObject applicationView(Application a) {
        User user = user(a.userId);
        JsonObject ra = new JsonObject();
        ra.addProperty("id", a.id);
        ra.addProperty("local_user_id", a.userId);
        ra.addProperty("answer", a.answer);
        if (a.adminId != null) ra.addProperty("admin_id", a.adminId);
        ra.addProperty("deny_reason", a.denyReason);
        ra.addProperty("published", ts(a.published));
        JsonObject o = new JsonObject();
        o.add("registration_application", ra);
        o.add("creator_local_user", localUserView(user).get("local_user"));
        o.add("creator", person(user));
        if (a.adminId != null) o.add("admin", person(user(a.adminId)));
        return o;
    }

    private JsonElement listApplications(User me, JsonObject form) {
        requireAdmin(me);
        boolean unreadOnly = bool(form, "unread_only", false);
        List<Application> list = new ArrayList<>();
        for (Application a : applications.values()) {
            if (unreadOnly && a.adminId != null) continue;
            list.add(a);
        }
        JsonArray result = new JsonArray();
        for (Application a : pageOf(list, page(form), limit(form))) {
            result.add(applicationView(a));
        }
        JsonObject o = new JsonObject();
        o.add("registration_applications", result);
        return o;
    }

    private JsonElement listMedia(User me, JsonObject form) {
        List<Image> list = new ArrayList<>();
        for (Image image : images.values()) {
            if (image.uploaderId != null && image.uploaderId == me.id) list.add(image);
        }
        list.sort(Comparator.comparing((Image i) -> i.published).reversed());
        JsonArray result = new JsonArray();
        for (Image image : pageOf(list, page(form), limit(form))) {
            JsonObject li = new JsonObject();
            li.addProperty("local_user_id", me.id);
            li.addProperty("pictrs_alias", image.fileName);
            li.addProperty("pictrs_delete_token", image.deleteToken);
            li.addProperty("published", ts(image.published));
            JsonObject v = new JsonObject();
            v.add("local_image", li);
            v.add("person", person(me));
            result.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("images", result);
        return o;
    }

    private JsonArray votes(Map<Long, Integer> votes, Community c, JsonObject form) {
        List<Map.Entry<Long, Integer>> list = new ArrayList<>(votes.entrySet());
        JsonArray result = new JsonArray();
        for (Map.Entry<Long, Integer> e : pageOf(list, page(form), limit(form))) {
            JsonObject v = new JsonObject();
            v.add("creator", person(user(e.getKey())));
            v.addProperty("creator_banned_from_community", c.banned.contains(e.getKey()));
            v.addProperty("score", e.getValue());
            result.add(v);
        }
        return result;
    }

    private JsonElement listPostLikes(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        Community c = community(p.communityId);
        requireMod(me, c);
        JsonObject o = new JsonObject();
        o.add("post_likes", votes(p.votes, c, form));
        return o;
    }

    private JsonElement listCommentLikes(User me, JsonObject form) {
        Comment comment = comment(requiredInt(form, "comment_id"));
        Community c = community(post(comment.postId).communityId);
        requireMod(me, c);
        JsonObject o = new JsonObject();
        o.add("comment_likes", votes(comment.votes, c, form));
        return o;
    }

    // Accounts

    private JsonElement getCaptcha() {
        JsonObject o = new JsonObject();
        if (!captchaEnabled) {
            return o;
        }
        String answer = randomHex(3);
        String uuid = randomHex(16);
        captchas.put(uuid, new Captcha(answer));
        // The answer carries only the picture and a uuid; a real server's captcha answer also has
        // an audio recording of the text.
        JsonObject ok = new JsonObject();
        ok.addProperty("png", CaptchaImage.pngBase64(answer));
        ok.addProperty("uuid", uuid);
        o.add("ok", ok);
        return o;
    }

    /** The answer to a captcha handed out, for tests that sign up. */
    public synchronized String captchaAnswer(String uuid) {
        Captcha captcha = captchas.get(uuid);
        return captcha == null ? null : captcha.answer;
    }

    private JsonObject loginResponse(String jwt, boolean registrationCreated) {
        JsonObject o = new JsonObject();
        if (jwt != null) o.addProperty("jwt", jwt);
        o.addProperty("registration_created", registrationCreated);
        o.addProperty("verify_email_sent", false);
        return o;
    }

    private JsonElement login(JsonObject form) {
        String name = requiredStr(form, "username_or_email");
        String password = requiredStr(form, "password");
        User user = null;
        for (User u : users.values()) {
            if (u.name.equalsIgnoreCase(name) || name.equalsIgnoreCase(u.email)) user = u;
        }
        // The server answers a wrong login with 401, the status of an ended session too.
        if (user == null || !user.password.equals(password)) {
            throw new ApiError(401, "incorrect_login");
        }
        if (!user.acceptedApplication) {
            throw new ApiError(400, "registration_application_is_pending");
        }
        if (user.banned) {
            throw new ApiError(400, "site_ban");
        }
        // The token is 48 random hex characters, not the signed JWT a real server issues; it has
        // no expiry and stays valid until changePassword or purgePerson drops it from the map.
        String token = randomHex(24);
        tokens.put(token, user.id);
        return loginResponse(token, false);
    }

    private JsonElement register(JsonObject form) {
        if (registrationMode.equals("Closed")) {
            throw new ApiError(400, "registration_closed");
        }
        String username = requiredStr(form, "username");
        String password = requiredStr(form, "password");
        if (!password.equals(str(form, "password_verify"))) {
            throw new ApiError(400, "passwords_do_not_match");
        }
        // Only the lower bound is checked; a real server also refuses passwords over 60
        // characters.
        if (password.length() < 10) {
            throw new ApiError(400, "invalid_password");
        }
        if (!username.matches("[A-Za-z0-9_]{3,20}")) {
            throw new ApiError(400, "invalid_name");
        }
        for (User u : users.values()) {
            if (u.name.equalsIgnoreCase(username)) throw new ApiError(400, "user_already_exists");
        }
        if (captchaEnabled) {
            String uuid = str(form, "captcha_uuid");
            Captcha captcha = uuid == null ? null : captchas.remove(uuid);
            if (captcha == null || !captcha.answer.equalsIgnoreCase(String.valueOf(str(form, "captcha_answer")))) {
                throw new ApiError(400, "captcha_incorrect");
            }
        }
        boolean needsApplication = registrationMode.equals("RequireApplication");
        String answer = str(form, "answer");
        if (needsApplication && (answer == null || answer.isBlank())) {
            throw new ApiError(400, "registration_application_answer_required");
        }
        User user = newUser(username, password);
        user.email = str(form, "email");
        user.showNsfw = bool(form, "show_nsfw", false);
        if (needsApplication) {
            user.acceptedApplication = false;
            Application a = new Application();
            a.id = id();
            a.userId = user.id;
            a.answer = answer;
            a.published = now();
            applications.put(a.id, a);
            return loginResponse(null, true);
        }
        String token = randomHex(24);
        tokens.put(token, user.id);
        return loginResponse(token, false);
    }

    private JsonElement changePassword(User me, JsonObject form) {
        if (!me.password.equals(requiredStr(form, "old_password"))) {
            throw new ApiError(401, "incorrect_login");
        }
        String newPassword = requiredStr(form, "new_password");
        if (!newPassword.equals(str(form, "new_password_verify"))) {
            throw new ApiError(400, "passwords_do_not_match");
        }
        // Unlike register, and unlike a real server, this does not check the new password's
        // length.
        me.password = newPassword;
        // Every session of the user ends; the answer carries the one new token.
        tokens.values().removeIf(id -> id == me.id);
        String token = randomHex(24);
        tokens.put(token, me.id);
        return loginResponse(token, false);
    }

    private JsonElement saveUserSettings(User me, JsonObject form) {
        if (form.has("show_nsfw")) me.showNsfw = bool(form, "show_nsfw", me.showNsfw);
        if (form.has("blur_nsfw")) me.blurNsfw = bool(form, "blur_nsfw", me.blurNsfw);
        if (form.has("theme")) me.theme = str(form, "theme");
        if (form.has("default_sort_type")) me.defaultSortType = str(form, "default_sort_type");
        if (form.has("default_listing_type")) me.defaultListingType = str(form, "default_listing_type");
        if (form.has("interface_language")) me.interfaceLanguage = str(form, "interface_language");
        if (form.has("avatar")) me.avatar = str(form, "avatar");
        if (form.has("banner")) me.banner = str(form, "banner");
        // An empty display name clears it, as the server keeps none then.
        if (form.has("display_name")) me.displayName = emptyToNull(str(form, "display_name"));
        if (form.has("email")) me.email = str(form, "email");
        if (form.has("bio")) me.bio = str(form, "bio");
        if (form.has("show_scores")) me.showScores = bool(form, "show_scores", me.showScores);
        if (form.has("show_avatars")) me.showAvatars = bool(form, "show_avatars", me.showAvatars);
        if (form.has("show_bot_accounts")) me.showBotAccounts = bool(form, "show_bot_accounts", me.showBotAccounts);
        if (form.has("show_read_posts")) me.showReadPosts = bool(form, "show_read_posts", me.showReadPosts);
        if (form.has("bot_account")) me.botAccount = bool(form, "bot_account", me.botAccount);
        if (form.has("send_notifications_to_email")) me.sendNotificationsToEmail = bool(form, "send_notifications_to_email", false);
        if (form.has("discussion_languages") && form.get("discussion_languages").isJsonArray()) {
            me.discussionLanguages.clear();
            for (JsonElement e : form.getAsJsonArray("discussion_languages")) me.discussionLanguages.add(e.getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private JsonElement blockPerson(User me, JsonObject form) {
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        if (target.id == me.id) throw new ApiError(400, "cant_block_yourself");
        if (target.admin) throw new ApiError(400, "cant_block_admin");
        boolean block = bool(form, "block", true);
        if (block) me.blockedPersons.add(target.id); else me.blockedPersons.remove(target.id);
        JsonObject o = new JsonObject();
        o.add("person_view", personView(target));
        o.addProperty("blocked", block);
        return o;
    }

    private JsonElement blockCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        boolean block = bool(form, "block", true);
        if (block) {
            me.blockedCommunities.add(c.id);
            c.followers.remove(me.id);
        } else {
            me.blockedCommunities.remove(c.id);
        }
        JsonObject o = new JsonObject();
        o.add("community_view", communityView(me, c));
        o.addProperty("blocked", block);
        return o;
    }

    private JsonElement blockInstance(User me, JsonObject form) {
        int instanceId = requiredInt(form, "instance_id");
        if (instanceId == LOCAL_INSTANCE_ID) throw new ApiError(400, "cant_block_local_instance");
        if (instanceId != OTHER_INSTANCE_ID) throw new ApiError(404, "couldnt_find_instance");
        boolean block = bool(form, "block", true);
        if (block) me.blockedInstances.add(instanceId); else me.blockedInstances.remove(instanceId);
        JsonObject o = new JsonObject();
        o.addProperty("blocked", block);
        return o;
    }

    // Posts

    private void checkCanPost(User me, Community c) {
        checkNotBanned(me);
        if (c.banned.contains(me.id)) throw new ApiError(400, "banned_from_community");
        if (c.removed || c.deleted) throw new ApiError(400, "couldnt_find_community");
        if (c.postingRestrictedToMods && !isMod(me, c)) throw new ApiError(400, "only_mods_can_post_in_community");
    }

    private JsonObject postResponse(User me, Post p) {
        JsonObject o = new JsonObject();
        o.add("post_view", postView(me, p));
        return o;
    }

    private JsonElement createPost(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        checkCanPost(me, c);
        String name = requiredStr(form, "name").trim();
        if (name.isEmpty() || name.length() > 200) throw new ApiError(400, "invalid_post_title");
        Post p = new Post();
        p.id = id();
        p.name = name;
        p.url = str(form, "url");
        p.body = str(form, "body");
        p.altText = str(form, "alt_text");
        // No page is fetched for the link. The thumbnail is only a custom_thumbnail that is sent,
        // where a real server reads the linked page's metadata and makes one from it.
        p.thumbnailUrl = str(form, "custom_thumbnail");
        p.nsfw = bool(form, "nsfw", false);
        p.languageId = intOrNull(form, "language_id") == null ? 0 : intOrNull(form, "language_id");
        p.creatorId = me.id;
        p.communityId = c.id;
        p.published = now();
        p.votes.put(me.id, 1);
        posts.put(p.id, p);
        return postResponse(me, p);
    }

    private Post ownPost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        if (p.creatorId != me.id) throw new ApiError(400, "no_post_edit_allowed");
        return p;
    }

    private JsonElement editPost(User me, JsonObject form) {
        Post p = ownPost(me, form);
        checkNotBanned(me);
        if (form.has("name")) p.name = requiredStr(form, "name");
        if (form.has("url")) p.url = str(form, "url");
        if (form.has("body")) p.body = str(form, "body");
        if (form.has("alt_text")) p.altText = str(form, "alt_text");
        if (form.has("nsfw")) p.nsfw = bool(form, "nsfw", p.nsfw);
        if (form.has("language_id")) p.languageId = requiredInt(form, "language_id");
        if (form.has("custom_thumbnail")) p.thumbnailUrl = str(form, "custom_thumbnail");
        p.updated = now();
        return postResponse(me, p);
    }

    private JsonElement deletePost(User me, JsonObject form) {
        Post p = ownPost(me, form);
        p.deleted = bool(form, "deleted", true);
        p.updated = now();
        return postResponse(me, p);
    }

    private static void vote(Map<Long, Integer> votes, long userId, int score) {
        if (score == 0) {
            votes.remove(userId);
        } else if (score == 1 || score == -1) {
            votes.put(userId, score);
        } else {
            throw new ApiError(400, "couldnt_like_post");
        }
    }

    private JsonElement likePost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        checkNotBanned(me);
        if (community(p.communityId).banned.contains(me.id)) throw new ApiError(400, "banned_from_community");
        vote(p.votes, me.id, requiredInt(form, "score"));
        return postResponse(me, p);
    }

    private JsonElement savePost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        if (bool(form, "save", true)) p.savedBy.add(me.id); else p.savedBy.remove(me.id);
        return postResponse(me, p);
    }

    private JsonElement markPostAsRead(User me, JsonObject form) {
        // Servers from 0.19.4 on take only the list (post_ids), and refuse a form without it.
        if (!form.has("post_ids") || !form.get("post_ids").isJsonArray()) throw new ApiError(400, "missing_post_ids");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : form.getAsJsonArray("post_ids")) ids.add(e.getAsInt());
        boolean read = bool(form, "read", true);
        for (int id : ids) {
            Post p = post(id);
            if (read) p.readBy.put(me.id, commentCount(p)); else p.readBy.remove(me.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    // Comments

    private JsonObject commentResponse(User me, Comment c) {
        JsonObject o = new JsonObject();
        o.add("comment_view", commentView(me, c));
        o.add("recipient_ids", new JsonArray());
        return o;
    }

    private JsonElement createComment(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        Community community = community(p.communityId);
        checkNotBanned(me);
        if (community.banned.contains(me.id)) throw new ApiError(400, "banned_from_community");
        if (p.locked && !isMod(me, community)) throw new ApiError(400, "locked");
        String content = requiredStr(form, "content");
        if (content.isBlank()) throw new ApiError(400, "couldnt_create_comment");
        Integer parentId = intOrNull(form, "parent_id");
        Comment parent = parentId == null ? null : comment(parentId);
        if (parent != null && parent.postId != p.id) throw new ApiError(400, "couldnt_create_comment");
        Comment c = new Comment();
        c.id = id();
        c.creatorId = me.id;
        c.postId = p.id;
        c.content = content;
        c.path = (parent == null ? "0" : parent.path) + "." + c.id;
        c.languageId = intOrNull(form, "language_id") == null ? 0 : intOrNull(form, "language_id");
        c.published = now();
        c.votes.put(me.id, 1);
        comments.put(c.id, c);

        long repliedTo = parent != null ? parent.creatorId : p.creatorId;
        if (repliedTo != me.id) {
            InboxItem reply = new InboxItem();
            reply.id = id();
            reply.recipientId = repliedTo;
            reply.commentId = c.id;
            reply.published = c.published;
            replies.put(reply.id, reply);
        }
        addMentions(me, c, repliedTo);
        return commentResponse(me, c);
    }

    /** Each "@name" (or "@name@this-host") of a local user, other than the one replied to, mentions them. */
    private void addMentions(User me, Comment c, long repliedTo) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("@([A-Za-z0-9_]+)(@[A-Za-z0-9_.:\\-]+)?").matcher(c.content);
        Set<Long> mentioned = new HashSet<>();
        while (m.find()) {
            if (m.group(2) != null && !m.group(2).substring(1).equalsIgnoreCase(host)) continue;
            for (User u : users.values()) {
                if (u.name.equalsIgnoreCase(m.group(1)) && u.id != me.id && u.id != repliedTo && mentioned.add(u.id)) {
                    InboxItem mention = new InboxItem();
                    mention.id = id();
                    mention.recipientId = u.id;
                    mention.commentId = c.id;
                    mention.published = c.published;
                    mentions.put(mention.id, mention);
                }
            }
        }
    }

    private Comment ownComment(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        if (c.creatorId != me.id) throw new ApiError(400, "no_comment_edit_allowed");
        return c;
    }

    private JsonElement editComment(User me, JsonObject form) {
        Comment c = ownComment(me, form);
        checkNotBanned(me);
        if (form.has("content")) c.content = requiredStr(form, "content");
        if (form.has("language_id")) c.languageId = requiredInt(form, "language_id");
        c.updated = now();
        return commentResponse(me, c);
    }

    private JsonElement deleteComment(User me, JsonObject form) {
        Comment c = ownComment(me, form);
        c.deleted = bool(form, "deleted", true);
        c.updated = now();
        return commentResponse(me, c);
    }

    private JsonElement likeComment(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        checkNotBanned(me);
        if (community(post(c.postId).communityId).banned.contains(me.id)) throw new ApiError(400, "banned_from_community");
        vote(c.votes, me.id, requiredInt(form, "score"));
        return commentResponse(me, c);
    }

    private JsonElement saveComment(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        if (bool(form, "save", true)) c.savedBy.add(me.id); else c.savedBy.remove(me.id);
        return commentResponse(me, c);
    }

    private JsonElement markInboxItem(User me, Map<Integer, InboxItem> items, JsonElement idElement, JsonObject form) {
        if (idElement == null) throw new ApiError(400, "couldnt_update_comment");
        InboxItem item = items.get(idElement.getAsInt());
        if (item == null || item.recipientId != me.id) throw new ApiError(404, "couldnt_update_comment");
        item.read = bool(form, "read", true);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private JsonElement markAllAsRead(User me) {
        for (InboxItem i : replies.values()) if (i.recipientId == me.id) i.read = true;
        for (InboxItem i : mentions.values()) if (i.recipientId == me.id) i.read = true;
        for (Message m : messages.values()) if (m.recipientId == me.id) m.read = true;
        JsonObject o = new JsonObject();
        o.add("replies", new JsonArray());
        return o;
    }

    // Private messages

    private JsonElement createMessage(User me, JsonObject form) {
        checkNotBanned(me);
        User recipient = user(Long.parseLong(requiredStr(form, "recipient_id")));
        if (recipient.blockedPersons.contains(me.id)) throw new ApiError(400, "person_is_blocked");
        Message m = new Message();
        m.id = id();
        m.creatorId = me.id;
        m.recipientId = recipient.id;
        m.content = requiredStr(form, "content");
        m.published = now();
        messages.put(m.id, m);
        JsonObject o = new JsonObject();
        o.add("private_message_view", messageView(m));
        return o;
    }

    private JsonElement markMessageAsRead(User me, JsonObject form) {
        Message m = messages.get(requiredInt(form, "private_message_id"));
        if (m == null || m.recipientId != me.id) throw new ApiError(404, "couldnt_update_private_message");
        m.read = bool(form, "read", true);
        JsonObject o = new JsonObject();
        o.add("private_message_view", messageView(m));
        return o;
    }

    // Communities

    private JsonObject communityResponse(User me, Community c) {
        JsonObject o = new JsonObject();
        o.add("community_view", communityView(me, c));
        o.add("discussion_languages", new JsonArray());
        return o;
    }

    private JsonElement followCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        if (bool(form, "follow", true)) {
            if (c.banned.contains(me.id)) throw new ApiError(400, "banned_from_community");
            c.followers.add(me.id);
        } else {
            c.followers.remove(me.id);
        }
        return communityResponse(me, c);
    }

    private JsonElement createCommunity(User me, JsonObject form) {
        checkNotBanned(me);
        String name = requiredStr(form, "name");
        if (!name.matches("[a-z0-9_]{3,20}")) throw new ApiError(400, "invalid_name");
        for (Community c : communities.values()) {
            if (c.name.equals(name)) throw new ApiError(400, "community_already_exists");
        }
        Community c = new Community();
        c.id = id();
        c.name = name;
        c.title = version.startsWith("1.") ? str(form, "title") : requiredStr(form, "title");
        c.description = str(form, "description");
        c.icon = str(form, "icon");
        c.banner = str(form, "banner");
        c.nsfw = bool(form, "nsfw", false);
        c.postingRestrictedToMods = bool(form, "posting_restricted_to_mods", false);
        c.published = now();
        c.moderators.add(me.id);
        c.followers.add(me.id);
        communities.put(c.id, c);
        return communityResponse(me, c);
    }

    private JsonElement editCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        requireMod(me, c);
        if (form.has("title")) c.title = requiredStr(form, "title");
        if (form.has("description")) c.description = str(form, "description");
        if (form.has("icon")) c.icon = str(form, "icon");
        if (form.has("banner")) c.banner = str(form, "banner");
        if (form.has("nsfw")) c.nsfw = bool(form, "nsfw", c.nsfw);
        if (form.has("posting_restricted_to_mods")) c.postingRestrictedToMods = bool(form, "posting_restricted_to_mods", false);
        c.updated = now();
        return communityResponse(me, c);
    }

    private JsonElement deleteCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        if (c.moderators.isEmpty() || c.moderators.get(0) != me.id) throw new ApiError(400, "no_community_edit_allowed");
        c.deleted = bool(form, "deleted", true);
        c.updated = now();
        return communityResponse(me, c);
    }

    // Moderation

    private JsonElement removePost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        requireMod(me, community(p.communityId));
        p.removed = bool(form, "removed", true);
        log("ModRemovePost", me, p.creatorId, p.communityId, p.id, null, str(form, "reason"), p.removed, null);
        return postResponse(me, p);
    }

    private JsonElement removeComment(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        int communityId = post(c.postId).communityId;
        requireMod(me, community(communityId));
        c.removed = bool(form, "removed", true);
        log("ModRemoveComment", me, c.creatorId, communityId, c.postId, c.id, str(form, "reason"), c.removed, null);
        return commentResponse(me, c);
    }

    private JsonElement removeCommunity(User me, JsonObject form) {
        requireAdmin(me);
        Community c = community(requiredInt(form, "community_id"));
        c.removed = bool(form, "removed", true);
        log("ModRemoveCommunity", me, null, c.id, null, null, str(form, "reason"), c.removed, null);
        return communityResponse(me, c);
    }

    private JsonElement hideCommunity(User me, JsonObject form) {
        requireAdmin(me);
        Community c = community(requiredInt(form, "community_id"));
        c.hidden = bool(form, "hidden", true);
        log("ModHideCommunity", me, null, c.id, null, null, str(form, "reason"), c.hidden, null);
        return success();
    }

    private JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private void purgePostData(Post p) {
        comments.values().removeIf(c -> c.postId == p.id);
        replies.values().removeIf(i -> !comments.containsKey(i.commentId));
        mentions.values().removeIf(i -> !comments.containsKey(i.commentId));
        postReports.values().removeIf(r -> r.targetId == p.id);
        commentReports.values().removeIf(r -> !comments.containsKey(r.targetId));
        posts.remove(p.id);
    }

    private JsonElement purgePost(User me, JsonObject form) {
        requireAdmin(me);
        Post p = post(requiredInt(form, "post_id"));
        purgePostData(p);
        log("AdminPurgePost", me, null, p.communityId, null, null, str(form, "reason"), true, null);
        return success();
    }

    private JsonElement purgeComment(User me, JsonObject form) {
        requireAdmin(me);
        Comment c = comment(requiredInt(form, "comment_id"));
        comments.values().removeIf(other -> other.path.equals(c.path) || other.path.startsWith(c.path + "."));
        replies.values().removeIf(i -> !comments.containsKey(i.commentId));
        mentions.values().removeIf(i -> !comments.containsKey(i.commentId));
        commentReports.values().removeIf(r -> !comments.containsKey(r.targetId));
        log("AdminPurgeComment", me, null, null, c.postId, null, str(form, "reason"), true, null);
        return success();
    }

    private JsonElement purgePerson(User me, JsonObject form) {
        requireAdmin(me);
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        for (Post p : new ArrayList<>(posts.values())) {
            if (p.creatorId == target.id) purgePostData(p);
        }
        comments.values().removeIf(c -> c.creatorId == target.id);
        replies.values().removeIf(i -> i.recipientId == target.id || !comments.containsKey(i.commentId));
        mentions.values().removeIf(i -> i.recipientId == target.id || !comments.containsKey(i.commentId));
        messages.values().removeIf(m -> m.creatorId == target.id || m.recipientId == target.id);
        for (Community c : communities.values()) {
            c.followers.remove(target.id);
            c.moderators.remove(target.id);
        }
        tokens.values().removeIf(id -> id == target.id);
        users.remove(target.id);
        log("AdminPurgePerson", me, null, null, null, null, str(form, "reason"), true, null);
        return success();
    }

    private JsonElement purgeCommunity(User me, JsonObject form) {
        requireAdmin(me);
        Community c = community(requiredInt(form, "community_id"));
        for (Post p : new ArrayList<>(posts.values())) {
            if (p.communityId == c.id) purgePostData(p);
        }
        communities.remove(c.id);
        log("AdminPurgeCommunity", me, null, null, null, null, str(form, "reason"), true, null);
        return success();
    }

    private static String expiry(JsonObject form) {
        String expires = str(form, "expires");
        return expires == null ? null : Instant.ofEpochSecond(Long.parseLong(expires)).toString();
    }

    private JsonElement banFromCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        requireMod(me, c);
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        boolean ban = bool(form, "ban", true);
        if (ban) {
            c.banned.add(target.id);
            c.followers.remove(target.id);
            if (bool(form, "remove_data", false)) {
                for (Post p : posts.values()) if (p.creatorId == target.id && p.communityId == c.id) p.removed = true;
                for (Comment cm : comments.values()) if (cm.creatorId == target.id && post(cm.postId).communityId == c.id) cm.removed = true;
            }
        } else {
            c.banned.remove(target.id);
        }
        log("ModBanFromCommunity", me, target.id, c.id, null, null, str(form, "reason"), ban, expiry(form));
        JsonObject o = new JsonObject();
        o.add("person_view", personView(target));
        o.addProperty("banned", ban);
        return o;
    }

    private JsonElement banPerson(User me, JsonObject form) {
        requireAdmin(me);
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        boolean ban = bool(form, "ban", true);
        target.banned = ban;
        target.banExpires = ban ? expiry(form) : null;
        if (ban && bool(form, "remove_data", false)) {
            for (Post p : posts.values()) if (p.creatorId == target.id) p.removed = true;
            for (Comment c : comments.values()) if (c.creatorId == target.id) c.removed = true;
        }
        log("ModBan", me, target.id, null, null, null, str(form, "reason"), ban, expiry(form));
        JsonObject o = new JsonObject();
        o.add("person_view", personView(target));
        o.addProperty("banned", ban);
        return o;
    }

    private JsonElement featurePost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        boolean featured = bool(form, "featured", true);
        if ("Local".equals(str(form, "feature_type"))) {
            requireAdmin(me);
            p.featuredLocal = featured;
        } else {
            requireMod(me, community(p.communityId));
            p.featuredCommunity = featured;
        }
        log("ModFeaturePost", me, p.creatorId, p.communityId, p.id, null, null, featured, null);
        modlog.get(modlog.size() - 1).communityScope = !"Local".equals(str(form, "feature_type"));
        return postResponse(me, p);
    }

    private JsonElement lockPost(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        requireMod(me, community(p.communityId));
        p.locked = bool(form, "locked", true);
        log("ModLockPost", me, p.creatorId, p.communityId, p.id, null, null, p.locked, null);
        return postResponse(me, p);
    }

    private JsonElement distinguishComment(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        if (c.creatorId != me.id) throw new ApiError(400, "no_comment_edit_allowed");
        requireMod(me, community(post(c.postId).communityId));
        c.distinguished = bool(form, "distinguished", true);
        return commentResponse(me, c);
    }

    private JsonElement resolveReport(User me, Map<Integer, Report> reports, JsonObject form, String key) {
        Report r = reports.get(requiredInt(form, "report_id"));
        if (r == null) throw new ApiError(404, "couldnt_find_report");
        if (reports == messageReports) {
            requireAdmin(me);
        } else {
            int communityId = reports == postReports ? post(r.targetId).communityId : post(comment(r.targetId).postId).communityId;
            requireMod(me, community(communityId));
        }
        r.resolved = bool(form, "resolved", true);
        r.resolverId = r.resolved ? me.id : null;
        r.updated = now();
        JsonObject o = new JsonObject();
        if (reports == postReports) o.add(key, postReportView(me, r));
        else if (reports == commentReports) o.add(key, commentReportView(me, r));
        else o.add(key, messageReportView(r));
        return o;
    }

    private JsonElement transferCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        if (!me.admin && (c.moderators.isEmpty() || c.moderators.get(0) != me.id)) throw new ApiError(400, "not_top_mod");
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        c.moderators.remove(target.id);
        c.moderators.add(0, target.id);
        log("ModTransferCommunity", me, target.id, c.id, null, null, null, true, null);
        return getCommunity(me, communityIdForm(c.id));
    }

    private static JsonObject communityIdForm(int id) {
        JsonObject form = new JsonObject();
        form.addProperty("id", String.valueOf(id));
        return form;
    }

    private JsonElement addModToCommunity(User me, JsonObject form) {
        Community c = community(requiredInt(form, "community_id"));
        requireMod(me, c);
        User target = user(Long.parseLong(requiredStr(form, "person_id")));
        boolean added = bool(form, "added", true);
        if (added) {
            if (!c.moderators.contains(target.id)) c.moderators.add(target.id);
        } else {
            c.moderators.remove(target.id);
        }
        log("ModAddCommunity", me, target.id, c.id, null, null, null, !added, null);
        JsonObject o = new JsonObject();
        o.add("moderators", moderators(c));
        return o;
    }

    private JsonElement approveApplication(User me, JsonObject form) {
        requireAdmin(me);
        Application a = applications.get(requiredInt(form, "id"));
        if (a == null) throw new ApiError(404, "couldnt_find_registration_application");
        boolean approve = bool(form, "approve", true);
        a.adminId = me.id;
        a.denyReason = approve ? null : str(form, "deny_reason");
        user(a.userId).acceptedApplication = approve;
        JsonObject o = new JsonObject();
        o.add("registration_application", applicationView(a));
        return o;
    }

    private Report newReport(User me, int targetId, JsonObject form) {
        String reason = requiredStr(form, "reason");
        if (reason.isBlank()) throw new ApiError(400, "report_reason_required");
        Report r = new Report();
        r.id = id();
        r.creatorId = me.id;
        r.targetId = targetId;
        r.reason = reason;
        r.published = now();
        return r;
    }

    private JsonElement createPostReport(User me, JsonObject form) {
        Post p = post(requiredInt(form, "post_id"));
        Report r = newReport(me, p.id, form);
        r.originalTitle = p.name;
        r.originalUrl = p.url;
        r.originalText = p.body;
        postReports.put(r.id, r);
        JsonObject o = new JsonObject();
        o.add("post_report_view", postReportView(me, r));
        return o;
    }

    private JsonElement createCommentReport(User me, JsonObject form) {
        Comment c = comment(requiredInt(form, "comment_id"));
        Report r = newReport(me, c.id, form);
        r.originalText = c.content;
        commentReports.put(r.id, r);
        JsonObject o = new JsonObject();
        o.add("comment_report_view", commentReportView(me, r));
        return o;
    }

    private JsonElement createMessageReport(User me, JsonObject form) {
        Message m = messages.get(requiredInt(form, "private_message_id"));
        if (m == null || m.recipientId != me.id) throw new ApiError(404, "couldnt_find_private_message");
        Report r = newReport(me, m.id, form);
        r.originalText = m.content;
        messageReports.put(r.id, r);
        JsonObject o = new JsonObject();
        o.add("private_message_report_view", messageReportView(r));
        return o;
    }

    // Web pages

    synchronized String postPage(String id) {
        Post p;
        try {
            p = post(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "couldnt_find_post");
        }
        if (p.deleted || p.removed) {
            throw new ApiError(404, "couldnt_find_post");
        }
        // A real server's web front end serves a full page; this one holds only the title, the
        // Open Graph tags and a heading.
        return "<!DOCTYPE html><html><head><title>" + escape(p.name) + " - " + escape(siteName) + "</title>"
                + "<meta property=\"og:title\" content=\"" + escape(p.name) + "\">"
                + "<meta property=\"og:description\" content=\"" + escape(p.body == null ? "" : p.body) + "\">"
                + "<meta property=\"og:url\" content=\"" + origin + "/post/" + p.id + "\">"
                + "<meta property=\"og:site_name\" content=\"" + escape(siteName) + "\">"
                + (previewImage(p) != null ? "<meta property=\"og:image\" content=\"" + escape(previewImage(p)) + "\">" : "")
                + "<link rel=\"icon\" href=\"/favicon.png\">"
                + "</head><body><h1>" + escape(p.name) + "</h1></body></html>";
    }

    /** The image a post's page shows in link previews: its thumbnail, or the image it links. */
    private static String previewImage(Post p) {
        if (p.thumbnailUrl != null) return p.thumbnailUrl;
        return p.url != null && p.url.matches("(?i).*\\.(png|jpe?g|gif|webp)$") ? p.url : null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Pictures

    synchronized JsonElement upload(String authorization, String fileName, String contentType, byte[] data) {
        // The bytes are kept exactly as sent, under the declared content type and a random name
        // with the original extension lowercased; a real picture service checks and converts
        // uploaded images, which nothing here does.
        User me = required(authenticate(authorization));
        String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String stored = randomHex(8) + extension.toLowerCase(Locale.ROOT);
        String deleteToken = randomHex(12);
        images.put(stored, new Image(stored, contentType, data, deleteToken, me.id, now()));
        JsonObject file = new JsonObject();
        file.addProperty("file", stored);
        file.addProperty("delete_token", deleteToken);
        JsonArray files = new JsonArray();
        files.add(file);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "ok");
        o.add("files", files);
        return o;
    }

    synchronized Image image(String fileName) {
        return images.get(fileName);
    }

    synchronized void deleteImage(String token, String fileName) {
        Image image = images.get(fileName);
        if (image == null || !image.deleteToken.equals(token)) {
            throw new ApiError(404, "not_found");
        }
        images.remove(fileName);
    }
}
