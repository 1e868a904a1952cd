/*
 * Shows a product page in a web view and lets a logged-in user redeem it with points. onCreate
 * makes both URLs absolute, loads the page with the data URL passed as the gjson query, and starts
 * two fetches: the goods data into goodsBean and the user's address list into addrs and
 * selectAddr. The redeem button opens CommodityBuyFragment only once goodsBean is set. The
 * fragment calls back into onBuyClick, which places the order, or into onAddressClick, whose
 * picker result updates selectAddr and the list. The isGettingData and isBuying flags stop
 * duplicate requests.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.AddrInfo;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.GoodsBean;
import com.tornerex.pingchang.beans.GoodsBeanInfo;
import com.tornerex.pingchang.beans.ResidualIntegral;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.dialog.CommodityBuyFragment;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityDetailActivity extends BaseIntegralWebActivity implements CommodityBuyFragment.IBuyClick {
    protected String h5Url;
    protected String dataUrl;
    private CommodityBuyFragment buyDialog;
    private GoodsBean goodsBean;

    private ArrayList<AddrInfo> addrs;
    private AddrInfo selectAddr;



    /**
     * Set when an order request starts and cleared only on error, so after a success onBuyClick
     * sends no further order.
     */
    private boolean  isBuying = false;

    /**
     * The two extra keys must match the ones read back in onCreate.
     */
    public static void StartThis(Context context,String h5Url,String url){
        Intent intent = new Intent(context,CommodityDetailActivity.class);
        intent.putExtra("ex_url",h5Url);
        intent.putExtra("ex_json",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleUtils(this).useAndSetTxTitle(R.string.commodity_detail);

        Intent intent = getIntent();
        if (intent!=null){
            h5Url = intent.getStringExtra("ex_url");
            dataUrl = intent.getStringExtra("ex_json");
            // A value that contains neither scheme anywhere gets the fixed mall host prepended, so
            // a relative path such as "/goods/1" becomes an absolute URL.
            if (h5Url!=null&&!h5Url.contains("http://")&&!h5Url.contains("https://"))
                h5Url = "http://mall.example"+h5Url;
            if (dataUrl!=null&&!dataUrl.contains("http://")&&!dataUrl.contains("https://"))
                dataUrl ="http://mall.example"+dataUrl;
        }

        JLog.e("detail----","h5Url="+h5Url+"    dataUrl="+dataUrl);
        // Nothing loads without a page URL, but the address list below is still fetched.
        if (!TextUtils.isEmpty(h5Url)){
            loadUrl(h5Url+"?gjson="+dataUrl);
            getDetailData(dataUrl);
        }

        getAddressInfos();
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_commodity_detail);
    }

    @Override
    protected int getWevViewId() {
        return R.id.commodity_detail_web;
    }

    /**
     * 兑换按钮
     */
    @OnClick(R.id.commodity_detail_redeem)
    public void btnClick(View v){
        // A null goodsBean means either the fetch is still running or it finished without data,
        // and the toast tells the two cases apart.
        if (goodsBean==null) {
            if (isGettingData)
                toast(R.string.data_getting_wait);
            else
                toast(R.string.data_wrong);
            return;
        }
        showOrderDialog();
    }

    /**
     * 对话框点击购买后回调
     */
    @Override
    public void onBuyClick(int buyCount) {
        if (selectAddr==null){
            toast("请选择收货地址!");
            return;
        }
        // Ignores the tap while an earlier order is in flight.
        if (!isBuying)
            buyProduct(selectAddr.getAddrId(),buyCount,goodsBean.getGoodsId());
    }

    /**
     * 地址点击编辑
     */
    @Override
    public void onAddressClick() {
        Intent intent = new Intent(this, AddressSelectActivity.class);
        intent.putExtra("ex_data",addrs);
        // Request code 999 is the one onActivityResult checks.
        startActivityForResult(intent,999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null result are checked; cancelling the picker usually
        // returns no data and leaves the selection as it was.
        if(requestCode==999 && data!=null){
            selectAddr = (AddrInfo) data.getSerializableExtra("ex_data");
            if (selectAddr!=null){
                refreshAddress();
                // Keeps exactly the picked address marked with status 1. Example: [A(1), B(0)] and
                // B picked gives [A(0), B(1)]; a new C picked sets both to 0 and inserts C at
                // index 0.
                boolean isInList = false;
                if (addrs==null)
                    addrs = new ArrayList<>();
                for(AddrInfo addrInfo : addrs){
                    if(addrInfo.getAddrId().equals(selectAddr.getAddrId())){
                        addrInfo.setStatus(1);
                        isInList = true;
                    }else{
                        addrInfo.setStatus(0);
                    }
                }
                if(!isInList){
                    addrs.add(0,selectAddr);
                }
            }
        }
    }

    /**
     * 购买产品
     */
    private synchronized   void buyProduct(String addrId,int count,String goodsId){
        // Without a login the flag stays false, so the user can retry after logging in.
        if (!UserManager.isLoginS()){
            toLogin();
            return;
        }
        isBuying = true;

        FUsers user = UserManager.getInstance().getUser();
        HashMap<String,Object> param = new HashMap<>();
        param.put("addrId",addrId);
        param.put("count",count);
        param.put("goodsId",goodsBean.getGoodsId());
        param.put("userId",user.getPhoneNumber());
        param.put("token",user.getToken());
        NetUtils.getNetAdapter().addGoodsOrder(getOwnerName(), param, new AbsNetCallBack<ResidualIntegral>(ResidualIntegral.class) {
            @Override
            public void onSuc(ResidualIntegral singleResult) {
                toast("兑换成功,剩余积分:"+singleResult.getIntegral());
                // If cached user info exists, the new point balance is written into it and the
                // success screen opens. Otherwise initUserData reloads the profile and then closes
                // this screen.
                if (Cache.getInstance().getUserInfo()!=null){
                    Cache.getInstance().getUserInfo().setIntegral(singleResult.getIntegral());
                    startActivity(new Intent(CommodityDetailActivity.this,CommodityExchangeSuccessActivity.class));
                    finish();
                }else {
                    initUserData();
                }
            }
            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                JLog.e(errorMsg);
                toast(errorMsg);
                isBuying = false;
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }
        });
    }

    private boolean  isGettingData = false;
    /**
     * The synchronized flag check drops repeat calls until the callback's onEnd clears the flag.
     */
    private synchronized void getDetailData(String url){
        if (isGettingData)
            return;
        isGettingData = true;

        NetUtils.getNetAdapter().getMallStringData(getOwnerName(), url, new AbsNetCallBack<GoodsBeanInfo>(GoodsBeanInfo.class){

            @Override
            public void onSuc(GoodsBeanInfo goodsBeanInfo) {
                goodsBean = goodsBeanInfo.getData();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                isGettingData = false;
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);

            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }

    private void getAddressInfos(){

        // With no user the list is never fetched, so selectAddr stays null and onBuyClick asks for
        // an address.
        final FUsers fu = UserManager.getInstance().getUser();
        if (fu==null)
            return;
        NetUtils.getNetAdapter().getAddrList(getOwnerName(), fu.getPhoneNumber(), fu.getToken(), new AbsListNetCallback<AddrInfo>(ListTypeUtils.AddrInfo()){
            @Override
            public void onSuc(List<AddrInfo> data) {
                addrs = new ArrayList<>();
                addrs.addAll(data);
            }

            @Override
            public List<AddrInfo> doInBackground(List<AddrInfo> objs) {
                // Takes the address with status 1 as the default. The loop does not stop at the
                // first match, so the last one wins.
                if (ListUtils.isListValued(objs)){
                    for(int i=0;i<objs.size();i++){
                        AddrInfo ai = objs.get(i);
                        if(ai.getStatus()==1){
                            selectAddr = ai;
                        }
                    }
                }
                return super.doInBackground(objs);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Pushes the address into the buy dialog if one has already been created.
                refreshAddress();
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                return true;
            }
        });
    }

    /**
     * Refreshes the cached profile after a purchase. onEnd finishes the activity whether the
     * request succeeds or fails.
     */
    private void initUserData(){
        if (UserManager.getInstance().getUser()==null){
            toLogin();
            return;
        }
        ArrayMap<String,Object> p = new ArrayMap<>();
        p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        p.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetUserData(getOwnerName(), p, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuc(UserInfoBean userInfoBean) {
                Cache.getInstance().setUserInfo(userInfoBean);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                finish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }


    private void showOrderDialog() {
        String icon  = null;
        // Only the first goods icon is used, and only when it is non-empty.
        if (ListUtils.isListValued(goodsBean.getGoodsIcon())){
            String iu = goodsBean.getGoodsIcon().get(0);
            if (iu!=null&&!TextUtils.isEmpty(iu))
                icon = iu;
        }
        if (buyDialog!=null){
            // Any earlier dialog is dismissed first; a failure here is only printed so the new
            // dialog still opens.
            try {
                buyDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Price and points fall back to 0 when they are not plain numbers, and a missing address
        // is passed as an empty string.
        buyDialog = CommodityBuyFragment.newInstance(
                parseToFloat(goodsBean.getGoodsPrice(),0),
                parseToInteger(goodsBean.getGoodsIntegral(),0),
                        icon,
                selectAddr==null ?"" :selectAddr.getAddress()
                );
        buyDialog.setBuyClick(this);
        safeShowDialog(buyDialog,"commodityBuy");
    }

    private void refreshAddress(){
        if (buyDialog!=null){
            buyDialog.setAddress(selectAddr!=null?selectAddr.getAddress():null);
        }
    }

    /**
     * Accepts only unsigned numeric text. "12.5" gives 12.5f, and "", null or "-3" give def.
     */
    private float parseToFloat(String str,int def){
        return !TextUtils.isEmpty(str)&&(str.matches("\\d+")||str.matches("\\d+.\\d+"))?Float.parseFloat(str)
                :def;
    }

    /**
     * Only unsigned digit strings parse. "500" gives 500, and "-5" or "5.0" give def.
     */
    private int parseToInteger(String str,int def){
        return !TextUtils.isEmpty(str)&&str.matches("\\d+")?Integer.parseInt(str)
                :def;
    }

    /**
     * Builds goods with a random integer point cost from 0 to 500 and a random price below 20,
     * both stored as text.
     */
    private GoodsBean creatTestingGoods(){
        GoodsBean  gb = new GoodsBean();
        gb.setGoodsIntegral((int)(Math.random()*501)+"");
        gb.setGoodsPrice(Math.random()*20+"");
        return gb;
    }


}
