package com.alsalor.supernote.data.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema version 1 is the first, so there is nothing to migrate yet.
 */
public class NoteMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
