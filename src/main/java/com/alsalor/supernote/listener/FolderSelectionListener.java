package com.alsalor.supernote.listener;

/**
 * Reports a chosen folder by its int id only, not the Folder.
 */
public interface FolderSelectionListener {
    void onFolderSelected(int folderId);
}
