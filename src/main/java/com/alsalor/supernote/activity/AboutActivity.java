package com.alsalor.supernote.activity;

import android.os.Bundle;

import com.alsalor.supernote.R;

/**
 * The privacy policy and about text, opened from the settings screen. The shared toolbar's left
 * button goes back; its other buttons have no use here and are hidden.
 */
public class AboutActivity extends BillingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupBackToolbar(R.string.about_title);
    }
}
