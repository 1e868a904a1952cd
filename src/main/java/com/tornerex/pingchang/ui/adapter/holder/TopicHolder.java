/*
 * Shows a TopicListItem's topics as tags in a flow layout and reports the chosen tag to an
 * OnTopicSelectListener. Each setData call builds a new TagAdapter over the item's topic list and
 * installs click and select listeners. It then marks the position held in selectedPos as selected.
 * selectedPos persists between binds, so the tag last reported to the listener is preselected the
 * next time data is set.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.TopicContent;
import com.tornerex.pingchang.beans.TopicListItem;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.Set;

import org.xutils.common.util.LogUtil;

public class TopicHolder extends BaseRebllionHolder {

    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;
    private LayoutInflater mInflater;
    /**
     * Index of the last tag passed to the listener; it starts at 0, so the first tag is
     * preselected until another is chosen.
     */
    private Integer selectedPos = 0;

    public interface OnTopicSelectListener {
        void OnTopicSelected(Integer position,TopicContent topic);
    }

    private OnTopicSelectListener listener;

    public TopicHolder(Context context, View itemView, OnTopicSelectListener listener) {
        super(context, itemView);
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(TopicHolder.this, itemView);
    }

    TagAdapter<TopicContent> tagAdapter;

    @Override
    public void setData(IListShowData iListShowData, boolean isEditing) {
        super.setData(iListShowData, isEditing);
        // Data of any other type skips all of the tag setup below.
        if (iListShowData instanceof TopicListItem) {
            TopicListItem item = (TopicListItem) iListShowData;
            tagAdapter = new TagAdapter<TopicContent>(item.getTopicList()) {
                @Override
                public View getView(FlowLayout parent, int position, TopicContent s) {
                    // Inflated with flowlayout as the parent for layout parameters but not
                    // attached to it; the view is returned to the adapter instead.
                    TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                            flowlayout, false);
                    tv.setText(s.getTopicContent());
                    return tv;
                }

                @Override
                public boolean setSelected(int position,TopicContent t) {
                    return false;
                }
            };
            flowlayout.setAdapter(tagAdapter);
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
            flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // A null or empty selection set reports nothing.
                    if (null != selectPosSet && selectPosSet.size() > 0) {
                        Iterator<Integer> iterator = selectPosSet.iterator();
                        Integer next;
                        // Every selected position is reported in turn. selectedPos changes only
                        // when a listener exists, so without one the preselected tag keeps its old
                        // position.
                        while (iterator.hasNext()) {
                            next = iterator.next();
                            if(null!= listener){
                                selectedPos = next;
                                listener.OnTopicSelected(next,tagAdapter.getItem(next));
                            }
                            LogUtil.e("------TopicHolder-------onSelected --" + tagAdapter.getItem(next));
                        }
                    }
                }
            });
            // Runs after the adapter and listeners are installed and restores the stored position
            // as selected. For example, if the third tag was chosen last, selectedPos is 2 and
            // that tag is selected again on rebind.
            tagAdapter.setSelectedList(new int []{selectedPos});

        }
    }
}
