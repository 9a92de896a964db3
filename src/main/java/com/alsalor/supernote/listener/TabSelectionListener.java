package com.alsalor.supernote.listener;

/**
 * The tab comes as an int id, not a position.
 */
public interface TabSelectionListener {
    void onTabSelected(final int tabId);
}
