// Stand-in for Realm (io.realm): base class of the stored model classes.
package io.realm;

import java.util.List;

/**
 * A stored object is one of the rows of its class's table in the in-memory store. It is the
 * managed object itself: what the code sets on it is what the store holds.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * The table this object was stored in, null while it is unmanaged. Transient, so Gson and the
     * store's own field copies leave it out.
     */
    transient List<RealmModel> mRealmTable;

    /**
     * Removes this object from its table. Lists that hold it keep it.
     */
    public final void deleteFromRealm() {
        mRealmTable.removeIf(row -> row == this);
    }

    public static boolean isManaged(RealmModel object) {
        return ((RealmObject) object).mRealmTable != null;
    }

    /**
     * An unmanaged object is always valid; a managed one until it is deleted.
     */
    public static boolean isValid(RealmModel object) {
        return !isManaged(object) || ((RealmObject) object).isStored();
    }

    /**
     * Whether this object is still one of the rows of its table.
     */
    boolean isStored() {
        return mRealmTable != null && mRealmTable.stream().anyMatch(row -> row == this);
    }
}
