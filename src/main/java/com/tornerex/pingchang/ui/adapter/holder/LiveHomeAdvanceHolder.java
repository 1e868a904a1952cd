/*
 * Rotates a list of booked live titles through a TextSwitcher, one title every three seconds, and
 * shows how many titles there are. setData stores a new list and starts the rotation through a
 * Handler. Message 1 advances to the next title and schedules itself again, and message 2 cancels
 * everything pending. onIPause and onIDestory stop the rotation, and onIResume restarts it only
 * when lifeMode is positive and more than one title is present. Taps on the row go to the
 * inherited internal click listener with the adapter position.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.beans.LiveHomeAdvance;

import java.util.List;

public class LiveHomeAdvanceHolder extends BaseAbsHolder<LiveHomeAdvance>
        implements IAndroidLittleLife, View.OnClickListener {
    @BindView(R.id.item_live_ad_title)
    protected TextSwitcher title;
    @BindView(R.id.item_live_ad_num)
    protected CustomFontTextView num;
    private CustomFontTextView tvtemp;

    private boolean hasInManager; //当前holder是否处于Rec中
    private List<FSubscribe> datas;
    private Handler handler;
    /**
     * Time in milliseconds between two title changes.
     */
    private final long delay = 3000;
    private int types = 1;
    private  boolean hasCalledResume;
    private FSubscribe currentAd;
    /**
     * Index of the title now shown. It is not reset when a new list arrives; next() wraps it
     * instead.
     */
    private int currentPos;
    private int lifeMode;
    public LiveHomeAdvanceHolder(final Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    // 使用消息所属的Handler自身，onIDestory之后外部字段已被置空
                    if(msg.what==1){
                        // Removing pending message 1 first keeps a single rotation loop, even when
                        // several start messages are queued.
                        removeMessages(1);
                        next();
                        sendEmptyMessageDelayed(1,delay);
                    }else if(msg.what==2){
                        removeMessages(1);
                        removeMessages(2);
                    }
                }
            }
        };
        //公告更换时的动画设计
        title.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                CustomFontTextView text  = (CustomFontTextView) LayoutInflater.from(context).inflate(R.layout.view_advance_title, null);
                JLog.e("new text " + text);
                tvtemp = text;
                return text;
            }
        });
        title.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_in));
        title.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_out));
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        /**
         * 处理预约推荐列表的显示
         */
        if(ListUtils.isListValued(data.getList())){
            itemView.setVisibility(View.VISIBLE);
            List<FSubscribe> list = data.getList();
            num.setText(list.size() + "场");
            // This compares references, so binding the same list instance again does not queue
            // another start and does not double the rotation.
            if(list!=datas) {
                datas = list;
                handler.sendEmptyMessage(1);
                // With one item, message 1 shows it and schedules the next change, and the queued
                // message 2 then cancels that change, so a single title stays put.
                if (datas.size() == 1) {
                    handler.sendEmptyMessage(2);
                }
            }
        }else{
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int onIResume() {
        hasCalledResume =true;
        // A restart needs lifeMode > 0 and at least two titles, because a single title never needs
        // rotating.
        if(lifeMode>0) {
            if (datas != null && datas.size() > 1) {
                handler.sendEmptyMessage(1);
            }
        }
        return 0;
    }

    @Override
    public int onIPause() {
        handler.sendEmptyMessage(2);
        return 0;
    }

    @Override
    public int onIDestory() {
        handler.sendEmptyMessage(2);
        handler=null;
        context=null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean status) {
        hasInManager=status;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int status) {
        this.lifeMode=status;
    }


    /**
     * Advances before reading, so a fresh holder (currentPos 0) with three titles shows index 1
     * first, then 2, then 0. If a shorter list arrives, e.g. currentPos 4 with two items, 5 >= 2
     * wraps to 0. It needs datas to be set, which setData does before sending message 1.
     */
    private void next(){
        currentPos++;
        if(currentPos>=datas.size()){
            currentPos=0;
        }
        currentAd = datas.get(currentPos);
        title.setText(currentAd.getLiveTitle());
        title.setSelected(true);
    }



    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
