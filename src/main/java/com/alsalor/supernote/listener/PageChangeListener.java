/*
 * Reports a selected page position and a scroll offset in pixels.
 */
package com.alsalor.supernote.listener;

public interface PageChangeListener {

    public void onPageChanged(int position);

    public void onPageScrolled(int positionOffsetPixels);
}
