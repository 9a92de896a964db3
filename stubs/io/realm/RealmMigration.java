/* Stand-in for io.realm.RealmMigration: kept for the configuration API only. The stand-in store is in
   memory and starts empty, so migrate is never called. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
