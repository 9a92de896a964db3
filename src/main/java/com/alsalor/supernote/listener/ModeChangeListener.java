package com.alsalor.supernote.listener;

/**
 * The mode arrives as an int, while the action callbacks carry no arguments.
 */
public interface ModeChangeListener {
    void onModeChanged(int mode);

    void onStartAction();

    void onStopAction();

    void onPauseAction();

    void onResumeAction();

    void onResetAction();
}
