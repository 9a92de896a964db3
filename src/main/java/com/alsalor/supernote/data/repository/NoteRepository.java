/*
 * Wraps one Realm instance opened when the repository is built, and runs every query and write on
 * it. Callers must use it on the thread that created it and call close when done. The lists come
 * back as RealmResults tied to that instance, so they stay readable only until close.
 */
package com.alsalor.supernote.data.repository;

import com.alsalor.supernote.data.model.Note;
import com.alsalor.supernote.util.AppSettings;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Note queries on the default store. Lists hold the notes that are not in the trash unless named
 * otherwise; the date order follows AppSettings.order (2 modified time, otherwise created time),
 * newest first.
 */
public class NoteRepository {
    private final Realm realm = Realm.getDefaultInstance();

    public Realm getRealm() {
        return realm;
    }

    public void close() {
        realm.close();
    }

    /**
     * The base of every list except the trash.
     */
    private RealmQuery<Note> liveNotes() {
        return realm.where(Note.class).equalTo("deleted", false);
    }

    /**
     * The group keeps the OR inside it, so the deleted filter applies to both the title match and
     * the content match.
     */
    private RealmQuery<Note> search(String query) {
        return liveNotes().beginGroup()
                .contains("title", query, Case.INSENSITIVE).or()
                .contains("content", query, Case.INSENSITIVE)
                .endGroup();
    }

    private RealmQuery<Note> byDate(RealmQuery<Note> query) {
        // AppSettings.order is read each time a query is built, so a changed setting shows in the
        // next query.
        return query.sort(AppSettings.order == 2 ? "modifiedTime" : "createdTime", Sort.DESCENDING);
    }

    /** Also row 0 of the filter dialog: the date order of the settings. */
    public RealmResults<Note> getAllNotes() {
        return byDate(liveNotes()).findAll();
    }

    public RealmResults<Note> searchNotes(String query) {
        return byDate(search(query)).findAll();
    }

    /** Row 1 of the filter dialog: by title. */
    public RealmResults<Note> getNotesByTitle() {
        return liveNotes().sort("title", Sort.ASCENDING).findAll();
    }

    public RealmResults<Note> searchNotesByTitle(String query) {
        return search(query).sort("title", Sort.ASCENDING).findAll();
    }

    /** Row 2 of the filter dialog: by colour, then by date. */
    public RealmResults<Note> getNotesByColor() {
        return byDate(liveNotes().sort("color", Sort.ASCENDING)).findAll();
    }

    public RealmResults<Note> searchNotesByColor(String query) {
        return byDate(search(query).sort("color", Sort.ASCENDING)).findAll();
    }

    public RealmResults<Note> getNotesByFolder(int folderId) {
        return byDate(liveNotes().equalTo("folderId", folderId)).findAll();
    }

    public RealmResults<Note> getDeletedNotes() {
        // The trash ignores folderId, so deleted notes from every folder appear here.
        return byDate(realm.where(Note.class).equalTo("deleted", true)).findAll();
    }

    public Note getNoteById(int id) {
        return realm.where(Note.class).equalTo("id", id).findFirst();
    }

    public Note getNoteByWidgetId(int widgetId) {
        return realm.where(Note.class).equalTo("widgetId", widgetId).findFirst();
    }

    public int getNextId() {
        // An empty table gives a null max, so the first id is 1; ids 1, 2 and 5 give 6. The id is
        // only taken once a note with it is committed.
        Number max = realm.where(Note.class).max("id");
        return max == null ? 1 : max.intValue() + 1;
    }

    public void addNote(Note note) {
        realm.beginTransaction();
        // The note passed in stays unmanaged; changes made to it afterwards are not stored.
        realm.copyToRealm(note);
        realm.commitTransaction();
    }

    public void moveNoteToTrash(int id) {
        // An unknown id does nothing. The flag is set inside the transaction because a managed
        // object can only be changed there.
        Note note = getNoteById(id);
        if (note != null) {
            realm.beginTransaction();
            note.setDeleted(true);
            realm.commitTransaction();
        }
    }

    public void deleteNoteForever(int id) {
        realm.beginTransaction();
        // An unknown id matches nothing and deletes nothing, but the transaction still opens and
        // commits.
        realm.where(Note.class).equalTo("id", id).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }
}
