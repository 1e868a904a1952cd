/*
 * Shows a title bar and one text view filled with the help text resource.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

/**
 * The help centre: answers to common questions about using the app.
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.help_center);
        // findViewById depends on the layout set in initInject already being in place.
        TextView content = (TextView) findViewById(R.id.help_center_content);
        content.setText(R.string.help_center_content);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_help_center);
    }
}
