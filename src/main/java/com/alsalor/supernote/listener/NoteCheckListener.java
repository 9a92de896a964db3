package com.alsalor.supernote.listener;

import com.alsalor.supernote.data.model.Folder;

/**
 * Reports check changes per Folder, with a separate call when the whole selection is dropped.
 */
public interface NoteCheckListener {
    void onNoteChecked(Folder folder, boolean isChecked);

    void onSelectionCleared();
}
