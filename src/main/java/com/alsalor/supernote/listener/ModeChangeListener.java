package com.alsalor.supernote.listener;

/**
 * The note colour arrives as an int, while the menu's action callbacks carry no arguments.
 */
public interface ModeChangeListener {
    void onColorSelected(int color);

    void onWidgetSelected();

    void onScreenshotSelected();

    void onLockSelected();

    void onSendSelected();

    void onReminderSelected();
}
