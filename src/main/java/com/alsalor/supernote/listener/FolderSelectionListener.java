package com.alsalor.supernote.listener;

/**
 * Reports the confirmed action by its int type, not the dialog.
 */
public interface FolderSelectionListener {
    void onActionConfirmed(int actionType);
}
