/*
 * Bottom-sheet for redeeming a commodity with a quantity picker. newInstance packs the money
 * price, integral points, icon URL and address into the arguments, and onCreate unpacks them.
 * initView binds the views and calls initData to draw them. Plus and minus change num; the address
 * and redeem buttons pass the user's choice to an IBuyClick set by the caller. setAddress lets the
 * caller refresh the address after the sheet is built.
 */
package com.tornerex.pingchang.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.dialog.BaseBottomSheetFrag;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.GlideUtil;

/**
 * 商品兑换
 */
public class CommodityBuyFragment extends BaseBottomSheetFrag implements View.OnClickListener, View.OnLongClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private float rmb;
    private int integral;
    private String icon;
    private String addr;

    protected ImageView ivPic;
    protected TextView tvAddr;
    protected TextView tvPrice;
    protected TextView tvNum;
    protected View vAdd;
    protected View vBuy;
    protected View vLess;

    private IBuyClick buyClick;
    /**
     * Quantity to redeem; it starts at 1 and modifyNum keeps it between 1 and Integer.MAX_VALUE.
     */
    private int num = 1;

    public CommodityBuyFragment() {
        // Required empty public constructor
    }


    public static CommodityBuyFragment newInstance(float rmb, int integral, String icon, String addr) {
        CommodityBuyFragment fragment = new CommodityBuyFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_PARAM1, rmb);
        args.putInt(ARG_PARAM2, integral);
        args.putString(ARG_PARAM3, icon);
        args.putString(ARG_PARAM4, addr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_commodity_buy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: a price of 0, 0 points, and no icon or
        // address.
        if (getArguments() != null) {
            rmb = getArguments().getFloat(ARG_PARAM1);
            integral = getArguments().getInt(ARG_PARAM2);
            icon = getArguments().getString(ARG_PARAM3);
            addr = getArguments().getString(ARG_PARAM4);
            JLog.e("fffff " + " rmb=" + rmb + "  integral=" + integral + "  icon+" + icon + "  addr=" + addr);
        } else {
            JLog.e("fffff " + " arguments is null");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the four clickable views to the base class's removeClick once the view is gone.
        removeClick(vAdd, vBuy, vLess, tvAddr);
    }

    @Override
    public void initView() {
        ivPic = (ImageView) rootView.findViewById(R.id.commodity_buy_pic);
        tvAddr = (TextView) rootView.findViewById(R.id.commodity_buy_addre);
        tvNum = (TextView) rootView.findViewById(R.id.commodity_buy_num);
        tvPrice = (TextView) rootView.findViewById(R.id.commodity_buy_price);
        vAdd = rootView.findViewById(R.id.commodity_buy_add);
        vBuy = rootView.findViewById(R.id.commodity_buy_redeem);
        vLess = rootView.findViewById(R.id.commodity_buy_less);
        vAdd.setOnClickListener(this);
        vBuy.setOnClickListener(this);
        vLess.setOnClickListener(this);
        tvAddr.setOnClickListener(this);
        tvNum.setText("" + num);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_buy_add: {
                modifyNum(true);
                break;
            }
            case R.id.commodity_buy_less: {
                modifyNum(false);
                break;
            }
            case R.id.commodity_buy_addre: {
                // Clicks are silently ignored when no IBuyClick is set or after onDismiss has
                // cleared it.
                if (buyClick != null) {
                    buyClick.onAddressClick();
                }
                break;
            }
            case R.id.commodity_buy_redeem: {
                if (buyClick != null) {
                    // Passes the current quantity, so the redeem request uses what the number view
                    // shows.
                    buyClick.onBuyClick(num);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the listener means any click arriving after dismissal reaches no caller.
        buyClick = null;
    }

    private void initData() {
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.loadImgWith11Def(getContext(), icon, ivPic);
        }
        // Picks the price text. Money and points together use the combined format, for example 9.9
        // and 100. Money alone uses the money format. Anything else, including both at 0, falls to
        // the points format, so it can show 0 points.
        if (rmb > 0 && integral > 0) {
            tvPrice.setText(getString(R.string.price_integral_f, rmb, integral));
        } else if (rmb > 0) {
            tvPrice.setText(getString(R.string.price_rmb, rmb));
        } else {
            tvPrice.setText(getString(R.string.price_integral, integral));
        }
        if (TextUtils.isEmpty(addr)) {
            tvAddr.setText(R.string.no_addrs);
        } else {
            tvAddr.setText(addr);
        }
    }

    /**
     * Writes the address into the arguments too, so a recreated fragment reloads the new value in
     * onCreate. The view is updated only once initView has bound it.
     */
    public void setAddress(String addr) {
        this.addr = addr;
        Bundle args = getArguments();
        if (args != null) {
            args.putString(ARG_PARAM4, addr);
        }
        if (tvAddr != null) {
            if (TextUtils.isEmpty(addr)) {
                tvAddr.setText(R.string.no_addrs);
            } else {
                tvAddr.setText(addr);
            }
        }
    }

    /**
     * Growing stops at Integer.MAX_VALUE so ++num cannot overflow. Shrinking stops at 1, so a
     * minus press at 1 does nothing and leaves the text unchanged.
     */
    private synchronized void modifyNum(boolean isAdd) {
        if (isAdd) {
            if (num < Integer.MAX_VALUE) {
                tvNum.setText("" + (++num));
            }
        } else {
            if (num > 1) {
                tvNum.setText("" + (--num));
            }
        }
    }

    public void setBuyClick(IBuyClick buyClick) {
        this.buyClick = buyClick;
    }

    public interface IBuyClick {
        void onAddressClick();

        void onBuyClick(int num);
    }

}
