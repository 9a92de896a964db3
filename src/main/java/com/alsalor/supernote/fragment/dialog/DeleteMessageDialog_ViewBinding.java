/*
 * Looks up the title, content and both buttons in the delete dialog's layout, stores them on the
 * dialog, and sends clicks from either button to its onClick, which branches on view id.
 */
package com.alsalor.supernote.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class DeleteMessageDialog_ViewBinding implements Unbinder {
    private View btnCancelView;

    private View btnDeleteView;

    public DeleteMessageDialog_ViewBinding(final DeleteMessageDialog target, View source) {
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        // The description string is quoted in the exception thrown if the layout has no btnCancel,
        // naming both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        // Debouncing keeps a fast double tap on delete from calling onDeleteConfirmed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
