package com.alsalor.supernote.activity;

public class FolderNoteActivity extends BillingActivity {
}
