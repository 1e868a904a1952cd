/*
 * Confirms a successful point redemption. initInject sets the layout and binds the title views
 * before onCreate writes their text and reports the operation. The right title button closes the
 * screen, and the second button opens the redemption record list.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.SkipUtil;

public class CommodityExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView rightEdit;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightEdit.setText("完成");
        title.setText(R.string.redeem_success);

        // The numeric code and labels are fixed arguments passed to the operation report.
        SkipUtil.skipToAddUserOperate(this,getOwnerName(), 16,0,"兑换商品成功","","");
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_commodity_exchange_success);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_top_edit,R.id.to_check_convert_record})
    protected void click(View v) {
        // One handler serves both bound ids, so the view id decides between closing and opening
        // the record list.
        if (v.getId() ==R.id.title_top_edit){
            finish();
        }
        else if (v.getId() ==R.id.to_check_convert_record){
            Intent intent = new Intent(this, RedemptionRecordActivity.class);
            startActivity(intent);
        }
    }
}
