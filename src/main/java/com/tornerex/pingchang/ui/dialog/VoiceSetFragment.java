/*
 * Settings dialog for three preferences: font size, speech speed and voice template. Each one is
 * kept in a field (fontSize, speed, template) until confirm writes it to SharedPreferences.
 * initViews reads the saved values and checks the matching radio buttons. The shared
 * onCheckedChanged listener is attached first, so this restore runs through the choice methods,
 * which restyle the buttons and set the fields. A tap in the template list sets template directly,
 * so whichever of the list and the two template buttons was used last decides the template that
 * gets saved. On confirm, fontSize goes to callBack as message.what and the dialog closes.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.VoiceTemplateBean;
import com.tornerex.pingchang.ui.adapter.VoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoiceSetFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, VoiceAdapter.OnItemBtnClick {
    private RadioGroup voice_rg;
    private RadioButton voice_speed_fast_rb;
    private RadioButton voice_speed_mid_rb;
    private RadioButton voice_speed_slow_rb;
    private CustomFontTextView speedView;
    private CustomFontTextView confirm;
    private RecyclerView voiceTemplateList;
    private List<VoiceTemplateBean> templateList;
    private VoiceAdapter adapter;

    private RadioGroup font_rg;
    private RadioButton big_rb;
    private RadioButton mid_rb;
    private RadioButton small_rb;
    private CustomFontTextView preview_cv;
    private RadioGroup template_rg;
    private RadioButton pt_rb;
    private RadioButton sc_rb;
    private CustomFontTextView templateView;

    private String template = "";
    /**
     * This starting value does not last: initViews replaces it with the saved speed, or "65" if
     * none is saved.
     */
    private String speed = "0";
    private int fontSize=0;
    private boolean isIniting = true;
    /**
     * Template names set by the two template buttons. Both also appear in the list built by
     * initData, as the 小研 and 小蓉 entries.
     */
    public static final String PT_TEMPLATE = "vixy";
    public static final String SC_TEMPLATE = "xiaorong";

    @Override
    protected int getContentRes() {
        return R.layout.dia_voice_set_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        voice_rg = dialog.findViewById(R.id.dia_voice_speed_rg);
        voice_speed_fast_rb = dialog.findViewById(R.id.dia_voice_speed_big_rb);
        voice_speed_mid_rb = dialog.findViewById(R.id.dia_voice_speed_mid_rb);
        voice_speed_slow_rb = dialog.findViewById(R.id.dia_voice_speed_small_rb);
        speedView = dialog.findViewById(R.id.dia_voice_speed);
        confirm = dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        templateView = dialog.findViewById(R.id.voice_template);

        voiceTemplateList = dialog.findViewById(R.id.template_content_view);
        voiceTemplateList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        voiceTemplateList.setItemAnimator(new DefaultItemAnimator());
        // templateList is still null here. initData runs next and gives the filled list to the
        // adapter through setDataList, so the adapter must exist before that call.
        adapter = new VoiceAdapter(getContext(), templateList, this);
        voiceTemplateList.setAdapter(adapter);
        initData();
        // Attached before the restore further down, so checking a saved speed runs choiceVoice and
        // highlights that button.
        voice_rg.setOnCheckedChangeListener(this);



        font_rg = dialog.findViewById(R.id.dia_font_choice_rg);
        big_rb = dialog.findViewById(R.id.dia_font_big_rb);
        mid_rb = dialog.findViewById(R.id.dia_font_mid_rb);
        small_rb = dialog.findViewById(R.id.dia_font_small_rb);

        preview_cv = dialog.findViewById(R.id.dia_font_font_preview);
        preview_cv.setOnClickListener(this);
        // Attached before the saved font size is checked, which is the only path that sets
        // fontSize (see the note below).
        font_rg.setOnCheckedChangeListener(this);

        template_rg = dialog.findViewById(R.id.dia_voice_template_rg);
        pt_rb = dialog.findViewById(R.id.dia_voice_template_pt);
        sc_rb = dialog.findViewById(R.id.dia_voice_template_sc);
        template_rg.setOnCheckedChangeListener(this);
        // fontSize is set only through the listener. A saved value other than the three sizes checks
        // nothing and leaves fontSize at 0, which confirm would then save.
        int savedFontSize = (int) SharedPreferencesUtil.getParam(getActivity(), "font_key", Constances.MID_FONT);
        if (Constances.BIG_FONT == savedFontSize) {
            big_rb.setChecked(true);
        } else if (Constances.MID_FONT == savedFontSize) {
            mid_rb.setChecked(true);
        } else if (Constances.SMALL_FONT == savedFontSize) {
            small_rb.setChecked(true);
        }

        // Speed is assigned here before any button is checked. A saved value other than "80", "65"
        // or "45" checks no button, but speed keeps that value and confirm saves it back
        // unchanged. This differs from fontSize, which falls to 0 in the same case.
        speed = (String) SharedPreferencesUtil.getParam(getActivity(), "voice_speed_key", "65");

        if ("80".equalsIgnoreCase(speed)) {
            voice_speed_fast_rb.setChecked(true);
        } else if ("65".equalsIgnoreCase(speed)) {
            voice_speed_mid_rb.setChecked(true);
        } else if ("45".equalsIgnoreCase(speed)) {
            voice_speed_slow_rb.setChecked(true);
        }

        String savedTemplate = (String) SharedPreferencesUtil.getParam(getActivity(), "voice_template_key", PT_TEMPLATE);
        // Checking a button fires the listener, which replaces template with that button's name.
        // The saved name, including one picked from the list, is put back afterwards.
        if (PT_TEMPLATE.equalsIgnoreCase(savedTemplate)) {
            pt_rb.setChecked(true);
        } else {
            // Any saved name other than PT_TEMPLATE, such as one picked from the list, highlights
            // the sc button, even though template is then reset to the saved name.
            sc_rb.setChecked(true);
        }
        template = savedTemplate;
        // Fake bold draws the three section headings in bold through their Paint objects.
        preview_cv.getPaint().setFakeBoldText(true);
        speedView.getPaint().setFakeBoldText(true);
        templateView.getPaint().setFakeBoldText(true);
    }

    /**
     * Builds fifteen entries, each a display label and the English name that becomes template when
     * the entry is tapped.
     */
    private void initData() {
        templateList = new ArrayList<>();
        templateList.add(new VoiceTemplateBean("小燕—女青、中英、普通话", "xiaoyan"));
        templateList.add(new VoiceTemplateBean("小宇—男青、中英、普通话", "xiaoyu"));

        templateList.add(new VoiceTemplateBean("小研—女青、中英、普通话", "vixy"));
        templateList.add(new VoiceTemplateBean("小琪—女青、中英、普通话", "xiaoqi"));

        templateList.add(new VoiceTemplateBean("小峰—男青、中英、普通话", "vixf"));
        templateList.add(new VoiceTemplateBean("小梅—女青、中英、粤语", "xiaomei"));
        templateList.add(new VoiceTemplateBean("小莉—女青、中英、台湾话", "xiaolin"));
        templateList.add(new VoiceTemplateBean("小蓉—女青、中、四川话", "xiaorong"));
        templateList.add(new VoiceTemplateBean("小芸—女青、中、东北话", "xiaoqian"));
        templateList.add(new VoiceTemplateBean("小坤—男青、中、河南话", "xiaokun"));
        templateList.add(new VoiceTemplateBean("小强—男青、中、湖南话", "xiaoqiang"));
        templateList.add(new VoiceTemplateBean("小莹—女青、中、陕西话", "vixying"));
        templateList.add(new VoiceTemplateBean("小新—男童、中、普通话", "xiaoxin"));

        templateList.add(new VoiceTemplateBean("楠楠—女童、中、普通话", "nannan"));

        templateList.add(new VoiceTemplateBean("老孙—男老、中、普通话", "vils"));

        // This call is how the adapter gets the list, since it was created with templateList still
        // null.
        adapter.setDataList(templateList);
    }

    /**
     * Persists all three values, then passes fontSize as message.what (for example MID_FONT for the
     * middle size, or 0 if no font button was ever checked). The dialog closes even when callBack
     * is null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // The three keys match the ones read in initViews. font_key is stored as an int,
            // matching the int default used when it is read.
            SharedPreferencesUtil.setParam(getActivity(), "voice_template_key", template);
            SharedPreferencesUtil.setParam(getActivity(), "voice_speed_key", speed);
            SharedPreferencesUtil.setParam(getActivity(), "font_key", fontSize);
            if (callBack != null) {
                Message message = new Message();
                message.what = fontSize;
                callBack.onCallBackMsg(this, message);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onItemBtnClick(VoiceTemplateBean templateBean) {
        // Only the field changes, not the pt and sc buttons, so the highlighted button can differ
        // from the template that is saved. For example, checking sc and then tapping the 小宇 entry
        // saves "xiaoyu".
        template = templateBean.getEnName();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves the font, speed and template groups. Their button ids are all
        // distinct, so checkedId alone picks the case without looking at group.
        switch (checkedId) {
            case R.id.dia_font_big_rb://大
                choiceFont(big_rb, mid_rb, small_rb, Constances.BIG_FONT);
                break;
            case R.id.dia_font_mid_rb://中
                choiceFont(mid_rb, big_rb, small_rb, Constances.MID_FONT);
                break;
            case R.id.dia_font_small_rb://小
                choiceFont(small_rb, big_rb, mid_rb, Constances.SMALL_FONT);
                break;
            case R.id.dia_voice_speed_big_rb://快
                choiceVoice(voice_speed_fast_rb, voice_speed_mid_rb, voice_speed_slow_rb, "80");
                break;
            case R.id.dia_voice_speed_mid_rb://中
                choiceVoice(voice_speed_mid_rb, voice_speed_fast_rb, voice_speed_slow_rb, "65");
                break;
            case R.id.dia_voice_speed_small_rb://慢
                choiceVoice(voice_speed_slow_rb, voice_speed_fast_rb, voice_speed_mid_rb, "45");
                break;
            case R.id.dia_voice_template_pt:
                choiceTemplate(pt_rb, sc_rb, PT_TEMPLATE);
                break;
            case R.id.dia_voice_template_sc:
                choiceTemplate(sc_rb, pt_rb, SC_TEMPLATE);
                break;
            default:
                break;
        }
    }

    /**
     * rb1 is the chosen button and gets the highlighted background with white text. The other two
     * get the plain background with gray text. The parameter shadows the field, which is why
     * this.speed is needed.
     */
    private void choiceVoice(RadioButton rb1, RadioButton rb2, RadioButton rb3, String speed) {
        rb1.setBackgroundResource(R.drawable.choice_bg);
        rb1.setTextColor(getResources().getColor(R.color.white));
        rb2.setBackgroundResource(R.drawable.choice_no_bg);
        rb2.setTextColor(getResources().getColor(R.color.colorGray98));
        rb3.setBackgroundResource(R.drawable.choice_no_bg);
        rb3.setTextColor(getResources().getColor(R.color.colorGray98));

        this.speed = speed;
    }

    /**
     * Same styling rule as choiceVoice. size becomes the value confirm stores and sends as
     * message.what, for example BIG_FONT for the big button.
     */
    private void choiceFont(RadioButton rb1, RadioButton rb2, RadioButton rb3, int size) {
        rb1.setBackgroundResource(R.drawable.choice_bg);
        rb1.setTextColor(getResources().getColor(R.color.white));
        rb2.setBackgroundResource(R.drawable.choice_no_bg);
        rb2.setTextColor(getResources().getColor(R.color.colorGray98));
        rb3.setBackgroundResource(R.drawable.choice_no_bg);
        rb3.setTextColor(getResources().getColor(R.color.colorGray98));

        this.fontSize = size;
    }

    /**
     * 播音员选择
     */
    private void choiceTemplate(RadioButton rb1, RadioButton rb2, String template) {
        // Same styling as the other choice methods, but for a group of two buttons.
        rb1.setBackgroundResource(R.drawable.choice_bg);
        rb1.setTextColor(getResources().getColor(R.color.white));
        rb2.setBackgroundResource(R.drawable.choice_no_bg);
        rb2.setTextColor(getResources().getColor(R.color.colorGray98));

        this.template = template;
    }
}
