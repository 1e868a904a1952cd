// Stand-in for the app's backend (api.example, file.example and the other *.example hosts), which can't be had:
// the data side. It loads the made-up data set from stubs/backend/data/ (store.json: collections of records in
// the app's bean shapes; files.json: the static JSON/HTML files, by path pattern) and answers the static files.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records are kept as gson trees in the bean shapes the app reads. Keys that start with "_" are the server's own
 * (which channel list a news item is on, its HTML body, the owner of a post...) and are never sent.
 * Strings in the data may use the date marks {today}, {today-N} (yyyy-MM-dd), {ymd}, {ymd-N} (yyyyMMdd) and
 * {ypath}, {ypath-N} (yyyy/MM/dd).
 * <p>
 * A files.json entry maps a path pattern ({name} matches one path segment part) to one of:
 * {"list": collection or [items], "where": {...}, "size": n, "head": {...}} - a page of a list (NetResponseObjectArray);
 * "x_N.json" asks for page N of "x.json";
 * {"data": ...} - one object (NetResponseObject); {"html": collection, "field": key} - the HTML text of a record;
 * {"rss": collection, "where": {...}} - an RSS 2.0 feed of the records (newsTitle, newsUrl, pubTime).
 * Inside "data"/"head", {"$list": collection, "where": {...}, "size": n, "paged": true} becomes a list (a paged
 * one also sets pageAll/pageIndex beside it) and {"$item": collection, "id": "..."} becomes a record (its
 * other keys are added to it). "{name}" in any string is replaced by the matched path part.
 */
public class Store {

    private static final Pattern PAGE = Pattern.compile("^(.*)_(\\d+)\\.json$");
    private static final Pattern DATE_MARK = Pattern.compile("\\{(today|ymd|ypath)(?:-(\\d+))?\\}");
    private static final Pattern VAR = Pattern.compile("\\{([a-zA-Z]+)\\}");

    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, JsonArray> collections = new HashMap<>();
    private final Map<Pattern, JsonObject> files = new LinkedHashMap<>();
    private final Map<Pattern, List<String>> fileVars = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** stubs/backend/data, found from the working directory (or the system property backend.data). */
    public static File defaultDataDir() {
        String p = System.getProperty("backend.data");
        if (p != null) {
            return new File(p);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/backend/data");
            if (f.isDirectory()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/backend/data not found from " + new File("").getAbsolutePath());
    }

    public Store(File dataDir) {
        JsonObject store = read(new File(dataDir, "store.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue; // the file's comment
            }
            JsonObject c = e.getValue().getAsJsonObject();
            keys.put(e.getKey(), c.get("key").getAsString());
            collections.put(e.getKey(), c.getAsJsonArray("items"));
        }
        JsonObject fs = read(new File(dataDir, "files.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : fs.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue;
            }
            List<String> names = new ArrayList<>();
            StringBuilder rx = new StringBuilder("^");
            Matcher m = VAR.matcher(e.getKey());
            int last = 0;
            while (m.find()) {
                rx.append(Pattern.quote(e.getKey().substring(last, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                last = m.end();
            }
            rx.append(Pattern.quote(e.getKey().substring(last))).append("$");
            Pattern p = Pattern.compile(rx.toString());
            files.put(p, e.getValue().getAsJsonObject());
            fileVars.put(p, names);
        }
    }

    private static JsonElement read(File f) {
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return dates(new JsonParser().parse(text));
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + f, e);
        }
    }

    /** Replaces the date marks in every string of the tree. */
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(dates(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, dates(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_MARK.matcher(e.getAsString());
            if (m.find()) {
                StringBuffer sb = new StringBuffer();
                do {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DAY_OF_MONTH, -(m.group(2) == null ? 0 : Integer.parseInt(m.group(2))));
                    String f = "today".equals(m.group(1)) ? "yyyy-MM-dd" : "ypath".equals(m.group(1)) ? "yyyy/MM/dd" : "yyyyMMdd";
                    m.appendReplacement(sb, new SimpleDateFormat(f).format(c.getTime()));
                } while (m.find());
                m.appendTail(sb);
                return new JsonPrimitive(sb.toString());
            }
        }
        return e;
    }

    /* ------------------------------ collections ------------------------------ */

    /** The live list of a collection (posted records are added to it). */
    public synchronized JsonArray collection(String name) {
        JsonArray a = collections.get(name);
        if (a == null) {
            a = new JsonArray();
            collections.put(name, a);
        }
        return a;
    }

    public synchronized JsonObject find(String collection, String id) {
        String key = keys.get(collection);
        if (id == null || key == null) {
            return null;
        }
        for (JsonElement e : collection(collection)) {
            if (id.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records whose fields match where: equal text, "^x" = starts with x, an array field = contains. */
    public synchronized List<JsonObject> select(String collection, JsonObject where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collection(collection)) {
            if (matches(e.getAsJsonObject(), where)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean matches(JsonObject rec, JsonObject where) {
        if (where == null) {
            return true;
        }
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String want = w.getValue().getAsString();
            JsonElement have = rec.get(w.getKey());
            if (have == null || have.isJsonNull()) {
                return false;
            }
            if (have.isJsonArray()) {
                boolean in = false;
                for (JsonElement h : have.getAsJsonArray()) {
                    in |= h.isJsonPrimitive() && want.equals(h.getAsString());
                }
                if (!in) {
                    return false;
                }
            } else if (!have.isJsonPrimitive()) {
                return false;
            } else if (want.startsWith("^") ? !have.getAsString().startsWith(want.substring(1)) : !want.equals(have.getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** Adds a record at the head of a collection (lists show the newest first). */
    public synchronized void add(String collection, JsonObject rec) {
        JsonArray a = collection(collection);
        JsonArray n = new JsonArray();
        n.add(rec);
        n.addAll(a);
        collections.put(collection, n);
    }

    public synchronized boolean remove(String collection, JsonObject rec) {
        return collection(collection).remove(rec);
    }

    /** A new id for a posted record: prefix + a number above the made-up ones. */
    public synchronized String newId(String prefix) {
        Integer n = counters.get(prefix);
        n = n == null ? 90001 : n + 1;
        counters.put(prefix, n);
        return prefix + n;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A copy without the server's own "_" keys, as sent to the app. */
    public static JsonElement out(JsonElement e) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) {
                    o.add(m.getKey(), out(m.getValue()));
                }
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(out(x));
            }
            return a;
        }
        return e;
    }

    /** The list body of a NetResponseObjectArray: page (0-based) of size items, with pageAll and pageIndex. */
    public static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        size = size <= 0 ? 10 : size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < all.size() && list.size() < size; i++) {
            list.add(out(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageAll", (all.size() + size - 1) / size);
        o.addProperty("pageIndex", page);
        return o;
    }

    /* ------------------------------ static files ------------------------------ */

    /** What a static path answers: a JsonObject envelope, a String (HTML), or null when there is no such file. */
    public Object staticFile(String path) {
        Matcher pm = PAGE.matcher(path);
        if (pm.matches()) {
            Object paged = staticFile(pm.group(1) + ".json", Integer.parseInt(pm.group(2)), true);
            if (paged != null) {
                return paged;
            }
        }
        return staticFile(path, 0, false);
    }

    private Object staticFile(String path, int page, boolean pagedOnly) {
        for (Map.Entry<Pattern, JsonObject> f : files.entrySet()) {
            Matcher m = f.getKey().matcher(path);
            if (!m.matches()) {
                continue;
            }
            JsonObject spec = f.getValue();
            if (pagedOnly && !spec.has("list") && !spec.toString().contains("\"paged\":true")) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            List<String> names = fileVars.get(f.getKey());
            for (int i = 0; i < names.size(); i++) {
                vars.put(names.get(i), m.group(i + 1));
            }
            synchronized (this) {
                if (spec.has("html")) {
                    JsonObject rec = find(spec.get("html").getAsString(), vars.get("id"));
                    return rec == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + str(rec, "newsTitle")
                            + "</title></head><body>" + str(rec, spec.get("field").getAsString()) + "</body></html>";
                }
                if (spec.has("rss")) {
                    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><title>")
                            .append(vars.getOrDefault("id", "")).append("</title>");
                    for (JsonElement e : list(new JsonPrimitive(spec.get("rss").getAsString()), (JsonObject) subst(spec.get("where"), vars))) {
                        JsonObject n = e.getAsJsonObject();
                        x.append("<item><title>").append(xml(str(n, "newsTitle"))).append("</title><link>").append(xml(str(n, "newsUrl")))
                                .append("</link><pubDate>").append(str(n, "pubTime")).append("</pubDate></item>");
                    }
                    return x.append("</channel></rss>").toString();
                }
                if (spec.has("list")) {
                    List<JsonElement> all = list(spec.get("list"), (JsonObject) subst(spec.get("where"), vars));
                    JsonObject body = page(all, page, spec.has("size") ? spec.get("size").getAsInt() : 10);
                    if (spec.has("head")) {
                        JsonElement head = resolve(spec.get("head"), vars, page);
                        if (head == null) {
                            return null;
                        }
                        for (Map.Entry<String, JsonElement> h : head.getAsJsonObject().entrySet()) {
                            body.add(h.getKey(), h.getValue());
                        }
                    }
                    return BackendServer.ok(body);
                }
                JsonElement data = resolve(spec.get("data"), vars, page);
                return data == null ? null : BackendServer.ok(data);
            }
        }
        return null;
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private List<JsonElement> list(JsonElement source, JsonObject where) {
        List<JsonElement> all = new ArrayList<>();
        if (source.isJsonArray()) {
            for (JsonElement e : source.getAsJsonArray()) {
                if (!e.isJsonObject() || matches(e.getAsJsonObject(), where)) {
                    all.add(e);
                }
            }
        } else {
            all.addAll(select(source.getAsString(), where));
        }
        return all;
    }

    private static JsonElement subst(JsonElement e, Map<String, String> vars) {
        if (e == null) {
            return null;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = VAR.matcher(e.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String v = vars.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), subst(m.getValue(), vars));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(subst(x, vars));
            }
            return a;
        }
        return e;
    }

    /** Builds the data of a static file: fills $list / $item, the path parts and drops "_" keys. Null = a missing $item. */
    private JsonElement resolve(JsonElement e, Map<String, String> vars, int page) {
        e = subst(e, vars);
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolve(x, vars, page));
            }
            return a;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        JsonObject res = new JsonObject();
        if (o.has("$item")) {
            JsonObject rec = find(o.get("$item").getAsString(), o.has("id") ? o.get("id").getAsString() : vars.get("id"));
            if (rec == null) {
                return null;
            }
            res = out(rec).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            if (m.getKey().equals("$item") || (o.has("$item") && m.getKey().equals("id"))) {
                continue;
            }
            JsonElement v = m.getValue();
            if (v.isJsonObject() && v.getAsJsonObject().has("$list")) {
                JsonObject l = v.getAsJsonObject();
                int size = l.has("size") ? l.get("size").getAsInt() : 100;
                boolean paged = l.has("paged") && l.get("paged").getAsBoolean();
                JsonObject p = page(list(l.get("$list"), l.has("where") ? l.getAsJsonObject("where") : null), paged ? page : 0, size);
                res.add(m.getKey(), p.get("list"));
                if (paged) {
                    res.add("pageAll", p.get("pageAll"));
                    res.add("pageIndex", p.get("pageIndex"));
                }
            } else {
                JsonElement r = resolve(v, vars, page);
                res.add(m.getKey(), r == null ? JsonNull.INSTANCE : r);
            }
        }
        return out(res);
    }
}
