// Stand-in for Realm (io.realm): the row creation call of the generated proxies, never run here.
package io.realm.internal;

public class OsObject {

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw Table.unsupported();
    }
}
