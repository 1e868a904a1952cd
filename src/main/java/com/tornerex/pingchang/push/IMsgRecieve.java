/*
 * Callback through which MyJPushReceiver hands on a parsed custom push message.
 */
package com.tornerex.pingchang.push;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public interface IMsgRecieve {

   public void onMsgRecieve(Context context, Intent intent, JSONObject message, boolean isAlert);
}
