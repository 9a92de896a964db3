package com.alsalor.supernote.listener;

import com.alsalor.supernote.data.model.Note;

public interface NoteItemListener {

    /**
     * ListNoteFragment takes the id from the note, not from position.
     */
    void onNoteClicked(Note note, int position, boolean isSelectionMode);

    void onNoteLongPressed(Note note, int position);
}
