// Stand-in for Realm Java (io.realm): Realm's core is a native Android library that does not load on the JVM. The
// default Realm is an in-memory store, made afresh by init, holding the objects inserted in it by class.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Realm defaultRealm;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        defaultRealm = new Realm();
    }

    public static Realm getDefaultInstance() {
        if (defaultRealm == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        return defaultRealm;
    }

    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void insert(RealmObject object) {
        table(object.getClass()).add(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type, table(type));
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, key -> new ArrayList<>());
    }
}
