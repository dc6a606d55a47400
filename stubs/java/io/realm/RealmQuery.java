// Stand-in for Realm (io.realm): a query over the objects stored for one class.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Holds the stored objects that still match; each equalTo narrows them. Fields are named as
 * declared in the model class.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> mClazz;
    private final List<E> mRows;

    RealmQuery(Class<E> clazz, List<E> rows) {
        mClazz = clazz;
        mRows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return matching(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return matching(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRows);
    }

    /**
     * Ascending puts null values first, descending last.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Comparator<Comparable<Object>> order = Comparator.nullsFirst(Comparator.naturalOrder());
        if (sortOrder == Sort.DESCENDING) {
            order = order.reversed();
        }
        List<E> rows = new ArrayList<>(mRows);
        rows.sort(Comparator.comparing(row -> (Comparable<Object>) Realm.read(row, fieldName), order));
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return mRows.isEmpty() ? null : mRows.get(0);
    }

    /**
     * Whole numbers compare by value, whatever their boxed type.
     */
    private RealmQuery<E> matching(String fieldName, Object value) {
        // An unknown field name fails, as in Realm, even when nothing is stored yet.
        Realm.field(mClazz, fieldName);
        mRows.removeIf(row -> {
            Object stored = Realm.read(row, fieldName);
            if (stored instanceof Number && value instanceof Number) {
                return ((Number) stored).longValue() != ((Number) value).longValue();
            }
            return !Objects.equals(stored, value);
        });
        return this;
    }
}
