/*
 * Passes each changed search query string to the listener.
 */
package com.alsalor.supernote.listener;

public interface SearchQueryListener {
    void onQueryChanged(String query);
}
