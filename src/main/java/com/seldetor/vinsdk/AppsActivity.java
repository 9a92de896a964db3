package com.seldetor.vinsdk;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class AppsActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, String packageName) {
        return new Intent(context, AppsActivity.class).putExtra("package_name", packageName);
    }
}
