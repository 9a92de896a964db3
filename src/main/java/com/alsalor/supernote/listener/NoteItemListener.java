package com.alsalor.supernote.listener;

import com.alsalor.supernote.data.model.Note;

public interface NoteItemListener {

    /**
     * ListNoteFragment reads isActive as "selection mode is on" and takes the id from the note,
     * not from position.
     */
    void onNoteToggled(Note note, int position, boolean isActive);

    void onNoteLongPressed(Note note, int position);
}
