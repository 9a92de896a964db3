package com.alsalor.supernote.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsalor.supernote.R;
import com.alsalor.supernote.view.NoteRecyclerView;

/**
 * Binds the views of ListNoteFragment and sends the three clickable views to target.onClick.
 */
public class ListNoteFragment_ViewBinding implements Unbinder {
    private View view7f090072;
    private View view7f09010c;
    private View view7f09011c;

    public ListNoteFragment_ViewBinding(final ListNoteFragment target, View source) {
        target.revNotes = c_2.c(source, R.id.revNotes, "field 'revNotes'", NoteRecyclerView.class);
        View view;
        // One lookup supplies both the fabAddNew field and its click handler.
        view = c_2.b(source, R.id.fabAddNew, "field 'fabAddNew' and method 'onClick'");
        target.fabAddNew = c_2.a(view, R.id.fabAddNew, "field 'fabAddNew'", FloatingActionButton.class);
        view7f090072 = view;
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // The delete view gets the same shared onClick, which switches on the view id.
        view = c_2.b(source, R.id.tvDeleteNote, "field 'tvDeleteNote' and method 'onClick'");
        target.tvDeleteNote = c_2.a(view, R.id.tvDeleteNote, "field 'tvDeleteNote'", TextView.class);
        view7f09011c = view;
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // The drag view also goes to onClick, which restores notes in the trash.
        view = c_2.b(source, R.id.tvDragNote, "field 'tvDragNote' and method 'onClick'");
        target.tvDragNote = c_2.a(view, R.id.tvDragNote, "field 'tvDragNote'", TextView.class);
        view7f09010c = view;
        view.setOnClickListener(new butterknife.b.b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        // vMenu and tvNoData are bound as fields only, with no click handling.
        target.vMenu = c_2.c(source, R.id.vMenu, "field 'vMenu'", LinearLayout.class);
        target.tvNoData = c_2.c(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
