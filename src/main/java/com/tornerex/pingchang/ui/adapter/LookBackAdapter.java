/*
 * Feeds an ExpandableListView of look-back programmes: each FProgram is a group row, and the
 * entries of its getProgrammeList are its child rows. Group rows are inflated fresh on every call
 * and have a date control that reports the group's position and programme URL through
 * ChoiceDateCallBack. Child rows reuse views through a ContentHolder kept in the view tag, and
 * show the title, date, length, play count, thumbnail and a playing marker. The list is held by
 * reference, and setData or addAll refresh the whole widget.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.List;

public class LookBackAdapter extends BaseExpandableListAdapter {
    /**
     * Caches a child row's view lookups so a recycled convertView can be refilled without
     * repeating findViewById.
     */
    class ContentHolder {
        LinearLayout look_back_ll;
        CustomFontTextView title_cv;
        CustomFontTextView time_cv;
        CustomFontTextView play_length;
        CustomFontTextView play_count_cv;
        CustomEXImageView img_cv;
        ImageView news_type;
        View divider;
    }

    /**
     * Groups in display order. getGroupCount and the divider checks read its size, so it must be
     * non-null before the widget asks for counts.
     */
    private List<FProgram> al_title;
    private Context context;

    private ChoiceDateCallBack choiceDateCallBack;

    public ChoiceDateCallBack getChoiceDateCallBack() {
        return choiceDateCallBack;
    }

    public LookBackAdapter setChoiceDateCallBack(ChoiceDateCallBack choiceDateCallBack) {
        this.choiceDateCallBack = choiceDateCallBack;
        return this;
    }

    /**
     * Callbacks to the host. getDateCallBack fires when a group's date control is tapped and
     * passes the group position and that group's programme URL, while getItemClick carries a group
     * and child position pair.
     */
    public interface ChoiceDateCallBack {
        void getDateCallBack(int pos, String url);
        void getItemClick(int groupPos, int childPos);
    }


    public LookBackAdapter(List<FProgram> al_title, Context context) {
        this.al_title = al_title;
        this.context = context;
    }

    public void setData(List<FProgram> al_title) {
        this.al_title = al_title;
        notifyDataSetChanged();
    }

    public void addAll(List<FProgram> al_title) {
        // Appends to the current list object, so al_title must not be null, and the list given to
        // the constructor or setData is itself modified.
        this.al_title.addAll(al_title);
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return al_title.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose programme list is null counts as having no children.
        return al_title.get(groupPosition).getProgrammeList() == null ? 0 : al_title.get(groupPosition).getProgrammeList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return al_title.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return al_title.get(groupPosition).getProgrammeList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups (the first child of every group is 0), which matches
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // convertView is not reused here: each call inflates a new title row. Any property not set
        // below therefore comes from the layout's defaults, such as the date control's visibility
        // when collapsed and the divider when expanded.
        View titleView = LayoutInflater.from(context).inflate(R.layout.item_look_back_title, parent, false);
        CustomFontTextView title_cv = (CustomFontTextView) titleView.findViewById(R.id.item_look_back_title);
        CustomFontTextView date_cv = (CustomFontTextView) titleView.findViewById(R.id.item_look_back_date);
        View view = titleView.findViewById(R.id.item_look_back_title_divider);

        date_cv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (choiceDateCallBack != null) {
                            // Reads al_title when the tap happens, using the groupPosition
                            // captured when the row was built.
                            choiceDateCallBack.getDateCallBack(groupPosition, al_title.get(groupPosition).getProgrammeUrl());
                        }
                    }
                }
        );

        ImageView choice_iv = (ImageView) titleView.findViewById(R.id.item_look_back_down);

        title_cv.setText(TextUtils.isEmpty(al_title.get(groupPosition).getProgrammeName()) ? "" : al_title.get(groupPosition).getProgrammeName());

        // One arrow icon serves both states: it is rotated 270 degrees when expanded and 90 when
        // collapsed.
        if (isExpanded) {
            choice_iv.setImageResource(R.mipmap.icon_anchor_right);
            choice_iv.setRotation(270);
            date_cv.setVisibility(View.VISIBLE);
        } else {
            choice_iv.setImageResource(R.mipmap.icon_anchor_right);
            choice_iv.setRotation(90);
            // Only the last group, when collapsed, hides its divider; with 3 groups that is group
            // 2.
            if (groupPosition == al_title.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        return titleView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ContentHolder contentHolder;
        if (convertView == null) {
            contentHolder = new ContentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_look_back_content, parent, false);

            contentHolder.look_back_ll = (LinearLayout) convertView.findViewById(R.id.item_look_back_content_ll);
            contentHolder.title_cv = (CustomFontTextView) convertView.findViewById(R.id.item_look_back_content_title);
            contentHolder.time_cv = (CustomFontTextView) convertView.findViewById(R.id.item_look_back_content_time);
            contentHolder.play_count_cv = (CustomFontTextView) convertView.findViewById(R.id.item_look_back_content_play_count);
            contentHolder.img_cv = (CustomEXImageView) convertView.findViewById(R.id.item_look_back_content_img);
            contentHolder.news_type = (ImageView) convertView.findViewById(R.id.item_look_back_content_type);
            contentHolder.play_length = (CustomFontTextView) convertView.findViewById(R.id.item_look_back_content_length);
            contentHolder.divider = convertView.findViewById(R.id.item_look_back_content_divider);

            convertView.setTag(contentHolder);
        } else {
            contentHolder = (ContentHolder) convertView.getTag();
        }


        // Hides the divider only under the very last child of the last group. With 3 groups whose
        // last has 4 children, only child 3 of group 2 loses it, and recycled rows elsewhere are
        // set back to visible.
        if (groupPosition == al_title.size() - 1 && childPosition == al_title.get(groupPosition).getProgrammeList().size() - 1) {
            contentHolder.divider.setVisibility(View.GONE);
        } else {
            contentHolder.divider.setVisibility(View.VISIBLE);
        }

        String title = al_title.get(groupPosition).getProgrammeList().get(childPosition).getProgrammeTitle();
        String time = al_title.get(groupPosition).getProgrammeList().get(childPosition).getPubTime();
        String playCount = al_title.get(groupPosition).getProgrammeList().get(childPosition).getPlayTotal();
        String img = al_title.get(groupPosition).getProgrammeList().get(childPosition).getProgrammeImage();
        String playLength = al_title.get(groupPosition).getProgrammeList().get(childPosition).getProgrammeLength();

        boolean isSelect = al_title.get(groupPosition).getProgrammeList().get(childPosition).isSelect();

        contentHolder.title_cv.setText(TextUtils.isEmpty(title) ? "" : title);

        // The emptiness check uses the pub time string, but the shown date is derived from the
        // child object through IDataDate. Every child object must implement that interface, or the
        // cast throws.
        contentHolder.time_cv.setText(TextUtils.isEmpty(al_title.get(groupPosition).getProgrammeList().get(childPosition).getPubTime())
                ? "" : DateUtils.formatDate(DateUtils.getDataDate((IDataDate) al_title.get(groupPosition).getProgrammeList().get(childPosition)), ""));

        if (!TextUtils.isEmpty(playLength)) {
            contentHolder.play_length.setVisibility(View.VISIBLE);
            contentHolder.play_length.setText(playLength);
        } else {
            contentHolder.play_length.setVisibility(View.GONE);
        }

        // A count of "0" is treated like a missing count and hides the label; any other value is
        // wrapped in the play-count text.
        if (!TextUtils.isEmpty(playCount) && !TextUtils.equals("0", playCount)) {
            contentHolder.play_count_cv.setVisibility(View.VISIBLE);
            contentHolder.play_count_cv.setText("播放" + playCount + "次");
        } else {
            contentHolder.play_count_cv.setVisibility(View.GONE);
        }

        // Without an image URL the default 16:9 placeholder is set, which also replaces a
        // thumbnail left over from a recycled row.
        if (!TextUtils.isEmpty(img)) {
            GlideUtil.loadImgSmall169Def(context, img, contentHolder.img_cv);
        } else {
            contentHolder.img_cv.setImageResource(R.mipmap.icon_def_16_9_s);
        }

        // The selected child shows the on-air icon and every other child the play icon. Both
        // branches set the icon because the view may be recycled.
        if (isSelect) {
            //选中
            contentHolder.news_type.setImageResource(R.mipmap.icon_home_onair);
        } else {
            //未选中
            contentHolder.news_type.setImageResource(R.mipmap.icon_home_play);
        }

        return convertView;
    }

    /**
     * Every child row is selectable, so the list can deliver child clicks for all of them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
