// Stand-in for the app's backend, which can't be had: the dynamic endpoints of NetRetrofitInfs (main "api/..." on
// :8083, mall "mall/..." on :8023, log "log/..." on :8085). Answers come from the data set in Store and from what
// the app posts (comments, tips, appeals, likes, votes, orders, addresses, sign-ins, points, messages), kept in
// memory. Login is by SMS code (kept per phone, see BackendServer.lastSmsCode) or by a bound third-party account;
// it issues a user token. Signed requests carry token = HMAC-SHA256 hex (key = the user's token) over the other
// values joined in key order (http.ParamsEditor); mall requests carry the user token itself.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.Req;

class Api {

    /** A refused request: answered with this rs and message. */
    static class Refused extends Exception {
        final int rs;

        Refused(int rs, String msg) {
            super(msg);
            this.rs = rs;
        }
    }

    interface Handler {
        JsonElement handle(Req r) throws Refused;
    }

    /** The city-station forms: "<domainName>/getCommentList" etc. */
    private static final Pattern CITY = Pattern.compile("^api/city/[^/]+/(getCommentList|getChatCommentList|liveroom)$");

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();     // phone -> code not used yet
    private final Map<String, String> smsSent = new ConcurrentHashMap<>();      // phone -> last code sent
    private final Map<String, String> tokens = new ConcurrentHashMap<>();       // userId -> current token
    private final Map<String, String> oldTokens = new ConcurrentHashMap<>();    // expired token -> userId
    private final Map<String, Long> clicks = new ConcurrentHashMap<>();
    private final Map<String, Boolean> likes = new ConcurrentHashMap<>();       // fType/id/userId
    private final Map<String, Boolean> voted = new ConcurrentHashMap<>();       // voteId/user or device
    private final SecureRandom random = new SecureRandom();

    Api(Store store) {
        this.store = store;
        main();
        mall();
        routes.put("log/operate/add", r -> log("operate", r));
        routes.put("log/online/add", r -> log("online", r));
    }

    Object route(Req r) {
        String p = r.path;
        Matcher m = CITY.matcher(p);
        if (m.matches()) {
            p = m.group(1).equals("getCommentList") ? "api/comment/list"
                    : m.group(1).equals("getChatCommentList") ? "api/live/chat/list" : "api/live/dynamic/list";
        }
        String prefix = r.port == BackendServer.MAIN_PORT ? "api/" : r.port == BackendServer.MALL_PORT ? "mall/" : "log/";
        Handler h = p.startsWith(prefix) ? routes.get(p) : null;
        if (h == null) {
            return null;
        }
        try {
            synchronized (store) {
                return BackendServer.ok(h.handle(r));
            }
        } catch (Refused e) {
            return BackendServer.fail(e.rs, e.getMessage());
        }
    }

    String smsCode(String phone) {
        return smsSent.get(phone);
    }

    void expireToken(String userId) {
        String t = tokens.remove(userId);
        if (t != null) {
            oldTokens.put(t, userId);
        }
    }

    /* ------------------------------ users and signatures ------------------------------ */

    static String hmac(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user of a signed request. token absent: null, or rs 401 when the call needs a login. The signer is the
     * userId sent (or, without one, whichever logged-in user's token gives the same HMAC); a signature made with
     * an expired token, or an unknown user, gives rs 401; a signature that matches no token is refused (rs 403).
     */
    private JsonObject signer(Req r, boolean required) throws Refused {
        String token = r.get("token");
        if (token == null || token.isEmpty()) {
            if (required) {
                throw new Refused(401, "请先登录");
            }
            return null;
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
            if (!e.getKey().equals("token")) {
                content.append(e.getValue());
            }
        }
        String userId = r.get("userId", null);
        List<String> candidates = new ArrayList<>();
        if (userId != null) {
            if (store.find("users", userId) == null) {
                throw new Refused(401, "用户不存在");
            }
            candidates.add(userId);
        } else {
            candidates.addAll(tokens.keySet());
        }
        for (String id : candidates) {
            String cur = tokens.get(id);
            if (cur != null && hmac(cur, content.toString()).equals(token)) {
                return store.find("users", id);
            }
        }
        for (Map.Entry<String, String> old : oldTokens.entrySet()) {
            if (candidates.contains(old.getValue()) && hmac(old.getKey(), content.toString()).equals(token)) {
                throw new Refused(401, "登录已过期");
            }
        }
        if (userId != null && !tokens.containsKey(userId)) {
            throw new Refused(401, "登录已过期");
        }
        throw new Refused(403, "签名校验失败");
    }

    /** The user of a mall request: userId = the phone number, token = the user's token itself. */
    private JsonObject mallUser(Req r) throws Refused {
        JsonObject u = byPhone(r.get("userId"));
        String token = r.get("token");
        if (u == null || token == null || !token.equals(tokens.get(Store.str(u, "userId")))) {
            throw new Refused(401, "登录已过期");
        }
        return u;
    }

    private JsonObject byPhone(String phone) {
        List<JsonObject> l = store.select("users", where("phoneNumber", phone == null ? "\u0000" : phone));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject loginAnswer(JsonObject u) {
        String id = Store.str(u, "userId");
        expireToken(id);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x));
        }
        tokens.put(id, t.toString());
        JsonObject o = Store.out(u).getAsJsonObject();
        o.addProperty("token", t.toString());
        JsonArray openList = new JsonArray();
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("_open").entrySet()) {
            JsonObject tu = new JsonObject();
            tu.addProperty("openType", Integer.parseInt(e.getKey()));
            tu.addProperty("isBound", true);
            openList.add(tu);
        }
        o.add("openList", openList);
        return o;
    }

    private JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", store.newId(""));
        u.addProperty("phoneNumber", phone);
        u.addProperty("nickName", "平昌网友" + phone.substring(phone.length() - 4));
        u.addProperty("avatar", "");
        u.addProperty("userType", 0);
        u.add("_open", new JsonObject());
        u.addProperty("_integral", 0);
        u.addProperty("_invitationCode", "PC" + phone.substring(phone.length() - 6));
        u.add("_signDays", new JsonArray());
        store.add("users", u);
        return u;
    }

    private JsonObject login(Req r) throws Refused {
        boolean open = "true".equals(r.get("isOpenLogin"));
        String phone = r.get("phoneNumber", null);
        String openKey = r.get("openType", "");
        String openId = r.get("openId", null);
        if (open && phone == null) {
            for (JsonObject u : store.select("users", null)) {
                if (openId != null && openId.equals(Store.str(u.getAsJsonObject("_open"), openKey))) {
                    return loginAnswer(u);
                }
            }
            throw new Refused(402, "请绑定手机号");
        }
        String code = r.get("authCode", null);
        if (phone == null || code == null) {
            throw new Refused(400, "请输入手机号和验证码");
        }
        if (!code.equals(smsCodes.get(phone))) {
            throw new Refused(400, "验证码错误");
        }
        smsCodes.remove(phone);
        JsonObject u = byPhone(phone);
        if (u == null) {
            u = newUser(phone);
        }
        if (open && openId != null) {
            u.getAsJsonObject("_open").addProperty(openKey, openId);
            if (u.get("avatar").getAsString().isEmpty()) {
                u.addProperty("avatar", r.get("openAvatar", ""));
            }
        }
        return loginAnswer(u);
    }

    private JsonElement authCode(Req r) throws Refused {
        String phone = r.get("phoneNumber", "");
        if (!phone.matches("1\\d{10}")) {
            throw new Refused(400, "手机号码格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSent.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return success();
    }

    /* ------------------------------ helpers ------------------------------ */

    static JsonObject where(String key, String value) {
        JsonObject w = new JsonObject();
        w.addProperty(key, value);
        return w;
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static String need(Req r, String key, String what) throws Refused {
        String v = r.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused(400, what + "不能为空");
        }
        return v.trim();
    }

    private static List<JsonObject> filter(List<JsonObject> in, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean contains(JsonObject o, String key, String kw) {
        String v = Store.str(o, key);
        return v != null && v.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }

    private static JsonArray parseArray(String s) {
        try {
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JsonObject comments(String busId, int count) {
        List<JsonObject> all = store.select("comments", where("_busId", busId));
        JsonObject o = new JsonObject();
        o.addProperty("commentCount", all.size());
        o.add("commentList", Store.page(all, 0, count).get("list"));
        return o;
    }

    private JsonElement log(String kind, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        store.add("logs", o);
        return success();
    }

    /* ------------------------------ main API ------------------------------ */

    private void main() {
        routes.put("api/do/getAuthCode", this::authCode);
        routes.put("api/user/login", this::login);
        routes.put("api/user/avatar", r -> {
            JsonObject u = signer(r, true);
            if (r.files.isEmpty()) {
                throw new Refused(400, "头像不能为空");
            }
            BackendServer.Req.Part f = r.files.get(0);
            String url = Media.upload(store.newId("a"), f.filename, f.bytes);
            u.addProperty("avatar", url);
            JsonObject o = success();
            o.addProperty("avatarUrl", url);
            return o;
        });
        routes.put("api/do/reviseUserNickName", r -> {
            signer(r, true).addProperty("nickName", need(r, "nickName", "昵称"));
            return success();
        });
        routes.put("api/do/accountBound", r -> {
            signer(r, true).getAsJsonObject("_open").addProperty(need(r, "openType", "openType"), need(r, "openId", "openId"));
            return success();
        });
        routes.put("api/do/accountUnBound", r -> {
            signer(r, true).getAsJsonObject("_open").remove(need(r, "openType", "openType"));
            return success();
        });
        routes.put("api/do/sendAccountInvite", r -> {
            JsonObject u = byPhone(r.get("userId"));
            String code = need(r, "inviteCode", "邀请码");
            List<JsonObject> inviters = store.select("users", where("_invitationCode", code));
            if (u == null) {
                throw new Refused(401, "用户不存在");
            }
            if (inviters.isEmpty() || inviters.get(0) == u) {
                throw new Refused(400, "邀请码无效");
            }
            if (u.has("_invitedBy")) {
                throw new Refused(400, "已填写过邀请码");
            }
            u.addProperty("_invitedBy", code);
            addPoints(inviters.get(0), "6");
            addPoints(u, "8");
            return success();
        });
        routes.put("api/do/sendCommentToNews", r -> {
            JsonObject u = signer(r, true);
            JsonObject c = new JsonObject();
            c.addProperty("commentId", store.newId("c"));
            c.addProperty("comment", need(r, "commentText", "评论内容"));
            c.addProperty("userId", Store.str(u, "userId"));
            c.addProperty("nickName", Store.str(u, "nickName"));
            c.addProperty("avatar", Store.str(u, "avatar"));
            c.addProperty("pubTime", Store.now());
            JsonObject to = store.find("comments", r.get("commentId"));
            if (to != null) {
                c.addProperty("answerTo", Store.str(to, "nickName"));
                c.addProperty("answerToCommentId", Store.str(to, "commentId"));
            }
            c.addProperty("_busId", need(r, "sourceId", "sourceId"));
            c.addProperty("_type", r.get("commentType", "0"));
            if ("2".equals(r.get("commentType"))) {
                // a live comment goes to the live's chat room
                c.addProperty("_liveId", r.get("sourceId"));
                store.add("chats", c);
            } else {
                store.add("comments", c);
            }
            return success();
        });
        routes.put("api/do/delAnchorTimeLine", r -> {
            JsonObject u = signer(r, true);
            JsonObject d = store.find("dynamics", r.get("dynamicId"));
            if (d == null || !Store.str(u, "userId").equals(Store.str(d, "userId"))) {
                throw new Refused(400, "动态不存在");
            }
            store.remove("dynamics", d);
            return success();
        });

        routes.put("api/news/relate", r -> {
            String kw = r.get("keyword", "");
            String id = r.get("id", "");
            List<JsonObject> l = filter(store.select("news", null), n -> !id.equals(Store.str(n, "newsId"))
                    && (kw.isEmpty() || contains(n, "newsKeyword", kw) || contains(n, "keyword", kw) || contains(n, "newsTitle", kw)));
            return Store.page(l, 0, 5);
        });
        routes.put("api/news/shortvideo/list", r -> {
            JsonObject o = Store.page(store.select("news", where("_lists", "short")), r.getInt("page", 0), r.getInt("size", 10));
            String userId = r.get("userId", "");
            for (JsonElement e : o.getAsJsonArray("list")) {
                JsonObject n = e.getAsJsonObject();
                n.addProperty("isDigg", likes.containsKey("3/" + Store.str(n, "newsId") + "/" + userId));
            }
            return o;
        });

        routes.put("api/click/add", r -> {
            clicks.merge(r.get("type", "0") + "/" + need(r, "id", "id"), 1L, Long::sum);
            return success();
        });
        routes.put("api/click/get", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", true);
            o.addProperty("views", views(r.get("type", "0"), need(r, "id", "id")));
            return o;
        });
        routes.put("api/click/views", r -> {
            JsonArray result = new JsonArray();
            JsonArray ids = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("newsIds")
                    ? r.json.getAsJsonObject().getAsJsonArray("newsIds") : new JsonArray();
            for (JsonElement e : ids) {
                String id = Store.str(e.getAsJsonObject(), "id");
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("views", id == null ? 0 : views(Store.str(e.getAsJsonObject(), "type"), id));
                result.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("result", result);
            return o;
        });

        routes.put("api/vote/info", r -> {
            JsonObject u = signer(r, false);
            List<JsonObject> l = store.select("votes", where("_newsId", r.get("newsId", "")));
            if (l.isEmpty()) {
                return JsonNull.INSTANCE;
            }
            JsonObject v = Store.out(l.get(0)).getAsJsonObject();
            v.addProperty("isVoted", hasVoted(Store.str(v, "voteId"), u, r.get("deviceId")));
            return v;
        });
        routes.put("api/vote/commit", r -> {
            JsonObject u = signer(r, false);
            JsonObject v = store.find("votes", need(r, "voteId", "voteId"));
            if (v == null) {
                throw new Refused(400, "投票不存在");
            }
            String voteId = Store.str(v, "voteId");
            if (hasVoted(voteId, u, r.get("deviceId"))) {
                throw new Refused(400, "您已经投过票了");
            }
            List<String> chosen = java.util.Arrays.asList(need(r, "voteOptionId", "投票选项").split(","));
            for (JsonElement o : v.getAsJsonArray("voteOptionsList")) {
                JsonObject opt = o.getAsJsonObject();
                if (chosen.contains(Store.str(opt, "voteOptionId"))) {
                    opt.addProperty("selectedCount", opt.get("selectedCount").getAsInt() + 1);
                }
            }
            v.addProperty("voteHeadCount", v.get("voteHeadCount").getAsInt() + 1);
            if (u != null) {
                voted.put(voteId + "/u" + Store.str(u, "userId"), true);
            }
            voted.put(voteId + "/d" + r.get("deviceId", ""), true);
            List<JsonObject> opts = new ArrayList<>();
            for (JsonElement o : v.getAsJsonArray("voteOptionsList")) {
                opts.add(o.getAsJsonObject());
            }
            JsonObject body = Store.page(opts, 0, 100);
            body.addProperty("voteCount", v.get("voteHeadCount").getAsInt());
            return body;
        });

        routes.put("api/comment/list", r -> {
            int count = r.getInt("capacity", 20);
            int offset = r.getInt("index", 0);
            List<JsonObject> all = store.select("comments", where("_busId", r.get("busId", "")));
            JsonArray list = new JsonArray();
            for (int i = offset; i < all.size() && list.size() < count; i++) {
                list.add(Store.out(all.get(i)));
            }
            JsonObject o = Store.page(new ArrayList<JsonObject>(), 0, 1);
            o.add("list", list);
            o.addProperty("commentCount", all.size());
            o.addProperty("pageAll", count <= 0 ? 0 : (all.size() + count - 1) / count);
            o.addProperty("pageIndex", count <= 0 ? 0 : offset / count);
            return o;
        });

        routes.put("api/live/chat/list", r -> Store.page(store.select("chats", where("_liveId", r.get("id", ""))),
                r.getInt("page", 0), 50));
        routes.put("api/live/dynamic/list", r -> Store.page(store.select("livedys", where("liveId", r.get("id", ""))), 0, 50));
        routes.put("api/live/config", r -> {
            JsonObject u = signer(r, true);
            JsonObject info = new JsonObject();
            String stream = "user" + Store.str(u, "userId");
            info.addProperty("name", Store.str(u, "nickName") + "的直播");
            info.addProperty("address", "rtmp://live.example:1935/live/" + stream);
            info.addProperty("host", "live.example");
            info.addProperty("port", 1935);
            info.addProperty("appName", "live");
            info.addProperty("streamName", stream);
            info.addProperty("rate", 800);
            info.addProperty("width", 1280);
            info.addProperty("height", 720);
            JsonArray l = new JsonArray();
            l.add(info);
            JsonObject o = new JsonObject();
            o.add("list", l);
            return o;
        });
        routes.put("api/live/licensekey", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("licenseKey", "STAND-IN-LICENSE-" + r.get("licenseType", "0"));
            return o;
        });

        routes.put("api/anchor/timeline/list", r -> {
            JsonObject u = signer(r, false);
            String anchorId = r.get("anchorId", "");
            List<JsonObject> l = anchorId.isEmpty() ? store.select("dynamics", null) : store.select("dynamics", where("anchorId", anchorId));
            return dynamics(l, u, r.getInt("index", 0), r.getInt("capacity", 10));
        });
        routes.put("api/anchor/timeline/mine", r -> {
            JsonObject u = signer(r, true);
            return dynamics(store.select("dynamics", where("userId", Store.str(u, "userId"))), u, r.getInt("index", 0), 10);
        });
        routes.put("api/anchor/news/list", r -> Store.page(store.select("news", where("_anchor", r.get("anchorId", ""))),
                r.getInt("index", 0), r.getInt("count", 10)));
        routes.put("api/anchor/doc/list", r -> {
            List<JsonObject> all = store.select("anchors", where("_kind", "1".equals(r.get("requestType")) ? "other" : "sctv"));
            int offset = r.getInt("index", 0);
            int count = r.getInt("count", 10);
            JsonObject o = Store.page(all.subList(Math.min(offset, all.size()), all.size()), 0, count);
            o.addProperty("pageIndex", count <= 0 ? 0 : offset / count);
            return o;
        });
        routes.put("api/anchor/timeline/add", r -> {
            JsonObject u = signer(r, true);
            String text = r.get("contentText", "");
            JsonArray images = parseArray(r.get("contentImages", ""));
            if (text.trim().isEmpty() && images.size() == 0 && r.get("contentVideo", "").isEmpty()) {
                throw new Refused(400, "内容不能为空");
            }
            JsonObject d = new JsonObject();
            d.addProperty("dynamicId", store.newId("d"));
            d.addProperty("userId", Store.str(u, "userId"));
            d.addProperty("anchorId", u.has("_anchorId") ? Store.str(u, "_anchorId") : Store.str(u, "userId"));
            d.addProperty("anchorName", Store.str(u, "nickName"));
            d.addProperty("anchorAvatar", Store.str(u, "avatar"));
            d.addProperty("contentText", text);
            d.add("contentImage", images);
            d.addProperty("contentVideo", r.get("contentVideo", ""));
            try {
                d.add("videoImage", new JsonParser().parse(r.get("videoImage", "")).getAsJsonObject());
            } catch (RuntimeException ignored) {
                // no cover
            }
            d.addProperty("pubTime", Store.now());
            d.addProperty("attitudesCount", 0);
            store.add("dynamics", d);
            return success();
        });
        routes.put("api/dynamic/up", r -> {
            JsonObject u = signer(r, true);
            String key = need(r, "fType", "fType") + "/" + need(r, "dynamicId", "dynamicId") + "/" + Store.str(u, "userId");
            boolean on = !likes.containsKey(key);
            if (on) {
                likes.put(key, true);
            } else {
                likes.remove(key);
            }
            JsonObject target = likeTarget(r.get("dynamicId"));
            if (target != null) {
                String f = likeField(target);
                target.addProperty(f, Math.max(0, (target.has(f) ? target.get(f).getAsInt() : 0) + (on ? 1 : -1)));
            }
            return success();
        });
        routes.put("api/dynamic/attitudes", r -> {
            JsonObject u = signer(r, false);
            String id = need(r, "dynamicId", "dynamicId");
            String type = r.get("fType", "3");
            JsonObject target = likeTarget(id);
            JsonObject o = new JsonObject();
            o.addProperty("attitudesCount", target != null && target.has(likeField(target)) ? target.get(likeField(target)).getAsInt() : 0);
            o.addProperty("isDigg", u != null && likes.containsKey(type + "/" + id + "/" + Store.str(u, "userId")));
            o.addProperty("isSuccess", true);
            return o;
        });

        routes.put("api/rebellion/commit", r -> post(r, r.get("contentText", ""), r.get("contentImages", ""), r.get("contentVideo", ""),
                r.get("topicType", "0")));
        routes.put("api/wenzheng/commit", r -> post(r, r.get("content", ""), r.get("image", ""), r.get("video", ""), "1"));
        routes.put("api/rebellion/list", r -> posts(r, r.getInt("page", 0), r.getInt("size", 10)));
        routes.put("api/wenzheng/list", r -> posts(r, r.getInt("currPage", 0), r.getInt("offset", 10)));
        routes.put("api/wenzheng/reply", r -> {
            JsonObject p = store.find("rebellions", need(r, "infoId", "infoId"));
            JsonObject o = new JsonObject();
            o.add("reply", p != null && p.has("_reply") ? p.get("_reply") : new JsonArray());
            return o;
        });
        routes.put("api/wenzheng/branch", r -> {
            JsonObject o = new JsonObject();
            o.add("branchList", Store.out(store.collection("branches")));
            return o;
        });
        routes.put("api/topic/list", r -> {
            JsonObject p = Store.page(store.select("topiccontents", where("_topicType", r.get("topicType", "0"))),
                    r.getInt("page", 0), r.getInt("size", 10));
            JsonObject o = new JsonObject();
            o.add("pageAll", p.get("pageAll"));
            o.add("topicList", p.get("list"));
            return o;
        });
        routes.put("api/topic/prize", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("image", "media/img/prize.png");
            return o;
        });
        routes.put("api/upload/uploadingPictures", r -> {
            JsonArray images = new JsonArray();
            for (BackendServer.Req.Part f : r.files) {
                int[] wh = Media.size(f.bytes);
                JsonObject i = new JsonObject();
                i.addProperty("imageUrl", Media.upload(store.newId("i"), f.filename, f.bytes));
                i.addProperty("width", wh[0]);
                i.addProperty("height", wh[1]);
                images.add(i);
            }
            if (images.size() == 0) {
                throw new Refused(400, "图片不能为空");
            }
            JsonObject o = success();
            o.add("images", images);
            return o;
        });
        routes.put("api/upload/uploadingVideos", r -> {
            if (r.files.isEmpty()) {
                throw new Refused(400, "视频不能为空");
            }
            JsonObject o = success();
            o.addProperty("videoUrl", Media.upload(store.newId("v"), r.files.get(0).filename, r.files.get(0).bytes));
            return o;
        });

        routes.put("api/organ/user/list", r -> {
            JsonObject u = signer(r, true);
            String node = r.get("nodeId", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : u.has("_subscribed") ? u.getAsJsonArray("_subscribed") : new JsonArray()) {
                JsonObject org = store.find("institutions", id.getAsString());
                if (org != null && (node.isEmpty() || node.equals(Store.str(org, "_nodeId")))) {
                    JsonObject o = Store.out(org).getAsJsonObject();
                    o.addProperty("isSubscibe", true);
                    l.add(o);
                }
            }
            return Store.page(l, 0, 100);
        });
        routes.put("api/organ/subscribe", r -> {
            JsonObject u = signer(r, true);
            String id = need(r, "institutionId", "institutionId");
            if (store.find("institutions", id) == null) {
                throw new Refused(400, "机构不存在");
            }
            JsonArray subs = u.has("_subscribed") ? u.getAsJsonArray("_subscribed") : new JsonArray();
            u.add("_subscribed", subs);
            subs.remove(new JsonPrimitive(id));
            if ("1".equals(r.get("type"))) {
                subs.add(id);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isSuccess", true);
            return o;
        });
        routes.put("api/organ/info", r -> {
            JsonObject org = store.find("institutions", need(r, "nodeId", "nodeId"));
            if (org == null) {
                throw new Refused(400, "机构不存在");
            }
            List<JsonObject> news = store.select("news", where("_organ", Store.str(org, "institutionId")));
            JsonObject p = Store.page(news, r.getInt("page", 0), r.getInt("size", 10));
            JsonObject o = new JsonObject();
            o.addProperty("institutionId", Store.str(org, "institutionId"));
            o.addProperty("institutionName", Store.str(org, "institutionName"));
            o.addProperty("institutionImage", Store.str(org, "institutionImage"));
            o.addProperty("shareUrl", Store.str(org, "sharedUrl"));
            o.add("pageAll", p.get("pageAll"));
            o.add("rollImg", Store.page(news, 0, 3).get("list"));
            o.add("dataList", p.get("list"));
            return o;
        });
        routes.put("api/gov/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject org : store.select("institutions", where("_nodeId", r.get("nodeId", "")))) {
                JsonObject o = Store.out(org).getAsJsonObject();
                o.add("infoList", Store.page(store.select("news", where("_organ", Store.str(org, "institutionId"))), 0, 3).get("list"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("dataList", list);
            return o;
        });

        Handler search = r -> {
            String kw = r.get("keyword", "").trim();
            JsonObject o = new JsonObject();
            if (kw.isEmpty()) {
                return o;
            }
            // option 0: the first page of every kind; 1: a further page of news; 2 topics, 3 lives, 4 anchors (paged)
            int option = r.getInt("option", 0);
            int index = r.getInt("index", 0);
            int count = r.getInt("count", 10);
            if (option == 0 || option == 1) {
                List<JsonObject> news = filter(store.select("news", null), n -> !"4".equals(Store.str(n, "newsType"))
                        && (contains(n, "newsTitle", kw) || contains(n, "newsKeyword", kw)));
                o.add("newsList", Store.page(news, index, count).get("list"));
            }
            if (option == 0 || option == 3) {
                o.add("liveList", Store.page(filter(store.select("lives", null), n -> contains(n, "liveTitle", kw)),
                        option == 0 ? 0 : index, count).get("list"));
            }
            if (option == 0 || option == 4) {
                o.add("anchorList", Store.page(filter(store.select("anchors", null),
                        n -> contains(n, "anchorName", kw) || contains(n, "anchorIntro", kw)), option == 0 ? 0 : index, count).get("list"));
            }
            if (option == 0 || option == 2) {
                o.add("specialList", Store.page(filter(store.select("news", where("newsType", "4")), n -> contains(n, "newsTitle", kw)),
                        option == 0 ? 0 : index, count).get("list"));
            }
            return o;
        };
        routes.put("api/search/result", search);
        routes.put("api/search/fulltext", search);
        routes.put("api/search/hotkeyword", r -> {
            JsonObject o = new JsonObject();
            StringBuilder sb = new StringBuilder();
            for (JsonElement k : store.collection("keywords")) {
                sb.append(sb.length() > 0 ? "," : "").append(Store.str(k.getAsJsonObject(), "keyword"));
            }
            o.addProperty("keywords", sb.toString());
            return o;
        });
        routes.put("api/advert/special/list", r -> {
            JsonObject o = new JsonObject();
            o.add("advertSpecialList", Store.out(store.collection("advertspecials")));
            return o;
        });
    }

    /** What a like (doUp) is about: a news item, picture set, anchor post or tip, by its id. */
    private JsonObject likeTarget(String id) {
        for (String c : new String[]{"news", "galleries", "dynamics", "rebellions"}) {
            JsonObject o = store.find(c, id);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    private static String likeField(JsonObject target) {
        return target.has("attitudesCount") ? "attitudesCount" : target.has("countDigg") ? "countDigg" : "_likes";
    }

    private long views(String type, String id) {
        JsonObject n = store.find("news", id);
        long base = n != null && n.has("views") ? n.get("views").getAsLong() : 0;
        return base + clicks.getOrDefault((type == null ? "0" : type) + "/" + id, 0L);
    }

    private boolean hasVoted(String voteId, JsonObject u, String deviceId) {
        return (u != null && voted.containsKey(voteId + "/u" + Store.str(u, "userId")))
                || (deviceId != null && voted.containsKey(voteId + "/d" + deviceId));
    }

    /** A page of anchor posts, each with the reader's like state and its first comments. */
    private JsonObject dynamics(List<JsonObject> all, JsonObject reader, int page, int size) {
        JsonObject o = Store.page(all, page, size);
        for (JsonElement e : o.getAsJsonArray("list")) {
            JsonObject d = e.getAsJsonObject();
            String id = Store.str(d, "dynamicId");
            d.addProperty("attitudesStatus", reader != null && likes.containsKey("1/" + id + "/" + Store.str(reader, "userId")));
            d.add("contentComment", comments(id, 3));
        }
        o.addProperty("timeLineCount", all.size());
        return o;
    }

    /** A tip, report, share or appeal (topicType 1 = appeal, 2 = report, 3 = reward, 4 = share, 0 = news tip). */
    private JsonElement post(Req r, String text, String images, String video, String topicType) throws Refused {
        JsonObject u = signer(r, true);
        if (text.trim().isEmpty()) {
            throw new Refused(400, "内容不能为空");
        }
        JsonObject p = new JsonObject();
        String id = store.newId("r");
        boolean anon = "1".equals(r.get("isAnonymous"));
        p.addProperty("infoId", id);
        p.addProperty("discloseTitle", r.get("title", ""));
        p.addProperty("discloseText", text);
        p.addProperty("discloseType", r.getInt("discloseType", 0));
        JsonArray imgs = parseArray(images);
        p.add("discloseImage", imgs);
        p.addProperty("discloseVideo", video);
        p.addProperty("coverImage", r.get("coverImage", ""));
        p.addProperty("location", r.get("location", ""));
        p.addProperty("pubTime", Store.now());
        p.addProperty("userName", anon ? "匿名用户" : Store.str(u, "nickName"));
        p.addProperty("userAvator", anon ? "" : Store.str(u, "avatar"));
        p.addProperty("isAnon", anon ? 1 : 0);
        p.addProperty("countDigg", 0);
        p.addProperty("accessStatus", 0);
        String topicId = r.get("topicId", "");
        p.addProperty("topicId", topicId);
        JsonObject topic = store.find("topiccontents", topicId);
        p.addProperty("topic", topic == null ? "" : Store.str(topic, "topicContent"));
        JsonObject branch = store.find("branches", r.get("branchId"));
        if (branch != null) {
            p.add("branch", branch.deepCopy());
        }
        p.addProperty("_topicType", topicType);
        p.addProperty("_userId", Store.str(u, "userId"));
        p.addProperty("_contact", r.get("contact", r.get("phone", "")));
        store.add("rebellions", p);
        JsonObject o = new JsonObject();
        o.addProperty("infoId", id);
        return o;
    }

    /** Tips/appeals: by topicType and topicId when given, only the reader's own when isAll=false. */
    private JsonElement posts(Req r, int page, int size) throws Refused {
        JsonObject u = signer(r, false);
        String userId = r.get("userId", "");
        String topicType = r.get("topicType", "");
        String topicId = r.get("topicId", "");
        boolean mine = "false".equals(r.get("isAll"));
        List<JsonObject> l = filter(store.select("rebellions", null), p -> (topicType.isEmpty() || topicType.equals(Store.str(p, "_topicType")))
                && (topicId.isEmpty() || topicId.equals(Store.str(p, "topicId")))
                && (!mine || userId.equals(Store.str(p, "_userId"))));
        JsonObject o = Store.page(l, page, size);
        for (JsonElement e : o.getAsJsonArray("list")) {
            JsonObject p = e.getAsJsonObject();
            String id = Store.str(p, "infoId");
            JsonObject c = comments(id, 3);
            p.add("commentList", c.get("commentList"));
            p.add("countComment", c.get("commentCount"));
            p.addProperty("isDigg", u != null && (likes.containsKey("2/" + id + "/" + Store.str(u, "userId"))
                    || likes.containsKey("101/" + id + "/" + Store.str(u, "userId"))));
        }
        return o;
    }

    /* ------------------------------ mall ------------------------------ */

    private int points(JsonObject u) {
        return u.has("_integral") ? u.get("_integral").getAsInt() : 0;
    }

    private static JsonArray signDays(JsonObject u) {
        if (!u.has("_signDays")) {
            u.add("_signDays", new JsonArray());
        }
        return u.getAsJsonArray("_signDays");
    }

    private void message(JsonObject u, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", store.newId("m"));
        m.addProperty("content", text);
        m.addProperty("date", Store.now());
        m.addProperty("status", 0);
        m.addProperty("_phone", Store.str(u, "phoneNumber"));
        store.add("messages", m);
    }

    /** Adds the points of a rule (once a day per rule at most "_daily" times); returns the points added. */
    private int addPoints(JsonObject u, String ruleType) throws Refused {
        JsonObject rule = store.find("rules", ruleType);
        if (rule == null) {
            throw new Refused(400, "积分规则不存在");
        }
        String key = "_done" + ruleType;
        JsonObject done = u.has("_done") ? u.getAsJsonObject("_done") : new JsonObject();
        u.add("_done", done);
        String dayKey = key + "/" + today();
        int n = done.has(dayKey) ? done.get(dayKey).getAsInt() : 0;
        if (rule.has("_daily") && n >= rule.get("_daily").getAsInt()) {
            throw new Refused(400, "1".equals(ruleType) ? "今日已签到" : "今日该项积分已达上限");
        }
        done.addProperty(dayKey, n + 1);
        int add = rule.get("_points").getAsInt();
        u.addProperty("_integral", points(u) + add);
        if ("1".equals(ruleType)) {
            signDays(u).add(today());
        }
        message(u, Store.str(rule, "ruleName") + "，获得" + add + "积分");
        return add;
    }

    private void mall() {
        routes.put("mall/message/state", r -> {
            JsonObject u = mallUser(r);
            JsonObject w = where("_phone", Store.str(u, "phoneNumber"));
            w.addProperty("status", "0");
            JsonObject o = new JsonObject();
            o.addProperty("count", store.select("messages", w).size());
            return o;
        });
        routes.put("mall/message/list", r -> {
            JsonObject u = mallUser(r);
            int index = Math.max(1, r.getInt("pageIndex", 1));
            JsonObject p = Store.page(store.select("messages", where("_phone", Store.str(u, "phoneNumber"))), index - 1, 10);
            JsonObject o = new JsonObject();
            o.add("pageAll", p.get("pageAll"));
            o.addProperty("pageIndex", index);
            o.add("msgList", p.get("list"));
            return o;
        });
        routes.put("mall/message/read", r -> {
            JsonObject u = mallUser(r);
            String id = r.get("msgId", "-1");
            for (JsonObject m : store.select("messages", where("_phone", Store.str(u, "phoneNumber")))) {
                if (id.equals("-1") || id.equals(Store.str(m, "msgId"))) {
                    m.addProperty("status", 1);
                }
            }
            return success();
        });
        routes.put("mall/message/clean", r -> {
            JsonObject u = mallUser(r);
            for (JsonObject m : store.select("messages", where("_phone", Store.str(u, "phoneNumber")))) {
                store.remove("messages", m);
            }
            return success();
        });
        routes.put("mall/integral/add", r -> {
            JsonObject u = mallUser(r);
            String type = need(r, "ruleType", "ruleType");
            JsonObject o = new JsonObject();
            o.addProperty("integral", addPoints(u, type));
            o.addProperty("ruleType", Integer.parseInt(type));
            return o;
        });
        routes.put("mall/user/info", r -> {
            JsonObject u = mallUser(r);
            JsonObject o = new JsonObject();
            o.addProperty("integral", points(u));
            o.addProperty("invitationCode", Store.str(u, "_invitationCode"));
            return o;
        });
        routes.put("mall/sign/info", r -> {
            JsonObject u = mallUser(r);
            String month = today().substring(0, 8);
            JsonArray days = new JsonArray();
            for (JsonElement d : signDays(u)) {
                if (d.getAsString().startsWith(month)) {
                    days.add(Integer.parseInt(d.getAsString().substring(8)));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("describe", Store.str(store.find("rules", "1"), "ruleNote"));
            o.add("signInInfo", days);
            return o;
        });
        routes.put("mall/addr/list", r -> Store.page(store.select("addresses", where("_phone", Store.str(mallUser(r), "phoneNumber"))), 0, 100));
        routes.put("mall/addr/add", r -> {
            JsonObject u = mallUser(r);
            JsonObject a = new JsonObject();
            String id = store.newId("");
            a.addProperty("addrId", id);
            a.addProperty("receiver", need(r, "receiver", "收货人"));
            a.addProperty("phone", need(r, "phone", "电话"));
            a.addProperty("address", need(r, "address", "地址"));
            boolean first = store.select("addresses", where("_phone", Store.str(u, "phoneNumber"))).isEmpty();
            a.addProperty("status", first ? 1 : 0);
            a.addProperty("type", 0);
            a.addProperty("_phone", Store.str(u, "phoneNumber"));
            store.add("addresses", a);
            JsonObject o = success();
            o.addProperty("addrId", id);
            return o;
        });
        routes.put("mall/addr/default", r -> {
            JsonObject u = mallUser(r);
            String id = need(r, "addressCode", "addressCode");
            List<JsonObject> mine = store.select("addresses", where("_phone", Store.str(u, "phoneNumber")));
            if (filter(mine, a -> id.equals(Store.str(a, "addrId"))).isEmpty()) {
                throw new Refused(400, "地址不存在");
            }
            for (JsonObject a : mine) {
                a.addProperty("status", id.equals(Store.str(a, "addrId")) ? 1 : 0);
            }
            return success();
        });
        routes.put("mall/order/add", r -> {
            JsonObject u = mallUser(r);
            JsonObject g = store.find("goods", need(r, "goodsId", "goodsId"));
            int count = r.getInt("count", 0);
            if (g == null || count <= 0) {
                throw new Refused(400, "商品或数量错误");
            }
            String addrId = need(r, "addrId", "收货地址");
            JsonObject w = where("_phone", Store.str(u, "phoneNumber"));
            w.addProperty("addrId", addrId);
            if (store.select("addresses", w).isEmpty()) {
                throw new Refused(400, "收货地址不存在");
            }
            int cost = Integer.parseInt(Store.str(g, "goodsIntegral")) * count;
            if (points(u) < cost) {
                throw new Refused(400, "积分不足");
            }
            u.addProperty("_integral", points(u) - cost);
            JsonObject order = new JsonObject();
            order.addProperty("commName", Store.str(g, "goodsName"));
            order.addProperty("count", count);
            order.addProperty("integral", cost);
            order.addProperty("time", Store.now());
            order.addProperty("_phone", Store.str(u, "phoneNumber"));
            order.addProperty("_addrId", addrId);
            store.add("orders", order);
            message(u, "兑换" + Store.str(g, "goodsName") + " x" + count + "，消耗" + cost + "积分");
            JsonObject o = success();
            o.addProperty("integral", points(u));
            return o;
        });
        routes.put("mall/order/list", r -> {
            // index is the page, from 1
            int index = Math.max(1, r.getInt("index", 1));
            JsonObject o = Store.page(store.select("orders", where("_phone", Store.str(mallUser(r), "phoneNumber"))), index - 1, 10);
            o.addProperty("pageIndex", index);
            return o;
        });
        routes.put("mall/invite/check", r -> {
            JsonObject u = mallUser(r);
            List<JsonObject> l = store.select("users", where("_invitationCode", need(r, "inviteCode", "邀请码")));
            if (l.isEmpty() || l.get(0) == u) {
                throw new Refused(400, "邀请码无效");
            }
            if (u.has("_invitedBy")) {
                throw new Refused(400, "已填写过邀请码");
            }
            return success();
        });
        routes.put("mall/service/data", r -> {
            JsonObject o = new JsonObject();
            o.add("serviceList", Store.out(store.collection("services")));
            return o;
        });
    }
}
