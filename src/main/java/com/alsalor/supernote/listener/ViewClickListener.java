/*
 * Reports a clicked View together with its int position.
 */
package com.alsalor.supernote.listener;

import android.view.View;

public interface ViewClickListener {
    void onViewClicked(View v, int position);
}
