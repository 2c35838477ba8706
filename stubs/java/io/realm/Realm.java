// Stand-in for Realm Java 5 (io.realm.Realm). Realm's native core cannot load on the JVM, so this
// keeps the stored objects in memory for the life of the process, one list per model class.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All instances share one static map of stored objects, locked by synchronizing on it; a
 * transaction copies its lists so that cancelTransaction can put them back.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private Map<Class<?>, List<RealmObject>> snapshot;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Returns a new instance on each call, where Realm hands back a reference-counted instance
     * cached per thread; all instances here share the one static store.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * The objects are listed when where is called, so later changes do not show in the query,
     * unlike Realm, whose queries run when their results are asked for.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            List<E> objects = new ArrayList<>();
            if (store.containsKey(clazz)) {
                for (RealmObject object : store.get(clazz)) {
                    objects.add(clazz.cast(object));
                }
            }
            return new RealmQuery<>(objects);
        }
    }

    /**
     * No write lock is taken and no check is made for a transaction already open, unlike Realm,
     * which blocks or throws; copyToRealm and delete here also work outside any transaction, where
     * Realm throws.
     */
    public void beginTransaction() {
        synchronized (store) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : store.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        snapshot = null;
    }

    /**
     * Puts back the objects stored when the transaction began.
     */
    public void cancelTransaction() {
        synchronized (store) {
            store.clear();
            store.putAll(snapshot);
        }
        snapshot = null;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores the object and every object it links to, directly or through a RealmList, that is
     * not stored yet. The object itself is the managed one from here on.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (store) {
            add(object);
        }
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (store) {
            if (store.containsKey(clazz)) {
                for (RealmObject object : new ArrayList<>(store.get(clazz))) {
                    remove(object);
                }
            }
        }
    }

    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    static void deleteFromRealm(RealmObject object) {
        synchronized (store) {
            remove(object);
        }
    }

    private static void add(RealmObject object) {
        if (!isStored(object)) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        // A stored object may still have been given new objects to link to.
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject && !isStored((RealmObject) value)) {
                add((RealmObject) value);
            } else if (value instanceof RealmList) {
                for (Object element : (RealmList<?>) value) {
                    if (element instanceof RealmObject && !isStored((RealmObject) element)) {
                        add((RealmObject) element);
                    }
                }
            }
        }
    }

    /**
     * Drops the object from its class's list, and from the lists and links of the stored objects
     * that point at it, as Realm does.
     */
    private static void remove(RealmObject object) {
        if (!isStored(object)) {
            throw new IllegalStateException("This object is not stored in Realm.");
        }
        List<RealmObject> objects = store.get(object.getClass());
        objects.remove(indexOf(objects, object));
        for (List<RealmObject> list : store.values()) {
            for (RealmObject holder : list) {
                for (Field field : fields(holder.getClass())) {
                    Object value = get(field, holder);
                    if (value == object) {
                        set(field, holder, null);
                    } else if (value instanceof RealmList) {
                        RealmList<?> realmList = (RealmList<?>) value;
                        for (int i = realmList.size() - 1; i >= 0; i--) {
                            if (realmList.get(i) == object) {
                                realmList.remove(i);
                            }
                        }
                    }
                }
            }
        }
    }

    private static boolean isStored(RealmObject object) {
        List<RealmObject> objects = store.get(object.getClass());
        return objects != null && indexOf(objects, object) >= 0;
    }

    private static int indexOf(List<RealmObject> objects, RealmObject object) {
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
