/*
 * Decides what to post by comparing each listener's last copy of the matching children with a new
 * one, on register and after each write; onChildMoved never fires, unlike Firebase when a child's
 * sort place changes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Replacement for Firebase Realtime Database (a server that cannot be had here): the children of
 * one place, optionally only those whose child field equals a value. Listeners get the current
 * state first, then every change, on the main looper.
 */
public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase db, String path, String orderBy, Object equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String field) {
        return new Query(db, path, field, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(new Registration(this, listener));
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(new Registration(this, listener));
        return listener;
    }

    public void removeEventListener(Object listener) {
        synchronized (db) {
            for (java.util.Iterator<Registration> it = db.registrations.iterator(); it.hasNext(); ) {
                if (it.next().listener == listener) {
                    it.remove();
                }
            }
        }
    }

    private void register(Registration registration) {
        synchronized (db) {
            db.registrations.add(registration);
            registration.dispatch();
        }
    }

    String key() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The children (or, for a filtered query, the matching ones) as they are now. */
    @SuppressWarnings("unchecked")
    Map<String, Object> matching() {
        Object value = DatabaseReference.read(db.root, path);
        Map<String, Object> result = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                // With only orderByChild set, children keep insertion order and all match, whereas
                // Firebase sorts them by that child.
                if (orderBy == null || equalTo == null
                        || (e.getValue() instanceof Map && Objects.equals(((Map<String, Object>) e.getValue()).get(orderBy), equalTo))) {
                    result.put(e.getKey(), e.getValue());
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            copy.put(e.getKey(), copy(e.getValue()));
        }
        return copy;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One listener on one query, with the state it last told its listener about. */
    static final class Registration {
        final Query query;
        final Object listener;
        private Map<String, Object> known = new LinkedHashMap<>();
        private boolean told;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        /** Tells the listener what changed since the last time (called under the db lock). */
        void dispatch() {
            final Map<String, Object> now = (Map<String, Object>) copy(query.matching());
            if (listener instanceof ValueEventListener) {
                if (!told || !now.equals(known)) {
                    // The snapshot holds the whole place even for a filtered query, whereas
                    // Firebase gives only the matching children.
                    final DataSnapshot snapshot = new DataSnapshot(query.key(),
                            copy(DatabaseReference.read(query.db.root, query.path)));
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ((ValueEventListener) listener).onDataChange(snapshot);
                        }
                    });
                }
            } else {
                final ChildEventListener children = (ChildEventListener) listener;
                for (final Map.Entry<String, Object> e : now.entrySet()) {
                    final boolean added = !known.containsKey(e.getKey());
                    if (added || !known.get(e.getKey()).equals(e.getValue())) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                                if (added) {
                                    // previousChildName is always null here, whereas Firebase
                                    // passes the key of the sibling before.
                                    children.onChildAdded(snapshot, null);
                                } else {
                                    children.onChildChanged(snapshot, null);
                                }
                            }
                        });
                    }
                }
                for (final Map.Entry<String, Object> e : known.entrySet()) {
                    if (!now.containsKey(e.getKey())) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                children.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue()));
                            }
                        });
                    }
                }
            }
            known = now;
            told = true;
        }
    }
}
