/*
 * Shows the logged-in user's conversion records in a paged list with pull-to-refresh and
 * load-more. onRefresh requests page 1, while onLoadMore requests the page after indexs. getDatas
 * sends each response through setData into a ConvertRecordAdapter that is created with the first
 * non-empty page. indexs stores the page index from the last response. onEnd closes the spinner
 * that matches the request and shows the empty placeholder while the adapter has no items. When
 * isTested is true, a failed request shows randomly generated sample records instead.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.ConvertRecordBean;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.ConvertRecordAdapter;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RedemptionRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

  /**
   * Bound by Butter Knife in initInject; layNull is the placeholder shown when there are no
   * records.
   */
  @BindView(R.id.record_lay_null)
  protected ViewGroup layNull;
  @BindView(R.id.can_content_view)
  protected RecyclerView recyclerView;
  @BindView(R.id.redemption_record_refresh)
  protected CanRefreshLayout refreshLayout;

  /**
   * Stays null until a non-empty page arrives; the empty-state checks treat null the same as zero
   * items.
   */
  private ConvertRecordAdapter adapter;
  /**
   * When true, failed requests fall back to getTestData and whenLoginExpiredBackGround returns
   * true.
   */
  private boolean isTested = false;
  /**
   * Page index of the last loaded page, starting at 1; load-more asks for indexs + 1, so with
   * indexs at 3 it requests page 4.
   */
  private int indexs = 1;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this).useAndSetTxTitle(R.string.convert_record);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initInject() {
    // onCreate uses refreshLayout right after super.onCreate, which depends on this binding having
    // already run.
    initButterknifeBiner(R.layout.activity_redemption_record);
  }

  @Override
  public void onLoadMore() {
    // A load-more started while a refresh is running only closes its own spinner, so page 1 and a
    // later page are never requested at the same time.
    if (refreshLayout.isRefreshing()) {
      refreshLayout.loadMoreComplete();
    }else {
      getDatas(indexs + 1);
    }
  }

  @Override
  public void onRefresh() {
    // Works the same way in reverse: a refresh during a load-more is dismissed instead of
    // requested.
    if(refreshLayout.isLoading()){
      refreshLayout.refreshComplete();
    }else {
      getDatas(1);
    }
  }

  /**
   * index 1 replaces the list and any higher index appends to it. Without a login nothing is
   * fetched: the empty state is updated and the spinner matching the index is closed.
   */
  public void getDatas(int index) {
    if (!UserManager.isLoginS()) {
      toast(R.string.please_login_first);
      // Items already shown stay in place; the placeholder appears only when nothing has been
      // loaded yet.
      setEmptyShowState(adapter == null || adapter.getItemCount() == 0);
      if (index > 1) {
        refreshLayout.loadMoreComplete();
      } else {
        refreshLayout.refreshComplete();
      }
    } else {
      FUsers fu = UserManager.getInstance().getUser();
      NetUtils.getNetAdapter().getOrderList(getOwnerName(), fu.getPhoneNumber(),index, fu.getToken(),
          new AbsListNetCallback<ConvertRecordBean>(ListTypeUtils.
              ConvertRecord(), index) {
            @Override
            public void onSuc(List<ConvertRecordBean> crb) {
              // calledIndex > 1 chooses append over replace. indexs then takes the page index
              // reported by the server, so a response reporting page 2 makes the next load-more
              // ask for page 3.
              setData(crb,calledIndex > 1);
              indexs = getPageResponse().getData().getPageIndex();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
              super.onError(ex, errorMsg);
              // In test mode no page index comes back, so indexs is advanced locally. Otherwise
              // null is passed in, which clears the list on a refresh and leaves it unchanged on a
              // load-more.
              if(isTested){
                setData(getTestData(),calledIndex > 1);
                indexs++;
              } else {
                setData(null,calledIndex > 1);
              }
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
              return isTested;
            }

            @Override
            public void onEnd() {
              super.onEnd();
              // The empty state is recomputed after every request, whether it succeeded or failed,
              // before the spinner for that request is closed.
              setEmptyShowState(adapter == null || adapter.getItemCount() == 0);
              if (calledIndex > 1) {
                refreshLayout.loadMoreComplete();
              } else {
                refreshLayout.refreshComplete();
              }
            }
          });
    }
  }

  /**
   * A non-empty list builds the adapter and layout manager on first use, ignoring isAdd, and
   * afterwards is appended or replaces the data. A null or empty list only clears existing data on
   * a refresh, never on a load-more.
   */
  private void setData(List<ConvertRecordBean> crb,boolean isAdd){
    if(ListUtils.isListValued(crb)) {
      if(adapter == null){
        adapter = new ConvertRecordAdapter(this, crb);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
      } else if(isAdd) {
        adapter.addDatas(crb);
      }else {
        adapter.setData(crb);
      }
    } else {
      if(adapter!=null && !isAdd) {
        adapter.clean();
      }
    }
  }

  private void setEmptyShowState(boolean isShow) {
    layNull.setVisibility(isShow?View.VISIBLE:View.GONE);
  }

  // Builds random sample records with descending dates, shown when the request fails in test mode.
  private List<ConvertRecordBean> getTestData(){
    List<ConvertRecordBean> list = new ArrayList<>();
    // Math.random() * 6 + 2 lies in [2, 8), so the cast gives between 2 and 7 records.
    int size = (int) (Math.random() * 6d + 2);
    Calendar c = Calendar.getInstance();
    int cday = 0;
    int day = 0;
    int today = c.get(Calendar.DATE);
    Date d = new Date(c.getTimeInMillis());
    for (int i = 0;i<size;i++) {
      // Stepping back day days here and 1 to 20 hours further down gives every record a time
      // earlier than the one before; the first uses day 0, which is the current time.
      c.add(Calendar.DATE,-day);
      d.setTime(c.getTimeInMillis());
      ConvertRecordBean crb = new ConvertRecordBean();
      crb.setCommName("伊莱克斯不动牙刷");
      crb.setTime(DateUtils.formatDate(d,crb.getDatePattern()));
      // (int)(Math.random() * 50 + 5) is 5 to 54, so the points value is a multiple of 10 from 50
      // to 540.
      crb.setIntegral((int) (Math.random() * 50d + 5)*10);
      list.add(crb);
      cday += day;
      day = (int) (Math.random() * 3);
      c.add(Calendar.HOUR_OF_DAY,-(int) (Math.random() * 20d + 1));
      if(cday + day >= today) {
        cday += day;
	      day = cday - today;
	      c.add(Calendar.MONTH,-1);
	      today = c.getActualMaximum(Calendar.DATE);
      }
    }
    return list;
  }
}
