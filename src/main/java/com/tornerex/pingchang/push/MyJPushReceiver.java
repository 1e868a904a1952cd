/*
 * Handles push broadcasts by action: every intent with extras is logged, and only custom messages
 * and opened notifications lead to further work. A custom message carries a JSON string inside the
 * extra JSON. When that inner object has a positive pushType, it goes to the one static
 * IMsgRecieve set through setMsgRecieve. An opened notification carries a NewsItem as JSON, which
 * Gson parses, and the intent SkipUtil builds from it is started. Because the listener is static,
 * one registration serves every receiver instance until it is replaced.
 */
package com.tornerex.pingchang.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends  BroadcastReceiver {
	private static final String TAG = "JPush";
       
    private Gson gson;

	/**
	 * Shared by all instances; while it is null, custom messages are still parsed and logged but
	 * go nowhere.
	 */
	private static IMsgRecieve msgRecieve;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// An intent without extras is dropped before its action is examined.
		if (null != bundle) {
			Log.d(TAG, "[MyJPushReceiver] 0 onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		} else {
			return;
		}

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyJPushReceiver] 1 接收Registration Id : " + regId);
		} 
        //收到自定义消息
		else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

			try {
				// The extra is parsed twice, because its "message extras key" value is itself JSON
				// text. A missing key or bad JSON throws into the catch below, which skips both
				// delivery and the log line.
				JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				JLog.e("json="+json);
				String message = json.getString("message extras key");
				JSONObject jsonMessage = new JSONObject(message);

				if (jsonMessage!=null && jsonMessage.has("pushType")) {
					int pushType = jsonMessage.getInt("pushType");
					// Zero or negative types are not delivered. Since pushType is positive here,
					// isAlert is true only for 1; for example, pushType 2 reaches the listener
					// with isAlert false.
					if (pushType>0) {

						if(msgRecieve!=null)
							msgRecieve.onMsgRecieve(context,intent,jsonMessage,pushType<2);
					}
				}

				Log.e(TAG, "[MyJPushReceiver] 接收到推送下来的自定义消息: " + jsonMessage.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
        //收到通知
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyJPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[MyJPushReceiver] 用户点击打开了通知");
            // Stays null if the extra is missing or lacks the key, so the isEmpty check below
            // skips navigation.
            String customContentString=null;
            try {
                JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                customContentString= json.getString("androidNotification extras key");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(customContentString)) {
                try {
                    gson = getGson();
                    NewsItem item = gson.fromJson(customContentString, NewsItem.class);
                    if (item != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("位置", "推送");
                        Intent intent1 = SkipUtil.getIntentWithNewsItem(context, item, map);
                        if (intent1!=null){
                            // NEW_TASK is needed because the receiver's context is not an
                            // activity; CLEAR_TOP drops activities above an existing instance of
                            // the target.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyJPushReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyJPushReceiver] Unhandled intent - " + intent.getAction());
		}

}

	/**
	 * Builds a log string with one line per key. The notification ID is read as an int, the
	 * connection flag as a boolean and other keys as strings. The extra JSON is expanded into one
	 * line per inner key; an empty extra is skipped and bad extra JSON is only logged.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if(key.equals("cn.jpush.android.EXTRA")){
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Creates the Gson on first use and reuses it on this instance.
	 */
	public Gson getGson() {
		if (gson==null)
			gson = new Gson();
		return gson;
	}

	/**
	 * Replaces any earlier listener; passing null stops delivery.
	 */
	public static void setMsgRecieve(IMsgRecieve msgRecieve) {
		MyJPushReceiver.msgRecieve = msgRecieve;
	}
}
