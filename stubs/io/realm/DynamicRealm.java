/* Stand-in for io.realm.DynamicRealm: present only so RealmMigration compiles. The stand-in store lives
   in memory and starts empty on every Realm.init, so no migration ever runs and this class has no members. */
package io.realm;

public class DynamicRealm {
}
