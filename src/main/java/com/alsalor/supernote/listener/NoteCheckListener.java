package com.alsalor.supernote.listener;

import com.alsalor.supernote.data.model.Folder;

/**
 * Reports a confirmed delete per Folder, with a separate call when the whole selection is dropped.
 */
public interface NoteCheckListener {
    void onDeleteConfirmed(Folder folder, boolean deleteForever);

    void onSelectionCleared();
}
