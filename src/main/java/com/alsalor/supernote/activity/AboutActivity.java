package com.alsalor.supernote.activity;

public class AboutActivity extends BillingActivity {
}
