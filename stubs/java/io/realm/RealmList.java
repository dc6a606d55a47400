// Stand-in for Realm (io.realm): a to-many link or value list, here a plain ArrayList.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /**
     * Called only by the generated proxies, which the stand-in never creates.
     */
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("no proxies in the Realm stand-in");
    }

    /**
     * The stand-in's lists are never backed by the store.
     */
    public boolean isManaged() {
        return false;
    }
}
