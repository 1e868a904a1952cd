/*
 * Shows a single-column list made of a header image followed by one entry per user, each with news
 * rows and a trailing "more" row, refreshed by pull or on first show. A refresh fetches the page
 * bean, and initData rebuilds the shared list field. One special-list request per user entry then
 * fills that entry's type list in place. The userSize counter starts at the number of users and
 * counts down as those requests end; the adapter receives the list only when it reaches zero, or
 * at once when there are no users. Load-more does no fetching and only closes its indicator.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HighRiseBean;
import com.tornerex.pingchang.beans.HighRiseCharacterBean;
import com.tornerex.pingchang.beans.HighRiseImage;
import com.tornerex.pingchang.beans.HighRiseNewsInfo;
import com.tornerex.pingchang.beans.HighRiseTypeBean;
import com.tornerex.pingchang.beans.HighRiseUser;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.HighRiseAdapter;
import com.tornerex.pingchang.ui.adapter.HighRiseNewsListAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class HighRiseFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.fm_high_rise_refresh)
    protected CanRefreshLayout refreshLayout;

    private HighRiseAdapter adapter;
    /**
     * The list currently being built or shown; initData replaces it on each refresh, and pending
     * special-list callbacks compare against it to tell that they belong to an older refresh.
     */
    private List<IListShowData> list;

    /**
     * Number of special-list requests still outstanding for the current list; the adapter is
     * handed the list when this drops to zero.
     */
    private int userSize=0;

    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_rise, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HighRiseAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);




    }

    @Override
    protected void onFragmentUnShowed(boolean isCallFromPause) {
        super.onFragmentUnShowed(isCallFromPause);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {


        // Only the first show starts a refresh; later shows keep whatever was already loaded.
        if(isFirst){
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }

    @Override
    public void onLoadMore() {

        // There is no paging here, so the indicator is closed at once and the layout does not stay
        // in a loading state.
        refreshLayout.loadMoreComplete();
    }

    @Override
    public void onRefresh() {

        getChannels();
    }
    private void getChannels() {

        // Fetches the page bean for this column's channelUrl; a null body is ignored, which leaves
        // the previous list on screen.
        NetUtils.getNetAdapter().getHighRiseList(getOwnerName(),channelUrl, new AbsNetCallBack<HighRiseBean>(HighRiseBean.class) {
            @Override
            public void onSuc(HighRiseBean vo) {
                if (vo != null) {
                    initData(vo);
                }

            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();

                // The refresh indicator is closed when the page request ends; the special-list
                // requests started from initData are not waited for.
                refreshLayout.refreshComplete();
            }
        });
    }
    private void initData(HighRiseBean data) {
        // A fresh list each time, so callbacks from a previous refresh, which still hold the old
        // list, can tell they are stale.
        list = new ArrayList<>();

        HighRiseImage bean = new HighRiseImage();
        // The header always sits at index 0, so user entries start at index 1.
        bean.setViewType(HighRiseAdapter.HIGH_RISE_IMAGE);
        bean.setImageUrl(data.getImage());
        list.add(bean);
        // With no users the list holds only the header and goes straight to the adapter in the
        // else branch. Otherwise userSize is set to the user count, which equals the number of
        // character entries added below.
        if(data.getUserList()!=null && !data.getUserList().isEmpty()){
            userSize=data.getUserList().size();
        for (int i = 0; i < data.getUserList().size(); i++) {
            HighRiseUser user = data.getUserList().get(i);
            HighRiseCharacterBean cBean = new HighRiseCharacterBean();
            // A user entry. Its special list is filled in later by getSpecialList
            // at the same list index.
            cBean.setViewType(HighRiseAdapter.HIGH_RISE_CHARACTER);
            cBean.setIcon(user.getPicture());
            cBean.setId(user.getUserId());
            cBean.setName(user.getUserName());
            cBean.setPost(user.getPosition());
            cBean.setIntroJson(user.getPersonInfo());
            cBean.setTempSpecialJson(user.getSpecialInfo());
            List<NewsItem> l = user.getNewsList();
            if (l != null) {
                List<HighRiseNewsInfo> newsList = new ArrayList<HighRiseNewsInfo>();
                for (int k = 0; k < l.size(); k++) {
                    // An ordinary news row. A null news list gives no rows, and an empty
                    // one gives only the "more" row.
                    HighRiseNewsInfo info = new HighRiseNewsInfo(HighRiseNewsListAdapter.NEWS_TYPE, "", l.get(k));
                    newsList.add(info);
                }
                HighRiseNewsInfo info;
                // The trailing "more" row. It carries the user's more-news URL instead
                // of a news item.
                info = new HighRiseNewsInfo(HighRiseNewsListAdapter.LOAD_MORE_TYPE, "查看更多", null);
                info.setMoreUrl(user.getMoreNewsUrl());
                newsList.add(info);
                cBean.setNewsList(newsList);
            }
            list.add(cBean);


        }
        // the adapter is filled once every special list request has ended
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof HighRiseCharacterBean) {
                HighRiseCharacterBean b = (HighRiseCharacterBean) list.get(i);
                getSpecialList(b.getTempSpecialJson(), i);

            }
 }

        }
        else {
            adapter.setDataList(list);
        }

    }

    private void getSpecialList(String url, final int position) {
        // Captures the list this request belongs to; a later refresh replaces the field, and the
        // check in onEnd uses this reference to ignore results for the old list.
        final List<IListShowData> target = list;



        NetUtils.getNetAdapter().getNewsArray(getOwnerName(),url, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> datas) {

                // The sub-special entries are read from the page response kept by the callback,
                // not from the datas argument; each entry's id, title and URL become a type's id,
                // name and URL.
                ArrayList<NewsItem> subSpecialList= getPageResponse().getData().getSubSpecialList();
                if (ListUtils.isListValued(subSpecialList)) {
                    List<HighRiseTypeBean> typeList = new ArrayList<HighRiseTypeBean>();
                    for (NewsItem item : subSpecialList) {
                        HighRiseTypeBean typeBean = new HighRiseTypeBean();
                        typeBean.setType(item.getNewsId());
                        typeBean.setTypeName(item.getNewsTitle());
                        typeBean.setTypeUrl(item.getNewsUrl());
                        typeList.add(typeBean);
                    }if (target.get(position) instanceof HighRiseCharacterBean) {

                        // The type list is set only when the position still holds a character bean
                        // and there is at least one type; otherwise the entry's type list is left
                        // untouched.
                        if(typeList.size()>0) {

                            HighRiseCharacterBean b = (HighRiseCharacterBean) target.get(position);
                            b.setNewsTypeList(typeList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {

            }

            @Override
            public void onEnd() {
                // A callback from an earlier refresh returns here without touching the counter, so
                // it cannot release the newer list to the adapter early.
                if (target != list) {
                    return;
                }
                // The last request to end hands the whole list to the adapter, so entries appear
                // together with any type lists already set on them.
                userSize--;
                if(userSize==0) {

                    adapter.setDataList(list);
                }

            }
        });
    }
}
