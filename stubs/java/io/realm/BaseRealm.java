// Stand-in for Realm (io.realm): the base of Realm, with what the generated proxies name.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {

    /**
     * Hands a row to a proxy while it is constructed. The stand-in makes no proxies.
     */
    static final ThreadLocal<RealmObjectContext> objectContext =
            ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();
    private final RealmConfiguration mConfiguration;

    BaseRealm(RealmConfiguration configuration) {
        mConfiguration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return mConfiguration;
    }

    public String getPath() {
        return mConfiguration.getRealmFileName();
    }

    /**
     * The in-memory store is never closed, so an instance stays valid.
     */
    void checkIfValid() {
    }

    static final class RealmObjectContext {
        private BaseRealm mRealm;
        private Row mRow;
        private ColumnInfo mColumnInfo;
        private boolean mAcceptDefaultValue;
        private List<String> mExcludeFields;

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                 List<String> excludeFields) {
            mRealm = realm;
            mRow = row;
            mColumnInfo = columnInfo;
            mAcceptDefaultValue = acceptDefaultValue;
            mExcludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return mRealm;
        }

        Row getRow() {
            return mRow;
        }

        ColumnInfo getColumnInfo() {
            return mColumnInfo;
        }

        boolean getAcceptDefaultValue() {
            return mAcceptDefaultValue;
        }

        List<String> getExcludeFields() {
            return mExcludeFields;
        }

        void clear() {
            set(null, null, null, false, null);
        }
    }
}
