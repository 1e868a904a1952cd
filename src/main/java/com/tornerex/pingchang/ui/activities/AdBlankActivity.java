/*
 * Shows a blank ad page that closes itself after about three seconds, or at once when its image is
 * tapped, using a Timer whose task counts down the count field.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AdBlankActivity extends AppCompatActivity {
    private int count=3;
    private Timer timer;
    private TimerTask timerTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_blank);
        new TitleUtils(this);
        findViewById(R.id.iv_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 每秒递减一次，计数到 0 后关闭页面
        timerTask=new TimerTask() {
            @Override
            public void run() {
                // Trace: the runs at 0 s, 1 s and 2 s take count from 3 to 2, 1 and 0, and the run
                // at 3 s finds 0, cancels the timer and the task, and finishes. The task runs on
                // the Timer's own thread, not the main thread.
                if(count>0){
                    --count;
                }else{
                    timer.cancel();
                    timerTask.cancel();
                    finish();
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);

    }

}
