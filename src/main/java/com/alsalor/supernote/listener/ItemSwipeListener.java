package com.alsalor.supernote.listener;

/**
 * Reports the chosen filter row by its position.
 */
public interface ItemSwipeListener {
    void onFilterSelected(int position);
}
