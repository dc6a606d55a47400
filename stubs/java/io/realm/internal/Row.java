// Stand-in for Realm (io.realm): a table row as the generated proxies read and write it, never run here.
package io.realm.internal;

public interface Row {

    long getIndex();

    Table getTable();

    boolean isNull(long columnIndex);

    long getLong(long columnIndex);

    String getString(long columnIndex);

    OsList getModelList(long columnIndex);

    void setNull(long columnIndex);

    void setLong(long columnIndex, long value);

    void setString(long columnIndex, String value);
}
