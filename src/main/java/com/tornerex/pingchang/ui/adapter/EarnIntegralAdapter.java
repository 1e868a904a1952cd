/*
 * Lists the rules for earning points, each row showing an icon, the rule name and its note with
 * every digit coloured. A row's action button is shown only for sign-in and share-invitation
 * rules, and tapping it passes the rule type to the OnItemBtnClick given to the constructor. The
 * list can be swapped through setDataList, which redraws all rows.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.EarnIntegralRule;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class EarnIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<EarnIntegralRule> ruleList = new ArrayList<EarnIntegralRule>();
    private Context ctx;
    private OnItemBtnClick listener;
    /**
     * 积分任务规则（1.签到 2.评论 3.转发 4.投稿 5.在线投稿结果被使用 6，分享邀请注册7被邀请注册 8，输入邀请码）
     */
    public static final String SIGN_IN = "1";//签到
    public static final String COMMENT = "2";//评论
    public static final String FORWARD = "3";//转发
    public static final String SUBMISSION = "4";//投稿
    public static final String USE_SUBMISSION = "5";//在线投稿结果被使用
    public static final String SHARE_INVITATION = "6";//分享邀请
    public static final String REGISTER = "7";//被邀请注册
    public static final String INPUT_INVITATION = "8";//输入邀请码


    public interface OnItemBtnClick {
        void onItemBtnClick(String ruleType);
    }

    /**
     * The given list replaces the empty default and may be null, which getItemCount treats as zero
     * rows.
     */
    public EarnIntegralAdapter(Context ctx, List<EarnIntegralRule> lList,OnItemBtnClick listener) {
        this.ctx = ctx;
        this.ruleList = lList;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so one holder layout serves the whole list.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RuleViewHolder holder = null;

        view = LayoutInflater.from(ctx).inflate(R.layout.earn_integral_list_item, parent, false);
        holder = new RuleViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // A position outside the list leaves the holder showing whatever it showed before.
       if(ruleList != null && ruleList.size()>position){
           final EarnIntegralRule rule = ruleList.get(position);
           RuleViewHolder ruleHolder = (RuleViewHolder)holder;
           // Visibility is reset to visible first because a recycled holder may still be hidden
           // from a rule of another type.
           ruleHolder.toDo.setVisibility(View.VISIBLE);
           // Rule types are compared, ignoring case, against the string constants, so type "1"
           // gets the sign-in label and "6" the share label.
           if(SIGN_IN.equalsIgnoreCase(rule.getRuleType())){
               ruleHolder.toDo.setText("去签到");
           }else if(SHARE_INVITATION.equalsIgnoreCase(rule.getRuleType())){
               ruleHolder.toDo.setText("去分享");
           }else{
               ruleHolder.toDo.setVisibility(View.GONE);
           }
           // The listener is attached even when the button is hidden, and it is looked up at click
           // time, so a null listener just ignores the tap.
           ruleHolder.toDo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (listener != null) {
                       listener.onItemBtnClick(rule.getRuleType());
                   }
               }
           });
           GlideUtil.loadImgWith34DefNormal(ctx, rule.getRuleIcon(), ruleHolder.ruleImage);
           ruleHolder.ruleTitle.setText(rule.getRuleName());
           ruleHolder.ruleContent.setText(setNumColor(rule.getRuleNote()));
       }
    }

    public void setDataList(List<EarnIntegralRule> list) {
        this.ruleList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return ruleList != null?ruleList.size():0;
    }

    static class RuleViewHolder extends RecyclerView.ViewHolder{
        ImageView ruleImage;
        CustomFontTextView ruleTitle;
        CustomFontTextView ruleContent;
        CustomFontTextView toDo;
        public RuleViewHolder(View view) {
            super(view);
            ruleImage = (ImageView)view.findViewById(R.id.rule_image);
            ruleTitle = (CustomFontTextView)view.findViewById(R.id.rule_title);
            ruleContent = (CustomFontTextView)view.findViewById(R.id.rule_content);
            toDo = (CustomFontTextView)view.findViewById(R.id.rule_to_do);
        }
    }

    /**
     * Colours each ASCII digit on its own with a one-character span: in a note like "abc10x", the
     * characters at indexes 3 and 4 get the colorLightRed colour.
     */
    public SpannableStringBuilder setNumColor(String str){

        //ForegroundColorSpan为字体设置颜色
        SpannableStringBuilder style = new SpannableStringBuilder(str);

        for(int i=0;i<str.length();i++) {
            char s= str.charAt(i);
            if(s>='0' && s<='9') {
                style.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.colorLightRed)), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }
}
