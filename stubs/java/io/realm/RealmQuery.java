// Stand-in for Realm Java 5's io.realm.RealmQuery: filters the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    /**
     * Keeps the objects whose field of that name holds the value.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            for (Field field : Realm.fields(object.getClass())) {
                if (field.getName().equals(fieldName)) {
                    Object fieldValue = Realm.get(field, object);
                    if (fieldValue == null ? value == null : fieldValue.equals(value)) {
                        matching.add(object);
                    }
                }
            }
        }
        objects = matching;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
