/*
 * Overlay that shows queued text messages as stacked chat bubbles. addMessage appends to a list,
 * and a Handler loop started in the constructor and restarted on attach wakes every 0–999 ms,
 * takes the oldest message and builds a TextView for it. Text before the first "=" is tinted, and
 * long text is broken into lines against a share of the screen width. Each new bubble is placed
 * near the bottom while earlier ones move up. The oldest child is dropped once the child count
 * reaches the number of lines the view height allows.
 */
package com.briberen.generalibrary.ui.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BarrageListView extends RelativeLayout {
    private Context mContext;

    private BarrageHandler mHandler = new BarrageHandler();

    /**
     * 最大发送弹幕时间
     */
    private static final long BARRAGE_GAP_MAX_DURATION = 2000;
    /**
     * 最小发送弹幕时间
     */
    private static final long BARRAGE_GAP_MIN_DURATION = 1000;

    private boolean isShowMsg = true;
    private int totalHeight = 0;
    private int lineHeight = 70;
    private int lineAddHeight = lineHeight;
    private int totalLine = 0;

    public BarrageListView(Context context) {
        this(context, null);
    }

    public BarrageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private List<String> messageList = new ArrayList<>();

    private void init() {
        // Starts the loop with a random first delay; the loop only uses message what 0.
        int duration = (int) (Math.random() * 1000);
        mHandler.sendEmptyMessageDelayed(0, duration);
    }

    public void addMessage(String message) {
        messageList.add(message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing pending what-0 messages before posting keeps a single loop running even if the
        // constructor's post is still queued.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, (int) (Math.random() * 1000));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes every pending message so the loop stops while detached; onAttachedToWindow
        // starts it again.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    class BarrageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reschedules itself after each tick, whether or not a message was waiting.
            generateItem();
            int duration = (int) (Math.random() * 1000);
            sendEmptyMessageDelayed(0, duration);
        }
    }

    private void generateItem() {
        if(messageList.size()>0){
            BarrageItem item = new BarrageItem();
            String tx=messageList.remove(0);
            int sz=16;
            item.textView = new TextView(mContext);
            // Messages leave the queue in arrival order, one per tick. For example "Amy=hello"
            // gives txa[0] "Amy" and shows as "Amyhello" with its first 3 chars tinted; with no
            // "=", txa[0] is the whole text, so all of it is tinted.
            String[] txa= tx.split("=", -1);
            tx=tx.replace("=","");

            SpannableString spannableString =new SpannableString(tx);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CCFF9090"));
            spannableString.setSpan(colorSpan,0,txa[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            item.textView.setText(spannableString);
            item.textView.setGravity(Gravity.CENTER_VERTICAL);
            item.textView.setPadding(15, 5, 15, 5);
            item.textView.setTextSize(sz);
            item.textView.setBackground(getResources().getDrawable(R.drawable.gen_living_comment_bg));
            item.textView.setTextColor(Color.WHITE);
            // Text size is set first because the width is measured with the TextView's own paint.
            item.textMeasuredWidth = (int) getTextWidth(item,tx, sz);
            totalHeight=getMeasuredHeight();
            // Each line slot counts as (70+10)*2 = 160 px, so an 800 px tall view allows 800/160 =
            // 5 bubbles.
            totalLine=totalHeight/((lineHeight+10)*2);
            float rows=getTextRows(item,tx, sz);
            int r=1;
            String cutTxt="";
            // rows is rounded up to whole lines and the text is cut into runs of length/rows
            // chars, with the last run taking the remainder. For example 30 chars with rows 2.5
            // gives r = 3 and runs of 12: substrings 0–12, 12–24 and 24–30, joined by newlines.
            if(rows>1) {
                r= (int) rows;
                if(rows>r){
                    r++;
                }
                int length=(int) (tx.length()/rows);
                for (int i=0;i<r;i++) {
                    if(i==r-1) {
                        cutTxt+=tx.substring(i*length, tx.length());
                    }else{
                        cutTxt+= tx.substring(i*length, (i+1)*length)+"\n";
                    }

                }
            }else{
                cutTxt=tx;
            }
            SpannableString spannableString1 =new SpannableString(cutTxt);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#CCFF9090"));
            // The span is rebuilt because cutTxt is a new string; it covers the same
            // txa[0].length() chars from the start.
            spannableString1.setSpan(colorSpan1,0,txa[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            item.textView.setText(spannableString1);
            item.textHeight = lineHeight*r;
            // New bubbles start 200 px above the bottom edge, and showBarrageItem moves earlier
            // bubbles up from there.
            item.verticalPos = totalHeight - 200;
            showBarrageItem(item);
        }
    }

    private void showBarrageItem(BarrageItem item) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = item.verticalPos;
        params.leftMargin = 20;
        int childCout = getChildCount();
        // At the limit the oldest child, index 0, is removed before the rest are shifted and the
        // new one is added.
        if (childCout >= totalLine) {
            removeView(getChildAt(0));
        }

        if (getChildCount() > 0) {
            TextView view = (TextView) getChildAt(getChildCount() - 1);
            // The shift uses the last-added bubble's laid-out height plus 5 px, so every existing
            // child moves up by that one bubble's height.
            lineAddHeight=view.getHeight()+5;
            // 已有弹幕整体上移，为新弹幕腾出位置
            for (int i = 0; i < getChildCount(); i++) {
                TextView view1 = (TextView) getChildAt(i);
                LayoutParams layoutParams= (LayoutParams) view1.getLayoutParams();
                layoutParams.topMargin-=lineAddHeight;
                layoutParams.bottomMargin-=lineAddHeight;
                view1.setLayoutParams(layoutParams);
            }
        }

        // While hidden by clearAllMsg, messages are still taken from the queue and dropped without
        // being added.
        if (isShowMsg) {
            addView(item.textView, params);
        }
    }

    public void clearAllMsg() {
        isShowMsg = false;
        removeAllViews();
    }

    public void showMsg() {
        isShowMsg = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touch handling stays the RelativeLayout default; both overrides only log the result.
        boolean b = super.onInterceptTouchEvent(ev);
        JLog.e("intercept " + b);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = super.onTouchEvent(event);
        JLog.e("touch  " + b);
        return b;
    }

    private TranslateAnimation generateTranslateAnim(BarrageItem item, int leftMargin) {
        // Slides on X from leftMargin to minus the text width, so the bubble moves until its right
        // edge reaches its original left edge; fill-after holds it at the end position.
        TranslateAnimation anim = new TranslateAnimation(leftMargin, -item.textMeasuredWidth, 0, 0);
        anim.setDuration(item.moveDuration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * 获取文字宽度
     *
     * @param str
     * @param Size
     * @return 文字绘制宽度
     */
    public float getTextWidth(BarrageItem item,String str, float Size) {
        Rect bounds = new Rect();
        TextPaint paint;
        paint = item.textView.getPaint();
        paint.getTextBounds(str, 0, str.length(), bounds);
        return bounds.width();
    }

    /**
     * 按屏幕方向决定的单行宽度计算文字所需行数
     *
     * @param item
     * @param str
     * @param Size
     * @return 行数（可带小数）
     */
    public float getTextRows(BarrageItem item,String str, float Size) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sreenHeight = dm.heightPixels;
        int sreenWidth = dm.widthPixels;
        Rect bounds = new Rect();
        TextPaint paint;
        paint = item.textView.getPaint();
        paint.getTextBounds(str, 0, str.length(), bounds);
        int hei=getMeasuredHeight();
        int awitdh;
        // The line width is half the screen width in landscape and three quarters in portrait. For
        // example a 1080 px wide portrait screen gives 810 px, so text 2025 px wide yields 2.5
        // rows.
        if(sreenWidth>sreenHeight) {
            awitdh= sreenWidth/2;
        }else{
            awitdh=sreenWidth*3/4;
        }
        return (float)bounds.width()/awitdh;
    }
}
