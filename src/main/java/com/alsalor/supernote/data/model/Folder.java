package com.alsalor.supernote.data.model;

import java.io.Serializable;

/**
 * A folder with the count of its notes. Folder 1 is the quick-note folder and 2 the trash; a
 * deleted folder is only marked, so restoring a note can bring it back.
 */
public class Folder implements Serializable {
    private int id;
    private String name;
    private int noteCount;
    private boolean deleted;

    public Folder() {
    }

    public Folder(String name, int noteCount) {
        this.name = name;
        this.noteCount = noteCount;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getNoteCount() { return noteCount; }
    public void setNoteCount(int noteCount) { this.noteCount = noteCount; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}
