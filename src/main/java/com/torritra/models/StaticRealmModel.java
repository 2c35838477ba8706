/*
 * Realm-persisted object holding one status string, which can be reached through its public field
 * or its accessors.
 */
package com.torritra.models;

import io.realm.RealmObject;

public class StaticRealmModel extends RealmObject {

    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
