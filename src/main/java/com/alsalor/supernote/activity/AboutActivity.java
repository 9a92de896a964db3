package com.alsalor.supernote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.about_title);
        findViewById(R.id.imgPremium).setVisibility(View.GONE);
        findViewById(R.id.imgFilter).setVisibility(View.GONE);
        findViewById(R.id.imgMenuRight).setVisibility(View.GONE);
        ImageButton imgMenuLeft = findViewById(R.id.imgMenuLeft);
        imgMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
