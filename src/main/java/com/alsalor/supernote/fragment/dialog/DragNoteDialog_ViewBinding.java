package com.alsalor.supernote.fragment.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alsalor.supernote.R;

public class DragNoteDialog_ViewBinding implements Unbinder {

    /**
     * Binds only the list. Item clicks reach the dialog through ItemClickListener.
     */
    public DragNoteDialog_ViewBinding(final DragNoteDialog target, View source) {
        target.revFolder = butterknife.b.c.c(source, R.id.revFolder, "field 'revFolder'",
                RecyclerView.class);
    }
}
