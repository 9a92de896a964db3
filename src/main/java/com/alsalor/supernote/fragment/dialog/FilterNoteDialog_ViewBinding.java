package com.alsalor.supernote.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

/**
 * Binds the title and list only. Item selection reaches the dialog through the
 * ItemClickListener given to FilterAdapter.
 */
public class FilterNoteDialog_ViewBinding implements Unbinder {

    public FilterNoteDialog_ViewBinding(final FilterNoteDialog target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.revFilterNote = Utils.findRequiredViewAsType(source, R.id.revFilterNote, "field 'revFilterNote'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
