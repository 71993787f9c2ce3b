package com.mimetor.swapub.activity;

import android.os.Bundle;

import com.mimetor.swapub.record.ui.RecordActivity;

/**
 * The "my record" page of offers under discussion (Me tab "discuss exchange", the drawer's record
 * row): the received and sent offer lists of RecordActivity, opened on the received tab when the
 * caller names no tab.
 */
public class MyRecordActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RecordActivity needs extras holding TAB_INDEX; TransferMyRecordPage starts this page with none.
        if (!getIntent().hasExtra(TAB_INDEX)) {
            getIntent().putExtra(TAB_INDEX, 0);
        }
        super.onCreate(savedInstanceState);
    }
}
