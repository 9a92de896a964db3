/*
 * Binds ListNoteFragment's fields to views in the inflated layout, as ButterKnife.bind does at
 * runtime: each required view is found by id, cast to the field's type and assigned. The add
 * button and the two menu buttons also get a DebouncingOnClickListener that forwards to the
 * fragment's single onClick, and those three views are kept in fields. unbind has no body, so the
 * fields and listeners stay set.
 */
package com.alsalor.supernote.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alsalor.supernote.R;
import com.alsalor.supernote.view.NoteRecyclerView;

public class ListNoteFragment_ViewBinding implements Unbinder {
    private View view7f090072;
    private View view7f09010c;
    private View view7f09011c;

    public ListNoteFragment_ViewBinding(final ListNoteFragment target, View source) {
        // A lookup that fails throws, with the quoted field name in the message.
        target.revNotes = Utils.findRequiredViewAsType(source, R.id.revNotes, "field 'revNotes'", NoteRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fabAddNew, "field 'fabAddNew' and method 'onClick'");
        target.fabAddNew = Utils.castView(view, R.id.fabAddNew, "field 'fabAddNew'", FloatingActionButton.class);
        view7f090072 = view;
        // Every listener calls the same onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeleteNote, "field 'tvDeleteNote' and method 'onClick'");
        target.tvDeleteNote = Utils.castView(view, R.id.tvDeleteNote, "field 'tvDeleteNote'", TextView.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDragNote, "field 'tvDragNote' and method 'onClick'");
        target.tvDragNote = Utils.castView(view, R.id.tvDragNote, "field 'tvDragNote'", TextView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The menu container and the no-data label are bound by field only; they get no click
        // handler.
        target.vMenu = Utils.findRequiredViewAsType(source, R.id.vMenu, "field 'vMenu'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
