package com.alsalor.supernote.fragment.dialog;

import android.os.Bundle;

public class MenuWriteNoteDialog extends BaseDialog {

    public static MenuWriteNoteDialog newInstance(Bundle args) {
        MenuWriteNoteDialog frag = new MenuWriteNoteDialog();
        frag.setArguments(args);
        return frag;
    }
}
