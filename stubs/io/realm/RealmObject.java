// Stand-in for Realm Java's RealmObject (io.realm; its native core does not load on the JVM): the base of the
// classes the in-memory Realm stores.
package io.realm;

public abstract class RealmObject {
}
