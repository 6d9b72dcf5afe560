package com.ixtevo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's store: named tables of JSON records keyed by id, kept in memory and, when a
 * file is given, written to that one JSON file after every change.
 */
final class Store {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final File file;
    private final JsonObject root;

    Store(File file) throws IOException {
        this.file = file;
        if (file != null && file.isFile() && file.length() > 0) {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            root = new JsonObject();
        }
    }

    JsonObject table(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    JsonObject get(String table, String id) {
        if (id == null) return null;
        JsonElement e = table(table).get(id);
        return e == null ? null : e.getAsJsonObject();
    }

    void put(String table, String id, JsonObject record) {
        table(table).add(id, record);
    }

    JsonObject remove(String table, String id) {
        JsonElement e = id == null ? null : table(table).remove(id);
        return e == null ? null : e.getAsJsonObject();
    }

    List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : table(table).entrySet()) list.add(e.getValue().getAsJsonObject());
        return list;
    }

    List<JsonObject> find(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(table)) if (test.test(o)) list.add(o);
        return list;
    }

    JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject o : all(table)) if (test.test(o)) return o;
        return null;
    }

    void save() throws IOException {
        if (file == null) return;
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
