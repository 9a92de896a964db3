package com.alsalor.supernote.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Window set-up shared by the app's dialogs, called from their onResume.
 */
public class BaseDialog extends DialogFragment {

    /**
     * Widens the dialog to nine tenths of the screen, its height following the content.
     */
    protected void setupDialogWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A plain white panel without the platform frame.
     */
    protected void setupDialogAppearance() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }
}
