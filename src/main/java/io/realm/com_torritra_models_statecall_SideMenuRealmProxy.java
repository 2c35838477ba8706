/*
 * Backs a SideMenu model object with one row of a Realm table. Each realmGet$ reads a column of
 * the row held in proxyState, and each realmSet$ writes one, using column indexes that
 * SideMenuColumnInfo looks up from the schema declared by createExpectedObjectSchemaInfo. The row
 * has twenty-eight nullable string columns and one list of links to Header rows. The static
 * helpers move objects into the database in several ways: from a JSONObject, from a streaming
 * JsonReader, as a deep copy of an unmanaged object with copy, or by direct row writes with insert
 * and insertOrUpdate; createDetachedCopy pulls a managed object back out. Each of these threads a
 * cache map through its calls to the Header proxy, so an object reached twice maps to one row or
 * one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torritra.models.statecall.Header;
import com.torritra.models.statecall.SideMenu;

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

/**
 * The RealmProxy class that is used behind the scenes in {@link com.torritra.models.statecall.SideMenu}.
 */
@SuppressWarnings("all")
public class com_torritra_models_statecall_SideMenuRealmProxy extends SideMenu
    implements io.realm.internal.RealmObjectProxy,
    com_torritra_models_statecall_SideMenuRealmProxyInterface {

    /**
     * Holds the table column index of every SideMenu property. Each index is looked up by name
     * once per schema, so every accessor can address its column with a plain long instead of
     * searching by name. The 29 index fields, the capacity passed to super, the addColumnDetails
     * calls and the assignments in copy must all stay in step. A property added in one place but
     * not the others leaves its field at the Java default of 0 instead of its real column, or
     * leaves it uncopied.
     */
    static final class SideMenuColumnInfo extends ColumnInfo {
        /**
         * Column index of isInAppBrowser. Like every index field below, it is set only by
         * addColumnDetails in the schema constructor or by copy from another instance.
         */
        long isInAppBrowserIndex;
        /**
         * Column index of id, an ordinary nullable string column; the schema gives it no
         * primary-key or index flag.
         */
        long idIndex;
        long eventIdIndex;
        long appMainTypeIdIndex;
        long customSectionTypeIdIndex;
        long customSectionIdIndex;
        long appDefaultSectionIdIndex;
        long appWidgetIdIndex;
        long customWeblinkTypeIdIndex;
        long iconIdIndex;
        long iconNameIndex;
        long nameIndex;
        long isShowIndex;
        long urlIndex;
        long isLoginIndex;
        long positionIndex;
        long parentIdIndex;
        long isBottomIndex;
        long bottomPositionIndex;
        long isProfileIndex;
        long settingsIndex;
        long customSectionTypeNameIndex;
        long appDefaultSectionNameIndex;
        long widgetTypeIndex;
        long widgetNameIndex;
        long widgetDescIndex;
        long widgetIconIdIndex;
        long widgetIconNameIndex;
        /**
         * Index of the link-list column holding the Header rows. It is read through getModelList
         * and OsList, never through the string calls used for the other columns.
         */
        long headersIndex;

        /**
         * Builds the index table from the live schema. Each addColumnDetails call passes the Java
         * field name and the stored column name, which are the same here, and returns the column
         * index that the matching field keeps.
         */
        SideMenuColumnInfo(OsSchemaInfo schemaInfo) {
            // 29 is the number of columns registered below: 28 strings plus the headers list. Keep
            // it equal to that count when a property is added or removed.
            super(29);
            // Looks up the table by the same name that createExpectedObjectSchemaInfo and
            // ClassNameHelper use. Any other name would not find the SideMenu table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SideMenu");
            // Registration order does not decide the index; each field stores whatever index the
            // lookup returns for its name.
            this.isInAppBrowserIndex = addColumnDetails("isInAppBrowser", "isInAppBrowser", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.appMainTypeIdIndex = addColumnDetails("appMainTypeId", "appMainTypeId", objectSchemaInfo);
            this.customSectionTypeIdIndex = addColumnDetails("customSectionTypeId", "customSectionTypeId", objectSchemaInfo);
            this.customSectionIdIndex = addColumnDetails("customSectionId", "customSectionId", objectSchemaInfo);
            this.appDefaultSectionIdIndex = addColumnDetails("appDefaultSectionId", "appDefaultSectionId", objectSchemaInfo);
            this.appWidgetIdIndex = addColumnDetails("appWidgetId", "appWidgetId", objectSchemaInfo);
            this.customWeblinkTypeIdIndex = addColumnDetails("customWeblinkTypeId", "customWeblinkTypeId", objectSchemaInfo);
            this.iconIdIndex = addColumnDetails("iconId", "iconId", objectSchemaInfo);
            this.iconNameIndex = addColumnDetails("iconName", "iconName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.isShowIndex = addColumnDetails("isShow", "isShow", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.isLoginIndex = addColumnDetails("isLogin", "isLogin", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.parentIdIndex = addColumnDetails("parentId", "parentId", objectSchemaInfo);
            this.isBottomIndex = addColumnDetails("isBottom", "isBottom", objectSchemaInfo);
            this.bottomPositionIndex = addColumnDetails("bottomPosition", "bottomPosition", objectSchemaInfo);
            this.isProfileIndex = addColumnDetails("isProfile", "isProfile", objectSchemaInfo);
            this.settingsIndex = addColumnDetails("settings", "settings", objectSchemaInfo);
            this.customSectionTypeNameIndex = addColumnDetails("customSectionTypeName", "customSectionTypeName", objectSchemaInfo);
            this.appDefaultSectionNameIndex = addColumnDetails("appDefaultSectionName", "appDefaultSectionName", objectSchemaInfo);
            this.widgetTypeIndex = addColumnDetails("widgetType", "widgetType", objectSchemaInfo);
            this.widgetNameIndex = addColumnDetails("widgetName", "widgetName", objectSchemaInfo);
            this.widgetDescIndex = addColumnDetails("widgetDesc", "widgetDesc", objectSchemaInfo);
            this.widgetIconIdIndex = addColumnDetails("widgetIconId", "widgetIconId", objectSchemaInfo);
            this.widgetIconNameIndex = addColumnDetails("widgetIconName", "widgetIconName", objectSchemaInfo);
            // The list column is registered the same way as the strings; its kind comes from the
            // schema, not from this call.
            this.headersIndex = addColumnDetails("headers", "headers", objectSchemaInfo);
        }

        /**
         * Snapshot constructor used by copy(boolean). It hands src and the flag to the superclass,
         * then copy(src, this) transfers the 29 index fields. Those fields are declared in this
         * class, so they must be copied here.
         */
        SideMenuColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same indexes and the mutability given by the argument,
         * by way of the snapshot constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SideMenuColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from rawSrc to rawDst. Both must be SideMenuColumnInfo
         * instances, or the casts below throw ClassCastException. A new index field needs a line
         * here too, or every copy would hold 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SideMenuColumnInfo src = (SideMenuColumnInfo) rawSrc;
            final SideMenuColumnInfo dst = (SideMenuColumnInfo) rawDst;
            dst.isInAppBrowserIndex = src.isInAppBrowserIndex;
            dst.idIndex = src.idIndex;
            dst.eventIdIndex = src.eventIdIndex;
            dst.appMainTypeIdIndex = src.appMainTypeIdIndex;
            dst.customSectionTypeIdIndex = src.customSectionTypeIdIndex;
            dst.customSectionIdIndex = src.customSectionIdIndex;
            dst.appDefaultSectionIdIndex = src.appDefaultSectionIdIndex;
            dst.appWidgetIdIndex = src.appWidgetIdIndex;
            dst.customWeblinkTypeIdIndex = src.customWeblinkTypeIdIndex;
            dst.iconIdIndex = src.iconIdIndex;
            dst.iconNameIndex = src.iconNameIndex;
            dst.nameIndex = src.nameIndex;
            dst.isShowIndex = src.isShowIndex;
            dst.urlIndex = src.urlIndex;
            dst.isLoginIndex = src.isLoginIndex;
            dst.positionIndex = src.positionIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.isBottomIndex = src.isBottomIndex;
            dst.bottomPositionIndex = src.bottomPositionIndex;
            dst.isProfileIndex = src.isProfileIndex;
            dst.settingsIndex = src.settingsIndex;
            dst.customSectionTypeNameIndex = src.customSectionTypeNameIndex;
            dst.appDefaultSectionNameIndex = src.appDefaultSectionNameIndex;
            dst.widgetTypeIndex = src.widgetTypeIndex;
            dst.widgetNameIndex = src.widgetNameIndex;
            dst.widgetDescIndex = src.widgetDescIndex;
            dst.widgetIconIdIndex = src.widgetIconIdIndex;
            dst.widgetIconNameIndex = src.widgetIconNameIndex;
            dst.headersIndex = src.headersIndex;
        }
    }

    /**
     * Holds the SideMenu table name as a constant, so callers can name the table without a proxy
     * instance. It matches the name given to the schema builder and to getObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SideMenu";
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the table this row lives in, taken from the object context in
     * realm$injectObjectContext. Every accessor reads its column index from here.
     */
    private SideMenuColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and the accessors and the constructor use it without a null check, so that call must come
     * first.
     */
    private ProxyState<SideMenu> proxyState;
    /**
     * Lazily built wrapper around the native headers list. It is created on the first
     * realmGet$headers call and returned unchanged on later calls.
     */
    private RealmList<Header> headersRealmList;

    /**
     * Marks construction as finished. After this, the setters write straight to the row and skip
     * the default-value rules. proxyState is used here without a check, so it must already be set
     * when this line runs.
     */
    com_torritra_models_statecall_SideMenuRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info and the default-value and exclusion settings from the
     * object context into a new ProxyState. The early return makes repeated calls harmless: a
     * second call keeps the first binding.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context held in BaseRealm.objectContext. The Realm, row and column info it
        // carries decide which table cell every accessor of this proxy touches.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for the SideMenu table; column info of another
        // class would throw ClassCastException here.
        this.columnInfo = (SideMenuColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SideMenu>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned while the object is still being
        // constructed reach the row. See the first branch of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names in this list are skipped by setters that check it during construction. In this
        // class only realmSet$headers checks it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads isInAppBrowser from the bound row. checkIfValid runs first, so a Realm instance that
     * can no longer be used throws before any read. A null result means the column holds null,
     * which all 28 string columns allow.
     */
    @SuppressWarnings("cast")
    public String realmGet$isInAppBrowser() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isInAppBrowserIndex);
    }

    /**
     * Writes isInAppBrowser in one of two ways. While the object is still under construction, the
     * value goes through the table with the default flag set, and only if the context accepts
     * defaults; otherwise it is dropped. After construction, the value goes through the row after
     * a validity check. In both branches null becomes setNull, and any other string, including an
     * empty one, becomes setString.
     */
    public void realmSet$isInAppBrowser(String value) {
        if (proxyState.isUnderConstruction()) {
            // Defaults are refused in copy, where createObjectInternal gets false. There, any
            // value assigned during construction is discarded, and the source values copied
            // afterwards are the only ones written.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // This branch runs no checkIfValid. It addresses the cell by table, column and row
            // index, and the final true argument marks the write as a default value.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isInAppBrowserIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isInAppBrowserIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction the Realm must still be usable; checkIfValid throws before the
        // write otherwise.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isInAppBrowserIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isInAppBrowserIndex, value);
        }
    }

    /**
     * Reads id from its column. The schema does not make id a primary key, so nothing in this
     * class stops two rows from holding the same id.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Writes id like any other string column. Because id is not a primary key, it can be changed
     * after creation. An empty string is stored as it is, while null clears the column.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idIndex, value);
        }
    }

    /**
     * Returns eventId, or null when the column is null. checkIfValid runs on every call, so
     * reading through a closed Realm throws instead of returning a value.
     */
    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.eventIdIndex);
    }

    /**
     * Same two-branch write as the other string setters, aimed at eventId's column. In both
     * branches a null value goes to setNull and never to setString.
     */
    public void realmSet$eventId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventIdIndex, value);
        }
    }

    /**
     * Returns the stored appMainTypeId text with no conversion on read. It is whatever the last
     * setter, JSON load or copy wrote.
     */
    @SuppressWarnings("cast")
    public String realmGet$appMainTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appMainTypeIdIndex);
    }

    /**
     * Writes appMainTypeId. In copy, the source's value arrives here after construction has
     * finished, so it takes the row-level branch with the validity check.
     */
    public void realmSet$appMainTypeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appMainTypeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appMainTypeIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appMainTypeIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appMainTypeIdIndex, value);
        }
    }

    /**
     * Returns customSectionTypeId. The (java.lang.String) cast only restates the type getString
     * returns, and the annotation above silences the warning about it.
     */
    @SuppressWarnings("cast")
    public String realmGet$customSectionTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customSectionTypeIdIndex);
    }

    /**
     * Writes customSectionTypeId. If the context refuses defaults, a value set during construction
     * is dropped without error, and the column keeps the value the new row started with.
     */
    public void realmSet$customSectionTypeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customSectionTypeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.customSectionTypeIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customSectionTypeIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customSectionTypeIdIndex, value);
        }
    }

    /**
     * Returns customSectionId from the bound row, or null when the column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$customSectionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customSectionIdIndex);
    }

    /**
     * Writes customSectionId. When defaults are accepted, as in the JSONObject path, a value
     * assigned during construction lands in the row at once. It is replaced only if the JSON
     * supplies the key.
     */
    public void realmSet$customSectionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customSectionIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.customSectionIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customSectionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customSectionIdIndex, value);
        }
    }

    /**
     * Returns appDefaultSectionId after the validity check; an empty stored string and a null
     * column come back as different values.
     */
    @SuppressWarnings("cast")
    public String realmGet$appDefaultSectionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appDefaultSectionIdIndex);
    }

    /**
     * Writes appDefaultSectionId through the table during construction or through the row
     * afterwards. In the construction branch the final true flags the write as a default.
     */
    public void realmSet$appDefaultSectionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appDefaultSectionIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appDefaultSectionIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appDefaultSectionIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appDefaultSectionIdIndex, value);
        }
    }

    /**
     * Returns appWidgetId as stored text; no parsing or trimming is applied on the way out.
     */
    @SuppressWarnings("cast")
    public String realmGet$appWidgetId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appWidgetIdIndex);
    }

    /**
     * Writes appWidgetId. This setter does not consult the exclusion list, so excluding it by name
     * would have no effect during construction.
     */
    public void realmSet$appWidgetId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appWidgetIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appWidgetIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appWidgetIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appWidgetIdIndex, value);
        }
    }

    /**
     * Returns customWeblinkTypeId from its column after checking that the Realm can still be used.
     */
    @SuppressWarnings("cast")
    public String realmGet$customWeblinkTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customWeblinkTypeIdIndex);
    }

    /**
     * Writes customWeblinkTypeId. A null argument clears the column in both branches rather than
     * leaving the old value in place.
     */
    public void realmSet$customWeblinkTypeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customWeblinkTypeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.customWeblinkTypeIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customWeblinkTypeIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customWeblinkTypeIdIndex, value);
        }
    }

    /**
     * Returns iconId, a nullable string column like the other identifier columns of this table.
     */
    @SuppressWarnings("cast")
    public String realmGet$iconId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconIdIndex);
    }

    /**
     * Writes iconId. During construction it returns at once when defaults are refused, so neither
     * null nor a value reaches the row.
     */
    public void realmSet$iconId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconIdIndex, value);
        }
    }

    /**
     * Returns iconName as stored; null means it was never set or was set to null.
     */
    @SuppressWarnings("cast")
    public String realmGet$iconName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconNameIndex);
    }

    /**
     * Writes iconName. Calls made after construction must run where the Realm is usable, since
     * checkIfValid guards the row write.
     */
    public void realmSet$iconName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconNameIndex, value);
        }
    }

    /**
     * Returns name from the bound row. The column is nullable, so callers must allow for null.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes name. The JSON paths reach this setter only when the key is present, so an object
     * with no name key keeps the column's starting value.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Returns isShow. The column has type STRING, so the value comes back as text rather than as a
     * boolean, and callers compare strings.
     */
    @SuppressWarnings("cast")
    public String realmGet$isShow() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isShowIndex);
    }

    /**
     * Writes isShow as text. A caller holding a boolean must turn it into a string first, since
     * the column and this parameter are both String.
     */
    public void realmSet$isShow(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isShowIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isShowIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isShowIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isShowIndex, value);
        }
    }

    /**
     * Returns url as stored text; nothing here checks its form.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    /**
     * Writes url unchanged; any string, including an empty one, is accepted, and null clears the
     * column.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
        }
    }

    /**
     * Returns isLogin. Like isShow, it is a STRING column, so its value is text and not a boolean.
     */
    @SuppressWarnings("cast")
    public String realmGet$isLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isLoginIndex);
    }

    /**
     * Writes isLogin as text, with the same construction-time default handling as the other string
     * setters.
     */
    public void realmSet$isLogin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isLoginIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isLoginIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isLoginIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isLoginIndex, value);
        }
    }

    /**
     * Returns position as text. Numeric use needs parsing by the caller, and text order differs
     * from numeric order: "10" sorts before "9".
     */
    @SuppressWarnings("cast")
    public String realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.positionIndex);
    }

    /**
     * Writes position as a string. Numbers arriving from JSON are turned into their text form
     * before they get here.
     */
    public void realmSet$position(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.positionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.positionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.positionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.positionIndex, value);
        }
    }

    /**
     * Returns parentId. It is a plain string column, not a link, so no referenced row is loaded or
     * checked.
     */
    @SuppressWarnings("cast")
    public String realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIdIndex);
    }

    /**
     * Writes parentId. Nothing here checks that another row carries a matching id.
     */
    public void realmSet$parentId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parentIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentIdIndex, value);
        }
    }

    /**
     * Returns isBottom, stored as text like the other flag-named columns of this table.
     */
    @SuppressWarnings("cast")
    public String realmGet$isBottom() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isBottomIndex);
    }

    /**
     * Writes isBottom. During construction with defaults accepted, the write goes straight to the
     * new row before any JSON or copied values.
     */
    public void realmSet$isBottom(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isBottomIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isBottomIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isBottomIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isBottomIndex, value);
        }
    }

    /**
     * Returns bottomPosition as text. As with position, numeric order needs parsing by the caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$bottomPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bottomPositionIndex);
    }

    /**
     * Writes bottomPosition. After construction each call writes to the database at once; there is
     * no buffering in the proxy.
     */
    public void realmSet$bottomPosition(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bottomPositionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bottomPositionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bottomPositionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bottomPositionIndex, value);
        }
    }

    /**
     * Returns isProfile, a string column; null and an empty string are distinct results.
     */
    @SuppressWarnings("cast")
    public String realmGet$isProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.isProfileIndex);
    }

    /**
     * Writes isProfile through the same two branches as the other string setters.
     */
    public void realmSet$isProfile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isProfileIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isProfileIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isProfileIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isProfileIndex, value);
        }
    }

    /**
     * Returns settings as a single stored string; any structure inside it is not interpreted here.
     */
    @SuppressWarnings("cast")
    public String realmGet$settings() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.settingsIndex);
    }

    /**
     * Writes settings as one opaque string, replacing the whole value; null clears it.
     */
    public void realmSet$settings(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.settingsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.settingsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.settingsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.settingsIndex, value);
        }
    }

    /**
     * Returns customSectionTypeName from its column, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$customSectionTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customSectionTypeNameIndex);
    }

    /**
     * Writes customSectionTypeName. Only the construction branch depends on acceptDefaultValue;
     * later calls always write.
     */
    public void realmSet$customSectionTypeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customSectionTypeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.customSectionTypeNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customSectionTypeNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customSectionTypeNameIndex, value);
        }
    }

    /**
     * Returns appDefaultSectionName after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$appDefaultSectionName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appDefaultSectionNameIndex);
    }

    /**
     * Writes appDefaultSectionName; a null argument maps to setNull in both branches.
     */
    public void realmSet$appDefaultSectionName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appDefaultSectionNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appDefaultSectionNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appDefaultSectionNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appDefaultSectionNameIndex, value);
        }
    }

    /**
     * Returns widgetType as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$widgetType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widgetTypeIndex);
    }

    /**
     * Writes widgetType. Nothing here restricts the value to a fixed set of strings.
     */
    public void realmSet$widgetType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widgetTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.widgetTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widgetTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widgetTypeIndex, value);
        }
    }

    /**
     * Returns widgetName, or null when the column is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$widgetName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widgetNameIndex);
    }

    /**
     * Writes widgetName; the table-level call in the construction branch addresses the cell by
     * column index and row index.
     */
    public void realmSet$widgetName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widgetNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.widgetNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widgetNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widgetNameIndex, value);
        }
    }

    /**
     * Returns widgetDesc as a single string, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$widgetDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widgetDescIndex);
    }

    /**
     * Writes widgetDesc. No length limit is applied here.
     */
    public void realmSet$widgetDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widgetDescIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.widgetDescIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widgetDescIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widgetDescIndex, value);
        }
    }

    /**
     * Returns widgetIconId from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$widgetIconId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widgetIconIdIndex);
    }

    /**
     * Writes widgetIconId, with construction-time values kept only when the context accepts
     * defaults.
     */
    public void realmSet$widgetIconId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widgetIconIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.widgetIconIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widgetIconIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widgetIconIdIndex, value);
        }
    }

    /**
     * Returns widgetIconName, the last of the 28 string columns declared in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$widgetIconName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.widgetIconNameIndex);
    }

    /**
     * Writes widgetIconName through the same two-branch pattern as the other string setters.
     */
    public void realmSet$widgetIconName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.widgetIconNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.widgetIconNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.widgetIconNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.widgetIconNameIndex, value);
        }
    }

    /**
     * Returns the headers list as a RealmList over the row's native link list. The wrapper is
     * built on the first call and kept in headersRealmList, so later calls return the same object.
     */
    public RealmList<Header> realmGet$headers() {
        // The check runs even when the cached list is returned, so a Realm that can no longer be
        // used fails here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (headersRealmList != null) {
            return headersRealmList;
        } else {
            // getModelList returns the native list stored in this row's headers column; the
            // wrapper below reads and writes through it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.headersIndex);
            // The list wrapper is tied to this proxy's Realm, so it can be used only where that
            // Realm can be.
            headersRealmList = new RealmList<Header>(Header.class, osList, proxyState.getRealm$realm());
            return headersRealmList;
        }
    }

    /**
     * Replaces this row's Header links with the contents of value. During construction it returns
     * early when defaults are refused or when "headers" is excluded, and it first copies any
     * unmanaged Header items into the Realm. Both phases then share the steps below. At that point
     * every element must be a proxy managed by this Realm, because its row index is read directly.
     */
    public void realmSet$headers(RealmList<Header> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes headers when its JSON has that key. A list
            // assigned during construction is then not written, and the JSON content is applied
            // after the object is created.
            if (proxyState.getExcludeFields$realm().contains("headers")) {
                return;
            }
            // An unmanaged list is rebuilt into a new RealmList. Managed items and nulls are kept
            // as they are, and each unmanaged Header is replaced by the managed copy that
            // copyToRealm returns. The caller's list object itself is not modified here.
            if (value != null && !value.isManaged()) {
                // The cast throws ClassCastException if the proxy's Realm is not a Realm instance,
                // since copyToRealm is called on it.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Header> original = value;
                value = new RealmList<Header>();
                for (Header item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point. The Realm must be usable before the native list is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.headersIndex);
        // When value has as many elements as the stored list, each slot is overwritten in place
        // with setRow. Example: stored [A, B, C] and value [C, D, E] give three setRow calls, for
        // indexes 0, 1 and 2, and no removals.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element is checked before its row index is read. The cast on the next line
                // also needs the element to be a RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The sizes differ or value is null, so the stored links are cleared first. Example:
            // stored [A, B, C] and value [D] leave [D]. A null value leaves the list empty,
            // because the return comes after the clear.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends, so the stored order matches the index order of value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table this proxy expects: 28 string properties followed by one list linking to
     * Header. The builder is sized for 29 persisted and 0 computed properties. These counts and
     * names must agree with SideMenuColumnInfo, which looks up each name declared here.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SideMenu", 29, 0);
        // The three false flags mark the column as not a primary key, not indexed and not
        // required. That is why every setter may store null, and why insertOrUpdate has no key to
        // find an existing row with.
        builder.addPersistedProperty("isInAppBrowser", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appMainTypeId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("customSectionTypeId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("customSectionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appDefaultSectionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appWidgetId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("customWeblinkTypeId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iconId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iconName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isShow", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isLogin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("position", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isBottom", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bottomPosition", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isProfile", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("settings", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("customSectionTypeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appDefaultSectionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("widgetType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("widgetName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("widgetDesc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("widgetIconId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("widgetIconName", RealmFieldType.STRING, false, false, false);
        // headers is a list of links to rows of the Header table; the target name must match the
        // name the Header schema uses.
        builder.addPersistedLinkProperty("headers", RealmFieldType.LIST, "Header");
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates index info for the given schema; each call repeats the name lookups.
     */
    public static SideMenuColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SideMenuColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "SideMenu";
    }

    /**
     * Creates a new managed SideMenu and fills it from a JSONObject. Only keys present in the JSON
     * are written: a key with JSON null sets the column to null, and a missing key leaves whatever
     * the new row got during construction. The update flag is not used for SideMenu itself; it is
     * only passed on to the Header proxy. A JSONException can surface after the row has already
     * been created.
     */
    @SuppressWarnings("cast")
    public static SideMenu createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists the fields whose construction-time values must be ignored. Capacity 1 is enough
        // because headers is the only candidate.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("headers")) {
            excludeFields.add("headers");
        }
        // true lets values assigned during construction reach the new row, except for the excluded
        // fields.
        SideMenu obj = realm.createObjectInternal(SideMenu.class, true, excludeFields);
        // The interface cast exposes the realmSet$ accessors. Construction is over once
        // createObjectInternal returns, so each setter below takes its direct-write branch.
        com_torritra_models_statecall_SideMenuRealmProxyInterface objProxy = (com_torritra_models_statecall_SideMenuRealmProxyInterface) obj;
        // Each string property follows the same three-way rule: an absent key means no write, JSON
        // null sets the column to null, and any other value is written as the string getString
        // returns.
        if (json.has("isInAppBrowser")) {
            if (json.isNull("isInAppBrowser")) {
                objProxy.realmSet$isInAppBrowser(null);
            } else {
                objProxy.realmSet$isInAppBrowser((String) json.getString("isInAppBrowser"));
            }
        }
        // id has no special handling. Since it is not a primary key, loading the same JSON twice
        // creates two rows with the same id.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("eventId")) {
            if (json.isNull("eventId")) {
                objProxy.realmSet$eventId(null);
            } else {
                objProxy.realmSet$eventId((String) json.getString("eventId"));
            }
        }
        if (json.has("appMainTypeId")) {
            if (json.isNull("appMainTypeId")) {
                objProxy.realmSet$appMainTypeId(null);
            } else {
                objProxy.realmSet$appMainTypeId((String) json.getString("appMainTypeId"));
            }
        }
        if (json.has("customSectionTypeId")) {
            if (json.isNull("customSectionTypeId")) {
                objProxy.realmSet$customSectionTypeId(null);
            } else {
                objProxy.realmSet$customSectionTypeId((String) json.getString("customSectionTypeId"));
            }
        }
        if (json.has("customSectionId")) {
            if (json.isNull("customSectionId")) {
                objProxy.realmSet$customSectionId(null);
            } else {
                objProxy.realmSet$customSectionId((String) json.getString("customSectionId"));
            }
        }
        if (json.has("appDefaultSectionId")) {
            if (json.isNull("appDefaultSectionId")) {
                objProxy.realmSet$appDefaultSectionId(null);
            } else {
                objProxy.realmSet$appDefaultSectionId((String) json.getString("appDefaultSectionId"));
            }
        }
        if (json.has("appWidgetId")) {
            if (json.isNull("appWidgetId")) {
                objProxy.realmSet$appWidgetId(null);
            } else {
                objProxy.realmSet$appWidgetId((String) json.getString("appWidgetId"));
            }
        }
        if (json.has("customWeblinkTypeId")) {
            if (json.isNull("customWeblinkTypeId")) {
                objProxy.realmSet$customWeblinkTypeId(null);
            } else {
                objProxy.realmSet$customWeblinkTypeId((String) json.getString("customWeblinkTypeId"));
            }
        }
        if (json.has("iconId")) {
            if (json.isNull("iconId")) {
                objProxy.realmSet$iconId(null);
            } else {
                objProxy.realmSet$iconId((String) json.getString("iconId"));
            }
        }
        if (json.has("iconName")) {
            if (json.isNull("iconName")) {
                objProxy.realmSet$iconName(null);
            } else {
                objProxy.realmSet$iconName((String) json.getString("iconName"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // isShow is a string column. Android's JSONObject.getString turns a JSON boolean or number
        // into its text, and that text is stored.
        if (json.has("isShow")) {
            if (json.isNull("isShow")) {
                objProxy.realmSet$isShow(null);
            } else {
                objProxy.realmSet$isShow((String) json.getString("isShow"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("isLogin")) {
            if (json.isNull("isLogin")) {
                objProxy.realmSet$isLogin(null);
            } else {
                objProxy.realmSet$isLogin((String) json.getString("isLogin"));
            }
        }
        // A numeric position in the JSON is stored as its text form, for example 3 becomes "3".
        if (json.has("position")) {
            if (json.isNull("position")) {
                objProxy.realmSet$position(null);
            } else {
                objProxy.realmSet$position((String) json.getString("position"));
            }
        }
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                objProxy.realmSet$parentId(null);
            } else {
                objProxy.realmSet$parentId((String) json.getString("parentId"));
            }
        }
        if (json.has("isBottom")) {
            if (json.isNull("isBottom")) {
                objProxy.realmSet$isBottom(null);
            } else {
                objProxy.realmSet$isBottom((String) json.getString("isBottom"));
            }
        }
        if (json.has("bottomPosition")) {
            if (json.isNull("bottomPosition")) {
                objProxy.realmSet$bottomPosition(null);
            } else {
                objProxy.realmSet$bottomPosition((String) json.getString("bottomPosition"));
            }
        }
        if (json.has("isProfile")) {
            if (json.isNull("isProfile")) {
                objProxy.realmSet$isProfile(null);
            } else {
                objProxy.realmSet$isProfile((String) json.getString("isProfile"));
            }
        }
        if (json.has("settings")) {
            if (json.isNull("settings")) {
                objProxy.realmSet$settings(null);
            } else {
                objProxy.realmSet$settings((String) json.getString("settings"));
            }
        }
        if (json.has("customSectionTypeName")) {
            if (json.isNull("customSectionTypeName")) {
                objProxy.realmSet$customSectionTypeName(null);
            } else {
                objProxy.realmSet$customSectionTypeName((String) json.getString("customSectionTypeName"));
            }
        }
        if (json.has("appDefaultSectionName")) {
            if (json.isNull("appDefaultSectionName")) {
                objProxy.realmSet$appDefaultSectionName(null);
            } else {
                objProxy.realmSet$appDefaultSectionName((String) json.getString("appDefaultSectionName"));
            }
        }
        if (json.has("widgetType")) {
            if (json.isNull("widgetType")) {
                objProxy.realmSet$widgetType(null);
            } else {
                objProxy.realmSet$widgetType((String) json.getString("widgetType"));
            }
        }
        if (json.has("widgetName")) {
            if (json.isNull("widgetName")) {
                objProxy.realmSet$widgetName(null);
            } else {
                objProxy.realmSet$widgetName((String) json.getString("widgetName"));
            }
        }
        if (json.has("widgetDesc")) {
            if (json.isNull("widgetDesc")) {
                objProxy.realmSet$widgetDesc(null);
            } else {
                objProxy.realmSet$widgetDesc((String) json.getString("widgetDesc"));
            }
        }
        if (json.has("widgetIconId")) {
            if (json.isNull("widgetIconId")) {
                objProxy.realmSet$widgetIconId(null);
            } else {
                objProxy.realmSet$widgetIconId((String) json.getString("widgetIconId"));
            }
        }
        if (json.has("widgetIconName")) {
            if (json.isNull("widgetIconName")) {
                objProxy.realmSet$widgetIconName(null);
            } else {
                objProxy.realmSet$widgetIconName((String) json.getString("widgetIconName"));
            }
        }
        // For headers, JSON null calls the setter with null, which removes every stored link.
        // Otherwise the list is emptied and refilled in array order.
        if (json.has("headers")) {
            if (json.isNull("headers")) {
                objProxy.realmSet$headers(null);
            } else {
                // Clearing first makes the JSON array replace any links present on the new row
                // instead of adding to them.
                objProxy.realmGet$headers().clear();
                JSONArray array = json.getJSONArray("headers");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object, or getJSONObject throws
                    // JSONException. The Header proxy builds the managed Header from it and
                    // receives the same update flag, and the result is appended.
                    Header item = com_torritra_models_statecall_HeaderRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$headers().add(item);
                }
            }
        }
        // The returned object is managed and already stored in the Realm.
        return obj;
    }

    /**
     * Reads one JSON object from reader into a new unmanaged SideMenu, then stores it with a
     * single copyToRealm call at the end. Unknown names are skipped along with their values, and a
     * JSON null sets the property to null. If a name appears twice, the later value overwrites the
     * earlier one. The reader must be positioned at the start of an object, and it is left just
     * past that object's end.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SideMenu createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is built unmanaged and is not written to the database by this method until the final
        // copyToRealm.
        SideMenu obj = new SideMenu();
        com_torritra_models_statecall_SideMenuRealmProxyInterface objProxy = (com_torritra_models_statecall_SideMenuRealmProxyInterface) obj;
        // beginObject throws if the next token is not the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isInAppBrowser")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would meet the value instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextString also accepts a numeric token and returns its text. A
                    // boolean, object or array token makes it throw IllegalStateException.
                    objProxy.realmSet$isInAppBrowser((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isInAppBrowser(null);
                }
            } else if (name.equals("id")) {
                // A repeated id key inside one object overwrites the earlier value on the
                // unmanaged object before anything is stored.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("eventId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$eventId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$eventId(null);
                }
            } else if (name.equals("appMainTypeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appMainTypeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appMainTypeId(null);
                }
            } else if (name.equals("customSectionTypeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customSectionTypeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customSectionTypeId(null);
                }
            } else if (name.equals("customSectionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customSectionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customSectionId(null);
                }
            } else if (name.equals("appDefaultSectionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appDefaultSectionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appDefaultSectionId(null);
                }
            } else if (name.equals("appWidgetId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appWidgetId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appWidgetId(null);
                }
            } else if (name.equals("customWeblinkTypeId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customWeblinkTypeId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customWeblinkTypeId(null);
                }
            } else if (name.equals("iconId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iconId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iconId(null);
                }
            } else if (name.equals("iconName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iconName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iconName(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("isShow")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isShow((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isShow(null);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("isLogin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isLogin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isLogin(null);
                }
            } else if (name.equals("position")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$position((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$position(null);
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentId(null);
                }
            } else if (name.equals("isBottom")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isBottom((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isBottom(null);
                }
            } else if (name.equals("bottomPosition")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bottomPosition((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bottomPosition(null);
                }
            } else if (name.equals("isProfile")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isProfile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isProfile(null);
                }
            } else if (name.equals("settings")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$settings((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$settings(null);
                }
            } else if (name.equals("customSectionTypeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customSectionTypeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customSectionTypeName(null);
                }
            } else if (name.equals("appDefaultSectionName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appDefaultSectionName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appDefaultSectionName(null);
                }
            } else if (name.equals("widgetType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$widgetType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$widgetType(null);
                }
            } else if (name.equals("widgetName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$widgetName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$widgetName(null);
                }
            } else if (name.equals("widgetDesc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$widgetDesc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$widgetDesc(null);
                }
            } else if (name.equals("widgetIconId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$widgetIconId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$widgetIconId(null);
                }
            } else if (name.equals("widgetIconName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$widgetIconName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$widgetIconName(null);
                }
            } else if (name.equals("headers")) {
                // For headers, null gives a null list. Otherwise a new list is set, and each array
                // element is parsed by the Header proxy and appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$headers(null);
                } else {
                    // A fresh list replaces any earlier one, so if the headers key appears twice
                    // only the last array is kept.
                    objProxy.realmSet$headers(new RealmList<Header>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Header item = com_torritra_models_statecall_HeaderRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$headers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names not in the schema have their whole value skipped, including nested objects
                // and arrays.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace; the loop has already read every name-value pair
        // before it.
        reader.endObject();
        // copyToRealm stores the assembled object, headers list included, and its managed result
        // is returned in place of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed SideMenu for object in realm, creating one only when needed. An object
     * managed by a Realm on another thread is refused. One already managed by a Realm at the same
     * path is returned as it is, one already copied in this operation comes from cache, and
     * anything else is copied field by field. For SideMenu itself, update does not change the
     * result, since there is no primary key to match on.
     */
    public static SideMenu copyOrUpdate(Realm realm, SideMenu object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first. An object from another thread raises
        // IllegalArgumentException before its path or fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the same database file, so the object is already stored there and
        // copying would add a duplicate row.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies for the whole operation, so an object
        // reached along several paths is copied only once.
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SideMenu) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every property of newObject into it, then copies or reuses each
     * Header in its headers list. The copy is put in cache before any field is read. A path
     * through the headers that leads back to newObject therefore gets this same copy instead of
     * starting another one.
     */
    public static SideMenu copy(Realm realm, SideMenu newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SideMenu) cachedRealmObject;
        }
        // false discards values assigned while the new object is constructed, so only the source's
        // values end up in the row; no fields are excluded.
        SideMenu realmObject = realm.createObjectInternal(SideMenu.class, false, Collections.<String>emptyList());
        // This must stay before the field copies. Moved after the headers loop, a path back to
        // newObject would find no cache entry and create a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_torritra_models_statecall_SideMenuRealmProxyInterface realmObjectSource = (com_torritra_models_statecall_SideMenuRealmProxyInterface) newObject;
        com_torritra_models_statecall_SideMenuRealmProxyInterface realmObjectCopy = (com_torritra_models_statecall_SideMenuRealmProxyInterface) realmObject;
        // The copy's constructor has finished, so these setters take the direct-write branch and
        // store null values as null.
        realmObjectCopy.realmSet$isInAppBrowser(realmObjectSource.realmGet$isInAppBrowser());
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
        realmObjectCopy.realmSet$appMainTypeId(realmObjectSource.realmGet$appMainTypeId());
        realmObjectCopy.realmSet$customSectionTypeId(realmObjectSource.realmGet$customSectionTypeId());
        realmObjectCopy.realmSet$customSectionId(realmObjectSource.realmGet$customSectionId());
        realmObjectCopy.realmSet$appDefaultSectionId(realmObjectSource.realmGet$appDefaultSectionId());
        realmObjectCopy.realmSet$appWidgetId(realmObjectSource.realmGet$appWidgetId());
        realmObjectCopy.realmSet$customWeblinkTypeId(realmObjectSource.realmGet$customWeblinkTypeId());
        realmObjectCopy.realmSet$iconId(realmObjectSource.realmGet$iconId());
        realmObjectCopy.realmSet$iconName(realmObjectSource.realmGet$iconName());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$isShow(realmObjectSource.realmGet$isShow());
        realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
        realmObjectCopy.realmSet$isLogin(realmObjectSource.realmGet$isLogin());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());
        realmObjectCopy.realmSet$parentId(realmObjectSource.realmGet$parentId());
        realmObjectCopy.realmSet$isBottom(realmObjectSource.realmGet$isBottom());
        realmObjectCopy.realmSet$bottomPosition(realmObjectSource.realmGet$bottomPosition());
        realmObjectCopy.realmSet$isProfile(realmObjectSource.realmGet$isProfile());
        realmObjectCopy.realmSet$settings(realmObjectSource.realmGet$settings());
        realmObjectCopy.realmSet$customSectionTypeName(realmObjectSource.realmGet$customSectionTypeName());
        realmObjectCopy.realmSet$appDefaultSectionName(realmObjectSource.realmGet$appDefaultSectionName());
        realmObjectCopy.realmSet$widgetType(realmObjectSource.realmGet$widgetType());
        realmObjectCopy.realmSet$widgetName(realmObjectSource.realmGet$widgetName());
        realmObjectCopy.realmSet$widgetDesc(realmObjectSource.realmGet$widgetDesc());
        realmObjectCopy.realmSet$widgetIconId(realmObjectSource.realmGet$widgetIconId());
        realmObjectCopy.realmSet$widgetIconName(realmObjectSource.realmGet$widgetIconName());

        // A null source list is skipped, leaving the copy's list untouched. Otherwise the copy's
        // list is cleared and refilled in source order.
        RealmList<Header> headersList = realmObjectSource.realmGet$headers();
        if (headersList != null) {
            RealmList<Header> headersRealmList = realmObjectCopy.realmGet$headers();
            headersRealmList.clear();
            for (int i = 0; i < headersList.size(); i++) {
                Header headersItem = headersList.get(i);
                // A Header already copied in this operation is linked again instead of being
                // copied a second time.
                Header cacheheaders = (Header) cache.get(headersItem);
                if (cacheheaders != null) {
                    headersRealmList.add(cacheheaders);
                } else {
                    // Header items not in cache go to the Header proxy's copyOrUpdate, along with
                    // the same cache and update flag.
                    headersRealmList.add(com_torritra_models_statecall_HeaderRealmProxy.copyOrUpdate(realm, headersItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object as a new row directly through the native table, without creating a managed
     * proxy, and returns the row index. An object already managed by a Realm at the same path is
     * not written again; its existing row index is returned. Null string properties are skipped,
     * so those columns keep the new row's starting value. Unlike the iterator form, this form does
     * not look object up in cache before creating the row.
     */
    public static long insert(Realm realm, SideMenu object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once and reused for every
        // column write below.
        Table table = realm.getTable(SideMenu.class);
        long tableNativePtr = table.getNativePtr();
        SideMenuColumnInfo columnInfo = (SideMenuColumnInfo) realm.getSchema().getColumnInfo(SideMenu.class);
        // createRow appends an empty row. Its index is what goes into cache and what is returned.
        long rowIndex = OsObject.createRow(table);
        // Registered before headers are processed, so any nested insert that looks this object up
        // finds its row index.
        cache.put(object, rowIndex);
        String realmGet$isInAppBrowser = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isInAppBrowser();
        if (realmGet$isInAppBrowser != null) {
            // The final false marks this as a normal value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, realmGet$isInAppBrowser, false);
        }
        String realmGet$id = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$eventId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        }
        String realmGet$appMainTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appMainTypeId();
        if (realmGet$appMainTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, realmGet$appMainTypeId, false);
        }
        String realmGet$customSectionTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeId();
        if (realmGet$customSectionTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, realmGet$customSectionTypeId, false);
        }
        String realmGet$customSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionId();
        if (realmGet$customSectionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, realmGet$customSectionId, false);
        }
        String realmGet$appDefaultSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionId();
        if (realmGet$appDefaultSectionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, realmGet$appDefaultSectionId, false);
        }
        String realmGet$appWidgetId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appWidgetId();
        if (realmGet$appWidgetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, realmGet$appWidgetId, false);
        }
        String realmGet$customWeblinkTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customWeblinkTypeId();
        if (realmGet$customWeblinkTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, realmGet$customWeblinkTypeId, false);
        }
        String realmGet$iconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconId();
        if (realmGet$iconId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIdIndex, rowIndex, realmGet$iconId, false);
        }
        String realmGet$iconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconName();
        if (realmGet$iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
        }
        String realmGet$name = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$isShow = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isShow();
        if (realmGet$isShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isShowIndex, rowIndex, realmGet$isShow, false);
        }
        String realmGet$url = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$isLogin = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isLogin();
        if (realmGet$isLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isLoginIndex, rowIndex, realmGet$isLogin, false);
        }
        String realmGet$position = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$position();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
        }
        String realmGet$parentId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        }
        String realmGet$isBottom = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isBottom();
        if (realmGet$isBottom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBottomIndex, rowIndex, realmGet$isBottom, false);
        }
        String realmGet$bottomPosition = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$bottomPosition();
        if (realmGet$bottomPosition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, realmGet$bottomPosition, false);
        }
        String realmGet$isProfile = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isProfile();
        if (realmGet$isProfile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isProfileIndex, rowIndex, realmGet$isProfile, false);
        }
        String realmGet$settings = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$settings();
        if (realmGet$settings != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.settingsIndex, rowIndex, realmGet$settings, false);
        }
        String realmGet$customSectionTypeName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeName();
        if (realmGet$customSectionTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, realmGet$customSectionTypeName, false);
        }
        String realmGet$appDefaultSectionName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionName();
        if (realmGet$appDefaultSectionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, realmGet$appDefaultSectionName, false);
        }
        String realmGet$widgetType = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetType();
        if (realmGet$widgetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, realmGet$widgetType, false);
        }
        String realmGet$widgetName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetName();
        if (realmGet$widgetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, realmGet$widgetName, false);
        }
        String realmGet$widgetDesc = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetDesc();
        if (realmGet$widgetDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, realmGet$widgetDesc, false);
        }
        String realmGet$widgetIconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconId();
        if (realmGet$widgetIconId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, realmGet$widgetIconId, false);
        }
        String realmGet$widgetIconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconName();
        if (realmGet$widgetIconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, realmGet$widgetIconName, false);
        }

        // For headers, a null list adds no links. Otherwise each Header is looked up in cache,
        // inserted through the Header proxy only when absent, and its row index appended in list
        // order.
        RealmList<Header> headersList = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$headers();
        if (headersList != null) {
            // The OsList wraps the headers column of the row just created.
            OsList headersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.headersIndex);
            for (Header headersItem : headersList) {
                Long cacheItemIndexheaders = cache.get(headersItem);
                if (cacheItemIndexheaders == null) {
                    cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insert(realm, headersItem, cache);
                }
                // Each element adds one link, so the stored list keeps the element count and order
                // of the source list.
                headersOsList.addRow(cacheItemIndexheaders);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. It walks objects once and skips any object already in cache. Objects
     * managed by a Realm at the same path are mapped to their existing row, and every other object
     * is written as a new row with the same steps as the single-object form. Every element must be
     * a SideMenu, or the cast throws ClassCastException. Nothing is returned; the row indexes stay
     * in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SideMenu.class);
        long tableNativePtr = table.getNativePtr();
        SideMenuColumnInfo columnInfo = (SideMenuColumnInfo) realm.getSchema().getColumnInfo(SideMenu.class);
        SideMenu object = null;
        while (objects.hasNext()) {
            object = (SideMenu) objects.next();
            // Cache hits are skipped. An object listed twice, or already inserted as a nested link
            // by an earlier call sharing this cache, produces one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Already-managed objects are recorded, so later links to them resolve to their
                // existing row instead of a new insert.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets its own fresh row; nothing is matched against rows
            // already in the table.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$isInAppBrowser = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isInAppBrowser();
            if (realmGet$isInAppBrowser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, realmGet$isInAppBrowser, false);
            }
            String realmGet$id = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
            }
            String realmGet$eventId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$eventId();
            if (realmGet$eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
            }
            String realmGet$appMainTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appMainTypeId();
            if (realmGet$appMainTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, realmGet$appMainTypeId, false);
            }
            String realmGet$customSectionTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeId();
            if (realmGet$customSectionTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, realmGet$customSectionTypeId, false);
            }
            String realmGet$customSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionId();
            if (realmGet$customSectionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, realmGet$customSectionId, false);
            }
            String realmGet$appDefaultSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionId();
            if (realmGet$appDefaultSectionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, realmGet$appDefaultSectionId, false);
            }
            String realmGet$appWidgetId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appWidgetId();
            if (realmGet$appWidgetId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, realmGet$appWidgetId, false);
            }
            String realmGet$customWeblinkTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customWeblinkTypeId();
            if (realmGet$customWeblinkTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, realmGet$customWeblinkTypeId, false);
            }
            String realmGet$iconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconId();
            if (realmGet$iconId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconIdIndex, rowIndex, realmGet$iconId, false);
            }
            String realmGet$iconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconName();
            if (realmGet$iconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
            }
            String realmGet$name = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$isShow = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isShow();
            if (realmGet$isShow != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isShowIndex, rowIndex, realmGet$isShow, false);
            }
            String realmGet$url = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            }
            String realmGet$isLogin = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isLogin();
            if (realmGet$isLogin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isLoginIndex, rowIndex, realmGet$isLogin, false);
            }
            String realmGet$position = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$position();
            if (realmGet$position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
            }
            String realmGet$parentId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
            }
            String realmGet$isBottom = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isBottom();
            if (realmGet$isBottom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isBottomIndex, rowIndex, realmGet$isBottom, false);
            }
            String realmGet$bottomPosition = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$bottomPosition();
            if (realmGet$bottomPosition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, realmGet$bottomPosition, false);
            }
            String realmGet$isProfile = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isProfile();
            if (realmGet$isProfile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isProfileIndex, rowIndex, realmGet$isProfile, false);
            }
            String realmGet$settings = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$settings();
            if (realmGet$settings != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.settingsIndex, rowIndex, realmGet$settings, false);
            }
            String realmGet$customSectionTypeName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeName();
            if (realmGet$customSectionTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, realmGet$customSectionTypeName, false);
            }
            String realmGet$appDefaultSectionName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionName();
            if (realmGet$appDefaultSectionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, realmGet$appDefaultSectionName, false);
            }
            String realmGet$widgetType = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetType();
            if (realmGet$widgetType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, realmGet$widgetType, false);
            }
            String realmGet$widgetName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetName();
            if (realmGet$widgetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, realmGet$widgetName, false);
            }
            String realmGet$widgetDesc = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetDesc();
            if (realmGet$widgetDesc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, realmGet$widgetDesc, false);
            }
            String realmGet$widgetIconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconId();
            if (realmGet$widgetIconId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, realmGet$widgetIconId, false);
            }
            String realmGet$widgetIconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconName();
            if (realmGet$widgetIconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, realmGet$widgetIconName, false);
            }

            // Headers are linked exactly as in the single-object insert, sharing the same cache
            // across all objects in the batch.
            RealmList<Header> headersList = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$headers();
            if (headersList != null) {
                OsList headersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.headersIndex);
                for (Header headersItem : headersList) {
                    Long cacheItemIndexheaders = cache.get(headersItem);
                    if (cacheItemIndexheaders == null) {
                        cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insert(realm, headersItem, cache);
                    }
                    headersOsList.addRow(cacheItemIndexheaders);
                }
            }
        }
    }

    /**
     * Same flow as insert, with two differences. Every string column is written, with an explicit
     * null where the object holds null. The headers list goes through the same size-based
     * reconciliation as realmSet$headers. No column is a primary key, so no existing row can be
     * found: any object not already managed in this Realm gets a new row, as in insert.
     */
    public static long insertOrUpdate(Realm realm, SideMenu object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SideMenu.class);
        long tableNativePtr = table.getNativePtr();
        SideMenuColumnInfo columnInfo = (SideMenuColumnInfo) realm.getSchema().getColumnInfo(SideMenu.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$isInAppBrowser = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isInAppBrowser();
        if (realmGet$isInAppBrowser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, realmGet$isInAppBrowser, false);
        } else {
            // Null is written explicitly here, where insert skips the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, false);
        }
        String realmGet$id = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$eventId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$appMainTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appMainTypeId();
        if (realmGet$appMainTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, realmGet$appMainTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, false);
        }
        String realmGet$customSectionTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeId();
        if (realmGet$customSectionTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, realmGet$customSectionTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, false);
        }
        String realmGet$customSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionId();
        if (realmGet$customSectionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, realmGet$customSectionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, false);
        }
        String realmGet$appDefaultSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionId();
        if (realmGet$appDefaultSectionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, realmGet$appDefaultSectionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, false);
        }
        String realmGet$appWidgetId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appWidgetId();
        if (realmGet$appWidgetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, realmGet$appWidgetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, false);
        }
        String realmGet$customWeblinkTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customWeblinkTypeId();
        if (realmGet$customWeblinkTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, realmGet$customWeblinkTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, false);
        }
        String realmGet$iconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconId();
        if (realmGet$iconId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIdIndex, rowIndex, realmGet$iconId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconIdIndex, rowIndex, false);
        }
        String realmGet$iconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconName();
        if (realmGet$iconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
        }
        String realmGet$name = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$isShow = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isShow();
        if (realmGet$isShow != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isShowIndex, rowIndex, realmGet$isShow, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isShowIndex, rowIndex, false);
        }
        String realmGet$url = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$isLogin = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isLogin();
        if (realmGet$isLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isLoginIndex, rowIndex, realmGet$isLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isLoginIndex, rowIndex, false);
        }
        String realmGet$position = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$position();
        if (realmGet$position != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.positionIndex, rowIndex, false);
        }
        String realmGet$parentId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
        }
        String realmGet$isBottom = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isBottom();
        if (realmGet$isBottom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isBottomIndex, rowIndex, realmGet$isBottom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isBottomIndex, rowIndex, false);
        }
        String realmGet$bottomPosition = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$bottomPosition();
        if (realmGet$bottomPosition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, realmGet$bottomPosition, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, false);
        }
        String realmGet$isProfile = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isProfile();
        if (realmGet$isProfile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isProfileIndex, rowIndex, realmGet$isProfile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isProfileIndex, rowIndex, false);
        }
        String realmGet$settings = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$settings();
        if (realmGet$settings != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.settingsIndex, rowIndex, realmGet$settings, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.settingsIndex, rowIndex, false);
        }
        String realmGet$customSectionTypeName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeName();
        if (realmGet$customSectionTypeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, realmGet$customSectionTypeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, false);
        }
        String realmGet$appDefaultSectionName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionName();
        if (realmGet$appDefaultSectionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, realmGet$appDefaultSectionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, false);
        }
        String realmGet$widgetType = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetType();
        if (realmGet$widgetType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, realmGet$widgetType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, false);
        }
        String realmGet$widgetName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetName();
        if (realmGet$widgetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, realmGet$widgetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, false);
        }
        String realmGet$widgetDesc = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetDesc();
        if (realmGet$widgetDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, realmGet$widgetDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, false);
        }
        String realmGet$widgetIconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconId();
        if (realmGet$widgetIconId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, realmGet$widgetIconId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, false);
        }
        String realmGet$widgetIconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconName();
        if (realmGet$widgetIconName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, realmGet$widgetIconName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, false);
        }

        // The OsList is opened before the object's list is read, so its size can be compared. On a
        // freshly created row it is empty. Example: a source list of size 0 matches and the loop
        // does nothing; a source of size 2 does not match, so removeAll runs and two addRow calls
        // follow.
        OsList headersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.headersIndex);
        RealmList<Header> headersList = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$headers();
        if (headersList != null && headersList.size() == headersOsList.size()) {
            int objects = headersList.size();
            for (int i = 0; i < objects; i++) {
                Header headersItem = headersList.get(i);
                Long cacheItemIndexheaders = cache.get(headersItem);
                if (cacheItemIndexheaders == null) {
                    // Header items not yet in cache are written through the Header proxy's
                    // insertOrUpdate, which returns the row index linked here.
                    cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insertOrUpdate(realm, headersItem, cache);
                }
                // setRow overwrites slot i in place, leaving the list length unchanged.
                headersOsList.setRow(i, cacheItemIndexheaders);
            }
        } else {
            // Clears every link before appending, so the result has exactly the source's elements
            // in source order.
            headersOsList.removeAll();
            if (headersList != null) {
                for (Header headersItem : headersList) {
                    Long cacheItemIndexheaders = cache.get(headersItem);
                    if (cacheItemIndexheaders == null) {
                        cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insertOrUpdate(realm, headersItem, cache);
                    }
                    headersOsList.addRow(cacheItemIndexheaders);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips cached objects, records already-managed ones, and
     * otherwise writes each object as a new row with explicit nulls and reconciled headers.
     * Elements must be SideMenu instances. The row indexes stay in cache, and no row is returned.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SideMenu.class);
        long tableNativePtr = table.getNativePtr();
        SideMenuColumnInfo columnInfo = (SideMenuColumnInfo) realm.getSchema().getColumnInfo(SideMenu.class);
        SideMenu object = null;
        while (objects.hasNext()) {
            object = (SideMenu) objects.next();
            // Objects seen earlier in this batch, or in earlier calls sharing this cache, are not
            // written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Objects stored in this Realm keep their existing row; only their index is
                // recorded.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // As in the single-object form, a new row is created for every object that reaches
            // this point.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$isInAppBrowser = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isInAppBrowser();
            if (realmGet$isInAppBrowser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, realmGet$isInAppBrowser, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isInAppBrowserIndex, rowIndex, false);
            }
            String realmGet$id = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$id();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
            }
            String realmGet$eventId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$eventId();
            if (realmGet$eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
            }
            String realmGet$appMainTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appMainTypeId();
            if (realmGet$appMainTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, realmGet$appMainTypeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appMainTypeIdIndex, rowIndex, false);
            }
            String realmGet$customSectionTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeId();
            if (realmGet$customSectionTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, realmGet$customSectionTypeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customSectionTypeIdIndex, rowIndex, false);
            }
            String realmGet$customSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionId();
            if (realmGet$customSectionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, realmGet$customSectionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customSectionIdIndex, rowIndex, false);
            }
            String realmGet$appDefaultSectionId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionId();
            if (realmGet$appDefaultSectionId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, realmGet$appDefaultSectionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appDefaultSectionIdIndex, rowIndex, false);
            }
            String realmGet$appWidgetId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appWidgetId();
            if (realmGet$appWidgetId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, realmGet$appWidgetId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appWidgetIdIndex, rowIndex, false);
            }
            String realmGet$customWeblinkTypeId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customWeblinkTypeId();
            if (realmGet$customWeblinkTypeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, realmGet$customWeblinkTypeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customWeblinkTypeIdIndex, rowIndex, false);
            }
            String realmGet$iconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconId();
            if (realmGet$iconId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconIdIndex, rowIndex, realmGet$iconId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconIdIndex, rowIndex, false);
            }
            String realmGet$iconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$iconName();
            if (realmGet$iconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconNameIndex, rowIndex, realmGet$iconName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconNameIndex, rowIndex, false);
            }
            String realmGet$name = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$isShow = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isShow();
            if (realmGet$isShow != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isShowIndex, rowIndex, realmGet$isShow, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isShowIndex, rowIndex, false);
            }
            String realmGet$url = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
            }
            String realmGet$isLogin = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isLogin();
            if (realmGet$isLogin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isLoginIndex, rowIndex, realmGet$isLogin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isLoginIndex, rowIndex, false);
            }
            String realmGet$position = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$position();
            if (realmGet$position != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.positionIndex, rowIndex, realmGet$position, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.positionIndex, rowIndex, false);
            }
            String realmGet$parentId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$parentId();
            if (realmGet$parentId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
            }
            String realmGet$isBottom = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isBottom();
            if (realmGet$isBottom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isBottomIndex, rowIndex, realmGet$isBottom, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isBottomIndex, rowIndex, false);
            }
            String realmGet$bottomPosition = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$bottomPosition();
            if (realmGet$bottomPosition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, realmGet$bottomPosition, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bottomPositionIndex, rowIndex, false);
            }
            String realmGet$isProfile = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$isProfile();
            if (realmGet$isProfile != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.isProfileIndex, rowIndex, realmGet$isProfile, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isProfileIndex, rowIndex, false);
            }
            String realmGet$settings = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$settings();
            if (realmGet$settings != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.settingsIndex, rowIndex, realmGet$settings, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.settingsIndex, rowIndex, false);
            }
            String realmGet$customSectionTypeName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$customSectionTypeName();
            if (realmGet$customSectionTypeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, realmGet$customSectionTypeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customSectionTypeNameIndex, rowIndex, false);
            }
            String realmGet$appDefaultSectionName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$appDefaultSectionName();
            if (realmGet$appDefaultSectionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, realmGet$appDefaultSectionName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appDefaultSectionNameIndex, rowIndex, false);
            }
            String realmGet$widgetType = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetType();
            if (realmGet$widgetType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, realmGet$widgetType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widgetTypeIndex, rowIndex, false);
            }
            String realmGet$widgetName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetName();
            if (realmGet$widgetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, realmGet$widgetName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widgetNameIndex, rowIndex, false);
            }
            String realmGet$widgetDesc = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetDesc();
            if (realmGet$widgetDesc != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, realmGet$widgetDesc, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widgetDescIndex, rowIndex, false);
            }
            String realmGet$widgetIconId = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconId();
            if (realmGet$widgetIconId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, realmGet$widgetIconId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widgetIconIdIndex, rowIndex, false);
            }
            String realmGet$widgetIconName = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$widgetIconName();
            if (realmGet$widgetIconName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, realmGet$widgetIconName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.widgetIconNameIndex, rowIndex, false);
            }

            // Opened on the new row, whose list starts empty, so the in-place branch below runs
            // only for an empty source list.
            OsList headersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.headersIndex);
            RealmList<Header> headersList = ((com_torritra_models_statecall_SideMenuRealmProxyInterface) object).realmGet$headers();
            if (headersList != null && headersList.size() == headersOsList.size()) {
                int objectCount = headersList.size();
                for (int i = 0; i < objectCount; i++) {
                    Header headersItem = headersList.get(i);
                    Long cacheItemIndexheaders = cache.get(headersItem);
                    if (cacheItemIndexheaders == null) {
                        // Nested Header objects go through the Header proxy's insertOrUpdate with
                        // the shared cache.
                        cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insertOrUpdate(realm, headersItem, cache);
                    }
                    headersOsList.setRow(i, cacheItemIndexheaders);
                }
            } else {
                // Sizes differ or the source list is null: existing links are removed and, if
                // there is a list, refilled in order.
                headersOsList.removeAll();
                if (headersList != null) {
                    for (Header headersItem : headersList) {
                        Long cacheItemIndexheaders = cache.get(headersItem);
                        if (cacheItemIndexheaders == null) {
                            cacheItemIndexheaders = com_torritra_models_statecall_HeaderRealmProxy.insertOrUpdate(realm, headersItem, cache);
                        }
                        headersOsList.addRow(cacheItemIndexheaders);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged SideMenu holding the values of a managed one, following headers down to
     * maxDepth. At currentDepth equal to maxDepth the headers list is set to null, and past
     * maxDepth the method returns null. cache maps each managed object to its unmanaged copy and
     * to the shallowest depth at which it was filled. An object met again at that depth or deeper
     * reuses the copy; one met again shallower is refilled. Example with maxDepth 0: strings are
     * copied and headers is null.
     */
    public static SideMenu createDetachedCopy(SideMenu realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input and a depth past the limit both yield null, which the caller stores in
        // place of the object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        SideMenu unmanagedObject;
        // The raw cast is needed because cache is declared with a generic value type that get does
        // not narrow.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new SideMenu();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (SideMenu) cachedObject.object;
        } else {
            unmanagedObject = (SideMenu) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_torritra_models_statecall_SideMenuRealmProxyInterface unmanagedCopy = (com_torritra_models_statecall_SideMenuRealmProxyInterface) unmanagedObject;
        com_torritra_models_statecall_SideMenuRealmProxyInterface realmSource = (com_torritra_models_statecall_SideMenuRealmProxyInterface) realmObject;
        // Strings are passed by reference; String is immutable, so the copy and the source share
        // no mutable state.
        unmanagedCopy.realmSet$isInAppBrowser(realmSource.realmGet$isInAppBrowser());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
        unmanagedCopy.realmSet$appMainTypeId(realmSource.realmGet$appMainTypeId());
        unmanagedCopy.realmSet$customSectionTypeId(realmSource.realmGet$customSectionTypeId());
        unmanagedCopy.realmSet$customSectionId(realmSource.realmGet$customSectionId());
        unmanagedCopy.realmSet$appDefaultSectionId(realmSource.realmGet$appDefaultSectionId());
        unmanagedCopy.realmSet$appWidgetId(realmSource.realmGet$appWidgetId());
        unmanagedCopy.realmSet$customWeblinkTypeId(realmSource.realmGet$customWeblinkTypeId());
        unmanagedCopy.realmSet$iconId(realmSource.realmGet$iconId());
        unmanagedCopy.realmSet$iconName(realmSource.realmGet$iconName());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$isShow(realmSource.realmGet$isShow());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$isLogin(realmSource.realmGet$isLogin());
        unmanagedCopy.realmSet$position(realmSource.realmGet$position());
        unmanagedCopy.realmSet$parentId(realmSource.realmGet$parentId());
        unmanagedCopy.realmSet$isBottom(realmSource.realmGet$isBottom());
        unmanagedCopy.realmSet$bottomPosition(realmSource.realmGet$bottomPosition());
        unmanagedCopy.realmSet$isProfile(realmSource.realmGet$isProfile());
        unmanagedCopy.realmSet$settings(realmSource.realmGet$settings());
        unmanagedCopy.realmSet$customSectionTypeName(realmSource.realmGet$customSectionTypeName());
        unmanagedCopy.realmSet$appDefaultSectionName(realmSource.realmGet$appDefaultSectionName());
        unmanagedCopy.realmSet$widgetType(realmSource.realmGet$widgetType());
        unmanagedCopy.realmSet$widgetName(realmSource.realmGet$widgetName());
        unmanagedCopy.realmSet$widgetDesc(realmSource.realmGet$widgetDesc());
        unmanagedCopy.realmSet$widgetIconId(realmSource.realmGet$widgetIconId());
        unmanagedCopy.realmSet$widgetIconName(realmSource.realmGet$widgetIconName());

        // Deep copy of headers
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list. A cut-off list
            // reads as null, while an empty stored list reads as an empty list.
            unmanagedCopy.realmSet$headers(null);
        } else {
            RealmList<Header> managedheadersList = realmSource.realmGet$headers();
            // The new list is attached before it is filled. Because it is the same object, the
            // items added below appear in the copy.
            RealmList<Header> unmanagedheadersList = new RealmList<Header>();
            unmanagedCopy.realmSet$headers(unmanagedheadersList);
            // Headers sit one level deeper than the object that holds them.
            int nextDepth = currentDepth + 1;
            int size = managedheadersList.size();
            for (int i = 0; i < size; i++) {
                // nextDepth is at most maxDepth here, since the equal case took the other branch,
                // so each Header is copied rather than cut off at this step.
                Header item = com_torritra_models_statecall_HeaderRealmProxy.createDetachedCopy(managedheadersList.get(i), nextDepth, maxDepth, cache);
                unmanagedheadersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Produces a one-line summary such as SideMenu =
     * proxy[{isInAppBrowser:null},{id:7},...,{headers:RealmList<Header>[2]}]. Null strings print
     * as null, and headers shows only the element count. An object that is no longer valid gives
     * the text Invalid object instead of throwing.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SideMenu = proxy[");
        stringBuilder.append("{isInAppBrowser:");
        // Each getter is called twice, once for the null test and once for the value; both calls
        // read the same row.
        stringBuilder.append(realmGet$isInAppBrowser() != null ? realmGet$isInAppBrowser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appMainTypeId:");
        stringBuilder.append(realmGet$appMainTypeId() != null ? realmGet$appMainTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customSectionTypeId:");
        stringBuilder.append(realmGet$customSectionTypeId() != null ? realmGet$customSectionTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customSectionId:");
        stringBuilder.append(realmGet$customSectionId() != null ? realmGet$customSectionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appDefaultSectionId:");
        stringBuilder.append(realmGet$appDefaultSectionId() != null ? realmGet$appDefaultSectionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appWidgetId:");
        stringBuilder.append(realmGet$appWidgetId() != null ? realmGet$appWidgetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customWeblinkTypeId:");
        stringBuilder.append(realmGet$customWeblinkTypeId() != null ? realmGet$customWeblinkTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconId:");
        stringBuilder.append(realmGet$iconId() != null ? realmGet$iconId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconName:");
        stringBuilder.append(realmGet$iconName() != null ? realmGet$iconName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShow:");
        stringBuilder.append(realmGet$isShow() != null ? realmGet$isShow() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLogin:");
        stringBuilder.append(realmGet$isLogin() != null ? realmGet$isLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(realmGet$position() != null ? realmGet$position() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBottom:");
        stringBuilder.append(realmGet$isBottom() != null ? realmGet$isBottom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bottomPosition:");
        stringBuilder.append(realmGet$bottomPosition() != null ? realmGet$bottomPosition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isProfile:");
        stringBuilder.append(realmGet$isProfile() != null ? realmGet$isProfile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{settings:");
        stringBuilder.append(realmGet$settings() != null ? realmGet$settings() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customSectionTypeName:");
        stringBuilder.append(realmGet$customSectionTypeName() != null ? realmGet$customSectionTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appDefaultSectionName:");
        stringBuilder.append(realmGet$appDefaultSectionName() != null ? realmGet$appDefaultSectionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widgetType:");
        stringBuilder.append(realmGet$widgetType() != null ? realmGet$widgetType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widgetName:");
        stringBuilder.append(realmGet$widgetName() != null ? realmGet$widgetName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widgetDesc:");
        stringBuilder.append(realmGet$widgetDesc() != null ? realmGet$widgetDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widgetIconId:");
        stringBuilder.append(realmGet$widgetIconId() != null ? realmGet$widgetIconId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{widgetIconName:");
        stringBuilder.append(realmGet$widgetIconName() != null ? realmGet$widgetIconName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headers:");
        // Only the size is printed, so no Header contents are read.
        stringBuilder.append("RealmList<Header>[").append(realmGet$headers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState, so the static helpers can tell whether an object is managed, and by
     * which Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the row index with the usual 17 and 31
     * multipliers, so the result agrees with equals. The long row index is folded into an int by
     * XOR of its two halves: row 5 gives 5, and row 4294967296 (2^32) gives 1. Field values play
     * no part.
     */
    @Override
    public int hashCode() {
        // Read through proxyState without a validity check. A null path or table name contributes
        // 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point to the same row index of the
     * same table in a Realm at the same path. This holds even for distinct Java objects from
     * distinct Realm instances. Field values are not compared, and an unmanaged SideMenu has a
     * different class, so it never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so only proxies of exactly this class
        // can match.
        if (o == null || getClass() != o.getClass()) return false;

        com_torritra_models_statecall_SideMenuRealmProxy aSideMenu = (com_torritra_models_statecall_SideMenuRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSideMenu.proxyState.getRealm$realm().getPath();
        // Paths are compared in a null-safe way: two null paths count as equal, and null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSideMenu.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table but a different row index means a different stored object.
        if (proxyState.getRow$realm().getIndex() != aSideMenu.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
