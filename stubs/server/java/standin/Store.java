/*
 * Part of the server stand-in (see StandInServer): the data. Every stubs/server/data/*.json file is an object of
 * tables (arrays of row objects) and settings; all of them are merged into one object in memory at start and on
 * reset() (a table in several files gets the rows of each). Handlers read and write rows here; uploaded files are
 * kept by the URL path they are served under.
 * Tests may read and change rows too (e.g. settings().addProperty("version", "9.0.0")).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    private final File dir;
    private JsonObject db;
    /** Uploaded files, by the path they are served under. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Every request since the last reset, in order. */
    public final List<Req> requests = new ArrayList<>();

    Store(String dir) {
        this.dir = new File(dir);
        load();
    }

    public synchronized void load() {
        JsonObject all = new JsonObject();
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed in " + dir.getAbsolutePath());
        Arrays.sort(seeds);
        for (File f : seeds) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getValue().isJsonArray() && all.has(e.getKey())) all.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else all.add(e.getKey(), e.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        db = all;
        files.clear();
        requests.clear();
    }

    void log(Req r) {
        requests.add(r);
    }

    /** The last request to a path, or null. */
    public synchronized Req last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).path.equals(path)) return requests.get(i);
        return null;
    }

    public synchronized JsonObject settings() {
        if (!db.has("settings")) db.add("settings", new JsonObject());
        return db.getAsJsonObject("settings");
    }

    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Rows whose field key equals value (compared as strings). */
    public List<JsonObject> where(String table, String key, String value) {
        return rows(table, o -> s(o, key).equals(value));
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row, giving it the next "seq" of its table when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("seq")) {
            int max = 0;
            for (JsonElement e : table(table)) {
                try {
                    max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), "seq")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.addProperty("seq", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A field as a string ("" when absent or null). */
    public static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A copy of the row with only the given fields (all as stored). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, row.has(k) ? row.get(k).deepCopy() : new com.google.gson.JsonPrimitive(""));
        return o;
    }

    static List<String> list(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }
}
