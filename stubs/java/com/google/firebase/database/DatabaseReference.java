// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference (not served): a path in the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static long lastPushTime;
    final FirebaseDatabase db;
    final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    /**
     * Path segments are not checked here, whereas Firebase throws DatabaseException for keys
     * containing ., #, $, [ or ].
     */
    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String s : pathString.split("/")) if (!s.isEmpty()) p.add(s);
        return new DatabaseReference(db, p);
    }

    /** A child with a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Keys are a dash plus a base-36 millisecond counter, unique only within this process;
            // Firebase push IDs are 20-character strings with random characters for uniqueness
            // across clients.
            lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis());
            return child("-" + Long.toString(lastPushTime, 36));
        }
    }

    /** Writes maps, lists, numbers, strings, booleans or objects (by their getters and public fields); null removes. */
    public Task<Void> setValue(Object value) {
        synchronized (db) {
            Object tree = toTree(value);
            Map<String, Object> parent = db.root;
            for (int i = 0; i < path.size() - 1 && parent != null; i++) {
                Object next = parent.get(path.get(i));
                if (!(next instanceof Map)) {
                    next = tree == null ? null : new TreeMap<String, Object>();
                    if (next != null) parent.put(path.get(i), next);
                }
                parent = cast(next);
            }
            if (path.isEmpty()) {
                db.root.clear();
                if (tree instanceof Map) db.root.putAll(cast(tree));
            } else if (parent != null) {
                if (tree == null) parent.remove(path.get(path.size() - 1));
                else parent.put(path.get(path.size() - 1), tree);
            }
            prune(db.root);
            for (Watch w : db.watches) w.dispatch();
        }
        // The returned task is already complete, unlike Firebase, whose write task completes only
        // after the server accepts the write.
        return Tasks.forResult(null);
    }

    /** Reports the children now there as added, then every later change below this path (on the main looper). */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        synchronized (db) {
            Watch w = new Watch(this, listener);
            db.watches.add(w);
            w.dispatch();
        }
        return listener;
    }

    /** Stops the reports to that listener. */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (db) {
            db.watches.removeIf(w -> w.listener == listener);
        }
    }

    Object read() {
        Object node = db.root;
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    static final class Watch {
        private final DatabaseReference ref;
        private final ChildEventListener listener;
        private Map<String, Object> last = new TreeMap<>();

        Watch(DatabaseReference ref, ChildEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }

        void dispatch() {
            Object node = copy(ref.read());
            Map<String, Object> now = node instanceof Map ? cast(node) : new TreeMap<>();
            Map<String, Object> before = last;
            last = now;
            Handler main = new Handler(Looper.getMainLooper());
            for (String key : before.keySet()) {
                if (!now.containsKey(key)) main.post(() -> listener.onChildRemoved(new DataSnapshot(ref.child(key), before.get(key))));
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                String prev = previous;
                if (!before.containsKey(e.getKey())) main.post(() -> listener.onChildAdded(snapshot, prev));
                else if (!before.get(e.getKey()).equals(e.getValue())) main.post(() -> listener.onChildChanged(snapshot, prev));
                previous = e.getKey();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object map) {
        return (Map<String, Object>) map;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : cast(node).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    private static boolean prune(Map<String, Object> map) {
        map.values().removeIf(v -> v instanceof Map && prune(cast(v)));
        return map.isEmpty();
    }

    private static Object toTree(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> map = new TreeMap<>();
        try {
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
            } else if (v instanceof List) {
                for (int i = 0; i < ((List<?>) v).size(); i++) put(map, String.valueOf(i), ((List<?>) v).get(i));
            } else {
                for (Method m : v.getClass().getMethods()) {
                    String n = m.getName();
                    if (m.getParameterTypes().length > 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")) continue;
                    boolean bool = m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class;
                    String prop = n.startsWith("get") && n.length() > 3 ? n.substring(3) : bool && n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
                    if (prop != null) put(map, Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m.invoke(v));
                }
                for (Field f : v.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) put(map, f.getName(), f.get(v));
            }
        } catch (ReflectiveOperationException e) {
            // Unwritable objects throw IllegalArgumentException here, where Firebase throws
            // DatabaseException.
            throw new IllegalArgumentException("Can't write " + v.getClass().getName(), e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) map.put(key, tree);
    }
}
