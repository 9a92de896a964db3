package com.alsalor.supernote.data.repository;

import com.alsalor.supernote.data.model.Folder;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Folder queries on the default store. Ids start at 1, so the first two folders made are the
 * quick-note folder (1) and the trash (2).
 */
public class FolderRepository {
    private final Realm realm = Realm.getDefaultInstance();

    public Realm getRealm() {
        return realm;
    }

    public void close() {
        realm.close();
    }

    public Folder getFolderById(int id) {
        return realm.where(Folder.class).equalTo("id", id).findFirst();
    }

    /** Folders that are not deleted; a deleted folder's name may be taken again. */
    public Folder getFolderByName(String name) {
        return realm.where(Folder.class).equalTo("deleted", false).equalTo("name", name).findFirst();
    }

    /** The folders notes can be moved to: all but the trash and the deleted ones. */
    public RealmResults<Folder> getAllFolders() {
        return realm.where(Folder.class).equalTo("deleted", false).notEqualTo("id", 2).findAll();
    }

    public void addFolder(Folder folder) {
        Number max = realm.where(Folder.class).max("id");
        realm.beginTransaction();
        folder.setId(max == null ? 1 : max.intValue() + 1);
        realm.copyToRealm(folder);
        realm.commitTransaction();
    }
}
