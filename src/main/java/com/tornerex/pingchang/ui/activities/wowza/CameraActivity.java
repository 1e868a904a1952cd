package com.tornerex.pingchang.ui.activities.wowza;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.LiveAdvanceInfo;

/**
 * The live broadcast screen. The camera and the streaming engine are a device that is not part of
 * this build, so this screen stands in for it: it shows the stream settings it is given (extra
 * "data", a LiveAdvanceInfo) and a start/stop switch whose state it keeps; starting needs the
 * licence key (extra "key"). Nothing is captured or sent.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

    public static final String EX_ADVANCE = "data";
    public static final String EX_KEY = "key";

    private LiveAdvanceInfo advanceInfo;
    private String licenseKey;
    private boolean isStreaming;

    private TextView stateView;
    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advanceInfo = (LiveAdvanceInfo) getIntent().getSerializableExtra(EX_ADVANCE);
        licenseKey = getIntent().getStringExtra(EX_KEY);
        if (advanceInfo == null) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.camera_channel)).setText(
                getString(R.string.camera_channel, advanceInfo.getName() == null ? "" : advanceInfo.getName()));
        ((TextView) findViewById(R.id.camera_address)).setText(
                getString(R.string.camera_address, advanceInfo.getAddress() == null ? "" : advanceInfo.getAddress()));
        ((TextView) findViewById(R.id.camera_rate)).setText(getString(R.string.camera_rate, advanceInfo.getRate()));
        ((TextView) findViewById(R.id.camera_size)).setText(
                getString(R.string.camera_size, advanceInfo.getWidth(), advanceInfo.getHeight()));
        showState();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_camera);
        stateView = (TextView) findViewById(R.id.camera_state);
        startButton = (Button) findViewById(R.id.camera_start);
        startButton.setOnClickListener(this);
        findViewById(R.id.camera_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_start) {
            if (!isStreaming && TextUtils.isEmpty(licenseKey)) {
                Toast.makeText(this, R.string.camera_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
            isStreaming = !isStreaming;
            showState();
        } else if (v.getId() == R.id.camera_back) {
            finish();
        }
    }

    private void showState() {
        stateView.setText(isStreaming ? R.string.camera_state_streaming : R.string.camera_state_idle);
        startButton.setText(isStreaming ? R.string.camera_stop : R.string.camera_start);
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the broadcast, as a camera cannot stream in the background.
        isStreaming = false;
        showState();
        super.onPause();
    }
}
