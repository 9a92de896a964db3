package com.alsalor.supernote.fragment.dialog;

public class SettingFontSizeDialog extends BaseDialog {

    public static SettingFontSizeDialog newInstance(int fontSize) {
        return new SettingFontSizeDialog();
    }
}
