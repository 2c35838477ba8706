/*
 * Binds the AttendeeProfile model to a Realm table of five nullable string columns, so that reads
 * and writes on a managed object go straight to its database row. AttendeeProfileColumnInfo
 * resolves each property name to a column index in the schema. realm$injectObjectContext gives
 * each new proxy that column info plus its Realm, row and construction flags, and every accessor
 * goes through that shared proxyState. Static helpers fill the table from a JSONObject or a
 * JsonReader, by copying an unmanaged object into a new row, or by bulk inserts that write through
 * the table's native pointer without making proxies. createDetachedCopy goes the other way, and
 * equals and hashCode identify a managed object by Realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torritra.models.statecall.AttendeeProfile;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of an AttendeeProfile row: the inherited fields are not used for storage, because
 * each overridden accessor reads or writes the row held in proxyState, so changes are visible to
 * every object bound to the same row.
 */
public class com_torritra_models_statecall_AttendeeProfileRealmProxy extends AttendeeProfile
        implements RealmObjectProxy, com_torritra_models_statecall_AttendeeProfileRealmProxyInterface {

    /**
     * Holds the column index of each of the five properties for one schema; the indices are looked
     * up by name once and then reused by every accessor, so they must match the table the proxy's
     * row belongs to.
     */
    static final class AttendeeProfileColumnInfo extends ColumnInfo {
        /**
         * Column index of isMeeting in the AttendeeProfile table; the four fields below follow the
         * same rule for their own properties.
         */
        long isMeetingIndex;
        long isChatIndex;
        long isBookmarkIndex;
        long isNoteListIndex;
        long isBuisnessCardIndex;

        /**
         * Resolves every column index from the live schema; the name passed to getObjectSchemaInfo
         * must equal the class name used in createExpectedObjectSchemaInfo and getSimpleClassName
         * or the lookup has no table to search.
         */
        AttendeeProfileColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 sizes the base class for exactly the five columns registered below; adding a
            // property means raising this count along with a new addColumnDetails call.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AttendeeProfile");
            this.isMeetingIndex = addColumnDetails("isMeeting", "isMeeting", objectSchemaInfo);
            this.isChatIndex = addColumnDetails("isChat", "isChat", objectSchemaInfo);
            this.isBookmarkIndex = addColumnDetails("isBookmark", "isBookmark", objectSchemaInfo);
            this.isNoteListIndex = addColumnDetails("isNoteList", "isNoteList", objectSchemaInfo);
            this.isBuisnessCardIndex = addColumnDetails("isBuisnessCard", "isBuisnessCard", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutable flag, then
         * copy(src, this) transfers the five indices so the new instance points at the same
         * columns.
         */
        AttendeeProfileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance that shares the source's column indices, letting callers hold a
         * copy whose mutability differs from the original.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AttendeeProfileColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to AttendeeProfileColumnInfo, so passing column info of another
         * model class fails with a ClassCastException rather than copying wrong indices.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AttendeeProfileColumnInfo src = (AttendeeProfileColumnInfo) rawSrc;
            final AttendeeProfileColumnInfo dst = (AttendeeProfileColumnInfo) rawDst;
            dst.isMeetingIndex = src.isMeetingIndex;
            dst.isChatIndex = src.isChatIndex;
            dst.isBookmarkIndex = src.isBookmarkIndex;
            dst.isNoteListIndex = src.isNoteListIndex;
            dst.isBuisnessCardIndex = src.isBuisnessCardIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller compares against the same description of the table.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; every getter and setter dereferences it, so a
     * proxy used before injection throws a NullPointerException.
     */
    private AttendeeProfileColumnInfo columnInfo;
    /**
     * Shared state for this proxy: the owning Realm, the bound row, the construction flag and the
     * default-value and excluded-field settings read by the setters.
     */
    private ProxyState<AttendeeProfile> proxyState;

    /**
     * The body expects proxyState to be set already by realm$injectObjectContext; marking
     * construction finished here switches the setters from their construction branch to the normal
     * branch that checks the Realm first.
     */
    com_torritra_models_statecall_AttendeeProfileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context (Realm, row, column info, flags) into this proxy,
     * so the context must be prepared on the same thread before the object is created.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection run once: a second call keeps the existing row and column info instead
        // of rebinding the proxy to whatever context is current.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AttendeeProfileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AttendeeProfile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still open and usable before reading, then returns the string from
     * the isMeeting column of the bound row; a null cell comes back as null.
     */
    @Override
    public String realmGet$isMeeting() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isMeetingIndex);
    }

    /**
     * Two modes: while the object is under construction the value is written through the table
     * with a trailing true flag, or dropped when defaults are not accepted; after construction it
     * is written through the row after a validity check.
     */
    @Override
    public void realmSet$isMeeting(String value) {
        // During construction, assignments come from the model's own initialisation rather than
        // from callers of the managed object.
        if (proxyState.isUnderConstruction()) {
            // When the creating call did not accept default values, the model's initial value is
            // discarded and the cell keeps what the new row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value is stored as a null cell, which the schema allows because the
                // column is not required.
                row.getTable().setNull(columnInfo.isMeetingIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isMeetingIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction every write first checks the Realm, so a setter on an object whose
        // Realm is closed fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isMeetingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isMeetingIndex, value);
        }
    }

    @Override
    public String realmGet$isChat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isChatIndex);
    }

    /**
     * Same construction and validity rules as realmSet$isMeeting, applied to the isChat column.
     */
    @Override
    public void realmSet$isChat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isChatIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isChatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isChatIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isChatIndex, value);
        }
    }

    @Override
    public String realmGet$isBookmark() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isBookmarkIndex);
    }

    /**
     * Same construction and validity rules as realmSet$isMeeting, applied to the isBookmark
     * column.
     */
    @Override
    public void realmSet$isBookmark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isBookmarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isBookmarkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isBookmarkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isBookmarkIndex, value);
        }
    }

    @Override
    public String realmGet$isNoteList() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isNoteListIndex);
    }

    /**
     * Same construction and validity rules as realmSet$isMeeting, applied to the isNoteList
     * column.
     */
    @Override
    public void realmSet$isNoteList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isNoteListIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isNoteListIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isNoteListIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isNoteListIndex, value);
        }
    }

    @Override
    public String realmGet$isBuisnessCard() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isBuisnessCardIndex);
    }

    /**
     * Same construction and validity rules as realmSet$isMeeting, applied to the isBuisnessCard
     * column.
     */
    @Override
    public void realmSet$isBuisnessCard(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isBuisnessCardIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isBuisnessCardIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isBuisnessCardIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isBuisnessCardIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: class name, five persisted properties and no
     * computed ones, in the same order as the column info registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AttendeeProfile", 5, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required, which is why every column here accepts null and why inserts can create rows
        // without any key.
        builder.addPersistedProperty("isMeeting", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isChat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isBookmark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isNoteList", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isBuisnessCard", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load; callers receive the same object each time,
     * not a new build.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema; each distinct schema needs its own instance
     * because indices are looked up per schema.
     */
    public static AttendeeProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AttendeeProfileColumnInfo(schemaInfo);
    }

    /**
     * Name under which the model is registered in the schema, matching the names used in the
     * column info and ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "AttendeeProfile";
    }

    /**
     * Creates one new row and copies only the keys present in the JSON; a key absent from the
     * object leaves its column untouched, while an explicit JSON null sets it to null.
     */
    public static AttendeeProfile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // A new managed row is always created; the update argument does not take part, and since
        // the table has no primary key there is no existing row to match against.
        AttendeeProfile obj = realm.createObjectInternal(AttendeeProfile.class, true, excludeFields);
        final com_torritra_models_statecall_AttendeeProfileRealmProxyInterface objProxy = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) obj;
        // has() is checked before isNull() so that a missing key is told apart from a key whose
        // value is null.
        if (json.has("isMeeting")) {
            if (json.isNull("isMeeting")) {
                objProxy.realmSet$isMeeting(null);
            } else {
                objProxy.realmSet$isMeeting(json.getString("isMeeting"));
            }
        }
        if (json.has("isChat")) {
            if (json.isNull("isChat")) {
                objProxy.realmSet$isChat(null);
            } else {
                objProxy.realmSet$isChat(json.getString("isChat"));
            }
        }
        if (json.has("isBookmark")) {
            if (json.isNull("isBookmark")) {
                objProxy.realmSet$isBookmark(null);
            } else {
                objProxy.realmSet$isBookmark(json.getString("isBookmark"));
            }
        }
        if (json.has("isNoteList")) {
            if (json.isNull("isNoteList")) {
                objProxy.realmSet$isNoteList(null);
            } else {
                objProxy.realmSet$isNoteList(json.getString("isNoteList"));
            }
        }
        if (json.has("isBuisnessCard")) {
            if (json.isNull("isBuisnessCard")) {
                objProxy.realmSet$isBuisnessCard(null);
            } else {
                objProxy.realmSet$isBuisnessCard(json.getString("isBuisnessCard"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain AttendeeProfile, then copies it into the
     * Realm, so the stored row is written only after the whole object has been parsed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AttendeeProfile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are set on an unmanaged instance first, so a parse error thrown midway leaves no
        // partial row in the Realm.
        final AttendeeProfile obj = new AttendeeProfile();
        final com_torritra_models_statecall_AttendeeProfileRealmProxyInterface objProxy = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and the matching
        // endObject consume its braces.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isMeeting")) {
                // Only non-null tokens are read as strings; nextString would fail on a JSON null,
                // so that case is handled in the else branch.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isMeeting(reader.nextString());
                } else {
                    // The null token must still be consumed, otherwise the next nextName call
                    // would find a value instead of a name.
                    reader.skipValue();
                    objProxy.realmSet$isMeeting(null);
                }
            } else if (name.equals("isChat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isChat(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isChat(null);
                }
            } else if (name.equals("isBookmark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isBookmark(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isBookmark(null);
                }
            } else if (name.equals("isNoteList")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isNoteList(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isNoteList(null);
                }
            } else if (name.equals("isBuisnessCard")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isBuisnessCard(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isBuisnessCard(null);
                }
            } else {
                // Keys that match no property are skipped together with their whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm creates the managed row from the parsed values and returns its managed
        // proxy, not the unmanaged object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AttendeeProfile for the given object: the object itself when it already
     * belongs to this Realm file, an earlier copy from the cache, or a new copy made by copy.
     */
    public static AttendeeProfile copyOrUpdate(Realm realm, AttendeeProfile object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Only managed proxies have a Realm; an unmanaged object, or a proxy without one, goes
            // straight to the cache lookup and copy.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Realm instances are confined to a thread, so an object from a Realm opened on
                // another thread is rejected instead of being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored where it is wanted, so it is
                // returned as is; a proxy from a different file on the same thread is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation, so
        // the same source passed twice yields one row.
        RealmModel realmObject = (RealmModel) cache.get(object);
        if (realmObject != null) {
            return (AttendeeProfile) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and fills all five columns from the source object, whether it is unmanaged
     * or a proxy of another Realm.
     */
    public static AttendeeProfile copy(Realm realm, AttendeeProfile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AttendeeProfile) cachedRealmObject;
        }
        // The new row starts under construction with the false flag, so initial values set by the
        // model while it is built are discarded, and the five setters below then write the
        // source's values after construction.
        AttendeeProfile realmObject = realm.createObjectInternal(AttendeeProfile.class, false, Collections.emptyList());
        // Registering the copy before its fields are filled lets any later lookup of the same
        // source with this cache return this row rather than making a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_torritra_models_statecall_AttendeeProfileRealmProxyInterface realmObjectSource = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) newObject;
        com_torritra_models_statecall_AttendeeProfileRealmProxyInterface realmObjectCopy = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) realmObject;
        // Every column is copied, null values included, so the new row mirrors the source exactly.
        realmObjectCopy.realmSet$isMeeting(realmObjectSource.realmGet$isMeeting());
        realmObjectCopy.realmSet$isChat(realmObjectSource.realmGet$isChat());
        realmObjectCopy.realmSet$isBookmark(realmObjectSource.realmGet$isBookmark());
        realmObjectCopy.realmSet$isNoteList(realmObjectSource.realmGet$isNoteList());
        realmObjectCopy.realmSet$isBuisnessCard(realmObjectSource.realmGet$isBuisnessCard());
        return realmObject;
    }

    /**
     * Writes one object into a new row through the table's native pointer without creating a
     * proxy, and returns the row index; it creates a new row on every call, as there is no primary
     * key to find an existing one.
     */
    public static long insert(Realm realm, AttendeeProfile object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // current row index is returned instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AttendeeProfile.class);
        long tableNativePtr = table.getNativePtr();
        AttendeeProfileColumnInfo columnInfo = (AttendeeProfileColumnInfo) realm.getSchema().getColumnInfo(AttendeeProfile.class);
        // A new row's string columns start empty, so the code below only needs to write the
        // non-null values.
        long rowIndex = OsObject.createRow(table);
        // The row index is recorded for the object before the columns are written, matching what
        // the bulk variant checks with containsKey.
        cache.put(object, rowIndex);
        String realmGet$isMeeting = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isMeeting();
        // Null values are skipped, leaving the cell as the new row left it; insertOrUpdate instead
        // writes an explicit null.
        if (realmGet$isMeeting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, realmGet$isMeeting, false);
        }
        String realmGet$isChat = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isChat();
        if (realmGet$isChat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isChatIndex, rowIndex, realmGet$isChat, false);
        }
        String realmGet$isBookmark = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBookmark();
        if (realmGet$isBookmark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, realmGet$isBookmark, false);
        }
        String realmGet$isNoteList = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isNoteList();
        if (realmGet$isNoteList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, realmGet$isNoteList, false);
        }
        String realmGet$isBuisnessCard = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBuisnessCard();
        if (realmGet$isBuisnessCard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, realmGet$isBuisnessCard, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: looks up the table, native pointer and column info once and reuses them
     * for every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AttendeeProfile.class);
        long tableNativePtr = table.getNativePtr();
        AttendeeProfileColumnInfo columnInfo = (AttendeeProfileColumnInfo) realm.getSchema().getColumnInfo(AttendeeProfile.class);
        AttendeeProfile object = null;
        while (objects.hasNext()) {
            object = (AttendeeProfile) objects.next();
            // Objects already in the cache were handled earlier, so an object appearing twice in
            // the iterator, or already written by another call sharing the cache, gets one row.
            if(!cache.containsKey(object)) {
                // Objects already stored in this Realm file are not copied; their existing row
                // index is recorded so that later lookups in the cache find them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$isMeeting = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isMeeting();
                if (realmGet$isMeeting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, realmGet$isMeeting, false);
                }
                String realmGet$isChat = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isChat();
                if (realmGet$isChat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isChatIndex, rowIndex, realmGet$isChat, false);
                }
                String realmGet$isBookmark = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBookmark();
                if (realmGet$isBookmark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, realmGet$isBookmark, false);
                }
                String realmGet$isNoteList = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isNoteList();
                if (realmGet$isNoteList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, realmGet$isNoteList, false);
                }
                String realmGet$isBuisnessCard = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBuisnessCard();
                if (realmGet$isBuisnessCard != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, realmGet$isBuisnessCard, false);
                }
            }
        }
    }

    /**
     * Like the single-object insert, but every column is written, and a null value becomes an
     * explicit null cell; with no primary key it still creates a new row each time rather than
     * updating an existing one.
     */
    public static long insertOrUpdate(Realm realm, AttendeeProfile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AttendeeProfile.class);
        long tableNativePtr = table.getNativePtr();
        AttendeeProfileColumnInfo columnInfo = (AttendeeProfileColumnInfo) realm.getSchema().getColumnInfo(AttendeeProfile.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$isMeeting = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isMeeting();
        // Either branch writes the cell, so the stored row never keeps a value that the object
        // does not have.
        if (realmGet$isMeeting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, realmGet$isMeeting, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, false);
        }
        String realmGet$isChat = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isChat();
        if (realmGet$isChat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isChatIndex, rowIndex, realmGet$isChat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isChatIndex, rowIndex, false);
        }
        String realmGet$isBookmark = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBookmark();
        if (realmGet$isBookmark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, realmGet$isBookmark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, false);
        }
        String realmGet$isNoteList = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isNoteList();
        if (realmGet$isNoteList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, realmGet$isNoteList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, false);
        }
        String realmGet$isBuisnessCard = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBuisnessCard();
        if (realmGet$isBuisnessCard != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, realmGet$isBuisnessCard, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache and same-Realm rules as the bulk insert but
     * writing explicit nulls for null values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AttendeeProfile.class);
        long tableNativePtr = table.getNativePtr();
        AttendeeProfileColumnInfo columnInfo = (AttendeeProfileColumnInfo) realm.getSchema().getColumnInfo(AttendeeProfile.class);
        AttendeeProfile object = null;
        while (objects.hasNext()) {
            object = (AttendeeProfile) objects.next();
            // Each object is written at most once per cache, whatever the number of times the
            // iterator returns it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$isMeeting = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isMeeting();
                if (realmGet$isMeeting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, realmGet$isMeeting, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isMeetingIndex, rowIndex, false);
                }
                String realmGet$isChat = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isChat();
                if (realmGet$isChat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isChatIndex, rowIndex, realmGet$isChat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isChatIndex, rowIndex, false);
                }
                String realmGet$isBookmark = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBookmark();
                if (realmGet$isBookmark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, realmGet$isBookmark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isBookmarkIndex, rowIndex, false);
                }
                String realmGet$isNoteList = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isNoteList();
                if (realmGet$isNoteList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, realmGet$isNoteList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isNoteListIndex, rowIndex, false);
                }
                String realmGet$isBuisnessCard = ((com_torritra_models_statecall_AttendeeProfileRealmProxyInterface)object).realmGet$isBuisnessCard();
                if (realmGet$isBuisnessCard != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, realmGet$isBuisnessCard, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isBuisnessCardIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged AttendeeProfile holding the managed object's current values, so it can
     * be used after the Realm is closed; the depth and cache arguments limit and share work across
     * a larger copy.
     */
    public static AttendeeProfile createDetachedCopy(AttendeeProfile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth beyond the limit, or a null source, yields null; for example with maxDepth 0 a
        // call at depth 0 copies, but one at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AttendeeProfile unmanagedObject;
        // First time this source is seen: a new unmanaged object is cached together with the depth
        // it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new AttendeeProfile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth is reused; for example a copy cached at
            // minDepth 1 is returned as is when the object is reached again at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (AttendeeProfile)cachedObject.object;
            }
            // Reached at a smaller depth than before, e.g. depth 0 after depth 2: the cached
            // object is refilled below and its minDepth lowered to 0, so later visits at depth 1
            // or 2 reuse it.
            unmanagedObject = (AttendeeProfile)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torritra_models_statecall_AttendeeProfileRealmProxyInterface unmanagedCopy = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) unmanagedObject;
        com_torritra_models_statecall_AttendeeProfileRealmProxyInterface realmSource = (com_torritra_models_statecall_AttendeeProfileRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$isMeeting(realmSource.realmGet$isMeeting());
        unmanagedCopy.realmSet$isChat(realmSource.realmGet$isChat());
        unmanagedCopy.realmSet$isBookmark(realmSource.realmGet$isBookmark());
        unmanagedCopy.realmSet$isNoteList(realmSource.realmGet$isNoteList());
        unmanagedCopy.realmSet$isBuisnessCard(realmSource.realmGet$isBuisnessCard());
        return unmanagedObject;
    }

    /**
     * Builds a text form from the row, e.g. AttendeeProfile =
     * proxy[{isMeeting:a},{isChat:null},{isBookmark:b},{isNoteList:null},{isBuisnessCard:c}],
     * where null cells appear as the word null.
     */
    @Override
    public String toString() {
        // The validity check comes first because each getter calls checkIfValid, which would throw
        // for a deleted object or closed Realm; such objects print as Invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AttendeeProfile = proxy[");
        stringBuilder.append("{isMeeting:");
        stringBuilder.append(realmGet$isMeeting() != null ? realmGet$isMeeting() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChat:");
        stringBuilder.append(realmGet$isChat() != null ? realmGet$isChat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBookmark:");
        stringBuilder.append(realmGet$isBookmark() != null ? realmGet$isBookmark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNoteList:");
        stringBuilder.append(realmGet$isNoteList() != null ? realmGet$isNoteList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBuisnessCard:");
        stringBuilder.append(realmGet$isBuisnessCard() != null ? realmGet$isBuisnessCard() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's state so the static helpers can read another object's Realm and row
     * index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; row index 5 gives 5, while
        // 4294967297 (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this same class and point at the same row index of
     * the same table in the same Realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged AttendeeProfile is never equal to a proxy,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        com_torritra_models_statecall_AttendeeProfileRealmProxy aAttendeeProfile = (com_torritra_models_statecall_AttendeeProfileRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAttendeeProfile.proxyState.getRealm$realm().getPath();
        // Null paths count as equal to each other; a null and a non-null path are unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAttendeeProfile.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name, since the same index in another
        // table or file is a different row.
        if (proxyState.getRow$realm().getIndex() != aAttendeeProfile.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the class name as a constant so other code can refer to the AttendeeProfile table
     * without loading this proxy class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AttendeeProfile";
    }
}
