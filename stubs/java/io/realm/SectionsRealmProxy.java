// Stand-in for Realm (io.realm): the generated proxy of Sections, only what PendingChecklistModelRealmProxy calls; never run.
package io.realm;

import android.util.JsonReader;

import com.dormetro.aliment.model.checklist.Sections;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;

import java.util.Map;

import org.json.JSONObject;

/**
 * Every method here throws UnsupportedOperationException, unlike the proxy Realm generates, which
 * creates, copies and inserts Sections objects in the store.
 */
class SectionsRealmProxy {

    static Sections createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw unsupported();
    }

    static Sections createUsingJsonStream(Realm realm, JsonReader reader) {
        throw unsupported();
    }

    static Sections copyOrUpdate(Realm realm, Sections object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw unsupported();
    }

    static long insert(Realm realm, Sections object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    static long insertOrUpdate(Realm realm, Sections object, Map<RealmModel, Long> cache) {
        throw unsupported();
    }

    static Sections createDetachedCopy(Sections realmObject, int currentDepth, int maxDepth,
                                       Map<RealmModel, CacheData<RealmModel>> cache) {
        throw unsupported();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("no proxies in the Realm stand-in");
    }
}
