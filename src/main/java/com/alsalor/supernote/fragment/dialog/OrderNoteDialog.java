package com.alsalor.supernote.fragment.dialog;

import android.os.Bundle;

public class OrderNoteDialog extends BaseDialog {

    public static OrderNoteDialog newInstance(Bundle args) {
        OrderNoteDialog frag = new OrderNoteDialog();
        frag.setArguments(args);
        return frag;
    }
}
