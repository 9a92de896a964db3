/*
 * Holds one note as plain fields with getters and setters. NoteRepository filters and sorts on
 * these fields by their names as strings (deleted, folderId, widgetId, title, content, color,
 * createdTime, modifiedTime), so renaming one of them breaks those queries without any compile
 * error.
 */
package com.alsalor.supernote.data.model;

import java.io.Serializable;

import io.realm.RealmList;

/**
 * A note as the store keeps it. Times are epoch millis; a repeat interval of 1 means a one-time
 * reminder, other values are the repeat period in millis.
 */
public class Note implements Serializable {
    /**
     * addNote stores the id as given, so the caller sets it first, for example from
     * NoteRepository.getNextId.
     */
    private int id;
    private int type;
    private boolean pinned;
    private int color;
    private String title;
    private String content;
    private String htmlContent;
    private RealmList<String> images = new RealmList<>();
    private long createdTime;
    private long modifiedTime;
    /**
     * getNotesByFolder lists a note by this id, but only while deleted is false.
     */
    private int folderId;
    /**
     * getNoteByWidgetId returns the first note carrying this value.
     */
    private int widgetId;
    private boolean reminder;
    private long reminderTime;
    private long repeatInterval;
    /**
     * Boxed, so it can be set to null; it starts as false.
     */
    private Boolean locked = false;
    /**
     * When true, the note leaves every list built on liveNotes and shows up in getDeletedNotes
     * instead; deleteNoteForever removes the row itself.
     */
    private boolean deleted;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setType(int type) { this.type = type; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getHtmlContent() { return htmlContent; }
    public void setHtmlContent(String htmlContent) { this.htmlContent = htmlContent; }
    /**
     * Returns the held list itself, so a caller's changes to it change the note.
     */
    public RealmList<String> getImages() { return images; }

    /** Copies the paths, as a managed list would, so the caller's list stays its own. */
    public void setImages(RealmList<String> images) {
        // A fresh list is made rather than clearing the old one, so a list handed out earlier by
        // getImages keeps its paths; the argument must not be null, since addAll iterates it.
        this.images = new RealmList<>();
        this.images.addAll(images);
    }

    public long getCreatedTime() { return createdTime; }
    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public long getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(long modifiedTime) { this.modifiedTime = modifiedTime; }
    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    public int getWidgetId() { return widgetId; }
    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
    public boolean isReminder() { return reminder; }
    public void setReminder(boolean reminder) { this.reminder = reminder; }
    public long getReminderTime() { return reminderTime; }
    public void setReminderTime(long reminderTime) { this.reminderTime = reminderTime; }
    public long getRepeatInterval() { return repeatInterval; }
    public void setRepeatInterval(long repeatInterval) { this.repeatInterval = repeatInterval; }
    public Boolean getLocked() { return locked; }
    public void setLocked(Boolean locked) { this.locked = locked; }
    public boolean isDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
}
