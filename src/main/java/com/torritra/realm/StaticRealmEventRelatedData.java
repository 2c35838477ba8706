package com.torritra.realm;

import com.torritra.models.statecall.StateCallResponse;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored holder of the state call responses of every event opened on this device, one
 * entry per event, told apart by StateCallResponse.getEvent_id().
 */
public class StaticRealmEventRelatedData extends RealmObject {

    private RealmList<StateCallResponse> stateCallResponsesList;

    public StaticRealmEventRelatedData() {
    }

    /**
     * Adds a response to the list; the caller sets its event id first and runs this inside a
     * Realm write transaction when this object is managed.
     */
    public void addStateCallResponseToRealm(StateCallResponse stateCallResponse) {
        if (stateCallResponsesList == null) {
            stateCallResponsesList = new RealmList<>();
        }
        stateCallResponsesList.add(stateCallResponse);
    }

    /**
     * Returns the stored response of the given event, or null when none was stored for it.
     */
    public StateCallResponse getStateCallResponseFromrealm(String eventId) {
        if (stateCallResponsesList == null) {
            return null;
        }
        for (StateCallResponse stateCallResponse : stateCallResponsesList) {
            if (stateCallResponse.getEvent_id() != null
                    && stateCallResponse.getEvent_id().equals(eventId)) {
                return stateCallResponse;
            }
        }
        return null;
    }
}
