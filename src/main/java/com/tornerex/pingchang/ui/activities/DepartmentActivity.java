/*
 * Shows a list of branches fetched from the server and lets the user pick one to return to the
 * caller. A refresh started on creation calls getData. Its success path stores the list and hands
 * it to initData, which fills the DepartAdapter and preselects the branch whose id came in the
 * launching intent. Row taps move the single selection. The title's right button returns the
 * chosen branch's id and name as the result, then finishes.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.Branch;
import com.tornerex.pingchang.beans.BranchBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.DepartAdapter;
import com.tornerex.pingchang.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepartmentActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.IScrollView {
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";

    protected static final int CODE_REQUEST_LOGIN = 303;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;
    @BindView(R.id.title_top_share)
    protected CustomFontTextView title_top_share;

    public static final String EX_TYPE = "ex_type";
    /**
     * Guards onRefresh so that a second pull is ignored while a request is pending; only
     * onNetFinish clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Counts loaded pages: 0 means the next initData replaces the adapter data, and any higher
     * value makes it append.
     */
    private int mPageNo = 0;
    /**
     * This is assigned only here, so it stays 0 and onNetFinish always turns load-more off.
     */
    private int mPageAll = 0;
    private static final int pageSize = 10;
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;

    private DepartAdapter mAdapter;
    private GSFPlayerScreenControllImp screenController;

    /**
     * Branch id to preselect, read from the intent extra branchId; it is 0 when the extra is
     * absent.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(DepartmentActivity.this);
        // initView reads the fields bound in initInject, so that binding must already have run.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.fragment_department);
        ButterKnife.bind(this);
    }

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("诉求部门");
        title_top_share.setText("完成");
        title_top_share.setVisibility(View.VISIBLE);
        title_top_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection the activity finishes with no result set, which the caller
                // receives as RESULT_CANCELED.
                if (branch != null) {
                    Intent intent = new Intent();
                    intent.putExtra("branchId", branch.getBranchId());
                    intent.putExtra("branchName", branch.getBranchName());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        id = getIntent().getIntExtra("branchId", 0);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Starts the first load; the refresh listener registered above is this activity's
        // onRefresh, which calls getData.
        refreshLayout.autoRefresh();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the content layout consult canScrollUp and canScrollDown on this activity.
        detail.setiScrollView(this);
    }

    Branch branch;

    /**
     * Marks the first branch whose id equals the requested id, then stops; for example, ids [5, 7,
     * 9] with id 7 select the second branch. When nothing matches, as with the default id 0, the
     * first branch is chosen; an empty list selects nothing.
     */
    private void initPos(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBranchId() == id) {
                branch = list.get(i);
                list.get(i).setChoose(true);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }

        if (list.size() > 0) {
            list.get(0).setChoose(true);
            branch = list.get(0);
            mAdapter.notifyDataSetChanged();
        }

    }


    OnItemInternalClick itemClick = new OnItemInternalClick() {


        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Only taps on the row's re_top view change the choice. Clearing every flag before
            // setting one keeps exactly one branch chosen.
            switch (view.getId()) {
                case R.id.re_top:
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChoose(false);
                    }
                    list.get(position).setChoose(true);
                    branch = list.get(position);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Read by initPos and the row handler. Each successful response replaces it wholesale, and it
     * is the same list initData gives the adapter.
     */
    List<Branch> list = new ArrayList<>();

    private void getData() {
        HashMap<String, Object> param = new HashMap<>();
        NetUtils.getNetAdapter().getBranch(getOwnerName(), param, new AbsNetCallBack<BranchBean>(BranchBean.class) {
            @Override
            public void onSuc(BranchBean branchBean) {
                // An empty or missing list only shows a toast, leaving list, the adapter and the
                // selection as they were.
                if (branchBean == null || branchBean.getBranchList() == null || branchBean.getBranchList().size() <= 0) {
                    toast(R.string.loading_no_data);
                } else {
                    list = branchBean.getBranchList();
                    initData(branchBean.getBranchList());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // onNetFinish is the only place mIsLoading is cleared, so the next refresh depends
                // on this callback.
                onNetFinish();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (!mIsLoading) {
            mPageNo = 0;
            mIsLoading = true;
            getData();
        }
    }


    private void initData(List<Branch> branches) {
        // A null or empty list becomes a new empty list, so the adapter never receives null.
        if (branches == null || branches.size() == 0) {
            branches = new ArrayList<>();
        }

        // The adapter is created once, on the first load, and is attached to the list together
        // with the row click handler.
        if (mAdapter == null) {
            mAdapter = new DepartAdapter(this, branches).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setData(branches);
        } else {
            mAdapter.addDatas(branches);
        }
        mPageNo++;
        // Selection is applied after the data is in the adapter, so notifyDataSetChanged redraws
        // the marked row.
        initPos(id);

    }

    /**
     * Stops both the refresh and load-more indicators and clears mIsLoading so onRefresh accepts
     * the next pull.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    protected void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        // Direction -1 checks for content above the visible rows, and 1 in canScrollDown checks
        // for content below; each result is logged before it is returned.
        boolean b = ViewCompat.canScrollVertically(rebllion_list, -1);
        JLog.e("ggag   " + b);
        return b;
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        boolean b = ViewCompat.canScrollVertically(rebllion_list, 1);
        JLog.e("ggag   " + b);
        return b;
    }
}
