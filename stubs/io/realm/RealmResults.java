// Stand-in for Realm Java's RealmResults (io.realm; its native core does not load on the JVM): the objects a
// query found, already loaded.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    public boolean load() {
        return true;
    }
}
