/*
 * Wires the confirm dialog's layout to its fields. It looks up both text views and both buttons in
 * the inflated view, stores them on the dialog, and routes clicks on either button to the dialog's
 * single onClick, which tells them apart by view id.
 */
package com.alsalor.supernote.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private View btnCancelDialogView;

    private View btnDeleteReminderDialogView;

    public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view;
        // findRequiredView throws an exception that quotes this text if the layout lacks the id,
        // so a layout change that drops the button shows up as soon as the dialog is bound.
        view = Utils.findRequiredView(source, R.id.btnCancelDialog, "field 'btnCancelDialog' and method 'onClick'");
        target.btnCancelDialog = Utils.castView(view, R.id.btnCancelDialog, "field 'btnCancelDialog'", Button.class);
        btnCancelDialogView = view;
        // DebouncingOnClickListener drops a second click that arrives before its reset runs on the
        // main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeleteReminderDialog, "field 'btnDeleteReminderDialog' and method 'onClick'");
        target.btnDeleteReminderDialog = Utils.castView(view, R.id.btnDeleteReminderDialog, "field 'btnDeleteReminderDialog'", Button.class);
        btnDeleteReminderDialogView = view;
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
