// Stand-in for Realm (io.realm): an in-memory object store with the calls the app makes.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

/**
 * Each configuration name has one store, kept in memory for the life of the JVM and shared by
 * every instance opened on it. A store holds a table per model class: the list of its stored
 * objects, in the order they were first stored.
 *
 * Storing an object copies its fields into a stored instance of its class: the one with the same
 * primary key value if there is one, else a new one added to the table. Linked objects and the
 * objects in its lists are stored the same way, so a stored object links to stored objects.
 * Queries return the stored instances themselves, so what the code sets on them is stored;
 * copyFromRealm gives a detached copy. Fields are read and written by reflection on the declared
 * fields. Writes take effect at once; a transaction only groups them.
 */
public class Realm extends BaseRealm {

    private static final Map<String, Map<Class<?>, List<RealmModel>>> sStores = new HashMap<>();
    private static RealmConfiguration sDefaultConfiguration;

    private final Map<Class<?>, List<RealmModel>> mStore;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        mStore = sStores.computeIfAbsent(configuration.getRealmFileName(), name -> new HashMap<>());
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Nothing to set up: the store keeps no files.
     */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return sDefaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(sDefaultConfiguration);
    }

    /**
     * Empties the store of this configuration, for the instances still open on it too.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        Map<Class<?>, List<RealmModel>> store = sStores.get(configuration.getRealmFileName());
        if (store != null) {
            for (List<RealmModel> table : store.values()) {
                table.clear();
            }
        }
        return true;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * The store outlives its instances, so there is nothing to release.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>((List<E>) (List<?>) table(clazz)));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store(object));
        }
        return stored;
    }

    public void insert(RealmModel object) {
        store(object);
    }

    public void insertOrUpdate(RealmModel object) {
        store(object);
    }

    /**
     * A detached copy of a stored object, linking to detached copies of its linked objects.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        E copy = newInstance(realmObject);
        copyFields(realmObject, copy, this::copyFromRealm);
        return copy;
    }

    /**
     * Returns the stored instance that now holds object's values. An object that is already
     * stored is returned as it is.
     */
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object) {
        if (((RealmObject) object).isStored()) {
            return object;
        }
        List<RealmModel> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        E row = null;
        for (int i = 0; key != null && row == null && i < table.size(); i++) {
            if (Objects.equals(read(table.get(i), key), read(object, key))) {
                row = (E) table.get(i);
            }
        }
        if (row == null) {
            row = newInstance(object);
            ((RealmObject) row).mRealmTable = table;
            table.add(row);
        }
        copyFields(object, row, this::store);
        return row;
    }

    private List<RealmModel> table(Class<?> clazz) {
        return mStore.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Copies every field of from into to, passing linked objects, also those in lists, through
     * link. A list is copied into a new RealmList.
     */
    private static void copyFields(RealmModel from, RealmModel to, UnaryOperator<RealmModel> link) {
        for (Field field : fields(from.getClass())) {
            Object value = read(from, field);
            if (value instanceof RealmModel) {
                value = link.apply((RealmModel) value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? link.apply((RealmModel) item) : item);
                }
                value = list;
            }
            try {
                field.set(to, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The stored fields of a model class: those it and its superclasses up to RealmObject
     * declare, without static and transient ones.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /**
     * The stored field of clazz with this name, as declared in the model class.
     */
    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, String fieldName) {
        return read(object, field(object.getClass(), fieldName));
    }

    private static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Called only by the generated proxies, which the stand-in never creates.

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no proxies in the Realm stand-in");
    }

    RealmSchema getSchema() {
        throw new UnsupportedOperationException("no proxies in the Realm stand-in");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue,
                                                  boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("no proxies in the Realm stand-in");
    }
}
