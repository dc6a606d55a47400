/*
 * Backs OrganisationModel objects with a Realm table row: getters and setters read and write the
 * row's two columns, organisationId (an int primary key) and organisationName (a nullable string).
 * Column indexes come from OrganisationModelColumnInfo, which resolves them against the live
 * schema. Each proxy's ProxyState holds its realm and row, and both are filled in
 * realm$injectObjectContext from the thread's object context. Callers therefore call
 * objectContext.set before constructing a proxy and clear it afterwards. Static helpers turn JSON
 * or unmanaged objects into rows, either through managed proxies (copyOrUpdate, copy, update) or
 * directly through native table calls (insert, insertOrUpdate); createDetachedCopy goes the other
 * way, and equality and hashing use realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dormetro.aliment.model.OrganisationModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class OrganisationModelRealmProxy extends OrganisationModel
        implements RealmObjectProxy, OrganisationModelRealmProxyInterface {

    /**
     * Holds the column indexes of organisationId and organisationName as found in the live schema,
     * so the accessors never hardcode column positions; a copy carries the same indexes in a new
     * instance.
     */
    static final class OrganisationModelColumnInfo extends ColumnInfo {
        long organisationIdIndex;
        long organisationNameIndex;

        /**
         * super(2) sizes the column map for the two persisted fields, and each addColumnDetails
         * call registers one name and returns its index in the OrganisationModel object schema.
         */
        OrganisationModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrganisationModel");
            this.organisationIdIndex = addColumnDetails("organisationId", objectSchemaInfo);
            this.organisationNameIndex = addColumnDetails("organisationName", objectSchemaInfo);
        }

        /**
         * The superclass constructor copies its shared details, then copy(src, this) carries over
         * the two index fields.
         */
        OrganisationModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrganisationModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrganisationModelColumnInfo src = (OrganisationModelColumnInfo) rawSrc;
            final OrganisationModelColumnInfo dst = (OrganisationModelColumnInfo) rawDst;
            dst.organisationIdIndex = src.organisationIdIndex;
            dst.organisationNameIndex = src.organisationNameIndex;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo as the schema this
     * table is expected to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Field names in schema order, wrapped unmodifiable so callers of getFieldNames cannot change
     * the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("organisationId");
        fieldNames.add("organisationName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them, so a proxy must not be used before injection.
     */
    private OrganisationModelColumnInfo columnInfo;
    private ProxyState<OrganisationModel> proxyState;

    /**
     * proxyState must already be non-null here, and in this code only realm$injectObjectContext
     * assigns it. Marking construction finished switches the setters from the under-construction
     * path to normal row writes.
     */
    OrganisationModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the realm, row or column info already
        // bound to this proxy.
        if (proxyState != null) {
            return;
        }
        // Reads the thread-local context that the caller filled with objectContext.set just before
        // constructing the proxy; the callers here clear it in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context's column info belongs to OrganisationModel, which holds
        // because the callers pass realm.getSchema().getColumnInfo(OrganisationModel.class).
        columnInfo = (OrganisationModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OrganisationModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the proxy is under construction write to
        // the row or are ignored; see realmSet$organisationName.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$organisationId() {
        // checkIfValid makes the getter fail instead of reading from a closed realm or from the
        // wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        // The row stores the value as a long, and the cast to int drops the high bits, so only ids
        // that fit in an int round-trip.
        return (int) proxyState.getRow$realm().getLong(columnInfo.organisationIdIndex);
    }

    /**
     * The key can only be given when the row is created, as createObjectInternal and
     * createRowWithPrimaryKey do below. A call during construction is dropped, and any later call
     * throws after the validity check.
     */
    public void realmSet$organisationId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'organisationId' cannot be changed after object was created.");
    }

    public String realmGet$organisationName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organisationNameIndex);
    }

    /**
     * While under construction, the name is written only if the context accepts default values,
     * and it goes through the table with the default flag set to true. After construction, the
     * write goes through the Row directly.
     */
    public void realmSet$organisationName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Null is stored as a null cell, not an empty string, which the schema allows because
            // organisationName is not required.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.organisationNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.organisationNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // Writes made after construction need a valid realm on this thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organisationNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organisationNameIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares two persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrganisationModel", 2, 0);
        // The three flags mark organisationId as primary key, indexed and required;
        // organisationName has none of them, so it may hold null.
        builder.addPersistedProperty("organisationId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("organisationName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OrganisationModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrganisationModelColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The stored table name is the model name with the class_ prefix.
     */
    public static java.lang.String getTableName() {
        return "class_OrganisationModel";
    }

    /**
     * With update true, an existing row with the JSON id is reused through a proxy bound to it.
     * Otherwise, or when no such row exists, a new object keyed by the id is created. Only keys
     * present in the JSON are written, so an absent organisationName leaves the stored name
     * unchanged. For example, {"organisationId":5} with update true and row 5 present returns that
     * row untouched.
     */
    @SuppressWarnings("cast")
    public static OrganisationModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every field present in the JSON is applied.
        final List<String> excludeFields = Collections.<String> emptyList();
        OrganisationModel obj = null;
        if (update) {
            Table table = realm.getTable(OrganisationModel.class);
            OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
            long pkColumnIndex = columnInfo.organisationIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup and leaves rowIndex at NO_MATCH, so a new object is
            // created below.
            if (!json.isNull("organisationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("organisationId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context must be set before the constructor, which reads it through
                // realm$injectObjectContext. It is cleared in finally so a stale row cannot bind
                // to the next proxy built on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OrganisationModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OrganisationModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing key is rejected outright, while an explicit JSON null is passed on as a
            // null key below.
            if (!json.has("organisationId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'organisationId'.");
            }
            if (json.isNull("organisationId")) {
                obj = (io.realm.OrganisationModelRealmProxy) realm.createObjectInternal(OrganisationModel.class, null, true, excludeFields);
            } else {
                obj = (io.realm.OrganisationModelRealmProxy) realm.createObjectInternal(OrganisationModel.class, json.getInt("organisationId"), true, excludeFields);
            }
        }

        final OrganisationModelRealmProxyInterface objProxy = (OrganisationModelRealmProxyInterface) obj;
        if (json.has("organisationName")) {
            if (json.isNull("organisationName")) {
                objProxy.realmSet$organisationName(null);
            } else {
                objProxy.realmSet$organisationName((String) json.getString("organisationName"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object into a plain OrganisationModel, then stores it with copyToRealm and
     * returns the managed copy. Unknown keys are skipped. A null id throws once its token is
     * consumed, and a missing id throws after endObject. obj is not a proxy, so its setters are
     * the model class's own, and setting the id here is not blocked the way it is on a proxy.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static OrganisationModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        OrganisationModel obj = new OrganisationModel();
        final OrganisationModelRealmProxyInterface objProxy = (OrganisationModelRealmProxyInterface) obj;
        boolean hasOrganisationId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("organisationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'organisationId' to null.");
                } else {
                    objProxy.realmSet$organisationId((int) reader.nextInt());
                    hasOrganisationId = true;
                }
            } else if (name.equals("organisationName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$organisationName(null);
                } else {
                    objProxy.realmSet$organisationName((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasOrganisationId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'organisationId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it is already managed by a realm at the same path, and rejects
     * objects from a realm on another thread. When update is true and a row with the source id
     * exists, that row is updated in place; in every other case copy creates a new row.
     */
    public static OrganisationModel copyOrUpdate(Realm realm, OrganisationModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives in this realm, so no
                // copy is needed. A managed object from a different file falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this operation to their managed
        // counterparts, so an object reached twice maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OrganisationModel) cachedRealmObject;
        }

        OrganisationModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OrganisationModel.class);
            OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
            long pkColumnIndex = columnInfo.organisationIdIndex;
            // The id is read through the interface, so the lookup works for both plain models and
            // proxies.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OrganisationModel.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.OrganisationModelRealmProxy();
                    // Cached before update so that meeting the same source object again yields
                    // this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and source id 7: if the table has row 7, update overwrites
        // its name; if it does not, canUpdate is false and copy creates row 7.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id and copies the name into it. The new row is cached
     * before its fields are set, so any repeat of newObject in the same operation resolves to it.
     */
    public static OrganisationModel copy(Realm realm, OrganisationModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrganisationModel) cachedRealmObject;
        }

        // rejecting default values
        OrganisationModel realmObject = realm.createObjectInternal(OrganisationModel.class, ((OrganisationModelRealmProxyInterface) newObject).realmGet$organisationId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        OrganisationModelRealmProxyInterface realmObjectSource = (OrganisationModelRealmProxyInterface) newObject;
        OrganisationModelRealmProxyInterface realmObjectCopy = (OrganisationModelRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$organisationName(realmObjectSource.realmGet$organisationName());
        return realmObject;
    }

    /**
     * Writes the object straight to the table with native calls, without building a proxy, and
     * returns the row index. An object already managed by a realm at this path returns its
     * existing row index. An existing row with the same id raises the duplicate primary key
     * exception. A null name leaves that cell unwritten.
     */
    public static long insert(Realm realm, OrganisationModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(OrganisationModel.class);
        // The native pointer lets the code below write cells with static Table calls instead of
        // going through a Row.
        long tableNativePtr = table.getNativePtr();
        OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
        long pkColumnIndex = columnInfo.organisationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this source object so later references in the same operation map to
        // it.
        cache.put(object, rowIndex);
        String realmGet$organisationName = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationName();
        if (realmGet$organisationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, realmGet$organisationName, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column indexes are looked up once for the
     * whole iterator. Objects already in the cache are skipped. Objects already managed by this
     * realm are cached with their existing row index and not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrganisationModel.class);
        long tableNativePtr = table.getNativePtr();
        OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
        long pkColumnIndex = columnInfo.organisationIdIndex;
        OrganisationModel object = null;
        while (objects.hasNext()) {
            object = (OrganisationModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
                } else {
                    // A second object whose id is already in the table, including one inserted
                    // earlier in this loop, stops the loop with this exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$organisationName = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationName();
                if (realmGet$organisationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, realmGet$organisationName, false);
                }
            }
        }
    }

    /**
     * Like insert, except an existing row with the same id is reused and overwritten instead of
     * rejected, and a null name is written as null. For example, if a row with id 3 is named X and
     * the object has id 3 and a null name, that row ends with a null name.
     */
    public static long insertOrUpdate(Realm realm, OrganisationModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(OrganisationModel.class);
        long tableNativePtr = table.getNativePtr();
        OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
        long pkColumnIndex = columnInfo.organisationIdIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
        }
        cache.put(object, rowIndex);
        String realmGet$organisationName = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationName();
        if (realmGet$organisationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, realmGet$organisationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with lookups done once outside the loop. Distinct objects
     * sharing an id all write to the same row, so the last one wins.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OrganisationModel.class);
        long tableNativePtr = table.getNativePtr();
        OrganisationModelColumnInfo columnInfo = (OrganisationModelColumnInfo) realm.getSchema().getColumnInfo(OrganisationModel.class);
        long pkColumnIndex = columnInfo.organisationIdIndex;
        OrganisationModel object = null;
        while (objects.hasNext()) {
            object = (OrganisationModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OrganisationModelRealmProxyInterface) object).realmGet$organisationId());
                }
                cache.put(object, rowIndex);
                String realmGet$organisationName = ((OrganisationModelRealmProxyInterface) object).realmGet$organisationName();
                if (realmGet$organisationName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, realmGet$organisationName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.organisationNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, returning null past maxDepth or for null
     * input. The cache records the smallest depth at which each source was copied. A source met
     * again at the same or greater depth returns the earlier copy as is. One met at a smaller
     * depth has the same copy refilled and its minDepth lowered, so a source first seen at depth 2
     * and later at 1 is recopied with minDepth 1.
     */
    public static OrganisationModel createDetachedCopy(OrganisationModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrganisationModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrganisationModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OrganisationModel)cachedObject.object;
            }
            unmanagedObject = (OrganisationModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        OrganisationModelRealmProxyInterface unmanagedCopy = (OrganisationModelRealmProxyInterface) unmanagedObject;
        OrganisationModelRealmProxyInterface realmSource = (OrganisationModelRealmProxyInterface) realmObject;
        // unmanagedObject is a plain model, so setting the id goes through the model's own setter,
        // not the proxy rule that forbids changing the key.
        unmanagedCopy.realmSet$organisationId(realmSource.realmGet$organisationId());
        unmanagedCopy.realmSet$organisationName(realmSource.realmGet$organisationName());
        return unmanagedObject;
    }

    /**
     * Only the name is copied: the key is the one used to find realmObject, and setting it on a
     * managed proxy would throw.
     */
    static OrganisationModel update(Realm realm, OrganisationModel realmObject, OrganisationModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        OrganisationModelRealmProxyInterface realmObjectTarget = (OrganisationModelRealmProxyInterface) realmObject;
        OrganisationModelRealmProxyInterface realmObjectSource = (OrganisationModelRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$organisationName(realmObjectSource.realmGet$organisationName());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns fixed text for deleted or closed objects, since the getters below would fail on
        // them.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: OrganisationModel = proxy[{organisationId:5},{organisationName:null}].
        StringBuilder stringBuilder = new StringBuilder("OrganisationModel = proxy[");
        stringBuilder.append("{organisationId:");
        stringBuilder.append(realmGet$organisationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organisationName:");
        stringBuilder.append(realmGet$organisationName() != null ? realmGet$organisationName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the same three values that equals compares (realm path, table name and row
        // index), so equal proxies hash alike. The 17/31 steps fold them in order, and the last
        // step mixes the high and low 32 bits of the long row index.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a proxy never equals a plain OrganisationModel, even one with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        OrganisationModelRealmProxy aOrganisationModel = (OrganisationModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOrganisationModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOrganisationModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // realm file, whatever their field values.
        if (proxyState.getRow$realm().getIndex() != aOrganisationModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
