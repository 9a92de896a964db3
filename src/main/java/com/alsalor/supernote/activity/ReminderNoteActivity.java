package com.alsalor.supernote.activity;

public class ReminderNoteActivity extends BillingActivity {
}
