/*
 * Shows a vertical list of news for one sub-topic, using the TopicSubBean given through
 * setTopicData. The list is fetched from inside onCreateView, so setTopicData must run before the
 * view is created or no request is made. Fetched items are not shown at once.
 * requestNewsClickCount stores them in newsItems and asks the server for view counts keyed by each
 * item's id. It then writes the counts back by index and hands newsItems to the adapter in onEnd.
 * initViewClickData separately posts an id and type to the click endpoint and logs the result.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsClickCountBean;
import com.tornerex.pingchang.beans.NewsIdBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.NewsListClickRequestBean;
import com.tornerex.pingchang.beans.NewsListClickVo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.beans.TopicSubBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.SubTopicNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @描述 子专题新闻列表fragment
 */
public class SubTopicNewsListFragment extends ColumnBaseFragment implements SubTopicNewsListAdapter.OnNewsItemClickListener{

    @BindView(R.id.news_list)
    protected RecyclerView recyclerView;
    private SubTopicNewsListAdapter adapter;
    private TopicSubBean topicData;
    /**
     * Copy of the latest fetched list; read counts are written into these items before the adapter
     * receives them.
     */
    private List<NewsItem> newsItems;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_newslist, container, false);
        ButterKnife.bind(this, view);

        initRecentlyView();

        return view;
    }


    private void initRecentlyView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 初始化布局管理器
        recyclerView.setLayoutManager(manager);
        // 绑定adapter
        adapter = new SubTopicNewsListAdapter(getActivity(), null,this);
        recyclerView.setAdapter(adapter);
        getNewsData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setTopicData(TopicSubBean data){
        this.topicData = data;
    }

    private void getNewsData() {
        // Without topic data no request is made and the list stays empty.
        if(topicData != null){
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), topicData.getSubTopicUrl(),new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override
                public void onSuc(List<NewsItem> datas) {
                    // An empty result skips the count request, so the adapter is never given data.
                    if (ListUtils.isListValued(datas)) {
                        requestNewsClickCount(datas);
                    }
                }

                @Override
                public void onError(Throwable ex, String errorMsg) {

                }

                @Override
                public void onEnd() {

                }
            });
        }
    }


    @Override
    public void OnItemClick(NewsItem item) {
    }

    /**
     * Posts the id and type to the click endpoint; success is only logged, and failure is left to
     * the base callback.
     */
    private void initViewClickData(String liveID, int type) {
        // 创建请求参数
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("id", liveID);
        p.put("type", type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), p,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult vo) {
                        JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + vo.isSuccess());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }
                });
    }




    //查询新闻列表阅读数
    private void requestNewsClickCount(List<NewsItem> list) {

        if (ListUtils.isListValued(list)) {
            // Stored in a field so the count callback can update these same items by index.
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> newsIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Default type for each entry, and the value used by entries that take the else
                // branch.
                String type = "10";
                // A null element fails this check, yet the else branch still adds an id bean, so
                // the ids stay aligned by index with newsItems.
                if (list.get(i) instanceof NewsItem) {
                    NewsItem item = list.get(i);

                    NewsIdBean newsBean = new NewsIdBean();
                    // The URL-based id is the default; H5 items and unlisted types replace it with
                    // newsId.
                    newsBean.setId(item.getUrlNewsId());
                    // Graphic, audio and video items are type 0 and live items type 1, all sent
                    // with the URL id; H5 is type 0 with newsId, and any other type is 10 with
                    // newsId.
                    switch (item.getNewsType()) {
                        case Constances.NEWS_TYPE_GRAPHIC:
                        case Constances.NEWS_TYPE_AUDIO:
                        case Constances.NEWS_TYPE_VIDEO:
                            type = "0";
                            break;
                        case Constances.NEWS_TYPE_LIVE:
                            type = "1";
                            break;
                        case Constances.NEWS_TYPE_H5:
                            type = "0";
                            newsBean.setId(item.getNewsId());
                            break;
                        default:
                            newsBean.setId(item.getNewsId());
                            type = "10";
                    }
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                } else {
                    NewsIdBean newsBean = new NewsIdBean();
                    newsBean.setId("1");
                    newsBean.setType(type);
                    newsIdList.add(newsBean);
                }
            }

            if (ListUtils.isListValued(newsIdList)) {
                NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIdList);
                // The id list is sent as a JSON object in the request body.
                Gson gson = new Gson();
                String requestJson = gson.toJson(requestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        requestJson);


                NetUtils.getNetAdapter().getViewsList(getOwnerName(),
                        body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        if (newsListClickVo != null) {
                            if (ListUtils.isListValued(newsListClickVo.getResult())) {
                                List<NewsClickCountBean> countList = newsListClickVo.getResult();
                                // Counts are matched to items by position, so the server's i-th
                                // result must describe the i-th requested id; the id checks below
                                // skip any count whose id does not match.
                                for (int i = 0; i < countList.size(); i++) {
                                    if (newsItems.get(i) instanceof NewsItem) {
                                        NewsItem item = newsItems.get(i);
                                        // Types 1, 2, 3 and 5 are checked against urlNewsId. All
                                        // other types are checked against newsId.
                                        if (item.getNewsType() != Constances.NEWS_TYPE_GRAPHIC && item.getNewsType() != Constances.NEWS_TYPE_AUDIO && item.getNewsType() != Constances.NEWS_TYPE_VIDEO && item.getNewsType() != Constances.NEWS_TYPE_LIVE) {
                                            // Case-insensitive comparison against the same id that
                                            // was sent for this item's type.
                                            if (countList.get(i).getId().equalsIgnoreCase(item.getNewsId())) {
                                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                                            }
                                        } else {
                                            if (countList.get(i).getId().equalsIgnoreCase(item.getUrlNewsId())) {
                                                newsItems.get(i).setReadCount(countList.get(i).getViews());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // The adapter is filled here rather than in onSuc, after any read counts
                        // have been set.
                        adapter.setDataList(newsItems);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg) {
                        super.onError(ex, errorMsg);
                    }
                });
            }
        }
    }
}
