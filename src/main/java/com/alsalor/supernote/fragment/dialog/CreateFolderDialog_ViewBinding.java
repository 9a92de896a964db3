/*
 * Binds the folder dialog's layout. The name field, both buttons and the title view are looked up
 * and stored on the dialog, the name field gets a text watcher, and both buttons share one click
 * handler that the dialog splits by view id.
 */
package com.alsalor.supernote.fragment.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsalor.supernote.R;

public class CreateFolderDialog_ViewBinding implements Unbinder {
    private View etFolderNameView;
    private TextWatcher folderNameWatcher;

    private View btnCancelView;

    private View btnActionPositiveView;

    public CreateFolderDialog_ViewBinding(final CreateFolderDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.etFolderName, "field 'etFolderName' and method 'onFolderNameChanged'");
        target.etFolderName = Utils.castView(view, R.id.etFolderName, "field 'etFolderName'", EditText.class);
        etFolderNameView = view;
        // Only afterTextChanged does anything. It forwards every edit, including the setText the
        // dialog makes in updateViews, to onFolderNameChanged. The watcher is attached during
        // binding, so it is live before onCreateView fills the field.
        folderNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onFolderNameChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(folderNameWatcher);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnActionPositive, "field 'btnActionPositive' and method 'onClick'");
        target.btnActionPositive = Utils.castView(view, R.id.btnActionPositive, "field 'btnActionPositive'", Button.class);
        btnActionPositiveView = view;
        // The debounce drops a second tap that arrives before its main-thread reset, so one burst
        // of taps creates or renames once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
