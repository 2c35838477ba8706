/*
 * Backs the Data model with one row of a Realm table. Each realmGet$/realmSet$ pair reads or
 * writes one of 23 columns through the ProxyState's Row, and the column indexes come from
 * DataColumnInfo. Six columns hold ordered lists of links, four hold a single link, and thirteen
 * hold nullable strings. Static helpers move Data objects into and out of a Realm: JSON import,
 * copying an unmanaged graph in, bulk insert and insertOrUpdate through native row writes, and
 * detached copies out to a depth limit. Each helper passes an identity cache down into nested
 * proxy calls, so a shared or cyclic object maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.torritra.models.statecall.AttendeeProfile;
import com.torritra.models.statecall.AwsSettings;
import com.torritra.models.statecall.Bottom;
import com.torritra.models.statecall.CommunitySetting;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.EventBanner;
import com.torritra.models.statecall.EventLogo;
import com.torritra.models.statecall.EventSetting;
import com.torritra.models.statecall.Profile;
import com.torritra.models.statecall.SideMenu;
import com.torritra.reponsemodels.FeedSettings;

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
 * Proxy subclass of Data whose realmGet$ and realmSet$ overrides work on the bound database row
 * rather than on the object's own state. An instance only works after realm$injectObjectContext
 * has supplied a Realm, a row and column indexes. Until then proxyState is null, and any accessor
 * throws NullPointerException at its first proxyState call.
 */
@SuppressWarnings("all")
public class com_torritra_models_statecall_DataRealmProxy extends Data
        implements RealmObjectProxy, com_torritra_models_statecall_DataRealmProxyInterface {

    /**
     * Holds the column index of every persisted Data field in one Realm file's Data table. The
     * indexes are resolved from that file's live schema, so every accessor reads them from here
     * and never assumes a fixed position.
     */
    static final class DataColumnInfo extends ColumnInfo {
        /**
         * Each long below is the column index for the field of the same name. The schema
         * constructor fills it and copy() transfers it. A wrong value makes the matching accessor
         * read or write another column.
         */
        long eventLogoIndex;
        long profileIndex;
        long bottomIndex;
        long sideMenuIndex;
        long eventIdIndex;
        long eventNameIndex;
        long eventBannerIndex;
        long communitySettingIndex;
        long eventSettingIndex;
        long isOtpLoginIndex;
        long otpIdNameIndex;
        long otpIdTypeIndex;
        long otpTypeIndex;
        long isAppLoginIndex;
        long stateTimeStampIndex;
        long awsSettingsIndex;
        long attendeeProfileIndex;
        long is_terms_appIndex;
        long is_policy_appIndex;
        long terms_urlIndex;
        long policy_urlIndex;
        long powered_by_imageIndex;
        long feedSettingsIndex;

        /**
         * Resolves all 23 indexes against the schema of the Realm being opened. The order of
         * registration here follows the property order in createExpectedObjectSchemaInfo.
         */
        DataColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 is the number of addColumnDetails calls below: 6 list links, 4 single links and
            // 13 strings. It has to change together with the field list whenever a property is
            // added or removed.
            super(23);
            // Looks up the "Data" class, the same name that getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Data");
            // addColumnDetails takes the Java field name and the stored column name, which are
            // identical for every field here, and returns the column's index for storage in the
            // matching field.
            this.eventLogoIndex = addColumnDetails("eventLogo", "eventLogo", objectSchemaInfo);
            this.profileIndex = addColumnDetails("profile", "profile", objectSchemaInfo);
            this.bottomIndex = addColumnDetails("bottom", "bottom", objectSchemaInfo);
            this.sideMenuIndex = addColumnDetails("sideMenu", "sideMenu", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", "eventId", objectSchemaInfo);
            this.eventNameIndex = addColumnDetails("eventName", "eventName", objectSchemaInfo);
            this.eventBannerIndex = addColumnDetails("eventBanner", "eventBanner", objectSchemaInfo);
            this.communitySettingIndex = addColumnDetails("communitySetting", "communitySetting", objectSchemaInfo);
            this.eventSettingIndex = addColumnDetails("eventSetting", "eventSetting", objectSchemaInfo);
            this.isOtpLoginIndex = addColumnDetails("isOtpLogin", "isOtpLogin", objectSchemaInfo);
            this.otpIdNameIndex = addColumnDetails("otpIdName", "otpIdName", objectSchemaInfo);
            this.otpIdTypeIndex = addColumnDetails("otpIdType", "otpIdType", objectSchemaInfo);
            this.otpTypeIndex = addColumnDetails("otpType", "otpType", objectSchemaInfo);
            this.isAppLoginIndex = addColumnDetails("isAppLogin", "isAppLogin", objectSchemaInfo);
            this.stateTimeStampIndex = addColumnDetails("stateTimeStamp", "stateTimeStamp", objectSchemaInfo);
            this.awsSettingsIndex = addColumnDetails("awsSettings", "awsSettings", objectSchemaInfo);
            this.attendeeProfileIndex = addColumnDetails("attendeeProfile", "attendeeProfile", objectSchemaInfo);
            this.is_terms_appIndex = addColumnDetails("is_terms_app", "is_terms_app", objectSchemaInfo);
            this.is_policy_appIndex = addColumnDetails("is_policy_app", "is_policy_app", objectSchemaInfo);
            this.terms_urlIndex = addColumnDetails("terms_url", "terms_url", objectSchemaInfo);
            this.policy_urlIndex = addColumnDetails("policy_url", "policy_url", objectSchemaInfo);
            this.powered_by_imageIndex = addColumnDetails("powered_by_image", "powered_by_image", objectSchemaInfo);
            this.feedSettingsIndex = addColumnDetails("feedSettings", "feedSettings", objectSchemaInfo);
        }

        /**
         * Builds a copy of another DataColumnInfo with the requested mutability. The cast inside
         * copy(src, this) throws ClassCastException if src belongs to a different model.
         */
        DataColumnInfo(ColumnInfo src, boolean mutable) {
            // The base constructor copies only base-class state; it cannot see this subclass's
            // index fields, which is why copy(src, this) has to follow.
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DataColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DataColumnInfo src = (DataColumnInfo) rawSrc;
            final DataColumnInfo dst = (DataColumnInfo) rawDst;
            dst.eventLogoIndex = src.eventLogoIndex;
            dst.profileIndex = src.profileIndex;
            dst.bottomIndex = src.bottomIndex;
            dst.sideMenuIndex = src.sideMenuIndex;
            dst.eventIdIndex = src.eventIdIndex;
            dst.eventNameIndex = src.eventNameIndex;
            dst.eventBannerIndex = src.eventBannerIndex;
            dst.communitySettingIndex = src.communitySettingIndex;
            dst.eventSettingIndex = src.eventSettingIndex;
            dst.isOtpLoginIndex = src.isOtpLoginIndex;
            dst.otpIdNameIndex = src.otpIdNameIndex;
            dst.otpIdTypeIndex = src.otpIdTypeIndex;
            dst.otpTypeIndex = src.otpTypeIndex;
            dst.isAppLoginIndex = src.isAppLoginIndex;
            dst.stateTimeStampIndex = src.stateTimeStampIndex;
            dst.awsSettingsIndex = src.awsSettingsIndex;
            dst.attendeeProfileIndex = src.attendeeProfileIndex;
            dst.is_terms_appIndex = src.is_terms_appIndex;
            dst.is_policy_appIndex = src.is_policy_appIndex;
            dst.terms_urlIndex = src.terms_urlIndex;
            dst.policy_urlIndex = src.policy_urlIndex;
            dst.powered_by_imageIndex = src.powered_by_imageIndex;
            dst.feedSettingsIndex = src.feedSettingsIndex;
        }
    }

    /**
     * Built once when the class loads and shared by all instances. getExpectedObjectSchemaInfo
     * hands it out unchanged.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes of the Realm this proxy is bound to. realm$injectObjectContext assigns them,
     * and every accessor reads them.
     */
    private DataColumnInfo columnInfo;
    /**
     * Holds the bound Realm and row, plus the default-value flag and excluded field names used
     * during construction. It stays null until realm$injectObjectContext runs, and that method
     * treats a non-null value as already bound.
     */
    private ProxyState<Data> proxyState;
    /**
     * Lazily built wrappers around the row's list columns, one per list field. Once a getter has
     * built its wrapper, later calls return the same RealmList instance.
     */
    private RealmList<EventLogo> eventLogoRealmList;
    private RealmList<Profile> profileRealmList;
    private RealmList<Bottom> bottomRealmList;
    private RealmList<SideMenu> sideMenuRealmList;
    private RealmList<EventBanner> eventBannerRealmList;
    private RealmList<CommunitySetting> communitySettingRealmList;

    /**
     * Package-private, so instances are not created by application code through this constructor.
     */
    com_torritra_models_statecall_DataRealmProxy() {
        // The body dereferences proxyState, so realm$injectObjectContext must already have run.
        // Because the field has no initializer, a value set during superclass construction is
        // still present here. Once construction is marked finished, isUnderConstruction no longer
        // routes setters into their construction branches.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row, column info, default-value flag and excluded fields that
     * BaseRealm.objectContext.get() currently holds. The binding happens only once per instance.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call finds proxyState already set and returns, so an existing binding is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        // Every later step reads from this one context object, so all five values describe the
        // same pending object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects column info for the Data class. Column info of any other model would
        // throw ClassCastException here.
        this.columnInfo = (DataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Data>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields only affect realmSet$ calls made while the object
        // is still under construction; see the setters below.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the eventLogo list as a live RealmList over the row's list column. Changes made
     * through it are written straight to the row.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<EventLogo> realmGet$eventLogo() {
        // checkIfValid runs before the cache is consulted, so a closed Realm or a call from the
        // wrong thread throws even when a cached list exists.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eventLogoRealmList != null) {
            return eventLogoRealmList;
        } else {
            // Reached only on the first call. It opens the native OsList for this column, and the
            // wrapper is kept in eventLogoRealmList for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventLogoIndex);
            // Passing EventLogo.class and the Realm lets the list return its elements as managed
            // EventLogo objects.
            eventLogoRealmList = new RealmList<EventLogo>(EventLogo.class, osList, proxyState.getRealm$realm());
            return eventLogoRealmList;
        }
    }

    /**
     * Replaces the links in the eventLogo column with the objects in value. A null value empties
     * the list. Each element must be, or during construction must become, a managed object of this
     * Realm.
     */
    @Override
    public void realmSet$eventLogo(RealmList<EventLogo> value) {
        // This branch applies only while the object is being built inside the Realm, before
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When default values are rejected, construction-time calls are dropped. copy()
            // creates objects this way and then sets every field itself.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import puts a field here when its input supplies that field, so no default
            // is written into a list the import is about to fill.
            if (proxyState.getExcludeFields$realm().contains("eventLogo")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so it is rebuilt. Nulls and managed
            // items are kept as they are, and each unmanaged item is copied in with copyToRealm.
            // The cast to Realm throws ClassCastException if the bound Realm is of another kind.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EventLogo> original = value;
                value = new RealmList<EventLogo>();
                for (EventLogo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // The element stored in the list is the managed copy, not the caller's
                        // object, which stays unmanaged.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and after the construction-time copy-in. Validity is
        // checked before any native list access.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventLogoIndex);
        // Same size: each slot is overwritten in place. Example: an existing list [a,b,c] and
        // value [x,y,z] become [x,y,z] through three setRow calls with nothing removed.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventLogo linkedObject = value.get(i);
                // checkValidObject vets each element before its row index is read. The cast to
                // RealmObjectProxy that follows needs a managed proxy.
                proxyState.checkValidObject(linkedObject);
                // Only the target row's index is stored; the list holds links to rows, not copies
                // of the objects.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different size or null: the list is cleared first. Example: existing [a,b,c] and
            // value [x] give removeAll and then one addRow, leaving [x].
            osList.removeAll();
            // A null value stops after the clear, so setting null stores an empty list rather than
            // a null list.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventLogo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live, cached view of the profile list column. It works like realmGet$eventLogo, including
     * the validity check before the cache.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Profile> realmGet$profile() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (profileRealmList != null) {
            return profileRealmList;
        } else {
            // Reached only on the first call; later calls return the cached profileRealmList.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.profileIndex);
            profileRealmList = new RealmList<Profile>(Profile.class, osList, proxyState.getRealm$realm());
            return profileRealmList;
        }
    }

    /**
     * Replaces the profile column's links with the objects in value. It follows the construction,
     * copy-in and same-size overwrite rules of realmSet$eventLogo.
     */
    @Override
    public void realmSet$profile(RealmList<Profile> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import supplies profile, so no default lands in a list the
            // import will fill.
            if (proxyState.getExcludeFields$realm().contains("profile")) {
                return;
            }
            // Unmanaged Profile items are copied into the Realm; null and managed items pass
            // through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Profile> original = value;
                value = new RealmList<Profile>();
                for (Profile item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.profileIndex);
        // Equal lengths overwrite slot by slot. Any other length, or null, takes the
        // clear-and-append branch below.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Profile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first means a shorter value leaves no stale links at the tail. Example: 4
            // existing and 1 new leaves exactly 1.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Profile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live, cached view of the bottom list column, built on the first call and reused afterwards.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<Bottom> realmGet$bottom() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bottomRealmList != null) {
            return bottomRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bottomIndex);
            bottomRealmList = new RealmList<Bottom>(Bottom.class, osList, proxyState.getRealm$realm());
            return bottomRealmList;
        }
    }

    /**
     * Replaces the bottom column's links, with the same rules as realmSet$eventLogo. Setting null
     * empties the list.
     */
    @Override
    public void realmSet$bottom(RealmList<Bottom> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // bottom is excluded when the JSON input supplies it.
            if (proxyState.getExcludeFields$realm().contains("bottom")) {
                return;
            }
            // Rebuilds an unmanaged list so that every element refers to a managed Bottom row
            // before linking.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Bottom> original = value;
                value = new RealmList<Bottom>();
                for (Bottom item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bottomIndex);
        // Equal length keeps the list's slots and rewrites each one; otherwise the list is cleared
        // and rebuilt.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Bottom linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll runs before the null check, so a null value still clears the existing
            // links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Bottom linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live, cached view of the sideMenu list column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<SideMenu> realmGet$sideMenu() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sideMenuRealmList != null) {
            return sideMenuRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sideMenuIndex);
            sideMenuRealmList = new RealmList<SideMenu>(SideMenu.class, osList, proxyState.getRealm$realm());
            return sideMenuRealmList;
        }
    }

    /**
     * Replaces the sideMenu column's links, following the same rules as the other list setters.
     */
    @Override
    public void realmSet$sideMenu(RealmList<SideMenu> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // sideMenu is excluded when the JSON input supplies it.
            if (proxyState.getExcludeFields$realm().contains("sideMenu")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SideMenu> original = value;
                value = new RealmList<SideMenu>();
                for (SideMenu item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sideMenuIndex);
        // Example: a stored list of 2 and a value of 2 take this branch with two setRow calls; a
        // value of 3 takes the else branch.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SideMenu linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clears, returns on null, or appends each element's row index in the order of value.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                SideMenu linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads eventId straight from the row. It returns null when the column holds null, which the
     * schema allows because the column is not required.
     */
    @Override
    public String realmGet$eventId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.eventIdIndex);
    }

    /**
     * Stores eventId. During construction it writes on the table with the default flag set, unless
     * defaults are rejected. Afterwards it writes through the row after the validity check.
     */
    @Override
    public void realmSet$eventId(String value) {
        // Unlike the link setters, this one makes no excludeFields check; the JSON import only
        // excludes link and list fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            // Null is stored as a real null, which the nullable column accepts. The final true
            // marks the write as a default value.
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);
            }
            // Return so the construction write does not fall through into the normal write below.
            return;
        }

        // After construction, a closed Realm or a wrong-thread call throws before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventIdIndex, value);
        }
    }

    /**
     * Reads eventName from the row; the result may be null.
     */
    @Override
    public String realmGet$eventName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.eventNameIndex);
    }

    /**
     * Stores eventName with the same construction and null handling as realmSet$eventId.
     */
    @Override
    public void realmSet$eventName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            // The construction-time write goes through the table with the row index and default
            // flag true.
            if (value == null) {
                row.getTable().setNull(columnInfo.eventNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.eventNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.eventNameIndex, value);
        }
    }

    /**
     * Live, cached view of the eventBanner list column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<EventBanner> realmGet$eventBanner() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eventBannerRealmList != null) {
            return eventBannerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventBannerIndex);
            eventBannerRealmList = new RealmList<EventBanner>(EventBanner.class, osList, proxyState.getRealm$realm());
            return eventBannerRealmList;
        }
    }

    /**
     * Replaces the eventBanner column's links, following the rules of realmSet$eventLogo.
     */
    @Override
    public void realmSet$eventBanner(RealmList<EventBanner> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // eventBanner is excluded when the JSON input supplies it.
            if (proxyState.getExcludeFields$realm().contains("eventBanner")) {
                return;
            }
            // Unmanaged banners are copied into the Realm so that each has a row to link to.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EventBanner> original = value;
                value = new RealmList<EventBanner>();
                for (EventBanner item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventBannerIndex);
        // Equal lengths overwrite in place; other lengths and null clear the list and append.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventBanner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventBanner linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live, cached view of the communitySetting list column.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<CommunitySetting> realmGet$communitySetting() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (communitySettingRealmList != null) {
            return communitySettingRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.communitySettingIndex);
            communitySettingRealmList = new RealmList<CommunitySetting>(CommunitySetting.class, osList, proxyState.getRealm$realm());
            return communitySettingRealmList;
        }
    }

    /**
     * Replaces the communitySetting column's links, following the rules of realmSet$eventLogo.
     */
    @Override
    public void realmSet$communitySetting(RealmList<CommunitySetting> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // communitySetting is excluded when the JSON input supplies it.
            if (proxyState.getExcludeFields$realm().contains("communitySetting")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CommunitySetting> original = value;
                value = new RealmList<CommunitySetting>();
                for (CommunitySetting item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.communitySettingIndex);
        // Same size: overwrite each slot. Otherwise the list is cleared and refilled from value,
        // or left empty for null.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommunitySetting linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommunitySetting linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the linked EventSetting, or null when the link is empty. Nothing is cached here,
     * unlike the list getters.
     */
    @SuppressWarnings("cast")
    @Override
    public EventSetting realmGet$eventSetting() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is tested first, because getLink on an empty link has no row to return.
        if (proxyState.getRow$realm().isNullLink(columnInfo.eventSettingIndex)) {
            return null;
        }
        // Looks up the linked row by index and returns it as a managed EventSetting. The empty
        // exclude list and false mean no construction-time defaults apply.
        return (EventSetting) proxyState.getRealm$realm().get(EventSetting.class, proxyState.getRow$realm().getLink(columnInfo.eventSettingIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points the eventSetting link at value's row, or clears the link for null.
     */
    @Override
    public void realmSet$eventSetting(EventSetting value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // eventSetting is excluded when the JSON input supplies it.
            if (proxyState.getExcludeFields$realm().contains("eventSetting")) {
                return;
            }
            // Only during construction is an unmanaged value copied into this Realm first; the
            // managed copy becomes the link target.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            // The row here is the one still under construction; it is written through its table
            // below.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.eventSettingIndex);
            } else {
                // checkValidObject vets the linked object before its row index is used.
                proxyState.checkValidObject(value);
                // Sets the link through the table with the default flag true, matching the other
                // construction-time writes.
                row.getTable().setLink(columnInfo.eventSettingIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        // After construction an unmanaged value is not copied in, so it has to be managed already
        // to pass checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the link; the linked EventSetting row itself is left in place.
            proxyState.getRow$realm().nullifyLink(columnInfo.eventSettingIndex);
        } else {
            // Vetted first, then linked by its row index.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.eventSettingIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads isOtpLogin as stored text; it may be null.
     */
    @Override
    public String realmGet$isOtpLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isOtpLoginIndex);
    }

    /**
     * Stores isOtpLogin, with null allowed; construction-time writes are flagged as defaults.
     */
    @Override
    public void realmSet$isOtpLogin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isOtpLoginIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isOtpLoginIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isOtpLoginIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isOtpLoginIndex, value);
        }
    }

    /**
     * Reads otpIdName as stored text; it may be null.
     */
    @Override
    public String realmGet$otpIdName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otpIdNameIndex);
    }

    /**
     * Stores otpIdName with the same default-value and null rules as the other string setters.
     */
    @Override
    public void realmSet$otpIdName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otpIdNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.otpIdNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otpIdNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otpIdNameIndex, value);
        }
    }

    /**
     * Reads otpIdType as stored text; it may be null.
     */
    @Override
    public String realmGet$otpIdType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otpIdTypeIndex);
    }

    /**
     * Stores otpIdType; during construction the write is skipped when defaults are rejected.
     */
    @Override
    public void realmSet$otpIdType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otpIdTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.otpIdTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otpIdTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otpIdTypeIndex, value);
        }
    }

    /**
     * Reads otpType as stored text; it may be null.
     */
    @Override
    public String realmGet$otpType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otpTypeIndex);
    }

    /**
     * Stores otpType; after construction the validity check runs before the row write.
     */
    @Override
    public void realmSet$otpType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otpTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.otpTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otpTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otpTypeIndex, value);
        }
    }

    /**
     * Reads isAppLogin as stored text; it may be null. The column is a string, not a boolean.
     */
    @Override
    public String realmGet$isAppLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isAppLoginIndex);
    }

    /**
     * Stores isAppLogin as text, null allowed, under the usual construction rules.
     */
    @Override
    public void realmSet$isAppLogin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isAppLoginIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isAppLoginIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isAppLoginIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isAppLoginIndex, value);
        }
    }

    /**
     * Reads stateTimeStamp as stored text; the value is kept as a string and is not parsed here.
     */
    @Override
    public String realmGet$stateTimeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateTimeStampIndex);
    }

    /**
     * Stores stateTimeStamp as text, null allowed.
     */
    @Override
    public void realmSet$stateTimeStamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stateTimeStampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.stateTimeStampIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stateTimeStampIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.stateTimeStampIndex, value);
        }
    }

    /**
     * Returns the linked AwsSettings, or null when the link is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public AwsSettings realmGet$awsSettings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.awsSettingsIndex)) {
            return null;
        }
        return (AwsSettings) proxyState.getRealm$realm().get(AwsSettings.class, proxyState.getRow$realm().getLink(columnInfo.awsSettingsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points the awsSettings link at value's row, or clears it for null, under the same
     * construction rules as realmSet$eventSetting.
     */
    @Override
    public void realmSet$awsSettings(AwsSettings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("awsSettings")) {
                return;
            }
            // During construction an unmanaged AwsSettings is copied in first, and the copy is
            // linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.awsSettingsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.awsSettingsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.awsSettingsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.awsSettingsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the linked AttendeeProfile, or null when the link is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public AttendeeProfile realmGet$attendeeProfile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.attendeeProfileIndex)) {
            return null;
        }
        return (AttendeeProfile) proxyState.getRealm$realm().get(AttendeeProfile.class, proxyState.getRow$realm().getLink(columnInfo.attendeeProfileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points the attendeeProfile link at value's row, or clears it for null.
     */
    @Override
    public void realmSet$attendeeProfile(AttendeeProfile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("attendeeProfile")) {
                return;
            }
            // During construction an unmanaged AttendeeProfile is copied into the Realm before
            // linking.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.attendeeProfileIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.attendeeProfileIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.attendeeProfileIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.attendeeProfileIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads is_terms_app as stored text; it may be null.
     */
    @Override
    public String realmGet$is_terms_app() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_terms_appIndex);
    }

    /**
     * Stores is_terms_app as text under the shared string-setter rules.
     */
    @Override
    public void realmSet$is_terms_app(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_terms_appIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.is_terms_appIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_terms_appIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.is_terms_appIndex, value);
        }
    }

    /**
     * Reads is_policy_app as stored text; it may be null.
     */
    @Override
    public String realmGet$is_policy_app() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.is_policy_appIndex);
    }

    /**
     * Stores is_policy_app as text under the shared string-setter rules.
     */
    @Override
    public void realmSet$is_policy_app(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_policy_appIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.is_policy_appIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_policy_appIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.is_policy_appIndex, value);
        }
    }

    /**
     * Reads terms_url as stored text; it may be null.
     */
    @Override
    public String realmGet$terms_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.terms_urlIndex);
    }

    /**
     * Stores terms_url as text; the value is not checked here.
     */
    @Override
    public void realmSet$terms_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.terms_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.terms_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.terms_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.terms_urlIndex, value);
        }
    }

    /**
     * Reads policy_url as stored text; it may be null.
     */
    @Override
    public String realmGet$policy_url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.policy_urlIndex);
    }

    /**
     * Stores policy_url as text; the value is not checked here.
     */
    @Override
    public void realmSet$policy_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.policy_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.policy_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.policy_urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.policy_urlIndex, value);
        }
    }

    /**
     * Reads powered_by_image as stored text; it may be null.
     */
    @Override
    public String realmGet$powered_by_image() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.powered_by_imageIndex);
    }

    /**
     * Stores powered_by_image as text under the shared string-setter rules.
     */
    @Override
    public void realmSet$powered_by_image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.powered_by_imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.powered_by_imageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.powered_by_imageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.powered_by_imageIndex, value);
        }
    }

    /**
     * Returns the linked FeedSettings, or null when the link is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public FeedSettings realmGet$feedSettings() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.feedSettingsIndex)) {
            return null;
        }
        return (FeedSettings) proxyState.getRealm$realm().get(FeedSettings.class, proxyState.getRow$realm().getLink(columnInfo.feedSettingsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points the feedSettings link at value's row, or clears it for null.
     */
    @Override
    public void realmSet$feedSettings(FeedSettings value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("feedSettings")) {
                return;
            }
            // During construction an unmanaged FeedSettings is copied in first, and the managed
            // copy is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.feedSettingsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.feedSettingsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.feedSettingsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.feedSettingsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the Data schema this proxy expects: 23 persisted properties and 0 computed ones,
     * in the same order as DataColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 23 here must equal the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Data", 23, 0);
        // A LIST property holds ordered links to rows of the named class; an OBJECT property holds
        // at most one.
        builder.addPersistedLinkProperty("eventLogo", RealmFieldType.LIST, "EventLogo");
        builder.addPersistedLinkProperty("profile", RealmFieldType.LIST, "Profile");
        builder.addPersistedLinkProperty("bottom", RealmFieldType.LIST, "Bottom");
        builder.addPersistedLinkProperty("sideMenu", RealmFieldType.LIST, "SideMenu");
        // The three false flags mean not primary key, not indexed, not required. Every string here
        // may be null, and Data has no primary key.
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eventName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("eventBanner", RealmFieldType.LIST, "EventBanner");
        builder.addPersistedLinkProperty("communitySetting", RealmFieldType.LIST, "CommunitySetting");
        // eventSetting is a single nullable link to an EventSetting row.
        builder.addPersistedLinkProperty("eventSetting", RealmFieldType.OBJECT, "EventSetting");
        builder.addPersistedProperty("isOtpLogin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otpIdName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otpIdType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otpType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isAppLogin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("stateTimeStamp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("awsSettings", RealmFieldType.OBJECT, "AwsSettings");
        builder.addPersistedLinkProperty("attendeeProfile", RealmFieldType.OBJECT, "AttendeeProfile");
        builder.addPersistedProperty("is_terms_app", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_policy_app", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("terms_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("policy_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("powered_by_image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("feedSettings", RealmFieldType.OBJECT, "FeedSettings");
        // The built info is kept in expectedObjectSchemaInfo and is not rebuilt later.
        return builder.build();
    }

    /**
     * Returns the schema description built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes for a specific opened schema; each call returns a new
     * DataColumnInfo.
     */
    public static DataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DataColumnInfo(schemaInfo);
    }

    /**
     * The class name used in the schema; it matches the name looked up in DataColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Data";
    }

    /**
     * Exposes the same "Data" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Data";
    }

    /**
     * Creates a managed Data from a JSONObject. Keys that are present set their field, explicit
     * JSON nulls store null or empty the list or link, and absent keys keep whatever construction
     * gave them. Nested objects come from the matching proxies' importers, with update passed on
     * unchanged.
     */
    @SuppressWarnings("cast")
    public static Data createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 10 matches the number of link fields that can be excluded: 6 lists plus 4
        // single links.
        final List<String> excludeFields = new ArrayList<String>(10);
        // Each link field present in the JSON is excluded from construction defaults, because the
        // code below sets it anyway.
        if (json.has("eventLogo")) {
            excludeFields.add("eventLogo");
        }
        if (json.has("profile")) {
            excludeFields.add("profile");
        }
        if (json.has("bottom")) {
            excludeFields.add("bottom");
        }
        if (json.has("sideMenu")) {
            excludeFields.add("sideMenu");
        }
        if (json.has("eventBanner")) {
            excludeFields.add("eventBanner");
        }
        if (json.has("communitySetting")) {
            excludeFields.add("communitySetting");
        }
        if (json.has("eventSetting")) {
            excludeFields.add("eventSetting");
        }
        if (json.has("awsSettings")) {
            excludeFields.add("awsSettings");
        }
        if (json.has("attendeeProfile")) {
            excludeFields.add("attendeeProfile");
        }
        if (json.has("feedSettings")) {
            excludeFields.add("feedSettings");
        }
        // true accepts default values, so link fields absent from the JSON can still receive a
        // default during construction.
        Data obj = realm.createObjectInternal(Data.class, true, excludeFields);

        // Every field below is set through the proxy interface, so the writes go to the new row.
        final com_torritra_models_statecall_DataRealmProxyInterface objProxy = (com_torritra_models_statecall_DataRealmProxyInterface) obj;
        // An explicit JSON null empties the list; an array replaces its contents.
        if (json.has("eventLogo")) {
            // isNull is true for a JSON null value; has() has already confirmed the key exists.
            if (json.isNull("eventLogo")) {
                objProxy.realmSet$eventLogo(null);
            } else {
                // clear() runs before appending, so the result holds exactly the array's elements
                // in order. For example, an array of 3 objects yields 3 links.
                objProxy.realmGet$eventLogo().clear();
                JSONArray array = json.getJSONArray("eventLogo");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; getJSONObject throws JSONException for
                    // anything else, which aborts the import.
                    EventLogo item = com_torritra_models_statecall_EventLogoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$eventLogo().add(item);
                }
            }
        }
        if (json.has("profile")) {
            if (json.isNull("profile")) {
                objProxy.realmSet$profile(null);
            } else {
                objProxy.realmGet$profile().clear();
                JSONArray array = json.getJSONArray("profile");
                for (int i = 0; i < array.length(); i++) {
                    Profile item = com_torritra_models_statecall_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$profile().add(item);
                }
            }
        }
        if (json.has("bottom")) {
            if (json.isNull("bottom")) {
                objProxy.realmSet$bottom(null);
            } else {
                objProxy.realmGet$bottom().clear();
                JSONArray array = json.getJSONArray("bottom");
                for (int i = 0; i < array.length(); i++) {
                    Bottom item = com_torritra_models_statecall_BottomRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$bottom().add(item);
                }
            }
        }
        if (json.has("sideMenu")) {
            if (json.isNull("sideMenu")) {
                objProxy.realmSet$sideMenu(null);
            } else {
                objProxy.realmGet$sideMenu().clear();
                JSONArray array = json.getJSONArray("sideMenu");
                for (int i = 0; i < array.length(); i++) {
                    SideMenu item = com_torritra_models_statecall_SideMenuRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sideMenu().add(item);
                }
            }
        }
        // String fields store null for an explicit JSON null; any other value is read with
        // getString.
        if (json.has("eventId")) {
            // An explicit JSON null must be tested before getString, which does not return null
            // for it.
            if (json.isNull("eventId")) {
                objProxy.realmSet$eventId(null);
            } else {
                objProxy.realmSet$eventId((String) json.getString("eventId"));
            }
        }
        if (json.has("eventName")) {
            if (json.isNull("eventName")) {
                objProxy.realmSet$eventName(null);
            } else {
                objProxy.realmSet$eventName((String) json.getString("eventName"));
            }
        }
        if (json.has("eventBanner")) {
            if (json.isNull("eventBanner")) {
                objProxy.realmSet$eventBanner(null);
            } else {
                objProxy.realmGet$eventBanner().clear();
                JSONArray array = json.getJSONArray("eventBanner");
                for (int i = 0; i < array.length(); i++) {
                    EventBanner item = com_torritra_models_statecall_EventBannerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$eventBanner().add(item);
                }
            }
        }
        if (json.has("communitySetting")) {
            if (json.isNull("communitySetting")) {
                objProxy.realmSet$communitySetting(null);
            } else {
                objProxy.realmGet$communitySetting().clear();
                JSONArray array = json.getJSONArray("communitySetting");
                for (int i = 0; i < array.length(); i++) {
                    CommunitySetting item = com_torritra_models_statecall_CommunitySettingRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$communitySetting().add(item);
                }
            }
        }
        // A single link is cleared for JSON null, or replaced by the imported nested object.
        if (json.has("eventSetting")) {
            if (json.isNull("eventSetting")) {
                objProxy.realmSet$eventSetting(null);
            } else {
                // getJSONObject throws JSONException if the value is not an object.
                EventSetting eventSettingObj = com_torritra_models_statecall_EventSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("eventSetting"), update);
                objProxy.realmSet$eventSetting(eventSettingObj);
            }
        }
        if (json.has("isOtpLogin")) {
            if (json.isNull("isOtpLogin")) {
                objProxy.realmSet$isOtpLogin(null);
            } else {
                objProxy.realmSet$isOtpLogin((String) json.getString("isOtpLogin"));
            }
        }
        if (json.has("otpIdName")) {
            if (json.isNull("otpIdName")) {
                objProxy.realmSet$otpIdName(null);
            } else {
                objProxy.realmSet$otpIdName((String) json.getString("otpIdName"));
            }
        }
        if (json.has("otpIdType")) {
            if (json.isNull("otpIdType")) {
                objProxy.realmSet$otpIdType(null);
            } else {
                objProxy.realmSet$otpIdType((String) json.getString("otpIdType"));
            }
        }
        if (json.has("otpType")) {
            if (json.isNull("otpType")) {
                objProxy.realmSet$otpType(null);
            } else {
                objProxy.realmSet$otpType((String) json.getString("otpType"));
            }
        }
        if (json.has("isAppLogin")) {
            if (json.isNull("isAppLogin")) {
                objProxy.realmSet$isAppLogin(null);
            } else {
                objProxy.realmSet$isAppLogin((String) json.getString("isAppLogin"));
            }
        }
        if (json.has("stateTimeStamp")) {
            if (json.isNull("stateTimeStamp")) {
                objProxy.realmSet$stateTimeStamp(null);
            } else {
                objProxy.realmSet$stateTimeStamp((String) json.getString("stateTimeStamp"));
            }
        }
        if (json.has("awsSettings")) {
            if (json.isNull("awsSettings")) {
                objProxy.realmSet$awsSettings(null);
            } else {
                AwsSettings awsSettingsObj = com_torritra_models_statecall_AwsSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("awsSettings"), update);
                objProxy.realmSet$awsSettings(awsSettingsObj);
            }
        }
        if (json.has("attendeeProfile")) {
            if (json.isNull("attendeeProfile")) {
                objProxy.realmSet$attendeeProfile(null);
            } else {
                AttendeeProfile attendeeProfileObj = com_torritra_models_statecall_AttendeeProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("attendeeProfile"), update);
                objProxy.realmSet$attendeeProfile(attendeeProfileObj);
            }
        }
        if (json.has("is_terms_app")) {
            if (json.isNull("is_terms_app")) {
                objProxy.realmSet$is_terms_app(null);
            } else {
                objProxy.realmSet$is_terms_app((String) json.getString("is_terms_app"));
            }
        }
        if (json.has("is_policy_app")) {
            if (json.isNull("is_policy_app")) {
                objProxy.realmSet$is_policy_app(null);
            } else {
                objProxy.realmSet$is_policy_app((String) json.getString("is_policy_app"));
            }
        }
        if (json.has("terms_url")) {
            if (json.isNull("terms_url")) {
                objProxy.realmSet$terms_url(null);
            } else {
                objProxy.realmSet$terms_url((String) json.getString("terms_url"));
            }
        }
        if (json.has("policy_url")) {
            if (json.isNull("policy_url")) {
                objProxy.realmSet$policy_url(null);
            } else {
                objProxy.realmSet$policy_url((String) json.getString("policy_url"));
            }
        }
        if (json.has("powered_by_image")) {
            if (json.isNull("powered_by_image")) {
                objProxy.realmSet$powered_by_image(null);
            } else {
                objProxy.realmSet$powered_by_image((String) json.getString("powered_by_image"));
            }
        }
        // feedSettings comes from the FeedSettings proxy's importer, with the same update flag.
        if (json.has("feedSettings")) {
            if (json.isNull("feedSettings")) {
                objProxy.realmSet$feedSettings(null);
            } else {
                FeedSettings feedSettingsObj = com_torritra_reponsemodels_FeedSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("feedSettings"), update);
                objProxy.realmSet$feedSettings(feedSettingsObj);
            }
        }
        // The returned object is already managed; no further copy is needed.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Data, then copies it into the Realm,
     * so the returned object is managed while obj stays detached. android.util.JsonReader requires
     * API level 11, hence the TargetApi annotation.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Data createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Values are gathered on this unmanaged object first; nothing is written to the Realm
        // until copyToRealm at the end.
        Data obj = new Data();
        final com_torritra_models_statecall_DataRealmProxyInterface objProxy = (com_torritra_models_statecall_DataRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Keys are handled in whatever order the input has them. A repeated key is applied again,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("eventLogo")) {
                // A NULL token has to be consumed with skipValue, or the next nextName call would
                // meet an unread value.
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null and records that the list is absent.
                    reader.skipValue();
                    objProxy.realmSet$eventLogo(null);
                } else {
                    // Sets a fresh unmanaged list and then fills it. Each element is parsed by the
                    // EventLogo proxy's stream reader, which reads one object from this same
                    // reader.
                    objProxy.realmSet$eventLogo(new RealmList<EventLogo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader consumes exactly one element, leaving the reader on
                        // the next element or on the array's end.
                        EventLogo item = com_torritra_models_statecall_EventLogoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$eventLogo().add(item);
                    }
                    // endArray consumes the closing bracket, so the loop resumes at the next key.
                    reader.endArray();
                }
            } else if (name.equals("profile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$profile(null);
                } else {
                    objProxy.realmSet$profile(new RealmList<Profile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Profile item = com_torritra_models_statecall_ProfileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$profile().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("bottom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bottom(null);
                } else {
                    objProxy.realmSet$bottom(new RealmList<Bottom>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Bottom item = com_torritra_models_statecall_BottomRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bottom().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sideMenu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sideMenu(null);
                } else {
                    objProxy.realmSet$sideMenu(new RealmList<SideMenu>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SideMenu item = com_torritra_models_statecall_SideMenuRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sideMenu().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("eventId")) {
                // Any non-null token is read with nextString. A token that JsonReader cannot
                // return as a string throws IllegalStateException.
                if (reader.peek() != JsonToken.NULL) {
                    // The value is stored as read, with no trimming or checking.
                    objProxy.realmSet$eventId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$eventId(null);
                }
            } else if (name.equals("eventName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$eventName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$eventName(null);
                }
            } else if (name.equals("eventBanner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$eventBanner(null);
                } else {
                    objProxy.realmSet$eventBanner(new RealmList<EventBanner>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EventBanner item = com_torritra_models_statecall_EventBannerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$eventBanner().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("communitySetting")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$communitySetting(null);
                } else {
                    objProxy.realmSet$communitySetting(new RealmList<CommunitySetting>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CommunitySetting item = com_torritra_models_statecall_CommunitySettingRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$communitySetting().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("eventSetting")) {
                // A null nested object is skipped and stored as null; otherwise the nested stream
                // reader consumes the whole object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$eventSetting(null);
                } else {
                    // The nested result is set on the unmanaged obj and copied along with it at
                    // the end.
                    EventSetting eventSettingObj = com_torritra_models_statecall_EventSettingRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$eventSetting(eventSettingObj);
                }
            } else if (name.equals("isOtpLogin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isOtpLogin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isOtpLogin(null);
                }
            } else if (name.equals("otpIdName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otpIdName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otpIdName(null);
                }
            } else if (name.equals("otpIdType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otpIdType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otpIdType(null);
                }
            } else if (name.equals("otpType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otpType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otpType(null);
                }
            } else if (name.equals("isAppLogin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isAppLogin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isAppLogin(null);
                }
            } else if (name.equals("stateTimeStamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stateTimeStamp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stateTimeStamp(null);
                }
            } else if (name.equals("awsSettings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$awsSettings(null);
                } else {
                    AwsSettings awsSettingsObj = com_torritra_models_statecall_AwsSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$awsSettings(awsSettingsObj);
                }
            } else if (name.equals("attendeeProfile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$attendeeProfile(null);
                } else {
                    AttendeeProfile attendeeProfileObj = com_torritra_models_statecall_AttendeeProfileRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$attendeeProfile(attendeeProfileObj);
                }
            } else if (name.equals("is_terms_app")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_terms_app((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_terms_app(null);
                }
            } else if (name.equals("is_policy_app")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_policy_app((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$is_policy_app(null);
                }
            } else if (name.equals("terms_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$terms_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$terms_url(null);
                }
            } else if (name.equals("policy_url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$policy_url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$policy_url(null);
                }
            } else if (name.equals("powered_by_image")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$powered_by_image((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$powered_by_image(null);
                }
            } else if (name.equals("feedSettings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$feedSettings(null);
                } else {
                    FeedSettings feedSettingsObj = com_torritra_reponsemodels_FeedSettingsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$feedSettings(feedSettingsObj);
                }
            } else {
                // Keys not listed above are skipped together with their whole value, so extra
                // input fields are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object, leaving the reader after it for the caller.
        reader.endObject();
        // Copies the whole unmanaged graph into the Realm and returns the managed Data.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Data for object in realm. That is object itself if a Realm with the same
     * path already manages it, the copy already in cache if there is one, or a new copy from
     * copy().
     */
    public static Data copyOrUpdate(Realm realm, Data object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only managed proxies have a Realm; an unmanaged Data skips these checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from a Realm instance on another thread is rejected with
            // IllegalArgumentException before any copying.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means the object is already in this Realm, so it is returned
            // unchanged. A managed object from a different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied in this operation returns its earlier copy, so shared
        // references stay shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Data) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new Data row and sets every field from newObject. update is only passed on to
     * nested copyOrUpdate calls.
     */
    public static Data copy(Realm realm, Data newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here because copy can also be reached without copyOrUpdate's lookup.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Data) cachedRealmObject;
        } else {
            // rejecting default values
            Data realmObject = realm.createObjectInternal(Data.class, false, Collections.<String>emptyList());
            // Registered before any field is copied, so a nested object that refers back to
            // newObject finds this copy instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Both sides are read and written through the proxy interface. On the source side
            // these are ordinary calls; on the copy side they write the new row.
            final com_torritra_models_statecall_DataRealmProxyInterface realmObjectSource = (com_torritra_models_statecall_DataRealmProxyInterface) newObject;
            final com_torritra_models_statecall_DataRealmProxyInterface realmObjectCopy = (com_torritra_models_statecall_DataRealmProxyInterface) realmObject;

            // A null source list leaves the new row's list as created. Otherwise it is cleared and
            // refilled item by item.
            RealmList<EventLogo> eventLogoList = realmObjectSource.realmGet$eventLogo();
            if (eventLogoList != null) {
                RealmList<EventLogo> eventLogoRealmList = realmObjectCopy.realmGet$eventLogo();
                // clear() ensures only the source's items end up in the list.
                eventLogoRealmList.clear();
                for (int i = 0; i < eventLogoList.size(); i++) {
                    EventLogo eventLogoItem = eventLogoList.get(i);
                    // An item already copied in this operation is linked to its existing copy
                    // rather than copied again.
                    EventLogo cacheeventLogo = (EventLogo) cache.get(eventLogoItem);
                    if (cacheeventLogo != null) {
                        eventLogoRealmList.add(cacheeventLogo);
                    } else {
                        // Other items go through the EventLogo proxy's copyOrUpdate, which shares
                        // this cache.
                        eventLogoRealmList.add(com_torritra_models_statecall_EventLogoRealmProxy.copyOrUpdate(realm, eventLogoItem, update, cache));
                    }
                }
            }

            RealmList<Profile> profileList = realmObjectSource.realmGet$profile();
            if (profileList != null) {
                RealmList<Profile> profileRealmList = realmObjectCopy.realmGet$profile();
                profileRealmList.clear();
                for (int i = 0; i < profileList.size(); i++) {
                    Profile profileItem = profileList.get(i);
                    Profile cacheprofile = (Profile) cache.get(profileItem);
                    if (cacheprofile != null) {
                        profileRealmList.add(cacheprofile);
                    } else {
                        profileRealmList.add(com_torritra_models_statecall_ProfileRealmProxy.copyOrUpdate(realm, profileItem, update, cache));
                    }
                }
            }

            RealmList<Bottom> bottomList = realmObjectSource.realmGet$bottom();
            if (bottomList != null) {
                RealmList<Bottom> bottomRealmList = realmObjectCopy.realmGet$bottom();
                bottomRealmList.clear();
                for (int i = 0; i < bottomList.size(); i++) {
                    Bottom bottomItem = bottomList.get(i);
                    Bottom cachebottom = (Bottom) cache.get(bottomItem);
                    if (cachebottom != null) {
                        bottomRealmList.add(cachebottom);
                    } else {
                        bottomRealmList.add(com_torritra_models_statecall_BottomRealmProxy.copyOrUpdate(realm, bottomItem, update, cache));
                    }
                }
            }

            RealmList<SideMenu> sideMenuList = realmObjectSource.realmGet$sideMenu();
            if (sideMenuList != null) {
                RealmList<SideMenu> sideMenuRealmList = realmObjectCopy.realmGet$sideMenu();
                sideMenuRealmList.clear();
                for (int i = 0; i < sideMenuList.size(); i++) {
                    SideMenu sideMenuItem = sideMenuList.get(i);
                    SideMenu cachesideMenu = (SideMenu) cache.get(sideMenuItem);
                    if (cachesideMenu != null) {
                        sideMenuRealmList.add(cachesideMenu);
                    } else {
                        sideMenuRealmList.add(com_torritra_models_statecall_SideMenuRealmProxy.copyOrUpdate(realm, sideMenuItem, update, cache));
                    }
                }
            }

            // Strings are copied by value; a null source value is written as null.
            realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
            realmObjectCopy.realmSet$eventName(realmObjectSource.realmGet$eventName());

            RealmList<EventBanner> eventBannerList = realmObjectSource.realmGet$eventBanner();
            if (eventBannerList != null) {
                RealmList<EventBanner> eventBannerRealmList = realmObjectCopy.realmGet$eventBanner();
                eventBannerRealmList.clear();
                for (int i = 0; i < eventBannerList.size(); i++) {
                    EventBanner eventBannerItem = eventBannerList.get(i);
                    EventBanner cacheeventBanner = (EventBanner) cache.get(eventBannerItem);
                    if (cacheeventBanner != null) {
                        eventBannerRealmList.add(cacheeventBanner);
                    } else {
                        eventBannerRealmList.add(com_torritra_models_statecall_EventBannerRealmProxy.copyOrUpdate(realm, eventBannerItem, update, cache));
                    }
                }
            }

            RealmList<CommunitySetting> communitySettingList = realmObjectSource.realmGet$communitySetting();
            if (communitySettingList != null) {
                RealmList<CommunitySetting> communitySettingRealmList = realmObjectCopy.realmGet$communitySetting();
                communitySettingRealmList.clear();
                for (int i = 0; i < communitySettingList.size(); i++) {
                    CommunitySetting communitySettingItem = communitySettingList.get(i);
                    CommunitySetting cachecommunitySetting = (CommunitySetting) cache.get(communitySettingItem);
                    if (cachecommunitySetting != null) {
                        communitySettingRealmList.add(cachecommunitySetting);
                    } else {
                        communitySettingRealmList.add(com_torritra_models_statecall_CommunitySettingRealmProxy.copyOrUpdate(realm, communitySettingItem, update, cache));
                    }
                }
            }

            // A null source link is stored as an empty link. Otherwise the cached copy or a fresh
            // copyOrUpdate result is linked.
            EventSetting eventSettingObj = realmObjectSource.realmGet$eventSetting();
            if (eventSettingObj == null) {
                realmObjectCopy.realmSet$eventSetting(null);
            } else {
                // Looks the linked object up in the cache first, as the list items do.
                EventSetting cacheeventSetting = (EventSetting) cache.get(eventSettingObj);
                if (cacheeventSetting != null) {
                    realmObjectCopy.realmSet$eventSetting(cacheeventSetting);
                } else {
                    realmObjectCopy.realmSet$eventSetting(com_torritra_models_statecall_EventSettingRealmProxy.copyOrUpdate(realm, eventSettingObj, update, cache));
                }
            }

            // All six string fields between the links are copied by value.
            realmObjectCopy.realmSet$isOtpLogin(realmObjectSource.realmGet$isOtpLogin());
            realmObjectCopy.realmSet$otpIdName(realmObjectSource.realmGet$otpIdName());
            realmObjectCopy.realmSet$otpIdType(realmObjectSource.realmGet$otpIdType());
            realmObjectCopy.realmSet$otpType(realmObjectSource.realmGet$otpType());
            realmObjectCopy.realmSet$isAppLogin(realmObjectSource.realmGet$isAppLogin());
            realmObjectCopy.realmSet$stateTimeStamp(realmObjectSource.realmGet$stateTimeStamp());

            AwsSettings awsSettingsObj = realmObjectSource.realmGet$awsSettings();
            if (awsSettingsObj == null) {
                realmObjectCopy.realmSet$awsSettings(null);
            } else {
                AwsSettings cacheawsSettings = (AwsSettings) cache.get(awsSettingsObj);
                if (cacheawsSettings != null) {
                    realmObjectCopy.realmSet$awsSettings(cacheawsSettings);
                } else {
                    realmObjectCopy.realmSet$awsSettings(com_torritra_models_statecall_AwsSettingsRealmProxy.copyOrUpdate(realm, awsSettingsObj, update, cache));
                }
            }

            AttendeeProfile attendeeProfileObj = realmObjectSource.realmGet$attendeeProfile();
            if (attendeeProfileObj == null) {
                realmObjectCopy.realmSet$attendeeProfile(null);
            } else {
                AttendeeProfile cacheattendeeProfile = (AttendeeProfile) cache.get(attendeeProfileObj);
                if (cacheattendeeProfile != null) {
                    realmObjectCopy.realmSet$attendeeProfile(cacheattendeeProfile);
                } else {
                    realmObjectCopy.realmSet$attendeeProfile(com_torritra_models_statecall_AttendeeProfileRealmProxy.copyOrUpdate(realm, attendeeProfileObj, update, cache));
                }
            }

            // The remaining five string fields are copied by value, null included.
            realmObjectCopy.realmSet$is_terms_app(realmObjectSource.realmGet$is_terms_app());
            realmObjectCopy.realmSet$is_policy_app(realmObjectSource.realmGet$is_policy_app());
            realmObjectCopy.realmSet$terms_url(realmObjectSource.realmGet$terms_url());
            realmObjectCopy.realmSet$policy_url(realmObjectSource.realmGet$policy_url());
            realmObjectCopy.realmSet$powered_by_image(realmObjectSource.realmGet$powered_by_image());

            FeedSettings feedSettingsObj = realmObjectSource.realmGet$feedSettings();
            if (feedSettingsObj == null) {
                realmObjectCopy.realmSet$feedSettings(null);
            } else {
                FeedSettings cachefeedSettings = (FeedSettings) cache.get(feedSettingsObj);
                if (cachefeedSettings != null) {
                    realmObjectCopy.realmSet$feedSettings(cachefeedSettings);
                } else {
                    realmObjectCopy.realmSet$feedSettings(com_torritra_reponsemodels_FeedSettingsRealmProxy.copyOrUpdate(realm, feedSettingsObj, update, cache));
                }
            }

            // The returned object is the managed copy, not newObject.
            return realmObject;
        }
    }

    /**
     * Writes object into realm as a new row with direct native table writes, without the proxy
     * setters, and returns the new row index. An object already managed by a Realm with the same
     * path is not written again; its existing row index is returned.
     */
    public static long insert(Realm realm, Data object, Map<RealmModel, Long> cache) {
        // Same managed-and-same-path test as copyOrUpdate, but without the thread check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table pointer and column info are looked up once and used for every write below.
        Table table = realm.getTable(Data.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the target Realm's schema, so the indexes fit this file.
        DataColumnInfo columnInfo = (DataColumnInfo) realm.getSchema().getColumnInfo(Data.class);
        // createRow appends an empty row; everything below fills it in.
        long rowIndex = OsObject.createRow(table);
        // The row index is cached before children are handled, so nested objects linking back to
        // object find this row.
        cache.put(object, rowIndex);
        // A null list leaves the column empty; each item is appended by row index.
        RealmList<EventLogo> eventLogoList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventLogo();
        if (eventLogoList != null) {
            // The OsList is opened on the new row's list column without further checks.
            OsList eventLogoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLogoIndex);
            for (EventLogo eventLogoItem : eventLogoList) {
                // The cache gives an item's row index if the item was already inserted in this
                // operation.
                Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                if (cacheItemIndexeventLogo == null) {
                    // Otherwise the item is inserted through its own proxy, which returns its row
                    // index and records it in the same cache.
                    cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insert(realm, eventLogoItem, cache);
                }
                eventLogoOsList.addRow(cacheItemIndexeventLogo);
            }
        }

        RealmList<Profile> profileList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$profile();
        if (profileList != null) {
            OsList profileOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileIndex);
            for (Profile profileItem : profileList) {
                Long cacheItemIndexprofile = cache.get(profileItem);
                if (cacheItemIndexprofile == null) {
                    cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insert(realm, profileItem, cache);
                }
                profileOsList.addRow(cacheItemIndexprofile);
            }
        }

        RealmList<Bottom> bottomList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$bottom();
        if (bottomList != null) {
            OsList bottomOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bottomIndex);
            for (Bottom bottomItem : bottomList) {
                Long cacheItemIndexbottom = cache.get(bottomItem);
                if (cacheItemIndexbottom == null) {
                    cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insert(realm, bottomItem, cache);
                }
                bottomOsList.addRow(cacheItemIndexbottom);
            }
        }

        RealmList<SideMenu> sideMenuList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$sideMenu();
        if (sideMenuList != null) {
            OsList sideMenuOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideMenuIndex);
            for (SideMenu sideMenuItem : sideMenuList) {
                Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                if (cacheItemIndexsideMenu == null) {
                    cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insert(realm, sideMenuItem, cache);
                }
                sideMenuOsList.addRow(cacheItemIndexsideMenu);
            }
        }

        // Only non-null strings are written; a null leaves the new row's column at its initial
        // value. The final false marks the write as not a default.
        String realmGet$eventId = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            // A direct native write: no validity check or null conversion happens on this path.
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        }
        String realmGet$eventName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventName();
        if (realmGet$eventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
        }

        RealmList<EventBanner> eventBannerList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventBanner();
        if (eventBannerList != null) {
            OsList eventBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventBannerIndex);
            for (EventBanner eventBannerItem : eventBannerList) {
                Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                if (cacheItemIndexeventBanner == null) {
                    cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insert(realm, eventBannerItem, cache);
                }
                eventBannerOsList.addRow(cacheItemIndexeventBanner);
            }
        }

        RealmList<CommunitySetting> communitySettingList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$communitySetting();
        if (communitySettingList != null) {
            OsList communitySettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.communitySettingIndex);
            for (CommunitySetting communitySettingItem : communitySettingList) {
                Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                if (cacheItemIndexcommunitySetting == null) {
                    cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insert(realm, communitySettingItem, cache);
                }
                communitySettingOsList.addRow(cacheItemIndexcommunitySetting);
            }
        }

        // A null link is left empty; otherwise the linked object's row index comes from the cache
        // or from a nested insert.
        EventSetting eventSettingObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventSetting();
        if (eventSettingObj != null) {
            // A cache hit avoids inserting the same linked object twice.
            Long cacheeventSetting = cache.get(eventSettingObj);
            if (cacheeventSetting == null) {
                cacheeventSetting = com_torritra_models_statecall_EventSettingRealmProxy.insert(realm, eventSettingObj, cache);
            }
            // Stores the link by target row index, with the default flag false.
            Table.nativeSetLink(tableNativePtr, columnInfo.eventSettingIndex, rowIndex, cacheeventSetting, false);
        }
        String realmGet$isOtpLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isOtpLogin();
        if (realmGet$isOtpLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, realmGet$isOtpLogin, false);
        }
        String realmGet$otpIdName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdName();
        if (realmGet$otpIdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, realmGet$otpIdName, false);
        }
        String realmGet$otpIdType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdType();
        if (realmGet$otpIdType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, realmGet$otpIdType, false);
        }
        String realmGet$otpType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpType();
        if (realmGet$otpType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, realmGet$otpType, false);
        }
        String realmGet$isAppLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isAppLogin();
        if (realmGet$isAppLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, realmGet$isAppLogin, false);
        }
        String realmGet$stateTimeStamp = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$stateTimeStamp();
        if (realmGet$stateTimeStamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, realmGet$stateTimeStamp, false);
        }

        AwsSettings awsSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$awsSettings();
        if (awsSettingsObj != null) {
            Long cacheawsSettings = cache.get(awsSettingsObj);
            if (cacheawsSettings == null) {
                cacheawsSettings = com_torritra_models_statecall_AwsSettingsRealmProxy.insert(realm, awsSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.awsSettingsIndex, rowIndex, cacheawsSettings, false);
        }

        AttendeeProfile attendeeProfileObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$attendeeProfile();
        if (attendeeProfileObj != null) {
            Long cacheattendeeProfile = cache.get(attendeeProfileObj);
            if (cacheattendeeProfile == null) {
                cacheattendeeProfile = com_torritra_models_statecall_AttendeeProfileRealmProxy.insert(realm, attendeeProfileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.attendeeProfileIndex, rowIndex, cacheattendeeProfile, false);
        }
        String realmGet$is_terms_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_terms_app();
        if (realmGet$is_terms_app != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, realmGet$is_terms_app, false);
        }
        String realmGet$is_policy_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_policy_app();
        if (realmGet$is_policy_app != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, realmGet$is_policy_app, false);
        }
        String realmGet$terms_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$terms_url();
        if (realmGet$terms_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, realmGet$terms_url, false);
        }
        String realmGet$policy_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$policy_url();
        if (realmGet$policy_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, realmGet$policy_url, false);
        }
        String realmGet$powered_by_image = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$powered_by_image();
        if (realmGet$powered_by_image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, realmGet$powered_by_image, false);
        }

        FeedSettings feedSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$feedSettings();
        if (feedSettingsObj != null) {
            Long cachefeedSettings = cache.get(feedSettingsObj);
            if (cachefeedSettings == null) {
                cachefeedSettings = com_torritra_reponsemodels_FeedSettingsRealmProxy.insert(realm, feedSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.feedSettingsIndex, rowIndex, cachefeedSettings, false);
        }
        // The index of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iterator. Nothing is returned; row indexes end up in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Data.class);
        long tableNativePtr = table.getNativePtr();
        DataColumnInfo columnInfo = (DataColumnInfo) realm.getSchema().getColumnInfo(Data.class);
        // Each element is cast to Data; an element of another model throws ClassCastException.
        while (objects.hasNext()) {
            Data object = (Data) objects.next();
            // An object already in the cache, from an earlier element or a nested insert, is
            // skipped, so each object yields at most one row.
            if(!cache.containsKey(object)) {
                // A managed object of this Realm only records its existing row index and is not
                // written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on each object is handled as in the single insert, with a new row and
                // its index cached first.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                RealmList<EventLogo> eventLogoList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventLogo();
                if (eventLogoList != null) {
                    OsList eventLogoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLogoIndex);
                    for (EventLogo eventLogoItem : eventLogoList) {
                        Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                        if (cacheItemIndexeventLogo == null) {
                            cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insert(realm, eventLogoItem, cache);
                        }
                        eventLogoOsList.addRow(cacheItemIndexeventLogo);
                    }
                }

                RealmList<Profile> profileList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$profile();
                if (profileList != null) {
                    OsList profileOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileIndex);
                    for (Profile profileItem : profileList) {
                        Long cacheItemIndexprofile = cache.get(profileItem);
                        if (cacheItemIndexprofile == null) {
                            cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insert(realm, profileItem, cache);
                        }
                        profileOsList.addRow(cacheItemIndexprofile);
                    }
                }

                RealmList<Bottom> bottomList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$bottom();
                if (bottomList != null) {
                    OsList bottomOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bottomIndex);
                    for (Bottom bottomItem : bottomList) {
                        Long cacheItemIndexbottom = cache.get(bottomItem);
                        if (cacheItemIndexbottom == null) {
                            cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insert(realm, bottomItem, cache);
                        }
                        bottomOsList.addRow(cacheItemIndexbottom);
                    }
                }

                RealmList<SideMenu> sideMenuList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$sideMenu();
                if (sideMenuList != null) {
                    OsList sideMenuOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideMenuIndex);
                    for (SideMenu sideMenuItem : sideMenuList) {
                        Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                        if (cacheItemIndexsideMenu == null) {
                            cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insert(realm, sideMenuItem, cache);
                        }
                        sideMenuOsList.addRow(cacheItemIndexsideMenu);
                    }
                }

                String realmGet$eventId = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                }
                String realmGet$eventName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventName();
                if (realmGet$eventName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
                }

                RealmList<EventBanner> eventBannerList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventBanner();
                if (eventBannerList != null) {
                    OsList eventBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventBannerIndex);
                    for (EventBanner eventBannerItem : eventBannerList) {
                        Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                        if (cacheItemIndexeventBanner == null) {
                            cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insert(realm, eventBannerItem, cache);
                        }
                        eventBannerOsList.addRow(cacheItemIndexeventBanner);
                    }
                }

                RealmList<CommunitySetting> communitySettingList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$communitySetting();
                if (communitySettingList != null) {
                    OsList communitySettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.communitySettingIndex);
                    for (CommunitySetting communitySettingItem : communitySettingList) {
                        Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                        if (cacheItemIndexcommunitySetting == null) {
                            cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insert(realm, communitySettingItem, cache);
                        }
                        communitySettingOsList.addRow(cacheItemIndexcommunitySetting);
                    }
                }

                EventSetting eventSettingObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventSetting();
                if (eventSettingObj != null) {
                    Long cacheeventSetting = cache.get(eventSettingObj);
                    if (cacheeventSetting == null) {
                        cacheeventSetting = com_torritra_models_statecall_EventSettingRealmProxy.insert(realm, eventSettingObj, cache);
                    }
                    // Links here go through table.setLink rather than Table.nativeSetLink, with
                    // column, row, target row and default flag false.
                    table.setLink(columnInfo.eventSettingIndex, rowIndex, cacheeventSetting, false);
                }
                String realmGet$isOtpLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isOtpLogin();
                if (realmGet$isOtpLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, realmGet$isOtpLogin, false);
                }
                String realmGet$otpIdName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdName();
                if (realmGet$otpIdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, realmGet$otpIdName, false);
                }
                String realmGet$otpIdType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdType();
                if (realmGet$otpIdType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, realmGet$otpIdType, false);
                }
                String realmGet$otpType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpType();
                if (realmGet$otpType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, realmGet$otpType, false);
                }
                String realmGet$isAppLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isAppLogin();
                if (realmGet$isAppLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, realmGet$isAppLogin, false);
                }
                String realmGet$stateTimeStamp = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$stateTimeStamp();
                if (realmGet$stateTimeStamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, realmGet$stateTimeStamp, false);
                }

                AwsSettings awsSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$awsSettings();
                if (awsSettingsObj != null) {
                    Long cacheawsSettings = cache.get(awsSettingsObj);
                    if (cacheawsSettings == null) {
                        cacheawsSettings = com_torritra_models_statecall_AwsSettingsRealmProxy.insert(realm, awsSettingsObj, cache);
                    }
                    table.setLink(columnInfo.awsSettingsIndex, rowIndex, cacheawsSettings, false);
                }

                AttendeeProfile attendeeProfileObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$attendeeProfile();
                if (attendeeProfileObj != null) {
                    Long cacheattendeeProfile = cache.get(attendeeProfileObj);
                    if (cacheattendeeProfile == null) {
                        cacheattendeeProfile = com_torritra_models_statecall_AttendeeProfileRealmProxy.insert(realm, attendeeProfileObj, cache);
                    }
                    table.setLink(columnInfo.attendeeProfileIndex, rowIndex, cacheattendeeProfile, false);
                }
                String realmGet$is_terms_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_terms_app();
                if (realmGet$is_terms_app != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, realmGet$is_terms_app, false);
                }
                String realmGet$is_policy_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_policy_app();
                if (realmGet$is_policy_app != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, realmGet$is_policy_app, false);
                }
                String realmGet$terms_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$terms_url();
                if (realmGet$terms_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, realmGet$terms_url, false);
                }
                String realmGet$policy_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$policy_url();
                if (realmGet$policy_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, realmGet$policy_url, false);
                }
                String realmGet$powered_by_image = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$powered_by_image();
                if (realmGet$powered_by_image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, realmGet$powered_by_image, false);
                }

                FeedSettings feedSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$feedSettings();
                if (feedSettingsObj != null) {
                    Long cachefeedSettings = cache.get(feedSettingsObj);
                    if (cachefeedSettings == null) {
                        cachefeedSettings = com_torritra_reponsemodels_FeedSettingsRealmProxy.insert(realm, feedSettingsObj, cache);
                    }
                    table.setLink(columnInfo.feedSettingsIndex, rowIndex, cachefeedSettings, false);
                }
            }
        }
    }

    /**
     * Like insert, but every column is written: null strings become null and null links are
     * cleared, and list columns are reconciled by size. Nested objects go through their proxies'
     * insertOrUpdate. No existing row is looked up, so each unmanaged object gets a new row.
     */
    public static long insertOrUpdate(Realm realm, Data object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Data.class);
        long tableNativePtr = table.getNativePtr();
        DataColumnInfo columnInfo = (DataColumnInfo) realm.getSchema().getColumnInfo(Data.class);
        // A new row is created even on this update path; nothing here searches for a matching row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The OsList is opened on the new row, and its size decides between overwriting and
        // rebuilding.
        OsList eventLogoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLogoIndex);
        RealmList<EventLogo> eventLogoList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventLogo();
        // A freshly created row starts with an empty list. So this branch runs only for an empty
        // source list, with zero iterations, and a source of 2 items takes the
        // removeAll-then-append branch.
        if (eventLogoList != null && eventLogoList.size() == eventLogoOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = eventLogoList.size();
            for (int i = 0; i < objects; i++) {
                EventLogo eventLogoItem = eventLogoList.get(i);
                Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                if (cacheItemIndexeventLogo == null) {
                    cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insertOrUpdate(realm, eventLogoItem, cache);
                }
                // Overwrites slot i with the item's row index, taken from the cache or a nested
                // insertOrUpdate.
                eventLogoOsList.setRow(i, cacheItemIndexeventLogo);
            }
        } else {
            // removeAll runs even when the source list is null, which leaves the column empty.
            eventLogoOsList.removeAll();
            if (eventLogoList != null) {
                for (EventLogo eventLogoItem : eventLogoList) {
                    Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                    if (cacheItemIndexeventLogo == null) {
                        cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insertOrUpdate(realm, eventLogoItem, cache);
                    }
                    eventLogoOsList.addRow(cacheItemIndexeventLogo);
                }
            }
        }

        OsList profileOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileIndex);
        RealmList<Profile> profileList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$profile();
        if (profileList != null && profileList.size() == profileOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = profileList.size();
            for (int i = 0; i < objects; i++) {
                Profile profileItem = profileList.get(i);
                Long cacheItemIndexprofile = cache.get(profileItem);
                if (cacheItemIndexprofile == null) {
                    cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insertOrUpdate(realm, profileItem, cache);
                }
                profileOsList.setRow(i, cacheItemIndexprofile);
            }
        } else {
            profileOsList.removeAll();
            if (profileList != null) {
                for (Profile profileItem : profileList) {
                    Long cacheItemIndexprofile = cache.get(profileItem);
                    if (cacheItemIndexprofile == null) {
                        cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insertOrUpdate(realm, profileItem, cache);
                    }
                    profileOsList.addRow(cacheItemIndexprofile);
                }
            }
        }

        OsList bottomOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bottomIndex);
        RealmList<Bottom> bottomList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$bottom();
        if (bottomList != null && bottomList.size() == bottomOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = bottomList.size();
            for (int i = 0; i < objects; i++) {
                Bottom bottomItem = bottomList.get(i);
                Long cacheItemIndexbottom = cache.get(bottomItem);
                if (cacheItemIndexbottom == null) {
                    cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insertOrUpdate(realm, bottomItem, cache);
                }
                bottomOsList.setRow(i, cacheItemIndexbottom);
            }
        } else {
            bottomOsList.removeAll();
            if (bottomList != null) {
                for (Bottom bottomItem : bottomList) {
                    Long cacheItemIndexbottom = cache.get(bottomItem);
                    if (cacheItemIndexbottom == null) {
                        cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insertOrUpdate(realm, bottomItem, cache);
                    }
                    bottomOsList.addRow(cacheItemIndexbottom);
                }
            }
        }

        OsList sideMenuOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideMenuIndex);
        RealmList<SideMenu> sideMenuList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$sideMenu();
        if (sideMenuList != null && sideMenuList.size() == sideMenuOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = sideMenuList.size();
            for (int i = 0; i < objects; i++) {
                SideMenu sideMenuItem = sideMenuList.get(i);
                Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                if (cacheItemIndexsideMenu == null) {
                    cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insertOrUpdate(realm, sideMenuItem, cache);
                }
                sideMenuOsList.setRow(i, cacheItemIndexsideMenu);
            }
        } else {
            sideMenuOsList.removeAll();
            if (sideMenuList != null) {
                for (SideMenu sideMenuItem : sideMenuList) {
                    Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                    if (cacheItemIndexsideMenu == null) {
                        cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insertOrUpdate(realm, sideMenuItem, cache);
                    }
                    sideMenuOsList.addRow(cacheItemIndexsideMenu);
                }
            }
        }

        // Every string column is written. A non-null value is stored as given.
        String realmGet$eventId = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            // nativeSetNull writes an explicit null. Unlike insert, a null source value always
            // overwrites the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$eventName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventName();
        if (realmGet$eventName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
        }

        OsList eventBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventBannerIndex);
        RealmList<EventBanner> eventBannerList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventBanner();
        if (eventBannerList != null && eventBannerList.size() == eventBannerOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = eventBannerList.size();
            for (int i = 0; i < objects; i++) {
                EventBanner eventBannerItem = eventBannerList.get(i);
                Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                if (cacheItemIndexeventBanner == null) {
                    cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insertOrUpdate(realm, eventBannerItem, cache);
                }
                eventBannerOsList.setRow(i, cacheItemIndexeventBanner);
            }
        } else {
            eventBannerOsList.removeAll();
            if (eventBannerList != null) {
                for (EventBanner eventBannerItem : eventBannerList) {
                    Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                    if (cacheItemIndexeventBanner == null) {
                        cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insertOrUpdate(realm, eventBannerItem, cache);
                    }
                    eventBannerOsList.addRow(cacheItemIndexeventBanner);
                }
            }
        }

        OsList communitySettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.communitySettingIndex);
        RealmList<CommunitySetting> communitySettingList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$communitySetting();
        if (communitySettingList != null && communitySettingList.size() == communitySettingOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = communitySettingList.size();
            for (int i = 0; i < objects; i++) {
                CommunitySetting communitySettingItem = communitySettingList.get(i);
                Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                if (cacheItemIndexcommunitySetting == null) {
                    cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insertOrUpdate(realm, communitySettingItem, cache);
                }
                communitySettingOsList.setRow(i, cacheItemIndexcommunitySetting);
            }
        } else {
            communitySettingOsList.removeAll();
            if (communitySettingList != null) {
                for (CommunitySetting communitySettingItem : communitySettingList) {
                    Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                    if (cacheItemIndexcommunitySetting == null) {
                        cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insertOrUpdate(realm, communitySettingItem, cache);
                    }
                    communitySettingOsList.addRow(cacheItemIndexcommunitySetting);
                }
            }
        }

        // Links behave the same way: set when present, nullified when absent.
        EventSetting eventSettingObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventSetting();
        if (eventSettingObj != null) {
            Long cacheeventSetting = cache.get(eventSettingObj);
            if (cacheeventSetting == null) {
                cacheeventSetting = com_torritra_models_statecall_EventSettingRealmProxy.insertOrUpdate(realm, eventSettingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.eventSettingIndex, rowIndex, cacheeventSetting, false);
        } else {
            // nativeNullifyLink clears the link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.eventSettingIndex, rowIndex);
        }
        String realmGet$isOtpLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isOtpLogin();
        if (realmGet$isOtpLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, realmGet$isOtpLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, false);
        }
        String realmGet$otpIdName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdName();
        if (realmGet$otpIdName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, realmGet$otpIdName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, false);
        }
        String realmGet$otpIdType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdType();
        if (realmGet$otpIdType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, realmGet$otpIdType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, false);
        }
        String realmGet$otpType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpType();
        if (realmGet$otpType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, realmGet$otpType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, false);
        }
        String realmGet$isAppLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isAppLogin();
        if (realmGet$isAppLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, realmGet$isAppLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, false);
        }
        String realmGet$stateTimeStamp = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$stateTimeStamp();
        if (realmGet$stateTimeStamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, realmGet$stateTimeStamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, false);
        }

        AwsSettings awsSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$awsSettings();
        if (awsSettingsObj != null) {
            Long cacheawsSettings = cache.get(awsSettingsObj);
            if (cacheawsSettings == null) {
                cacheawsSettings = com_torritra_models_statecall_AwsSettingsRealmProxy.insertOrUpdate(realm, awsSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.awsSettingsIndex, rowIndex, cacheawsSettings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.awsSettingsIndex, rowIndex);
        }

        AttendeeProfile attendeeProfileObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$attendeeProfile();
        if (attendeeProfileObj != null) {
            Long cacheattendeeProfile = cache.get(attendeeProfileObj);
            if (cacheattendeeProfile == null) {
                cacheattendeeProfile = com_torritra_models_statecall_AttendeeProfileRealmProxy.insertOrUpdate(realm, attendeeProfileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.attendeeProfileIndex, rowIndex, cacheattendeeProfile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.attendeeProfileIndex, rowIndex);
        }
        String realmGet$is_terms_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_terms_app();
        if (realmGet$is_terms_app != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, realmGet$is_terms_app, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, false);
        }
        String realmGet$is_policy_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_policy_app();
        if (realmGet$is_policy_app != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, realmGet$is_policy_app, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, false);
        }
        String realmGet$terms_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$terms_url();
        if (realmGet$terms_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, realmGet$terms_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, false);
        }
        String realmGet$policy_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$policy_url();
        if (realmGet$policy_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, realmGet$policy_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, false);
        }
        String realmGet$powered_by_image = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$powered_by_image();
        if (realmGet$powered_by_image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, realmGet$powered_by_image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, false);
        }

        FeedSettings feedSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$feedSettings();
        if (feedSettingsObj != null) {
            Long cachefeedSettings = cache.get(feedSettingsObj);
            if (cachefeedSettings == null) {
                cachefeedSettings = com_torritra_reponsemodels_FeedSettingsRealmProxy.insertOrUpdate(realm, feedSettingsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.feedSettingsIndex, rowIndex, cachefeedSettings, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.feedSettingsIndex, rowIndex);
        }
        // The index of the row just created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Setup happens once per call, and row indexes are reported
     * through cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Data.class);
        long tableNativePtr = table.getNativePtr();
        DataColumnInfo columnInfo = (DataColumnInfo) realm.getSchema().getColumnInfo(Data.class);
        while (objects.hasNext()) {
            Data object = (Data) objects.next();
            // Objects already in the cache are skipped, so an object reached both directly and
            // through a link is written once.
            if(!cache.containsKey(object)) {
                // A managed object of this Realm only records its existing row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row, cached before its lists and links are
                // written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                OsList eventLogoOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventLogoIndex);
                RealmList<EventLogo> eventLogoList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventLogo();
                if (eventLogoList != null && eventLogoList.size() == eventLogoOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = eventLogoList.size();
                    // The local count is named objectCount because objects already names the
                    // iterator parameter in this method.
                    for (int i = 0; i < objectCount; i++) {
                        EventLogo eventLogoItem = eventLogoList.get(i);
                        Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                        if (cacheItemIndexeventLogo == null) {
                            cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insertOrUpdate(realm, eventLogoItem, cache);
                        }
                        eventLogoOsList.setRow(i, cacheItemIndexeventLogo);
                    }
                } else {
                    // Different sizes or a null source clear the list, then the source items are
                    // appended in order.
                    eventLogoOsList.removeAll();
                    if (eventLogoList != null) {
                        for (EventLogo eventLogoItem : eventLogoList) {
                            Long cacheItemIndexeventLogo = cache.get(eventLogoItem);
                            if (cacheItemIndexeventLogo == null) {
                                cacheItemIndexeventLogo = com_torritra_models_statecall_EventLogoRealmProxy.insertOrUpdate(realm, eventLogoItem, cache);
                            }
                            eventLogoOsList.addRow(cacheItemIndexeventLogo);
                        }
                    }
                }

                OsList profileOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profileIndex);
                RealmList<Profile> profileList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$profile();
                if (profileList != null && profileList.size() == profileOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = profileList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Profile profileItem = profileList.get(i);
                        Long cacheItemIndexprofile = cache.get(profileItem);
                        if (cacheItemIndexprofile == null) {
                            cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insertOrUpdate(realm, profileItem, cache);
                        }
                        profileOsList.setRow(i, cacheItemIndexprofile);
                    }
                } else {
                    profileOsList.removeAll();
                    if (profileList != null) {
                        for (Profile profileItem : profileList) {
                            Long cacheItemIndexprofile = cache.get(profileItem);
                            if (cacheItemIndexprofile == null) {
                                cacheItemIndexprofile = com_torritra_models_statecall_ProfileRealmProxy.insertOrUpdate(realm, profileItem, cache);
                            }
                            profileOsList.addRow(cacheItemIndexprofile);
                        }
                    }
                }

                OsList bottomOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bottomIndex);
                RealmList<Bottom> bottomList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$bottom();
                if (bottomList != null && bottomList.size() == bottomOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = bottomList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Bottom bottomItem = bottomList.get(i);
                        Long cacheItemIndexbottom = cache.get(bottomItem);
                        if (cacheItemIndexbottom == null) {
                            cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insertOrUpdate(realm, bottomItem, cache);
                        }
                        bottomOsList.setRow(i, cacheItemIndexbottom);
                    }
                } else {
                    bottomOsList.removeAll();
                    if (bottomList != null) {
                        for (Bottom bottomItem : bottomList) {
                            Long cacheItemIndexbottom = cache.get(bottomItem);
                            if (cacheItemIndexbottom == null) {
                                cacheItemIndexbottom = com_torritra_models_statecall_BottomRealmProxy.insertOrUpdate(realm, bottomItem, cache);
                            }
                            bottomOsList.addRow(cacheItemIndexbottom);
                        }
                    }
                }

                OsList sideMenuOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideMenuIndex);
                RealmList<SideMenu> sideMenuList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$sideMenu();
                if (sideMenuList != null && sideMenuList.size() == sideMenuOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = sideMenuList.size();
                    for (int i = 0; i < objectCount; i++) {
                        SideMenu sideMenuItem = sideMenuList.get(i);
                        Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                        if (cacheItemIndexsideMenu == null) {
                            cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insertOrUpdate(realm, sideMenuItem, cache);
                        }
                        sideMenuOsList.setRow(i, cacheItemIndexsideMenu);
                    }
                } else {
                    sideMenuOsList.removeAll();
                    if (sideMenuList != null) {
                        for (SideMenu sideMenuItem : sideMenuList) {
                            Long cacheItemIndexsideMenu = cache.get(sideMenuItem);
                            if (cacheItemIndexsideMenu == null) {
                                cacheItemIndexsideMenu = com_torritra_models_statecall_SideMenuRealmProxy.insertOrUpdate(realm, sideMenuItem, cache);
                            }
                            sideMenuOsList.addRow(cacheItemIndexsideMenu);
                        }
                    }
                }

                // Strings are written or nulled exactly as in the single-object insertOrUpdate.
                String realmGet$eventId = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
                }
                String realmGet$eventName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventName();
                if (realmGet$eventName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGet$eventName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
                }

                OsList eventBannerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.eventBannerIndex);
                RealmList<EventBanner> eventBannerList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventBanner();
                if (eventBannerList != null && eventBannerList.size() == eventBannerOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = eventBannerList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EventBanner eventBannerItem = eventBannerList.get(i);
                        Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                        if (cacheItemIndexeventBanner == null) {
                            cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insertOrUpdate(realm, eventBannerItem, cache);
                        }
                        eventBannerOsList.setRow(i, cacheItemIndexeventBanner);
                    }
                } else {
                    eventBannerOsList.removeAll();
                    if (eventBannerList != null) {
                        for (EventBanner eventBannerItem : eventBannerList) {
                            Long cacheItemIndexeventBanner = cache.get(eventBannerItem);
                            if (cacheItemIndexeventBanner == null) {
                                cacheItemIndexeventBanner = com_torritra_models_statecall_EventBannerRealmProxy.insertOrUpdate(realm, eventBannerItem, cache);
                            }
                            eventBannerOsList.addRow(cacheItemIndexeventBanner);
                        }
                    }
                }

                OsList communitySettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.communitySettingIndex);
                RealmList<CommunitySetting> communitySettingList = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$communitySetting();
                if (communitySettingList != null && communitySettingList.size() == communitySettingOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = communitySettingList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CommunitySetting communitySettingItem = communitySettingList.get(i);
                        Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                        if (cacheItemIndexcommunitySetting == null) {
                            cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insertOrUpdate(realm, communitySettingItem, cache);
                        }
                        communitySettingOsList.setRow(i, cacheItemIndexcommunitySetting);
                    }
                } else {
                    communitySettingOsList.removeAll();
                    if (communitySettingList != null) {
                        for (CommunitySetting communitySettingItem : communitySettingList) {
                            Long cacheItemIndexcommunitySetting = cache.get(communitySettingItem);
                            if (cacheItemIndexcommunitySetting == null) {
                                cacheItemIndexcommunitySetting = com_torritra_models_statecall_CommunitySettingRealmProxy.insertOrUpdate(realm, communitySettingItem, cache);
                            }
                            communitySettingOsList.addRow(cacheItemIndexcommunitySetting);
                        }
                    }
                }

                // Links are set or nullified exactly as in the single-object insertOrUpdate.
                EventSetting eventSettingObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$eventSetting();
                if (eventSettingObj != null) {
                    Long cacheeventSetting = cache.get(eventSettingObj);
                    if (cacheeventSetting == null) {
                        cacheeventSetting = com_torritra_models_statecall_EventSettingRealmProxy.insertOrUpdate(realm, eventSettingObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.eventSettingIndex, rowIndex, cacheeventSetting, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.eventSettingIndex, rowIndex);
                }
                String realmGet$isOtpLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isOtpLogin();
                if (realmGet$isOtpLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, realmGet$isOtpLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isOtpLoginIndex, rowIndex, false);
                }
                String realmGet$otpIdName = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdName();
                if (realmGet$otpIdName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, realmGet$otpIdName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otpIdNameIndex, rowIndex, false);
                }
                String realmGet$otpIdType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpIdType();
                if (realmGet$otpIdType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, realmGet$otpIdType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otpIdTypeIndex, rowIndex, false);
                }
                String realmGet$otpType = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$otpType();
                if (realmGet$otpType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, realmGet$otpType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otpTypeIndex, rowIndex, false);
                }
                String realmGet$isAppLogin = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$isAppLogin();
                if (realmGet$isAppLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, realmGet$isAppLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isAppLoginIndex, rowIndex, false);
                }
                String realmGet$stateTimeStamp = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$stateTimeStamp();
                if (realmGet$stateTimeStamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, realmGet$stateTimeStamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stateTimeStampIndex, rowIndex, false);
                }

                AwsSettings awsSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$awsSettings();
                if (awsSettingsObj != null) {
                    Long cacheawsSettings = cache.get(awsSettingsObj);
                    if (cacheawsSettings == null) {
                        cacheawsSettings = com_torritra_models_statecall_AwsSettingsRealmProxy.insertOrUpdate(realm, awsSettingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.awsSettingsIndex, rowIndex, cacheawsSettings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.awsSettingsIndex, rowIndex);
                }

                AttendeeProfile attendeeProfileObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$attendeeProfile();
                if (attendeeProfileObj != null) {
                    Long cacheattendeeProfile = cache.get(attendeeProfileObj);
                    if (cacheattendeeProfile == null) {
                        cacheattendeeProfile = com_torritra_models_statecall_AttendeeProfileRealmProxy.insertOrUpdate(realm, attendeeProfileObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.attendeeProfileIndex, rowIndex, cacheattendeeProfile, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.attendeeProfileIndex, rowIndex);
                }
                String realmGet$is_terms_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_terms_app();
                if (realmGet$is_terms_app != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, realmGet$is_terms_app, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_terms_appIndex, rowIndex, false);
                }
                String realmGet$is_policy_app = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$is_policy_app();
                if (realmGet$is_policy_app != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, realmGet$is_policy_app, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_policy_appIndex, rowIndex, false);
                }
                String realmGet$terms_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$terms_url();
                if (realmGet$terms_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, realmGet$terms_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.terms_urlIndex, rowIndex, false);
                }
                String realmGet$policy_url = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$policy_url();
                if (realmGet$policy_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, realmGet$policy_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.policy_urlIndex, rowIndex, false);
                }
                String realmGet$powered_by_image = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$powered_by_image();
                if (realmGet$powered_by_image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, realmGet$powered_by_image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.powered_by_imageIndex, rowIndex, false);
                }

                FeedSettings feedSettingsObj = ((com_torritra_models_statecall_DataRealmProxyInterface) object).realmGet$feedSettings();
                if (feedSettingsObj != null) {
                    Long cachefeedSettings = cache.get(feedSettingsObj);
                    if (cachefeedSettings == null) {
                        cachefeedSettings = com_torritra_reponsemodels_FeedSettingsRealmProxy.insertOrUpdate(realm, feedSettingsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.feedSettingsIndex, rowIndex, cachefeedSettings, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.feedSettingsIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Data. Lists are copied down to maxDepth, and the cache
     * reuses one copy per source object. Depth starts at the caller's currentDepth, and each list
     * item or linked object is one level deeper.
     */
    public static Data createDetachedCopy(Data realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input, or a depth beyond maxDepth, gives null. This is also why to-one links at
        // maxDepth come back null: they are requested at currentDepth + 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry records the copy and the shallowest depth at which this source object
        // has been reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Data unmanagedObject;
        // First visit: create the copy and cache it before filling fields, so cycles back to this
        // object find it.
        if (cachedObject == null) {
            unmanagedObject = new Data();
            // minDepth starts at the current depth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached before at the same or a shallower depth, so the existing copy is already
                // filled at least as deeply and is returned.
                return (Data) cachedObject.object;
            }
            // Reached before only at a deeper level. Example: first reached at depth 2, now at
            // depth 1 with maxDepth 2; the same instance is refilled with one more level of lists
            // and links.
            unmanagedObject = (Data) cachedObject.object;
            // Recording the shallower depth stops later visits at that depth or deeper from
            // refilling it again.
            cachedObject.minDepth = currentDepth;
        }
        com_torritra_models_statecall_DataRealmProxyInterface unmanagedCopy = (com_torritra_models_statecall_DataRealmProxyInterface) unmanagedObject;
        com_torritra_models_statecall_DataRealmProxyInterface realmSource = (com_torritra_models_statecall_DataRealmProxyInterface) realmObject;
        // At maxDepth each list is set to null, not to an empty list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$eventLogo(null);
        } else {
            // Reads the managed list, whose items are copied one level deeper below.
            RealmList<EventLogo> managedeventLogoList = realmSource.realmGet$eventLogo();
            RealmList<EventLogo> unmanagedeventLogoList = new RealmList<EventLogo>();
            // The unmanaged list is attached before it is filled; the same instance then receives
            // the copied items.
            unmanagedCopy.realmSet$eventLogo(unmanagedeventLogoList);
            // List items are copied one level deeper than this object.
            int nextDepth = currentDepth + 1;
            int size = managedeventLogoList.size();
            for (int i = 0; i < size; i++) {
                // Each item goes through the EventLogo proxy's createDetachedCopy with the same
                // cache.
                EventLogo item = com_torritra_models_statecall_EventLogoRealmProxy.createDetachedCopy(managedeventLogoList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventLogoList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$profile(null);
        } else {
            RealmList<Profile> managedprofileList = realmSource.realmGet$profile();
            RealmList<Profile> unmanagedprofileList = new RealmList<Profile>();
            unmanagedCopy.realmSet$profile(unmanagedprofileList);
            int nextDepth = currentDepth + 1;
            int size = managedprofileList.size();
            for (int i = 0; i < size; i++) {
                Profile item = com_torritra_models_statecall_ProfileRealmProxy.createDetachedCopy(managedprofileList.get(i), nextDepth, maxDepth, cache);
                unmanagedprofileList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$bottom(null);
        } else {
            RealmList<Bottom> managedbottomList = realmSource.realmGet$bottom();
            RealmList<Bottom> unmanagedbottomList = new RealmList<Bottom>();
            unmanagedCopy.realmSet$bottom(unmanagedbottomList);
            int nextDepth = currentDepth + 1;
            int size = managedbottomList.size();
            for (int i = 0; i < size; i++) {
                Bottom item = com_torritra_models_statecall_BottomRealmProxy.createDetachedCopy(managedbottomList.get(i), nextDepth, maxDepth, cache);
                unmanagedbottomList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$sideMenu(null);
        } else {
            RealmList<SideMenu> managedsideMenuList = realmSource.realmGet$sideMenu();
            RealmList<SideMenu> unmanagedsideMenuList = new RealmList<SideMenu>();
            unmanagedCopy.realmSet$sideMenu(unmanagedsideMenuList);
            int nextDepth = currentDepth + 1;
            int size = managedsideMenuList.size();
            for (int i = 0; i < size; i++) {
                SideMenu item = com_torritra_models_statecall_SideMenuRealmProxy.createDetachedCopy(managedsideMenuList.get(i), nextDepth, maxDepth, cache);
                unmanagedsideMenuList.add(item);
            }
        }
        // Strings are copied at every depth, including maxDepth.
        unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
        unmanagedCopy.realmSet$eventName(realmSource.realmGet$eventName());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$eventBanner(null);
        } else {
            RealmList<EventBanner> managedeventBannerList = realmSource.realmGet$eventBanner();
            RealmList<EventBanner> unmanagedeventBannerList = new RealmList<EventBanner>();
            unmanagedCopy.realmSet$eventBanner(unmanagedeventBannerList);
            int nextDepth = currentDepth + 1;
            int size = managedeventBannerList.size();
            for (int i = 0; i < size; i++) {
                EventBanner item = com_torritra_models_statecall_EventBannerRealmProxy.createDetachedCopy(managedeventBannerList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventBannerList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$communitySetting(null);
        } else {
            RealmList<CommunitySetting> managedcommunitySettingList = realmSource.realmGet$communitySetting();
            RealmList<CommunitySetting> unmanagedcommunitySettingList = new RealmList<CommunitySetting>();
            unmanagedCopy.realmSet$communitySetting(unmanagedcommunitySettingList);
            int nextDepth = currentDepth + 1;
            int size = managedcommunitySettingList.size();
            for (int i = 0; i < size; i++) {
                CommunitySetting item = com_torritra_models_statecall_CommunitySettingRealmProxy.createDetachedCopy(managedcommunitySettingList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommunitySettingList.add(item);
            }
        }
        // Deep copy of eventSetting
        unmanagedCopy.realmSet$eventSetting(com_torritra_models_statecall_EventSettingRealmProxy.createDetachedCopy(realmSource.realmGet$eventSetting(), currentDepth + 1, maxDepth, cache));
        // Strings copy by value at any depth. The to-one links on either side of this block are
        // copied at currentDepth + 1, so at maxDepth they come back null.
        unmanagedCopy.realmSet$isOtpLogin(realmSource.realmGet$isOtpLogin());
        unmanagedCopy.realmSet$otpIdName(realmSource.realmGet$otpIdName());
        unmanagedCopy.realmSet$otpIdType(realmSource.realmGet$otpIdType());
        unmanagedCopy.realmSet$otpType(realmSource.realmGet$otpType());
        unmanagedCopy.realmSet$isAppLogin(realmSource.realmGet$isAppLogin());
        unmanagedCopy.realmSet$stateTimeStamp(realmSource.realmGet$stateTimeStamp());
        // Deep copy of awsSettings
        unmanagedCopy.realmSet$awsSettings(com_torritra_models_statecall_AwsSettingsRealmProxy.createDetachedCopy(realmSource.realmGet$awsSettings(), currentDepth + 1, maxDepth, cache));
        // Deep copy of attendeeProfile
        unmanagedCopy.realmSet$attendeeProfile(com_torritra_models_statecall_AttendeeProfileRealmProxy.createDetachedCopy(realmSource.realmGet$attendeeProfile(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$is_terms_app(realmSource.realmGet$is_terms_app());
        unmanagedCopy.realmSet$is_policy_app(realmSource.realmGet$is_policy_app());
        unmanagedCopy.realmSet$terms_url(realmSource.realmGet$terms_url());
        unmanagedCopy.realmSet$policy_url(realmSource.realmGet$policy_url());
        unmanagedCopy.realmSet$powered_by_image(realmSource.realmGet$powered_by_image());
        // Deep copy of feedSettings
        unmanagedCopy.realmSet$feedSettings(com_torritra_reponsemodels_FeedSettingsRealmProxy.createDetachedCopy(realmSource.realmGet$feedSettings(), currentDepth + 1, maxDepth, cache));

        // Returns the cached instance, which a shallower visit may have filled more completely.
        return unmanagedObject;
    }

    /**
     * Describes the object for logging. Lists appear as their size, links as their class name or
     * "null", and strings as their value. Example: two logos and no eventId give
     * "{eventLogo:RealmList<EventLogo>[2]}" and "{eventId:null}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed Realm yields "Invalid object" instead of throwing from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each getter below runs its own validity check and reads the row.
        StringBuilder stringBuilder = new StringBuilder("Data = proxy[");
        stringBuilder.append("{eventLogo:");
        // Only the list's size is shown, not its elements.
        stringBuilder.append("RealmList<EventLogo>[").append(realmGet$eventLogo().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profile:");
        stringBuilder.append("RealmList<Profile>[").append(realmGet$profile().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bottom:");
        stringBuilder.append("RealmList<Bottom>[").append(realmGet$bottom().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sideMenu:");
        stringBuilder.append("RealmList<SideMenu>[").append(realmGet$sideMenu().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventName:");
        stringBuilder.append(realmGet$eventName() != null ? realmGet$eventName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventBanner:");
        stringBuilder.append("RealmList<EventBanner>[").append(realmGet$eventBanner().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communitySetting:");
        stringBuilder.append("RealmList<CommunitySetting>[").append(realmGet$communitySetting().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventSetting:");
        // Linked objects are named by class only, not expanded.
        stringBuilder.append(realmGet$eventSetting() != null ? "EventSetting" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOtpLogin:");
        stringBuilder.append(realmGet$isOtpLogin() != null ? realmGet$isOtpLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otpIdName:");
        stringBuilder.append(realmGet$otpIdName() != null ? realmGet$otpIdName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otpIdType:");
        stringBuilder.append(realmGet$otpIdType() != null ? realmGet$otpIdType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otpType:");
        stringBuilder.append(realmGet$otpType() != null ? realmGet$otpType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAppLogin:");
        stringBuilder.append(realmGet$isAppLogin() != null ? realmGet$isAppLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stateTimeStamp:");
        stringBuilder.append(realmGet$stateTimeStamp() != null ? realmGet$stateTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{awsSettings:");
        stringBuilder.append(realmGet$awsSettings() != null ? "AwsSettings" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attendeeProfile:");
        stringBuilder.append(realmGet$attendeeProfile() != null ? "AttendeeProfile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_terms_app:");
        stringBuilder.append(realmGet$is_terms_app() != null ? realmGet$is_terms_app() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_policy_app:");
        stringBuilder.append(realmGet$is_policy_app() != null ? realmGet$is_policy_app() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{terms_url:");
        stringBuilder.append(realmGet$terms_url() != null ? realmGet$terms_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{policy_url:");
        stringBuilder.append(realmGet$policy_url() != null ? realmGet$policy_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{powered_by_image:");
        stringBuilder.append(realmGet$powered_by_image() != null ? realmGet$powered_by_image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedSettings:");
        stringBuilder.append(realmGet$feedSettings() != null ? "FeedSettings" : "null");
        stringBuilder.append("}");
        // Closes the bracket opened by "Data = proxy[".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the library access to this proxy's binding. It returns null before
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash of the row's identity: Realm path, table name and row index. Field values do not enter
     * it, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. Example:
        // rowIndex 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() must match, so a plain unmanaged Data never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_torritra_models_statecall_DataRealmProxy aData = (com_torritra_models_statecall_DataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths match, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last check is the row index; path and table already match at this point.
        if (proxyState.getRow$realm().getIndex() != aData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
