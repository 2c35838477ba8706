/*
 * Declares the one property of this holder, a RealmList of StateCallResponse objects, read and
 * replaced as a whole through its paired accessors.
 */
package io.realm;

import com.torritra.models.statecall.StateCallResponse;

public interface com_torritra_realm_StaticRealmEventRelatedDataRealmProxyInterface {
    public RealmList<StateCallResponse> realmGet$stateCallResponsesList();
    public void realmSet$stateCallResponsesList(RealmList<StateCallResponse> value);
}
