/*
 * Backs a PendingChecklistModel with a row in a Realm table whose key is checklistName, so the
 * field accessors read and write that row through the proxy state rather than through Java fields.
 * Static helpers declare the table's expected schema and resolve its column indexes, create or
 * update rows from JSON objects or JSON streams, copy unmanaged objects into a Realm (updating the
 * row with the same key when asked), bulk-insert through native table calls, and build detached
 * unmanaged copies up to a depth limit. Setters act one way while the object is under construction
 * and another way afterwards. The copy and insert paths share an identity cache, so each source
 * object maps to exactly one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dormetro.aliment.model.checklist.PendingChecklistModel;
import com.dormetro.aliment.model.checklist.Sections;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PendingChecklistModelRealmProxy extends PendingChecklistModel
    implements RealmObjectProxy, PendingChecklistModelRealmProxyInterface {

    /**
     * Holds the column index of each of the five persisted fields, looked up by field name in the
     * schema. The copy methods let Realm take mutable or immutable snapshots of these indexes.
     */
    static final class PendingChecklistModelColumnInfo extends ColumnInfo {
        long checklistIdIndex;
        long checklistNameIndex;
        long checklistDateIndex;
        long lastSubmittedDateIndex;
        long list_sectionsIndex;

        PendingChecklistModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 5 matches the five addColumnDetails calls below.
            super(5);
            // The schema lists the class under its plain name; the table itself carries the
            // "class_" prefix returned by getTableName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PendingChecklistModel");
            this.checklistIdIndex = addColumnDetails("checklistId", objectSchemaInfo);
            this.checklistNameIndex = addColumnDetails("checklistName", objectSchemaInfo);
            this.checklistDateIndex = addColumnDetails("checklistDate", objectSchemaInfo);
            this.lastSubmittedDateIndex = addColumnDetails("lastSubmittedDate", objectSchemaInfo);
            this.list_sectionsIndex = addColumnDetails("list_sections", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another column info. The index values are copied only after super
         * has set up the base state.
         */
        PendingChecklistModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PendingChecklistModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this exact subtype, otherwise the casts throw
            // ClassCastException.
            final PendingChecklistModelColumnInfo src = (PendingChecklistModelColumnInfo) rawSrc;
            final PendingChecklistModelColumnInfo dst = (PendingChecklistModelColumnInfo) rawDst;
            dst.checklistIdIndex = src.checklistIdIndex;
            dst.checklistNameIndex = src.checklistNameIndex;
            dst.checklistDateIndex = src.checklistDateIndex;
            dst.lastSubmittedDateIndex = src.lastSubmittedDateIndex;
            dst.list_sectionsIndex = src.list_sectionsIndex;
        }
    }

    /**
     * Built once, when the class loads, and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // The names are in the same order as the properties declared in
        // createExpectedObjectSchemaInfo.
        List<String> fieldNames = new ArrayList<String>(5);
        fieldNames.add("checklistId");
        fieldNames.add("checklistName");
        fieldNames.add("checklistDate");
        fieldNames.add("lastSubmittedDate");
        fieldNames.add("list_sections");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext fills them, so no accessor works
     * before that.
     */
    private PendingChecklistModelColumnInfo columnInfo;
    private ProxyState<PendingChecklistModel> proxyState;
    /**
     * Caches the RealmList wrapper so repeated getter calls return the same instance.
     */
    private RealmList<Sections> list_sectionsRealmList;

    /**
     * proxyState must already be set at this point, or this line throws NullPointerException. The
     * factory methods below fill BaseRealm.objectContext right before each new proxy is built.
     * Marking construction as finished switches every setter from its construction path to its
     * validity-checked path.
     */
    PendingChecklistModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the row, realm, column info and flags from the thread-local object context that the
     * caller filled. It returns early on a second call, so state that was already injected is
     * never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PendingChecklistModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PendingChecklistModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$checklistId() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column is reported as null and not as 0.
        if (proxyState.getRow$realm().isNull(columnInfo.checklistIdIndex)) {
            return null;
        }
        // The stored long is narrowed to int. The setter only ever writes int values, so the
        // narrowing loses nothing for those values.
        return (int) proxyState.getRow$realm().getLong(columnInfo.checklistIdIndex);
    }

    /**
     * During construction it writes only when the context accepts default values, and it writes
     * straight to the table with the default flag set. After construction it checks that the realm
     * is valid and then writes through the row.
     */
    public void realmSet$checklistId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checklistIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.checklistIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checklistIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.checklistIdIndex, value);
        }
    }

    public String realmGet$checklistName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.checklistNameIndex);
    }

    /**
     * checklistName is the key. During construction the key has already been passed to
     * createObjectInternal, so the call is ignored. After construction every call throws,
     * including one that passes the current value.
     */
    public void realmSet$checklistName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        // The primary key of a managed object cannot be changed
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'checklistName' cannot be changed after object was created.");
    }

    public String realmGet$checklistDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.checklistDateIndex);
    }

    public void realmSet$checklistDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checklistDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.checklistDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checklistDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.checklistDateIndex, value);
        }
    }

    public String realmGet$lastSubmittedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastSubmittedDateIndex);
    }

    public void realmSet$lastSubmittedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastSubmittedDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastSubmittedDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastSubmittedDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastSubmittedDateIndex, value);
        }
    }

    /**
     * On the first call it wraps the row's native list in a RealmList and caches it. Later calls
     * return that same wrapper, so callers see one live view of the link list.
     */
    public RealmList<Sections> realmGet$list_sections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (list_sectionsRealmList != null) {
            return list_sectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.list_sectionsIndex);
            list_sectionsRealmList = new RealmList<Sections>(Sections.class, osList, proxyState.getRealm$realm());
            return list_sectionsRealmList;
        }
    }

    /**
     * During construction it returns early when default values are refused or when the caller
     * excluded this field. Otherwise it replaces any unmanaged item with realm.copyToRealm(item);
     * null or already managed items are kept as they are. Both paths then fall through to the
     * write below.
     */
    public void realmSet$list_sections(RealmList<Sections> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("list_sections")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Sections> original = value;
                value = new RealmList<Sections>();
                for (Sections item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The write is reached both after construction and from the construction path above. The
        // validity check therefore runs on both paths.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.list_sectionsIndex);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == osList.size()) {
            // Update existing field
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Sections linkedObject = value.get(i);
                // Each item is validated through proxyState before the cast to RealmObjectProxy
                // reads its row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is emptied before the null check, so a null value clears the stored links
            // instead of leaving them as they were.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Sections linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments declare 5 persisted properties and 0 computed ones, which must match the
        // addPersisted calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PendingChecklistModel", 5, 0);
        builder.addPersistedProperty("checklistId", RealmFieldType.INTEGER, false, false, false);
        // The flags mark checklistName as the primary key and as indexed, but not as required, so
        // the key may be null. The lookups elsewhere in this class match that by searching for a
        // null key with findFirstNull.
        builder.addPersistedProperty("checklistName", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("checklistDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastSubmittedDate", RealmFieldType.STRING, false, false, false);
        // The list links to rows of the Sections table and is declared without nullability flags.
        builder.addPersistedLinkProperty("list_sections", RealmFieldType.LIST, "Sections");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static PendingChecklistModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PendingChecklistModelColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // Uses the "class_" prefix on the model name, unlike the plain name used in the schema
        // lookups.
        return "class_PendingChecklistModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * In update mode it first looks for a row whose checklistName matches the JSON and wraps that
     * row when one is found. Otherwise it creates a row with the JSON key, and it throws if the
     * key is absent. Then it writes only the fields present in the JSON.
     */
    @SuppressWarnings("cast")
    public static PendingChecklistModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        PendingChecklistModelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(PendingChecklistModel.class);
            long pkColumnIndex = ((PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class)).checklistNameIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so in update mode an absent
            // checklistName searches for the row with a null key. If no such row exists, the has
            // check below throws.
            if (json.isNull("checklistName")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("checklistName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // A false acceptDefault makes the setters skip any writes while the proxy is
                    // built over the existing row. The finally block clears the thread-local
                    // context so it cannot leak into the next construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PendingChecklistModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PendingChecklistModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON supplies list_sections, that field is excluded from defaults. The list
            // setter then skips it during creation, and the JSON content below fills it instead.
            if (json.has("list_sections")) {
                excludeFields.add("list_sections");
            }
            if (json.has("checklistName")) {
                if (json.isNull("checklistName")) {
                    obj = (io.realm.PendingChecklistModelRealmProxy) realm.createObjectInternal(PendingChecklistModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.PendingChecklistModelRealmProxy) realm.createObjectInternal(PendingChecklistModel.class, json.getString("checklistName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'checklistName'.");
            }
        }
        final PendingChecklistModelRealmProxyInterface objProxy = (PendingChecklistModelRealmProxyInterface) obj;
        // An absent key leaves the column as it was, for example keeping an updated row's old
        // checklistId. An explicit JSON null writes null.
        if (json.has("checklistId")) {
            if (json.isNull("checklistId")) {
                objProxy.realmSet$checklistId(null);
            } else {
                // json.getInt throws JSONException when the value cannot be read as a number.
                objProxy.realmSet$checklistId((int) json.getInt("checklistId"));
            }
        }
        if (json.has("checklistDate")) {
            if (json.isNull("checklistDate")) {
                objProxy.realmSet$checklistDate(null);
            } else {
                objProxy.realmSet$checklistDate((String) json.getString("checklistDate"));
            }
        }
        if (json.has("lastSubmittedDate")) {
            if (json.isNull("lastSubmittedDate")) {
                objProxy.realmSet$lastSubmittedDate(null);
            } else {
                objProxy.realmSet$lastSubmittedDate((String) json.getString("lastSubmittedDate"));
            }
        }
        if (json.has("list_sections")) {
            if (json.isNull("list_sections")) {
                objProxy.realmSet$list_sections(null);
            } else {
                // The existing links are cleared first. Each element is then built or updated by
                // SectionsRealmProxy with the same update flag and appended in array order.
                objProxy.realmGet$list_sections().clear();
                JSONArray array = json.getJSONArray("list_sections");
                for (int i = 0; i < array.length(); i++) {
                    Sections item = SectionsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$list_sections().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged PendingChecklistModel and then copies it into the
     * realm. Names it does not recognise are skipped, and key order in the stream does not matter.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static PendingChecklistModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PendingChecklistModel obj = new PendingChecklistModel();
        final PendingChecklistModelRealmProxyInterface objProxy = (PendingChecklistModelRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("checklistId")) {
                // For a JSON null, skipValue consumes the null token before the field is set to
                // null; otherwise the reader would stay positioned on that value.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checklistId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checklistId(null);
                }
            } else if (name.equals("checklistName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checklistName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checklistName(null);
                }
                // The key counts as found even when its value is null, because null is a valid key
                // value.
                foundPrimaryKey = true;
            } else if (name.equals("checklistDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checklistDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checklistDate(null);
                }
            } else if (name.equals("lastSubmittedDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastSubmittedDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastSubmittedDate(null);
                }
            } else if (name.equals("list_sections")) {
                // A JSON null sets the list to null. An array installs a fresh RealmList that is
                // filled one Sections element at a time, until endArray closes the array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$list_sections(null);
                } else {
                    objProxy.realmSet$list_sections(new RealmList<Sections>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Sections item = SectionsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$list_sections().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the key may appear anywhere in the object.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'checklistName'.");
        }
        // obj is unmanaged, so copyToRealm is what creates the stored row and returns the managed
        // object.
        return realm.copyToRealm(obj);
    }

    /**
     * A managed object bound to a realm on another thread is rejected, and a managed object
     * already in this realm's file is returned unchanged. Anything else is copied. In update mode,
     * if a row with the same checklistName exists, that row is overwritten instead.
     */
    public static PendingChecklistModel copyOrUpdate(Realm realm, PendingChecklistModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so an object from the same file
                // but another thread is still rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already converted earlier in the same operation, for
        // example when it is reached through a link cycle. The earlier result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PendingChecklistModel) cachedRealmObject;
        } else {
            PendingChecklistModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(PendingChecklistModel.class);
                long pkColumnIndex = ((PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class)).checklistNameIndex;
                String value = ((PendingChecklistModelRealmProxyInterface) object).realmGet$checklistName();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PendingChecklistModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.PendingChecklistModelRealmProxy();
                        // The source is cached before update runs, so any nested reference back to
                        // this object resolves to the same managed row instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // For example, with update true and key "A" present, the existing row is overwritten.
            // With update true but no "A" row, copy creates one and still passes update true, so
            // nested Sections may update their own rows.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row with the source's key and with defaults refused, caches it, and then copies
     * the non-key fields and the Sections links. Each list item comes from the cache or from
     * SectionsRealmProxy.copyOrUpdate.
     */
    public static PendingChecklistModel copy(Realm realm, PendingChecklistModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PendingChecklistModel) cachedRealmObject;
        } else {
            PendingChecklistModel realmObject = realm.createObjectInternal(PendingChecklistModel.class, ((PendingChecklistModelRealmProxyInterface) newObject).realmGet$checklistName(), false, Collections.<String>emptyList());
            // Cached before the list is copied, so a Sections item that links back to this object
            // finds the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            PendingChecklistModelRealmProxyInterface realmObjectSource = (PendingChecklistModelRealmProxyInterface) newObject;
            PendingChecklistModelRealmProxyInterface realmObjectCopy = (PendingChecklistModelRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$checklistId(realmObjectSource.realmGet$checklistId());
            realmObjectCopy.realmSet$checklistDate(realmObjectSource.realmGet$checklistDate());
            realmObjectCopy.realmSet$lastSubmittedDate(realmObjectSource.realmGet$lastSubmittedDate());

            RealmList<Sections> list_sectionsList = realmObjectSource.realmGet$list_sections();
            if (list_sectionsList != null) {
                RealmList<Sections> list_sectionsRealmList = realmObjectCopy.realmGet$list_sections();
                // Clears the new row's list before appending the source items in order.
                list_sectionsRealmList.clear();
                for (int i = 0; i < list_sectionsList.size(); i++) {
                    Sections list_sectionsItem = list_sectionsList.get(i);
                    Sections cachelist_sections = (Sections) cache.get(list_sectionsItem);
                    if (cachelist_sections != null) {
                        list_sectionsRealmList.add(cachelist_sections);
                    } else {
                        list_sectionsRealmList.add(SectionsRealmProxy.copyOrUpdate(realm, list_sectionsItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes through native table calls without building proxy objects and returns the row index.
     * An object already managed by this realm's file is not written and only its index is
     * returned. An existing row with the same key causes a duplicate primary key exception.
     */
    public static long insert(Realm realm, PendingChecklistModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PendingChecklistModel.class);
        long tableNativePtr = table.getNativePtr();
        PendingChecklistModelColumnInfo columnInfo = (PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class);
        long pkColumnIndex = columnInfo.checklistNameIndex;
        String primaryKeyValue = ((PendingChecklistModelRealmProxyInterface) object).realmGet$checklistName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The key is set when the row is created, so only the other columns are written
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the list is written, so links that lead back to this object use this row
        // index.
        cache.put(object, rowIndex);
        Integer realmGet$checklistId = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistId();
        // Null fields are skipped because the new row already holds the column defaults.
        if (realmGet$checklistId != null) {
            // The final false marks the write as an explicit value and not a default, unlike the
            // true passed by the setters during construction.
            Table.nativeSetLong(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, realmGet$checklistId, false);
        }
        String realmGet$checklistDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistDate();
        if (realmGet$checklistDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, realmGet$checklistDate, false);
        }
        String realmGet$lastSubmittedDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$lastSubmittedDate();
        if (realmGet$lastSubmittedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, realmGet$lastSubmittedDate, false);
        }

        RealmList<Sections> realmGet$list_sections = ((PendingChecklistModelRealmProxyInterface)object).realmGet$list_sections();
        // A null list writes nothing. Otherwise each item's row index comes from the cache or from
        // SectionsRealmProxy.insert, and it is appended to the new row's link list.
        if (realmGet$list_sections != null) {
            OsList list_sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.list_sectionsIndex);
            for (Sections list_sectionsItem : realmGet$list_sections) {
                Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                if (cacheItemIndexlist_sections == null) {
                    cacheItemIndexlist_sections = SectionsRealmProxy.insert(realm, list_sectionsItem, cache);
                }
                list_sectionsOsList.addRow(cacheItemIndexlist_sections);
            }
        }

        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, but the table, native pointer and column info
     * are fetched once for the whole batch. Objects already in the cache are skipped, so the same
     * instance appearing twice is written once. Two distinct objects with key "A" make the second
     * one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PendingChecklistModel.class);
        long tableNativePtr = table.getNativePtr();
        PendingChecklistModelColumnInfo columnInfo = (PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class);
        long pkColumnIndex = columnInfo.checklistNameIndex;
        PendingChecklistModel object = null;
        while (objects.hasNext()) {
            object = (PendingChecklistModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file only has its row index recorded in the
                    // cache; none of its columns are written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((PendingChecklistModelRealmProxyInterface) object).realmGet$checklistName();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$checklistId = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistId();
                if (realmGet$checklistId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, realmGet$checklistId, false);
                }
                String realmGet$checklistDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistDate();
                if (realmGet$checklistDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, realmGet$checklistDate, false);
                }
                String realmGet$lastSubmittedDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$lastSubmittedDate();
                if (realmGet$lastSubmittedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, realmGet$lastSubmittedDate, false);
                }

                RealmList<Sections> realmGet$list_sections = ((PendingChecklistModelRealmProxyInterface)object).realmGet$list_sections();
                if (realmGet$list_sections != null) {
                    OsList list_sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.list_sectionsIndex);
                    for (Sections list_sectionsItem : realmGet$list_sections) {
                        Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                        if (cacheItemIndexlist_sections == null) {
                            cacheItemIndexlist_sections = SectionsRealmProxy.insert(realm, list_sectionsItem, cache);
                        }
                        list_sectionsOsList.addRow(cacheItemIndexlist_sections);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is overwritten instead of raising an
     * error. Null fields are written as null, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, PendingChecklistModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PendingChecklistModel.class);
        long tableNativePtr = table.getNativePtr();
        PendingChecklistModelColumnInfo columnInfo = (PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class);
        long pkColumnIndex = columnInfo.checklistNameIndex;
        String primaryKeyValue = ((PendingChecklistModelRealmProxyInterface) object).realmGet$checklistName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Integer realmGet$checklistId = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistId();
        if (realmGet$checklistId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, realmGet$checklistId, false);
        } else {
            // Unlike insert, a null value clears the column here, because the row may be an older
            // one holding a value.
            Table.nativeSetNull(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, false);
        }
        String realmGet$checklistDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistDate();
        if (realmGet$checklistDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, realmGet$checklistDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, false);
        }
        String realmGet$lastSubmittedDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$lastSubmittedDate();
        if (realmGet$lastSubmittedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, realmGet$lastSubmittedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, false);
        }

        // The link list is opened before the comparison, because its current size chooses between
        // overwriting in place and rebuilding.
        OsList list_sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.list_sectionsIndex);
        RealmList<Sections> realmGet$list_sections = ((PendingChecklistModelRealmProxyInterface)object).realmGet$list_sections();
        // For example, 4 stored links and 4 new items give four setRow calls. A null list or a
        // different length empties the list, and then any items are appended, so a null list
        // leaves it empty.
        if (realmGet$list_sections != null && realmGet$list_sections.size() == list_sectionsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = realmGet$list_sections.size();
            for (int i = 0; i < objects; i++) {
                Sections list_sectionsItem = realmGet$list_sections.get(i);
                Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                if (cacheItemIndexlist_sections == null) {
                    cacheItemIndexlist_sections = SectionsRealmProxy.insertOrUpdate(realm, list_sectionsItem, cache);
                }
                list_sectionsOsList.setRow(i, cacheItemIndexlist_sections);
            }
        } else {
            list_sectionsOsList.removeAll();
            if (realmGet$list_sections != null) {
                for (Sections list_sectionsItem : realmGet$list_sections) {
                    Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                    if (cacheItemIndexlist_sections == null) {
                        cacheItemIndexlist_sections = SectionsRealmProxy.insertOrUpdate(realm, list_sectionsItem, cache);
                    }
                    list_sectionsOsList.addRow(cacheItemIndexlist_sections);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, native pointer and column info are fetched once,
     * and objects already in the cache are skipped. Each remaining object gets a found or newly
     * created row that is fully overwritten, including nulls and links.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PendingChecklistModel.class);
        long tableNativePtr = table.getNativePtr();
        PendingChecklistModelColumnInfo columnInfo = (PendingChecklistModelColumnInfo) realm.getSchema().getColumnInfo(PendingChecklistModel.class);
        long pkColumnIndex = columnInfo.checklistNameIndex;
        PendingChecklistModel object = null;
        while (objects.hasNext()) {
            object = (PendingChecklistModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The row index of a managed object from this file is recorded so that later
                    // links can reuse it; its columns are not written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((PendingChecklistModelRealmProxyInterface) object).realmGet$checklistName();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$checklistId = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistId();
                if (realmGet$checklistId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, realmGet$checklistId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checklistIdIndex, rowIndex, false);
                }
                String realmGet$checklistDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$checklistDate();
                if (realmGet$checklistDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, realmGet$checklistDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checklistDateIndex, rowIndex, false);
                }
                String realmGet$lastSubmittedDate = ((PendingChecklistModelRealmProxyInterface)object).realmGet$lastSubmittedDate();
                if (realmGet$lastSubmittedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, realmGet$lastSubmittedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastSubmittedDateIndex, rowIndex, false);
                }

                OsList list_sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.list_sectionsIndex);
                RealmList<Sections> realmGet$list_sections = ((PendingChecklistModelRealmProxyInterface)object).realmGet$list_sections();
                if (realmGet$list_sections != null && realmGet$list_sections.size() == list_sectionsOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int size = realmGet$list_sections.size();
                    for (int i = 0; i < size; i++) {
                        Sections list_sectionsItem = realmGet$list_sections.get(i);
                        Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                        if (cacheItemIndexlist_sections == null) {
                            cacheItemIndexlist_sections = SectionsRealmProxy.insertOrUpdate(realm, list_sectionsItem, cache);
                        }
                        list_sectionsOsList.setRow(i, cacheItemIndexlist_sections);
                    }
                } else {
                    list_sectionsOsList.removeAll();
                    if (realmGet$list_sections != null) {
                        for (Sections list_sectionsItem : realmGet$list_sections) {
                            Long cacheItemIndexlist_sections = cache.get(list_sectionsItem);
                            if (cacheItemIndexlist_sections == null) {
                                cacheItemIndexlist_sections = SectionsRealmProxy.insertOrUpdate(realm, list_sectionsItem, cache);
                            }
                            list_sectionsOsList.addRow(cacheItemIndexlist_sections);
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns an unmanaged copy of a managed object, following links only up to maxDepth and
     * returning null past it or for a null input. The cache maps each managed object to its copy
     * and to the smallest depth at which it was reached.
     */
    public static PendingChecklistModel createDetachedCopy(PendingChecklistModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PendingChecklistModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PendingChecklistModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PendingChecklistModel)cachedObject.object;
            }
            unmanagedObject = (PendingChecklistModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PendingChecklistModelRealmProxyInterface unmanagedCopy = (PendingChecklistModelRealmProxyInterface) unmanagedObject;
        PendingChecklistModelRealmProxyInterface realmSource = (PendingChecklistModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$checklistId(realmSource.realmGet$checklistId());
        // unmanagedObject is a plain PendingChecklistModel and not this proxy class, so copying
        // the key here does not run into the RealmException of this proxy's
        // realmSet$checklistName.
        unmanagedCopy.realmSet$checklistName(realmSource.realmGet$checklistName());
        unmanagedCopy.realmSet$checklistDate(realmSource.realmGet$checklistDate());
        unmanagedCopy.realmSet$lastSubmittedDate(realmSource.realmGet$lastSubmittedDate());

        // Deep copy of list_sections
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$list_sections(null);
        } else {
            RealmList<Sections> managedlist_sectionsList = realmSource.realmGet$list_sections();
            RealmList<Sections> unmanagedlist_sectionsList = new RealmList<Sections>();
            // The empty list is attached before it is filled, and each element is copied one level
            // deeper with the shared cache.
            unmanagedCopy.realmSet$list_sections(unmanagedlist_sectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedlist_sectionsList.size();
            for (int i = 0; i < size; i++) {
                Sections item = SectionsRealmProxy.createDetachedCopy(managedlist_sectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlist_sectionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the non-key fields of an already managed row with the source values; the key is
     * left alone because it is what matched. Sections items come from the cache or from
     * SectionsRealmProxy.copyOrUpdate with update forced to true.
     */
    static PendingChecklistModel update(Realm realm, PendingChecklistModel realmObject, PendingChecklistModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        PendingChecklistModelRealmProxyInterface realmObjectTarget = (PendingChecklistModelRealmProxyInterface) realmObject;
        PendingChecklistModelRealmProxyInterface realmObjectSource = (PendingChecklistModelRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$checklistId(realmObjectSource.realmGet$checklistId());
        realmObjectTarget.realmSet$checklistDate(realmObjectSource.realmGet$checklistDate());
        realmObjectTarget.realmSet$lastSubmittedDate(realmObjectSource.realmGet$lastSubmittedDate());
        RealmList<Sections> list_sectionsList = realmObjectSource.realmGet$list_sections();
        RealmList<Sections> list_sectionsRealmList = realmObjectTarget.realmGet$list_sections();
        // Equal lengths overwrite each position with set. A null source or a different length
        // clears the list and then appends, so a null source leaves the list empty.
        if (list_sectionsList != null && list_sectionsList.size() == list_sectionsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = list_sectionsList.size();
            for (int i = 0; i < objects; i++) {
                Sections list_sectionsItem = list_sectionsList.get(i);
                Sections cachelist_sections = (Sections) cache.get(list_sectionsItem);
                if (cachelist_sections != null) {
                    list_sectionsRealmList.set(i, cachelist_sections);
                } else {
                    list_sectionsRealmList.set(i, SectionsRealmProxy.copyOrUpdate(realm, list_sectionsItem, true, cache));
                }
            }
        } else {
            // Otherwise, insert elements one by one.
            list_sectionsRealmList.clear();
            if (list_sectionsList != null) {
                for (int i = 0; i < list_sectionsList.size(); i++) {
                    Sections list_sectionsItem = list_sectionsList.get(i);
                    Sections cachelist_sections = (Sections) cache.get(list_sectionsItem);
                    if (cachelist_sections != null) {
                        list_sectionsRealmList.add(cachelist_sections);
                    } else {
                        list_sectionsRealmList.add(SectionsRealmProxy.copyOrUpdate(realm, list_sectionsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object is reported as "Invalid object" instead of reading its
        // columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PendingChecklistModel = proxy[");
        stringBuilder.append("{checklistId:");
        stringBuilder.append(realmGet$checklistId() != null ? realmGet$checklistId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checklistName:");
        stringBuilder.append(realmGet$checklistName() != null ? realmGet$checklistName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checklistDate:");
        stringBuilder.append(realmGet$checklistDate() != null ? realmGet$checklistDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSubmittedDate:");
        stringBuilder.append(realmGet$lastSubmittedDate() != null ? realmGet$lastSubmittedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{list_sections:");
        // Only the list size is printed, for example "{list_sections:RealmList<Sections>[3]}", so
        // printing never walks the linked Sections.
        stringBuilder.append("RealmList<Sections>[").append(realmGet$list_sections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until realm$injectObjectContext has run. The static helpers in this class read
     * it to find an object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the realm path, table name and row index, the same three values equals compares,
     * so equal proxies hash alike. The row index is folded as (int)(rowIndex ^ (rowIndex >>> 32));
     * for index 5 that gives 5.
     */
    @Override
    public int hashCode() {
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
        // Only another proxy of this exact class can be equal, so an unmanaged
        // PendingChecklistModel with the same field values is not.
        if (o == null || getClass() != o.getClass()) return false;

        PendingChecklistModelRealmProxy aPendingChecklistModel = (PendingChecklistModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPendingChecklistModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPendingChecklistModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two separate proxy instances over the same row of the same table and file count as
        // equal.
        if (proxyState.getRow$realm().getIndex() != aPendingChecklistModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
