package com.alsalor.supernote.fragment.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import com.alsalor.supernote.R;
import com.alsalor.supernote.listener.TabSelectionListener;
import com.alsalor.supernote.util.AppSettings;

/**
 * Lets the user pick the editor's font size, 1 small to 4 large. The choice is saved where
 * NoteApplication reads it at start, so it lasts across launches, and goes to the host through
 * TabSelectionListener so its label follows.
 */
public class SettingFontSizeDialog extends BaseDialog {

    private static final String ARG_FONT_SIZE = "bundle_font_size";

    /**
     * Row ids in size order: the size of a row is its index plus one.
     */
    private static final int[] SIZE_ROWS = {R.id.rbSmall, R.id.rbMedium, R.id.rbBig, R.id.rbLarge};

    private TabSelectionListener listener;

    public static SettingFontSizeDialog newInstance(int fontSize) {
        SettingFontSizeDialog frag = new SettingFontSizeDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_FONT_SIZE, fontSize);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupDialogWindow();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement TabSelectionListener, or this cast throws
        // ClassCastException.
        listener = (TabSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //set title dialog disable
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_setting_font_size, container, false);
        int current = getArguments() != null ? getArguments().getInt(ARG_FONT_SIZE, 2) : 2;
        for (int i = 0; i < SIZE_ROWS.length; i++) {
            final int size = i + 1;
            RadioButton row = view.findViewById(SIZE_ROWS[i]);
            row.setChecked(size == current);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFontSize(size);
                }
            });
        }
        return view;
    }

    /**
     * Saves first and then updates the in-memory value, so the editor opened next and the next
     * launch both see the new size.
     */
    private void selectFontSize(int size) {
        SharedPreferences.Editor editor = getContext()
                .getSharedPreferences("pref_setting", Context.MODE_PRIVATE).edit();
        editor.putInt("pref_setting_font_size", size);
        editor.apply();
        AppSettings.fontSize = size;
        listener.onFontSizeSelected(size);
        dismiss();
    }
}
