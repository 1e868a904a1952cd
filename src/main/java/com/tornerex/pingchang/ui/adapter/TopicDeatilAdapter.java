/*
 * Drives the topic detail list, where each IListShowData item names its own view type and the
 * adapter builds the matching holder: a top header, a video or article row, a title, a comment or
 * a sub-topic. Binding itself is left to BaseHolderAbsAdapter, after which the last row is
 * switched to its own item mode. Video rows report taps to the listener passed in, while comment
 * rows route internal clicks through the adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailCommentHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailSubHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailTitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailTopHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailVideoHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

/**
 * 专题详情 adapter
 */

public class TopicDeatilAdapter extends
    BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

  // 标志，用于区分viewType
  public static final int VIEWTYPE_TOP = 0;

  public static final int VIEWTYPE_VIDEO = 1;

  public static final int VIEWTYPE_TITLE = 2;

  public static final int VIEWTYPE_COMMENT = 3;

  public static final int VIEWTYPE_SUB_TOPIC = 4;

  /**
   * Handed only to the video-row holders.
   */
  private TopicDetailVideoHolder.OnNewsItemClickListener listener;

  public TopicDeatilAdapter(Context context, List<IListShowData> list,
      TopicDetailVideoHolder.OnNewsItemClickListener listener) {
    super(context, list);
    this.listener = listener;
  }

  @Override
  public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseAbsHolder holder = null;
    LayoutInflater inflater = LayoutInflater.from(context);
    // A view type outside 0 to 4 leaves holder null, so getDataViewType must return only these
    // constants.
    switch (viewType) {
      case VIEWTYPE_TOP:
        holder = new TopicDetailTopHolder(context, inflater.inflate(R.layout.item_topic_detail_top, parent, false));
        break;
      case VIEWTYPE_VIDEO:
        holder = new TopicDetailVideoHolder(context, inflater.inflate(R.layout.item_search_result_article_content, parent, false),listener);
        break;
      case VIEWTYPE_TITLE:
        holder = new TopicDetailTitleHolder(context, inflater.inflate(R.layout.item_topic_detail_title, parent, false));
        break;
      case VIEWTYPE_COMMENT:
        // Only the comment holder receives the whole data list and the adapter as its internal
        // click target.
        holder = new TopicDetailCommentHolder(context,data, inflater.inflate(R.layout.item_topic_detail_comment, parent, false));
        holder.setInternalClick(this);
        break;
      case VIEWTYPE_SUB_TOPIC:
        holder = new TopicDetailSubHolder(context, inflater.inflate(R.layout.item_topic_detail_sub, parent, false));
        break;
    }
    return holder;
  }

  @Override
  public int getItemViewType(int position) {
    return data.get(position).getDataViewType();
  }

  @Override
  public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
    super.onBindViewHolder(holder, position);
    //最后一项使用单独的mode
    holder.setItemMode(position == getItemCount() - 1 ? BaseAbsHolder.ITEMMODE_LAST : BaseAbsHolder.ITEMMODE_NORMAL);
  }

  /**
   * Returns this with the subclass type, so the calls can be chained.
   */
  @Override
  public TopicDeatilAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
    super.setItemInternalClick(itemInternalClick);
    return this;
  }

}
