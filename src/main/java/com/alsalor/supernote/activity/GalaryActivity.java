package com.alsalor.supernote.activity;

public class GalaryActivity extends BillingActivity {
}
