package com.alsalor.supernote.listener2;

/**
 * Single callback reporting the selected position; nothing else is passed.
 */
public interface PositionListener {

    void onPositionSelected(int position);

}
