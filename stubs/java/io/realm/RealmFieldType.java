// Stand-in for Realm (io.realm): the column types that the generated proxies name.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING,
    LIST
}
