/*
 * Live-room screen that inflates activity_living, binds its views into protected fields through
 * ButterKnife, then builds a TitleUtils for the activity. LivingRxActivity_ViewBinding fills and
 * clears these fields by id, so every id listed here must exist in the layout with a matching view
 * class.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomFrameLayout;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.TitleUtils;

/**
 * 直播间
 */
public class LivingRxActivity extends BaseActivity {
    /**
     * 视频容器
     */
    @BindView(R.id.living_video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * 直播内容基容器
     */
    @BindView(R.id.can_content_view)
    protected CustomFrameLayout container;
    /**
     * 顶部标题基容器
     */
    @BindView(R.id.title_red_base)
    protected ViewGroup layTitle;
    /**
     * 直播顶部标签
     */
    @BindView(R.id.living_top_mode)
    protected CustomFontTextView livtTag;
    /**
     * 顶部预览图
     */
    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    /**
     * tab基容器
     */
    @BindView(R.id.living_lay_tab)
    protected ViewGroup layTab;
    /**
     * These fields are not private because the binding class assigns and clears them directly.
     * Making one of them private would break that assignment.
     */
    @BindView(R.id.living_scroll_child)
    protected LinearLayoutCompat linear;
    /**
     * 简介
     */
    @BindView(R.id.living_tx_intro)
    protected CustomFontTextView intro;
    /**
     * 时间
     */
    @BindView(R.id.living_sec_date)
    protected CustomFontTextView date;
    /**
     * 来源
     */
    @BindView(R.id.living_sec_source)
    protected CustomFontTextView liveSource;
    @BindView(R.id.living_ac_base)
    protected ViewGroup baseLay;
    /**
     * 直播间tab
     */
    @BindView(R.id.living_tab_room_living)
    protected CustomFontTextView tabLive;
    /**
     * 聊天室
     */
    @BindView(R.id.living_tab_room_chat)
    protected CustomFontTextView tabChat;

    /**
     * Bound to living_lay_video_room, an id that LivingActivity_ViewBinding never looks up, so the
     * layout must contain it for this screen to bind.
     */
    @BindView(R.id.living_lay_video_room)
    protected AbsoluteLayout videoRoomContainer;


    /**
     * Adds nothing to the base onCreate. View setup happens in initInject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // setContentView must come before ButterKnife.bind, because binding searches the window's
        // decor view for the ids. TitleUtils is then constructed with the activity once its layout
        // is in place.
        setContentView(R.layout.activity_living);
        ButterKnife.bind(this);
        new TitleUtils(this);
    }

}
