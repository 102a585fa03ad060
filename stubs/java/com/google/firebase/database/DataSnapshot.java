// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot (not served): a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.path.isEmpty() ? null : ref.path.get(ref.path.size() - 1);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** Numbers, strings, booleans and maps as stored; an object through its no-argument constructor and setters or fields. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) return null;
        if (type == int.class || type == Integer.class) return ((Number) v).intValue();
        if (type == long.class || type == Long.class) return ((Number) v).longValue();
        if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) v).floatValue();
        if (type == boolean.class || type.isInstance(v)) return v;
        // Conversion failures throw IllegalArgumentException here, where Firebase throws
        // DatabaseException.
        if (!(v instanceof Map)) throw new IllegalArgumentException("Can't convert " + v.getClass().getSimpleName() + " to " + type.getSimpleName());
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object obj = constructor.newInstance();
            for (Map.Entry<String, Object> e : DatabaseReference.cast(v).entrySet()) setProperty(obj, e.getKey(), e.getValue());
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }

    private static void setProperty(Object obj, String key, Object value) throws ReflectiveOperationException {
        for (Method m : obj.getClass().getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getName().equalsIgnoreCase("set" + key)) {
                m.invoke(obj, convert(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(key)) {
                    f.setAccessible(true);
                    f.set(obj, convert(value, f.getType()));
                    return;
                }
            }
        }
    }
}
