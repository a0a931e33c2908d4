// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference (not served here).
// A path into FirebaseDatabase's in-memory tree; writes change the tree at once, reads answer on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The path is not checked, whereas the real client throws a DatabaseException for keys
     * containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database) {
            write(path, value);
        }
        return Tasks.forResult(null);
    }

    /** Each key is a path below this reference, e.g. "/users/42"; each value replaces what is there. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping keys such as "a" and "a/b" are both applied, in the map's iteration order,
        // where the real client rejects the whole update.
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                write(path + "/" + entry.getKey(), entry.getValue());
            }
        }
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = copy(read());
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object read() {
        Object node = database.root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(String fullPath, Object value) {
        Map<String, Object> node = database.root;
        String last = null;
        for (String key : fullPath.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (last != null) {
                Object next = node.get(last);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(last, next);
                }
                node = (Map<String, Object>) next;
            }
            last = key;
        }
        if (last == null) {
            node.clear();
            if (value instanceof Map) {
                node.putAll((Map<String, Object>) copy(value));
            }
        } else if (value == null) {
            node.remove(last);
        } else {
            node.put(last, copy(value));
        }
    }

    /** Maps are copied deeply, so later changes to the caller's map do not reach the tree and back. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}
