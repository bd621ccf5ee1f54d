// Stands in for the app's backend: its data, in memory and in one JSON file per table.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables are JSON objects kept in memory and written to dataDir/&lt;table&gt;.json after each
 * request that changed them. A record collection is a table of users, each a map from the
 * record's key (createTime, dateNum, id …) to the record as the app sent it, stamped with
 * "_mtime" (epoch seconds of its last change; keys starting with "_" are never sent out).
 * Callers hold the store's lock (the server takes it around each API call).
 */
public final class Store {
    private final File dir;
    private final Map<String, JSONObject> tables = new HashMap<>();
    private final Set<String> dirty = new LinkedHashSet<>();
    private static final Map<String, Object> catalogs = new HashMap<>();

    Store(File dir) throws IOException {
        this.dir = dir;
        Files.createDirectories(dir.toPath());
    }

    /** A file under the data folder (for what is not JSON, such as stored objects). */
    public File file(String relative) {
        return new File(dir, relative);
    }

    /** A whole table, loaded from its file the first time. */
    public JSONObject table(String name) {
        JSONObject t = tables.get(name);
        if (t == null) {
            File f = new File(dir, name + ".json");
            try {
                t = f.exists() ? JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField) : null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (t == null) t = new JSONObject(true);
            tables.put(name, t);
        }
        return t;
    }

    /** Marks a table changed; it is written at the end of the request. */
    public void touch(String name) {
        dirty.add(name);
    }

    void flush() {
        for (String name : dirty) {
            try {
                Files.write(new File(dir, name + ".json").toPath(),
                        JSON.toJSONString(tables.get(name), SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                StubServer.log("cannot write " + name + ": " + e);
            }
        }
        dirty.clear();
    }

    /** The next id of a sequence, starting at 100001. */
    public int nextId(String seq) {
        JSONObject ids = table("ids");
        int id = ids.getIntValue(seq) == 0 ? 100001 : ids.getIntValue(seq) + 1;
        ids.put(seq, id);
        touch("ids");
        return id;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- record collections: table coll -> userId -> key -> record ----

    /** A user's records in a collection, by key, in the order they were first stored. */
    public JSONObject records(String coll, int userId) {
        JSONObject t = table(coll);
        JSONObject m = t.getJSONObject(String.valueOf(userId));
        if (m == null) {
            m = new JSONObject(true);
            t.put(String.valueOf(userId), m);
        }
        return m;
    }

    public synchronized JSONObject get(String coll, int userId, Object key) {
        JSONObject m = table(coll).getJSONObject(String.valueOf(userId));
        return m == null ? null : m.getJSONObject(String.valueOf(key));
    }

    /** Stores the fields on the record under key (new or merged into the old one) and returns it. */
    public JSONObject put(String coll, int userId, Object key, JSONObject fields) {
        JSONObject m = records(coll, userId);
        JSONObject rec = m.getJSONObject(String.valueOf(key));
        if (rec == null) {
            rec = new JSONObject(true);
            m.put(String.valueOf(key), rec);
        }
        rec.putAll(fields);
        rec.put("_mtime", now());
        touch(coll);
        return rec;
    }

    public JSONObject remove(String coll, int userId, Object key) {
        touch(coll);
        return (JSONObject) records(coll, userId).remove(String.valueOf(key));
    }

    public void clear(String coll, int userId) {
        table(coll).remove(String.valueOf(userId));
        touch(coll);
    }

    /** Removes everything kept under a user's id, in every table keyed by user. */
    void dropUser(int userId) {
        Set<String> names = new LinkedHashSet<>(tables.keySet());
        String[] files = dir.list();
        for (String f : files == null ? new String[0] : files) {
            if (f.endsWith(".json")) names.add(f.substring(0, f.length() - 5));
        }
        for (String name : names) {
            if (!name.equals("ids") && table(name).remove(String.valueOf(userId)) != null) touch(name);
        }
    }

    /**
     * A user's records as sent out, changed at or after since (epoch seconds; 0 = all). Locked as the
     * server locks a request, so that a test reading beside it sees no record half written.
     */
    public synchronized List<JSONObject> list(String coll, int userId, long since) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject m = table(coll).getJSONObject(String.valueOf(userId));
        for (Object o : m == null ? List.of() : m.values()) {
            JSONObject rec = (JSONObject) o;
            if (rec.getLongValue("_mtime") >= since) out.add(out(rec));
        }
        return out;
    }

    public List<JSONObject> list(String coll, int userId) {
        return list(coll, userId, 0);
    }

    /** A copy of a record without the server's own "_" fields. */
    public static JSONObject out(JSONObject rec) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (!e.getKey().startsWith("_")) o.put(e.getKey(), e.getValue());
        }
        return o;
    }

    // ---- catalogues shipped with the server (stubs/server/catalog/*.json) ----

    /**
     * A catalogue file parsed as JSON, read once. Found under the folder named by the system
     * property stubserver.catalog, else stubs/server/catalog above the working folder or above
     * the compiled classes.
     */
    public static synchronized Object catalog(String file) {
        Object o = catalogs.get(file);
        if (o == null) {
            File f = catalogFile(file);
            try {
                o = JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField, Feature.AllowComment);
            } catch (IOException e) {
                throw new IllegalStateException("catalogue " + file + " not found (" + f + ")", e);
            }
            catalogs.put(file, o);
        }
        return JSON.parse(JSON.toJSONString(o), Feature.OrderedField);
    }

    private static File catalogFile(String file) {
        String prop = System.getProperty("stubserver.catalog");
        if (prop != null) return new File(prop, file);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (File d : starts) {
            for (; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/catalog/" + file);
                if (f.exists()) return f;
            }
        }
        return new File("stubs/server/catalog", file);
    }
}
