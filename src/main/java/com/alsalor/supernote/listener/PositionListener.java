/*
 * Callback through which an implementer receives a selected position as an int.
 */
package com.alsalor.supernote.listener;

public interface PositionListener {

    void onPositionSelected(int position);

}
