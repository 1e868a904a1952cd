/*
 * Shows one message's time and content under a fixed title. Both values arrive as intent extras
 * under MESSAGE_TIME and MESSAGE_CONTENT.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

public class MessageInfoActivity extends BaseActivity {
    public static final String MESSAGE_TIME = "message_info_time";
    public static final String MESSAGE_CONTENT = "message_info_content";

    @BindView(R.id.message_time)
    protected CustomFontTextView messageTime;
    @BindView(R.id.message_content)
    protected CustomFontTextView messageContent;
    @BindView(R.id.message_img)
    protected ImageView messageimg;

    private String time;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息详情页");
        time = getIntent().getStringExtra(MESSAGE_TIME);
        content = getIntent().getStringExtra(MESSAGE_CONTENT);
        // The extras are read before initView copies them into the bound text views. A missing
        // extra gives null, which TextView shows as empty text.
        initView();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_info);
        ButterKnife.bind(this);
    }

    private void initView() {
        messageTime.setText(time);
        messageContent.setText(content);
    }
}
