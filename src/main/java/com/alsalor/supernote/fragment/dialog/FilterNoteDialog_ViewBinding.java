package com.alsalor.supernote.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alsalor.supernote.R;

/**
 * Binds the title and list only. Item selection reaches the dialog through the
 * ItemLongClickListener given to FilterAdapter.
 */
public class FilterNoteDialog_ViewBinding implements Unbinder {

    public FilterNoteDialog_ViewBinding(final FilterNoteDialog target, View source) {
        target.tvTitle = butterknife.b.c.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.revFilterNote = butterknife.b.c.c(source, R.id.revFilterNote, "field 'revFilterNote'",
                RecyclerView.class);
    }
}
