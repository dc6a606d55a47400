// Stand-in for Realm (io.realm): the result of a query, here a list of the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot taken when the query ran; it does not follow later writes.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    RealmResults(List<E> rows) {
        super(rows);
    }

    /**
     * Deletes every object of these results from the store and empties the results.
     */
    public boolean deleteAllFromRealm() {
        for (E row : this) {
            ((RealmObject) row).deleteFromRealm();
        }
        clear();
        return true;
    }
}
