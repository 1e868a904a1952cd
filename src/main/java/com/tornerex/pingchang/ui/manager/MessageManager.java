/*
 * Sends a message with a caller-chosen what value to a Handler at once and then every five minutes
 * from a daemon Timer. Starting replaces any running timer, and stopping cancels it. Messages go
 * through the Handler's queue, so the handling code runs on that handler's thread.
 */
package com.tornerex.pingchang.ui.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageManager {

    private static final long refreshPeriodMillis = 5 * 60 * 1000;
    private Timer readyTimer;
    private DownLoadImage downLoadImage;
    private ArrayList<Object> adImgs;
    private List<String> localFiles = new ArrayList<>();

     public MessageManager(Context context)
    {
        super();
        this.context = context;
    }

    private Context context;
    private int msgKey;
    private int time;
    /**
     * 开始定时发送消息服务
     */

    public void startMessageService(Handler mHandler, int msgKey)
    {
        try
        {
            this.msgKey = msgKey;

            // Cancels any earlier timer so that restarting never leaves two timers sending
            // messages.
            stopMessageService();
            readyTimer = new Timer(true);
            Date d1 = new Date();
            // The first run is now, then it repeats with a fixed delay of 300000 ms.
            readyTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Message msg = new Message();
                    msg.what = MessageManager.this.msgKey;
                    mHandler.sendMessage(msg);
                }

            }, d1, refreshPeriodMillis);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 停止定时发送消息服务
     */
    public void stopMessageService()
    {
        if (readyTimer != null)
        {
            // A cancelled Timer cannot be reused, so startMessageService creates a fresh one.
            readyTimer.cancel();
        }
    }

}
