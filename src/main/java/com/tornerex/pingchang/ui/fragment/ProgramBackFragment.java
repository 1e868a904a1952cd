/*
 * Shows a grouped playback list of programmes in an expandable list with pull-to-refresh. A
 * refresh first fetches the group list from questUrl, then sends one request per group to fill
 * that group's programme list. GroupOrderHelper counts these per-group requests: addOne runs
 * before each one, and removeOne on each reply decides when the adapter is built or given new
 * data. The refresh spinner stops once the count is zero. A child click marks exactly one
 * programme as selected and hands it to the parent TvFragment to play. A date picked in
 * TimePopupDialog rebuilds one group's url and refetches only that group.
 */
package com.tornerex.pingchang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.widget.CustomLinearLayout;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.briberen.generalibrary.utils.GroupOrderHelper;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.LookBackAdapter;
import com.tornerex.pingchang.ui.dialog.TimePopupDialog;
import com.tornerex.pingchang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramBackFragment extends ColumnBaseFragment implements LookBackAdapter.ChoiceDateCallBack,
        TimePopupDialog.PopItemClick, CanRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,CanRefreshLayout.IScrollView{
    /**
     * Tag under which the date picker is shown through the activity's fragment manager.
     */
    public static final String TIME_TAG = "dia_time_choice";

    @BindView(R.id.program_back_list) protected ExpandableListView proBack_list;

    @BindView(R.id.program_back_refresh) protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view) protected CustomLinearLayout scrollLay;
    private boolean isRequesting = false;
    /**
     * Counts per-group requests still in flight; onNetFinish only ends the refresh when it reads
     * zero.
     */
    private GroupOrderHelper groupOrderHelper;
    private TimePopupDialog timePopupDialog;
    /**
     * Group entries from the first request; the second stage stores each group's programmes into
     * the matching entry with setProgrammeList.
     */
    private List<FProgram> mList;
    private LookBackAdapter lookbackAdapter;
    private TvFragment parentFragment;
    private String programUrl;
    /**
     * Url of the group-list request, supplied through setQuestUrl before any refresh.
     */
    private String questUrl;

    /**
     * Url prefix saved by getDateCallBack; selectTime appends a date path to it.
     */
    private String pageUrl;
    /**
     * Index of the group whose date is being changed, so selectTime refetches just that group.
     */
    private int dateCurrentPos;

    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Last clicked programme, replayed to the parent each time this fragment is shown again.
     */
    private FProgram choosedFProgram;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_back,container,false);
        ButterKnife.bind(this,view);
        groupOrderHelper = new GroupOrderHelper();
        return view;
    }

    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        // A null indicator removes the default expand arrow from the group rows.
        proBack_list.setGroupIndicator(null);
        proBack_list.setOnGroupClickListener(this);
        proBack_list.setOnChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; every group and its programmes arrive through a refresh.
        refreshLayout.setLoadMoreEnabled(false);
        // Lets the custom layout ask canScrollUp and canScrollDown when deciding how to handle a
        // drag.
        scrollLay.setiScrollView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Auto-refreshes only when no groups are loaded yet, so data that is already present is
        // kept.
        if((mList==null||mList.size()==0)){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected boolean onFragmentShow(boolean isFirst, boolean isCallFromResume) {
        if((mList==null||mList.size()==0)){
            refreshLayout.autoRefresh();
        }
        // Re-sends the remembered choice so that the parent's player matches this tab again.
        if (parentFragment != null&&choosedFProgram!=null) {
            parentFragment.setPlayMedia(choosedFProgram);
        }
        return super.onFragmentShow(isFirst, isCallFromResume);
    }
    @Override
    public void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, 5);
    }
    @Override
    public void onDestroyView() {
        // Each detach is guarded because the bound views may already be null at this point.
        if(scrollLay!=null){
            scrollLay.setiScrollView(null);
        }
        if(proBack_list!=null){
            proBack_list.setOnChildClickListener(null);
            proBack_list.setOnGroupClickListener(null);
        }
        if(refreshLayout!=null){
            refreshLayout.setOnRefreshListener(null);
        }
        super.onDestroyView();
    }
    @Override
    public boolean canScrollUp(MotionEvent e) {
        // Direction -1 asks whether the list can still scroll towards its top, meaning it is not
        // at the first row.
        return ViewCompat.canScrollVertically(proBack_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent e) {
        return ViewCompat.canScrollVertically(proBack_list, 1);
    }

    @Override
    public void getDateCallBack(int position, String url) {
        // The url must be longer than 24 characters; its last 24 characters are dropped to keep
        // the prefix. For example, a 60-character url gives a pageUrl of its first 36 characters.
        if (!TextUtils.isEmpty(url)&&url.length()-24>0) {
            pageUrl=url.substring(0,url.length()-24);
            dateCurrentPos=position;
            if(timePopupDialog==null){
                // The dialog is created once and reused on later date choices.
                timePopupDialog=new TimePopupDialog().setPopItemClick(this);
            }
            timePopupDialog.show(getActivity().getSupportFragmentManager(), TIME_TAG);
        } else {
            toast("暂无数据");
        }
    }

    /**
     * 回放列表条目点击回调
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void getItemClick(int groupPosition, int childPosition) {
        // This relies on lookbackAdapter already existing, which holds because it is only reached
        // from onChildClick on a populated list.
        FProgram fProgram = (FProgram) lookbackAdapter.getChild(groupPosition, childPosition);
        if (fProgram != null) {
            choosedFProgram=fProgram;
            if (parentFragment != null) {
                parentFragment.setPlayMedia(fProgram);
            }
            // Builds an analytics event named after the programme, with fixed page, column,
            // position and action attributes.
            ArrayList<Pair<String,String>>pairs=new ArrayList<>();
            pairs.add(new Pair<>("页面","首页"));
            pairs.add(new Pair<>("栏目","频道"));
            pairs.add(new Pair<>("位置","新闻回放"));
            pairs.add(new Pair<>("行为类型","点击"));
            GridsumWebDissector.getInstance().trackEvent(this,"",fProgram.getProgrammeName(),"",200,pairs);
        }
    }

    @Override
    public void selectTime(String year, String month, String day) {
        // Month and day are padded to two digits so that dateStr is always yyyyMMdd and compares
        // correctly as a number.
        if(month.length()==1){
            month="0"+month;
        }
        if(day.length()==1){
            day="0"+day;
        }
        String dateStr=year+month+day;
        // Dates before the cutoff use a flat file name, later dates use a year/month/day path. For
        // example, 2018-3-5 gives pageUrl+"20180305.json", and 2018-4-1 gives
        // pageUrl+"2018/04/01/20180401.json".
        if(Integer.parseInt(dateStr)<Integer.parseInt("20180331")){
            programUrl=pageUrl+year+month+day+".json";
        }else {
            programUrl=pageUrl+year+"/"+month+"/"+day+"/"+year+month+day+".json";
        }
        // Refetches only the group at dateCurrentPos; initData then replaces that group's
        // programme list.
        getProList(programUrl,dateCurrentPos);
    }

    /* 下拉刷新 */
    @Override
    public void onRefresh() {
        getFirstList();
    }

    public void getFirstList() {
        isRequesting = true;
        NetUtils.getNetAdapter().getProgramArray(getOwnerName(), questUrl, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> list) {
                // An empty reply, or a first group without a programme url, takes the error path
                // instead of loading the second stage.
                if (list == null || list.size() == 0 || TextUtils.isEmpty(list.get(0).getProgrammeUrl())) {
                    onError(null, null);
                } else {
                    // A new list is made on every success. Replies to earlier per-group requests
                    // therefore write into the list they captured, not into this one.
                    mList = new ArrayList<>();
                    mList.addAll(list);
                    getSecondList();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                isRequesting = false;
                super.onError(ex, errorMsg);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    private void getSecondList() {
        // One request per group, each counted with addOne before it is sent so that the count
        // covers every pending reply.
        for (int i = 0; i < mList.size(); i++) {
            groupOrderHelper.addOne();
            String url = mList.get(i).getProgrammeUrl();
            getProList(url, i);
        }
    }

    private void getProList(String programmeUrl, final int i) {
        isRequesting = true;
        // Captures the current list so that a late reply fills the list it was requested for, even
        // if a newer refresh has replaced mList.
        final List<FProgram> target = mList;
        NetUtils.getNetAdapter().getProgramArray(getOwnerName(), programmeUrl, new AbsListNetCallback<FProgram>(ListTypeUtils.FProgram()) {
            @Override
            public void onSuc(List<FProgram> list) {
                initData(target,list,getInt1());
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                // A failed group is stored with a null list, so it still counts down and the
                // adapter still gets built.
                initData(target,null,getInt1());
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
            }

            @Override
            public void onEnd() {
                // onEnd follows success or failure, so the pending count is checked after every
                // per-group reply.
                isRequesting = false;
                onNetFinish();
            }
        }.setInt1(i));
    }

    /**
     * 网络请求结束
     */
    private synchronized void onNetFinish() {
        // The spinner is stopped only when no per-group request is pending. It also runs after the
        // first request ends, so a failed group fetch with a zero count still stops it.
        if (groupOrderHelper!=null&&groupOrderHelper.getCount() == 0) {
            refreshLayout.refreshComplete();
        }
    }

    private void initData(List<FProgram> target, List<FProgram> list, int index) {
        // Null and empty replies are both stored as null, so a group never holds an empty list.
        if (ListUtils.isListValued(list)) {
            target.get(index).setProgrammeList(list);
        } else {
            target.get(index).setProgrammeList(null);
        }
        // The adapter is created on the first completion point and reused afterwards through
        // setData.
        if (groupOrderHelper.removeOne()) {
            if (lookbackAdapter == null) {
                lookbackAdapter = new LookBackAdapter(mList, getActivity()).setChoiceDateCallBack(this);
                proBack_list.setAdapter(lookbackAdapter);

                // The first group is expanded only when there is more than one group.
                if(mList.size()>1) {
                    proBack_list.expandGroup(0);
                }
            } else {
                lookbackAdapter.setData(mList);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it reloads when the parent has a playback url.
        // Otherwise it only rechecks whether the spinner can stop.
        if (isVisibleToUser) {
            if (this.parentFragment != null && !TextUtils.isEmpty(this.parentFragment.getProgramBackUrl())) {
                getFirstList();
            } else {
                onNetFinish();
            }
        }
    }
    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setQuestUrl(String questUrl) {
        this.questUrl = questUrl;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false leaves expand and collapse to the list's default handling.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Walks every group so that exactly one child in the whole list stays selected. For
        // example, clicking group 1, child 2 clears the flags in every other group.
        for (int i = 0; i < mList.size(); i++) {
            List<FProgram> list=mList.get(i).getProgrammeList();
            if (ListUtils.isListValued(list)){
                for (int j=0;j<list.size();j++){
                    if(i==groupPosition&&j==childPosition) {
                        list.get(j).setSelect(true);
                    }else {
                        list.get(j).setSelect(false);
                    }
                }
            }
        }
        lookbackAdapter.notifyDataSetChanged();
        getItemClick(groupPosition,childPosition);
        // Returning true marks the click as handled.
        return true;
    }
}
