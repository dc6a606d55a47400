// Stand-in for Realm (io.realm): the schema lookup that the generated proxies call, never run here.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no proxies in the Realm stand-in");
    }
}
