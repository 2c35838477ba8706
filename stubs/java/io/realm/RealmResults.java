// Stand-in for Realm Java 5's io.realm.RealmResults: the objects a RealmQuery found.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> objects) {
        super(objects);
    }
}
