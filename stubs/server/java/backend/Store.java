// Stand-in for the app's backend (a server that can't be had): the replacement server's store.
// Tables of JSON objects keyed by id, in insertion order, held in memory and seeded from
// backend/seed.json. Keys starting with "_" are the server's own and never sent to the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Rows are held by reference, so a row returned by insert, get, find or where can be changed in
 * place, and later lookups see that change. A row with an empty id field gets the next counter
 * value, the first being 1001. A row whose id is already in its table replaces the earlier row
 * under that key. Queries scan the whole table and compare fields as text through str, so a
 * missing field matches only an empty string.
 */
final class Store {

    /** The id field of each table; a table not named here keys its rows by "id". */
    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        String[] pairs = {"users", "uid", "news", "nid", "newsComments", "commentId", "blogs", "bid",
                "blogComments", "cid", "circles", "cid", "classes", "cid", "chapters", "ccid",
                "columns", "columnId", "notes", "nid", "questions", "qid", "answers", "aid",
                "orders", "oid", "coupons", "couponId", "recommends", "rid"};
        for (int i = 0; i < pairs.length; i += 2) {
            ID_KEYS.put(pairs[i], pairs[i + 1]);
        }
    }

    final JsonObject app;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private long seq = 1000;

    Store(JsonObject seed) throws IOException {
        app = seed.getAsJsonObject("app");
        for (Map.Entry<String, JsonElement> table : seed.getAsJsonObject("tables").entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                insert(table.getKey(), row.getAsJsonObject());
            }
        }
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
                files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
            }
        }
        // Files too big to write into the seed: class path resources beside it, named by path.
        if (seed.has("fileResources")) {
            for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("fileResources").entrySet()) {
                try (InputStream in = Store.class.getResourceAsStream("/backend/" + f.getValue().getAsString())) {
                    files.put(f.getKey(), ReplacementServer.readAll(in));
                }
            }
        }
    }

    /**
     * The store as seeded from the class path resource backend/seed.json; the system property
     * calderix.androidver, when set and not empty, replaces the seed's version (a newer one offers an update).
     */
    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            Store store = new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
            String version = System.getProperty("calderix.androidver", "");
            if (!version.isEmpty()) {
                store.app.addProperty("androidver", version);
            }
            return store;
        }
    }

    static String idKey(String table) {
        return ID_KEYS.getOrDefault(table, "id");
    }

    private LinkedHashMap<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row, giving it a fresh id when it has none; ids of seeded rows stay below the counter. */
    JsonObject insert(String table, JsonObject row) {
        String key = idKey(table);
        if (str(row, key).isEmpty()) {
            row.addProperty(key, String.valueOf(++seq));
        }
        table(table).put(str(row, key), row);
        return row;
    }

    JsonObject get(String table, String id) {
        return table(table).get(id);
    }

    void delete(String table, String id) {
        table(table).remove(id);
    }

    /** The rows that pass, oldest first. */
    List<JsonObject> find(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table).values()) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows whose fields equal the given field/value pairs. */
    List<JsonObject> where(String table, String... fieldValues) {
        return find(table, row -> matches(row, fieldValues));
    }

    int count(String table, String... fieldValues) {
        return where(table, fieldValues).size();
    }

    static boolean matches(JsonObject row, String... fieldValues) {
        for (int i = 0; i < fieldValues.length; i += 2) {
            if (!str(row, fieldValues[i]).equals(fieldValues[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /** A field as text; "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An array field, added empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** An object field, added empty when absent. */
    static JsonObject sub(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** A copy without the server's own "_" fields, ready to add shown fields to. */
    static JsonObject shown(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue());
            }
        }
        return copy;
    }
}
