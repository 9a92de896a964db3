package com.alsalor.supernote.listener;

/**
 * Reports a swipe with only the item's int id.
 */
public interface ItemSwipeListener {
    void onItemSwiped(int id);
}
