package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): one place of the
 * tree, by its path. Writes change the tree at once and then tell every listener what changed.
 */
public class DatabaseReference extends Query {
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(db, path + "/" + child);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            return child(String.format("-K%013d%04d", now, pushCounter));
        }
    }

    public String getKey() {
        return key();
    }

    public void setValue(Object value) {
        synchronized (db) {
            write(db.root, path, Mapper.toTree(value));
            notifyListeners();
        }
    }

    /** Each key is a path below this place; each value replaces what is there. */
    public void updateChildren(Map<String, Object> update) {
        synchronized (db) {
            for (Map.Entry<String, Object> e : update.entrySet()) {
                write(db.root, path + "/" + e.getKey(), Mapper.toTree(e.getValue()));
            }
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (Query.Registration registration : db.registrations) {
            registration.dispatch();
        }
    }

    @SuppressWarnings("unchecked")
    static Object read(Map<String, Object> root, String path) {
        Object node = root;
        for (String segment : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void write(Map<String, Object> root, String path, Object value) {
        String[] segments = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = node.get(segments[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(segments[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(segments[segments.length - 1]);
        } else {
            node.put(segments[segments.length - 1], value);
        }
    }
}
