// Stand-in for Realm (io.realm): the schema lookup of the generated proxies, never run here.
package io.realm.internal;

public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw Table.unsupported();
    }
}
