/*
 * Lists the user's delivery addresses, passed in the ex_data extra, with a placeholder row at the
 * end for adding a new one. Choosing a real address, or getting one back from AddressAddActivity,
 * puts it in a result with code 999, asks the server to make it the default, and finishes once
 * that request ends. Both the title's edit button and the placeholder row open AddressAddActivity
 * with request code 989.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DensityUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.AddressSelectAdapter;
import com.tornerex.pingchang.ui.util.RBaseItemDecoration;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity {

    @BindView(R.id.address_select_recycler)
    protected RecyclerView recyclerView;
    private AddressSelectAdapter adapter;
    private ArrayList<AddrInfo> addrInfos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this)
                .useAndSetTxTitle(R.string.select_address)
                .setExit(true, getString(R.string.add_new_address_title));
        findViewById(R.id.title_top_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressSelectActivity.this, AddressAddActivity.class), 989);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adds an RBaseItemDecoration built from 15 dp, converted to pixels for this screen, and
        // the colorGrayMain color.
        recyclerView.addItemDecoration(
                new RBaseItemDecoration(
                        DensityUtil.dip2px(this,15.0F),
                        ContextCompat.getColor(this,R.color.colorGrayMain))
        );

         addrInfos = (ArrayList<AddrInfo>) getIntent().getSerializableExtra("ex_data");

        // If the extra is missing, the list starts empty, so only the add row is shown.
        if(addrInfos==null)
            addrInfos=new ArrayList<>();

        initDatas(addrInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the list from the server for the logged-in user behind a progress dialog, then
     * rebuilds the rows through initDatas; without a user it opens login instead.
     */
    private void getAddressListData() {
            FUsers fu = UserManager.getInstance().getUser();
            if (fu == null) {
            toLogin();
            return;
        }
        showProgress("数据读取中...");
        NetUtils.getNetAdapter().getAddrList(getOwnerName(), fu.getPhoneNumber(), fu.getToken(), new AbsListNetCallback<AddrInfo>(AddrInfo.class) {
            @Override
            public void onSuc(List<AddrInfo> addrInfos) {
                initDatas(addrInfos);
                closeProgress();
            }
        });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_select);
    }


    /**
     * Appends to the list it is given, so the caller's list also gains the placeholder. The click
     * listener is set again on every call.
     */
    private synchronized void initDatas(List<AddrInfo> list){
        // 列表末尾追加一个“新增地址”条目
        AddrInfo info=new AddrInfo();
        info.setType(3);
        // Added last so that the placeholder shows as the final row; type 3 marks it.
        list.add(info);
        if(adapter==null) {
            adapter=new AddressSelectAdapter(this,list);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setData(list);
        }
        adapter.setAddAddressClick(new AddressSelectAdapter.AddAddressClick() {
            @Override
            public void onAddClick() {
                startActivityForResult(new Intent(AddressSelectActivity.this,AddressAddActivity.class),989);
            }

            @Override
            public void onSelectClick(AddrInfo addr) {
                // A type-3 row is the add placeholder, so selecting it returns nothing here;
                // adding goes through onAddClick.
                if(addr.getType()!=3) {
                    Intent intent=new Intent();
                    intent.putExtra("ex_data",addr);
                    // The result is set before the server call, so it is already in place when
                    // finish runs in onEnd.
                    setResult(999,intent);
                    setDefaultAddress(addr);
                }
            }
        });
    }

    private void setDefaultAddress(AddrInfo addr) {
        // When not logged in, no request is made and the screen is not finished, even though a
        // result may already be set.
        if(!UserManager.isLoginS()){
            return;
        }
        String userPhone=UserManager.getInstance().getUser().getPhoneNumber();
        String token=UserManager.getInstance().getToken();
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("userId",userPhone);
        params.put("token",token);
        // The server identifies the address by its id, sent as addressCode, with the phone number
        // sent as userId.
        params.put("addressCode",addr.getAddrId());
        NetUtils.getNetAdapter().setDefaultAddr(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult info) {
                if(info.isSuccess()){
                    JLog.e("AddressSelectActivity", "设置默认地址成功");
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                finish();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. 989 is what AddressAddActivity
        // sets after a successful add; backing out of it gives a different code, which is ignored.
        if(resultCode==989){
            if(data!=null){
                AddrInfo addr= (AddrInfo) data.getSerializableExtra("ex_data");
                Intent intent=new Intent();
                intent.putExtra("ex_data",addr);
                setResult(999,intent);
                setDefaultAddress(addr);
            }
        }
    }
}
