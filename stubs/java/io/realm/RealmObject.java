// Stand-in for Realm Java 5's io.realm.RealmObject: the plain base class of the stored models.
// It holds no fields, so Gson and Serializable see only the model's own.
package io.realm;

public abstract class RealmObject {

    /**
     * Deletes this object from the store, and from the lists and links that point at it.
     */
    public final void deleteFromRealm() {
        Realm.deleteFromRealm(this);
    }
}
