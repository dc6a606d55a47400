// Stand-in for Realm (io.realm): the table calls of the generated proxies, never run here.
package io.realm.internal;

/**
 * Every method here throws UnsupportedOperationException; Realm's Table instead works on the
 * native table, and its findFirst calls give a row index or NO_MATCH.
 */
public class Table {

    public static final long NO_MATCH = -1;

    public String getName() {
        throw unsupported();
    }

    public long getNativePtr() {
        throw unsupported();
    }

    public Row getUncheckedRow(long index) {
        throw unsupported();
    }

    public long findFirstLong(long columnIndex, long value) {
        throw unsupported();
    }

    public long findFirstString(long columnIndex, String value) {
        throw unsupported();
    }

    public long findFirstNull(long columnIndex) {
        throw unsupported();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unsupported();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unsupported();
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw unsupported();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw unsupported();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw unsupported();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unsupported();
    }

    /**
     * Realm throws RealmPrimaryKeyConstraintException here; this stub throws
     * UnsupportedOperationException.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw unsupported();
    }

    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("no proxies in the Realm stand-in");
    }
}
