package com.alsalor.supernote.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsalor.supernote.R;
import com.alsalor.supernote.adapter.MenuNoteAdapter;
import com.alsalor.supernote.listener.ModeChangeListener;
import com.alsalor.supernote.listener.ViewClickListener;

import java.util.Arrays;

/**
 * The editor's menu: the note colour row, then reminder, share text, share screenshot, lock and
 * widget. Each choice goes to the host through ModeChangeListener and closes the menu.
 */
public class MenuWriteNoteDialog extends BaseDialog implements ViewClickListener {

    private ModeChangeListener listener;

    public static MenuWriteNoteDialog newInstance(Bundle args) {
        MenuWriteNoteDialog frag = new MenuWriteNoteDialog();
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupDialogWindow();
        setupDialogAppearance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ModeChangeListener, or this cast throws
        // ClassCastException.
        listener = (ModeChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_menu_write_note, container, false);
        int noteColor = Color.WHITE;
        boolean isReminder = false;
        boolean isLock = false;
        Bundle args = getArguments();
        if (args != null) {
            // A new note sends no reminder flag, which reads as off.
            noteColor = args.getInt("bundle_note_color", Color.WHITE);
            isReminder = args.getBoolean("bundle_is_note_reminder", false);
            isLock = args.getBoolean("bundle_is_note_lock", false);
        }
        RecyclerView rvMenu = view.findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row positions follow R.array.menu_write_note; the adapter puts the switches at 1 and 4.
        rvMenu.setAdapter(new MenuNoteAdapter(getContext(),
                Arrays.asList(getResources().getStringArray(R.array.menu_write_note)), this, noteColor,
                isReminder, isLock));
        return view;
    }

    /**
     * The colour row reports the tapped frame, so colours are told apart by view id; the other
     * rows by their position.
     */
    @Override
    public void onViewClicked(View v, int position) {
        switch (v.getId()) {
            case R.id.vSelectWhite:
                listener.onColorSelected(Color.WHITE);
                break;
            case R.id.vSelectYellow:
                listener.onColorSelected(Color.YELLOW);
                break;
            case R.id.vSelectRed:
                listener.onColorSelected(Color.RED);
                break;
            case R.id.vSelectGreen:
                listener.onColorSelected(Color.GREEN);
                break;
            case R.id.vSelectBlue:
                listener.onColorSelected(Color.BLUE);
                break;
            default:
                onMenuRowClicked(position);
                break;
        }
        dismiss();
    }

    private void onMenuRowClicked(int position) {
        switch (position) {
            case 1:
                listener.onReminderSelected();
                break;
            case 2:
                listener.onSendSelected();
                break;
            case 3:
                listener.onScreenshotSelected();
                break;
            case 4:
                listener.onLockSelected();
                break;
            case 5:
                listener.onWidgetSelected();
                break;
        }
    }
}
