/*
 * Binds only the folder list; row clicks reach the drag dialog through the ItemClickListener it
 * passes to its adapter, not through this binding.
 */
package com.alsalor.supernote.fragment.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class DragNoteDialog_ViewBinding implements Unbinder {

    public DragNoteDialog_ViewBinding(final DragNoteDialog target, View source) {
        target.revFolder = Utils.findRequiredViewAsType(source, R.id.revFolder, "field 'revFolder'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
