/*
 * Reports changed item ranges and moves by start, count and positions.
 */
package com.alsalor.supernote.listener;

public interface RangeChangeListener {
    void onRangeChanged(int positionStart, int itemCount);

    void onRangeMoved(int fromPosition, int toPosition, int itemCount);
}
