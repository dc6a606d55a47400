// Stand-in for Realm (io.realm): the class schema that the generated proxies build; it records nothing.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {

    /**
     * Run by a proxy's static initialiser, so it must not throw; the stand-in keeps nothing.
     */
    public static class Builder {

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                                            boolean isIndexed, boolean isRequired) {
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
