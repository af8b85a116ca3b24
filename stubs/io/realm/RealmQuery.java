// Stand-in for Realm Java's RealmQuery (io.realm; its native core does not load on the JVM): a query over one
// class of the in-memory Realm.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> type;
    private final List<RealmObject> table;

    RealmQuery(Class<E> type, List<RealmObject> table) {
        this.type = type;
        this.table = table;
    }

    /** Every object of the class, oldest first. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject object : table) {
            results.add(type.cast(object));
        }
        return results;
    }
}
