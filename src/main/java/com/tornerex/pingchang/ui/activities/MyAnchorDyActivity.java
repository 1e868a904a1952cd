/*
 * Shows the signed-in user's own anchor-circle posts in a paged list with pull-to-refresh,
 * load-more, delete, like and video play. getDatas requests a server page by index, and its
 * callback passes the page to setData, which fills both the adapter and the parallel list dyDatas,
 * and records pageIndex and allCount for the next load-more. Row clicks reach onItemInternalClick
 * and branch by view id into a delete dialog, the video player, the comment page or a like
 * request. Like changes made on the comment page come back through onActivityResult and are
 * applied to dyDatas at the position saved when that page was opened.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.http.ParamsEditor;
import com.tornerex.pingchang.ui.adapter.AnchorCircleAdapter;
import com.tornerex.pingchang.ui.adapter.holder.AnchorCircleHolder;
import com.tornerex.pingchang.ui.dialog.DeleteDiaFragment;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心,我的主播圈动态列表
 */

public class MyAnchorDyActivity extends BaseActivity implements
        OnItemInternalClick, CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Extra key read from the comment page's result to learn whether the post is now liked there.
     */
    public static final String INTO_ANCHORINFO_ISDIGG = "info_isDigg";

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.my_anchor_refresh)
    protected CanRefreshLayout refreshLayout;

    private Unbinder unbinder;

    private AnchorCircleAdapter adapter;

    /**
     * Fragment-manager tag under which the delete confirmation dialog is shown.
     */
    private final String TAG_DELETE = "tag_delete";

    /**
     * pageIndex is the last page loaded, with -1 meaning none yet, and allCount is the page total
     * from the last successful response. It starts at 1 so that the first request for index 0
     * passes the check in getDatas.
     */
    private int allCount=1, pageIndex=-1;

    /**
     * Request code for the comment page, matched again in onActivityResult.
     */
    public final static int INTO_NEWSINFO=1;

    /**
     * Position of the row whose comment page was last opened; onActivityResult uses it to index
     * dyDatas.
     */
    private int selectedToInfoIndex=0;

    /**
     * Set after the first successful delete so the shared data version is bumped at most once per
     * activity instance.
     */
    private boolean haseUpdateVersion;

    protected String contentVideoUrl;

    /**
     * Holder of the row last liked through doUp, kept so its like icon can be enlarged.
     */
    private AnchorCircleHolder lastHolder;

    /**
     * Receives the delete dialog's result and treats msg.what as the list position to delete; a
     * null message does nothing.
     */
    private BaseDialogFragment.ICallBack deleteCallback=new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment object, Message msg) {
            if (msg != null) {
                // The position is checked against the adapter's bounds inside deleteItem, so a
                // stale value is ignored.
                deleteItem(msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this);

        // recyclerView and refreshLayout are the ButterKnife fields bound in initInject, so that
        // binding must already have run when this body executes.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a successful page shows that more pages remain; autoRefresh
        // then begins the first load.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_anchor_dy);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings, then the adapter's own resources before the base
        // class tears down.
        if (unbinder != null)
            unbinder.unbind();
        if (adapter != null) {
            adapter.onDestory();
            adapter = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onLoginSuc() {
        // Reloads from page 0 after a login, since getDatas stops and asks for login when no user
        // is signed in.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        switch (view.getId()) {
            case R.id.item_anchor_home_delete:
                DeleteDiaFragment ddf = new DeleteDiaFragment();
                ddf.setPosition(position);
                ddf.setCallBack(deleteCallback);
                ddf.show(getSupportFragmentManager(),TAG_DELETE);
                break;
            /*********************播放器中使用*******************************/
            case R.id.item_anchor_home_dynamics_video_play:
                // The stored video path is joined to the file host and opened with the row's saved
                // playback position and its list position.
                ADynamicsItem dynamics = adapter.getItem(position);
                contentVideoUrl = UrlUtils.linkUrls(
                        "http://files.example/", dynamics.getContentVideo());
                SkipUtil.skipToVideoPlay(this, contentVideoUrl, dynamics.getPlayedPos(), position);
                break;
            case R.id.tv_anchor_comment:
                // Saved so the result from the comment page can be matched back to this row; type
                // 3 selects the comment mode for that page.
                selectedToInfoIndex=position;
                final ADynamicsItem adi=adapter.getItem(position);
                Intent intent=new Intent(this,CommentDetailActivity.class);
                intent.putExtra("ex_data",adi);
                intent.putExtra("ex_comment_type",3);
                startActivityForResult(intent,INTO_NEWSINFO);

                break;

            case R.id.tv_anchor_up:
                // Liking needs a user id, so a signed-out user is sent to login and no request is
                // made.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                final ADynamicsItem dyUp = adapter.getItem(position);
                doUp(dyUp,position);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A refresh in progress takes priority: the load-more indicator is stopped and the user is
        // told to wait.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            toast(R.string.refreshing_please_waite);
        } else {
            // With no adapter yet, nothing has loaded, so the first page is requested instead of
            // pageIndex + 1.
            if (adapter == null) {
                getDatas(0);
                return;
            }
            getDatas(pageIndex + 1);
        }
    }

    @Override
    public void onRefresh() {
        // Mirrors onLoadMore: a running load-more cancels this refresh rather than letting two
        // requests overlap.
        if (refreshLayout.isLoading()) {
            refreshLayout.refreshComplete();
            toast(R.string.loading_data_wait);
        } else {
            getDatas(0);
        }
    }

    /**
     * Requests one server page and keeps the paging state in step with the reply. For example,
     * after a reply with pageAll 3 and pageIndex 2, a load-more asks for index 3; since 3 >=
     * allCount it only stops the indicators and sends nothing.
     */
    private void getDatas(final int index) {
        int toIndex=index;
        if (toIndex < 0) {//防止index<0的情况出现
            toIndex = 0;
        }
        if (toIndex>=allCount){//没有更多的数据了
            completRefresh();
            return;
        }

        if (!UserManager.isLoginS()) {
            completRefresh();
            toLogin();
            return;
        }
        // The request body is encrypted with the current user's token, so a user must be signed in
        // by this point.
        ParamsEditor pe = new ParamsEditor();
        pe.put("index", toIndex);
        pe.put("siteNumber", "405");
        pe.put("userId", UserManager.getInstance().getUser().getUserId());

        NetUtils.getNetAdapter().getMyAnchorDynamicList(getOwnerName(),
                pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsListNetCallback<ADynamicsItem>(ListTypeUtils.ADynamicItem(),toIndex) {
                    @Override
                    public void onSuc(List<ADynamicsItem> aDynamicsItems) {
                        // Page 0 replaces the list and any later page is appended; pageIndex
                        // advances only on success.
                        setData(aDynamicsItems, calledIndex==0);
                        pageIndex = calledIndex;
                        allCount=getPageResponse().getData().getPageAll();
                        // Load-more is enabled only while another page remains; for example,
                        // pageIndex 0 with allCount 2 gives 1 < 2, so it is enabled.
                        if (adapter != null && pageIndex + 1 < allCount)
                            refreshLayout.setLoadMoreEnabled(true);
                        else
                            refreshLayout.setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onError(Throwable ex, String errorMsg, int netCode) {
                        super.onError(ex, errorMsg, netCode);
                        // Passing null creates an empty adapter on the first load, empties the
                        // list on a refresh, and adds nothing on a failed load-more.
                        setData(null, calledIndex==0);
                        if (calledIndex == 0) {
                            // A failed refresh resets the page counter so the next load-more
                            // starts over from page 0.
                            if (pageIndex>0) pageIndex=-1;
                            refreshLayout.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Runs after both success and error, so the refresh or load-more indicator
                        // is always stopped.
                        completRefresh();
                    }
                });
    }

    /**
     * Copy of the list's items kept in the same order as the adapter by setData and onDeleteSuc;
     * doUp and onActivityResult read and update likes through it.
     */
    private List<ADynamicsItem> dyDatas=new ArrayList<>();
    /**
     * 点赞 接口
     * @param aDynamicsItem
     * @param position
     */
    private void doUp(final ADynamicsItem aDynamicsItem,int position) {
        //当前点击的item点赞图标放大
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        // The icon is enlarged only when the row is on screen and is an AnchorCircleHolder;
        // off-screen rows get no animation.
        View lastView=manager.findViewByPosition(position);
        if (lastView!=null) {
            RecyclerView.ViewHolder lastViewHolder=recyclerView.getChildViewHolder(lastView);
            if (lastViewHolder instanceof AnchorCircleHolder) {
                lastHolder=(AnchorCircleHolder) recyclerView.getChildViewHolder(lastView);
                if (lastHolder!=null)
                    lastHolder.getTvUp().setDrawableEnlarge();
            }
        }
        ParamsEditor pe = new ParamsEditor();
        pe.put("dynamicId", aDynamicsItem.getDynamicId());
        pe.put("fType", 1);
        pe.put("userId", UserManager.getInstance().getUser().getUserId());
        // The like state and count change only after the server reports success; a failed request
        // leaves the row untouched.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(),pe.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult singleResult) {
                        if (singleResult.isSuccess()) {
                            // Records the like as a user operation against the current channel
                            // before the local state is changed.
                            SkipUtil.skipToAddUserOperate(MyAnchorDyActivity.this,getOwnerName(),
                                    13,2,"主播圈点赞",aDynamicsItem.getDynamicId(),Cache.getInstance().getCurrentChannelId());
                            // The clicked item is toggled once, before the loop. For example,
                            // liked with 5 becomes 4 and unliked. Rows are matched by dynamicId,
                            // not by position, and copy its new values.
                            //点赞数变化
                            aDynamicsItem.setAttitudesCount(aDynamicsItem.getAttitudesStatus()?aDynamicsItem.getAttitudesCount()-1:aDynamicsItem.getAttitudesCount()+1);
                            aDynamicsItem.setAttitudesStatus(!aDynamicsItem.getAttitudesStatus());
                            for (ADynamicsItem item:dyDatas){
                                if (item.getDynamicId().equals(aDynamicsItem.getDynamicId())){
                                    item.setAttitudesCount(aDynamicsItem.getAttitudesCount());
                                    item.setAttitudesStatus(aDynamicsItem.getAttitudesStatus());
                                    adapter.notifyDataSetChanged();
                                    // Points are added only when the new state is liked, so
                                    // removing a like adds none; the check runs once for each row
                                    // that matches.
                                    if (item.getAttitudesStatus()) addIntegral(Constances.ADD_INTEGRAL_DOUP,false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 删除
     *
     * @param position
     */
    private void deleteItem(final int position) {
        // Deleting needs the token, so a signed-out user is sent to login first.
        if (!UserManager.isLoginS()) {
            toLogin();
        } else if (position >= 0 && position < adapter.getItemCount()) {
            // The progress dialog is shown here and closed in onEnd, whether the delete succeeds
            // or fails.
            showProgress(getString(R.string.msg_please_wait), false);
            final ADynamicsItem adi = adapter.getItem(position);
            ParamsEditor pe = new ParamsEditor();
            pe.put("dynamicId", adi.getDynamicId());
            pe.put("siteNumber", "405");
            pe.put("userId", UserManager.getInstance().getUser().getUserId());

            NetUtils.getNetAdapter().postGetSingle(getOwnerName(),
                    "delAnchorTimeLine",
                    pe.getEncryptedParams(UserManager.getInstance().getToken()),
                    new AbsNetCallBack<SingleResult>(SingleResult.class, position) {
                        @Override
                        public void onSuc(SingleResult singleResult) {
                            if (singleResult != null && singleResult.isSuccess())
                                onDeleteSuc(position);
                            else {
                                toast(R.string.delete_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                            toast(R.string.delete_failed);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            closeProgress();
                        }
                    });
        }
    }

    /**
     * Stops whichever indicator is active; calling it when neither is running does nothing.
     */
    private void completRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.loadMoreComplete();
        }
    }

    /**
     * Removes the row from the adapter and the same object from dyDatas, so both lists keep the
     * same positions.
     */
    private void onDeleteSuc(final int pos){
        toast(R.string.delete_suc);
        final ADynamicsItem removed = adapter.getItem(pos);
        adapter.removeByPostion(pos);
        dyDatas.remove(removed);
        if (!haseUpdateVersion) {
            haseUpdateVersion = true;
            // Bumps the shared version for dynamics data so that other screens holding this data
            // can tell it has changed.
            mApplication.getDatasVersionManager().updateVersion(Constances.DATA_VERSION_ADYNAMIC);
        }
    }

    /**
     * 对数据设置
     *
     * @param list
     * @param isReset
     */
    private synchronized void setData(List<ADynamicsItem> list, boolean isReset) {
        //首次加载设置
        if (adapter == null) {
            // First call: dyDatas gets a copy of the items, while the adapter is built directly on
            // the incoming list, which may be null.
            dyDatas.clear();
            if (list != null) {
                dyDatas.addAll(list);
            }
            adapter = new AnchorCircleAdapter(this, list);
            adapter.setCanDelete(true);
            adapter.setItemInternalClick(this);
            recyclerView.setAdapter(adapter);
            return;
        }
        //刷新处理
        if (isReset) {
            dyDatas.clear();
            if (list != null) {
                dyDatas.addAll(list);
            }
            adapter.setData(list);
            return;
        }
        //加载更多处理
        if (ListUtils.isListValued(list)) {
            dyDatas.addAll(list);
            adapter.addDatas(list);
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the comment page is handled; its like flag is compared
        // with the row saved in selectedToInfoIndex.
        if(resultCode==RESULT_OK){
            if (requestCode==INTO_NEWSINFO){
                //获得当前选中的实体类
                final ADynamicsItem item=dyDatas.get(selectedToInfoIndex);
                //返回结果中获取的从详情页返回是否已经点赞了的字段
                boolean isDigg =data.getBooleanExtra(INTO_ANCHORINFO_ISDIGG,false);
                //若两次结果状态不一样（点赞数量的变化）
                if (isDigg !=item.getAttitudesStatus()){
                    //将recyclerview上点击的item取出，进而变化它视图样式
                    RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
                    View lastView=manager.findViewByPosition(selectedToInfoIndex);
                    AnchorCircleHolder lastHolder=null;
                    // The row's view exists only when it is on screen; otherwise just the data
                    // changes and setData redraws it later.
                    if (lastView!=null) {
                        lastHolder=(AnchorCircleHolder) recyclerView.getChildViewHolder(lastView);
                    }
                    //更改该ADynamicsItem对象实体类的状态值（在详情页中点赞成功时改变网络，并获取点赞数量，还未按点赞的按钮）
                    //设置（实体的）点赞成功状态
                    if (isDigg) {
                        //将点赞数量加1
                        dyDatas.get(selectedToInfoIndex).setAttitudesCount(item.getAttitudesCount()+1);
                        if (lastHolder!=null){
                            //将在recyclerview上点击的holder实例化，改变holder样式背景
                            Drawable drawable=getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            lastHolder.getTvUp().setDrawables(drawable,null,null,null);
                            lastHolder.getTvUp().setTextColor(getResources().getColor(R.color.colorRedMain));
                            //holder中的点赞的文字改变
                            lastHolder.getTvUp().setText(""+dyDatas.get(selectedToInfoIndex).getAttitudesCount());
                        }
                    }
                    //设置（实体的）点赞取消状态
                    else {
                        //将点赞数量减1
                        dyDatas.get(selectedToInfoIndex).setAttitudesCount(item.getAttitudesCount()-1);
                        if (lastHolder!=null){
                            //将在recyclerview上点击的holder实例化，改变holder样式背景
                            Drawable drawable=getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            lastHolder.getTvUp().setDrawables(drawable,null,null,null);
                            lastHolder.getTvUp().setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            //holder中的点赞的文字改变
                            lastHolder.getTvUp().setText(""+dyDatas.get(selectedToInfoIndex).getAttitudesCount());
                        }
                    }
                    //更新点赞状态
                    dyDatas.get(selectedToInfoIndex).setAttitudesStatus( isDigg);
                    // Pushes the updated dyDatas into the adapter so that the row is correct when
                    // it is bound again.
                    adapter.setData(dyDatas);
                }

            }
        }


    }
}
