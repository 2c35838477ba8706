// Stand-in for Realm Java 5's io.realm.RealmList: a plain list of the linked models.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
