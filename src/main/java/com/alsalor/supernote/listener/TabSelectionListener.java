package com.alsalor.supernote.listener;

/**
 * The font size comes as an int, not a position.
 */
public interface TabSelectionListener {
    void onFontSizeSelected(final int fontSize);
}
