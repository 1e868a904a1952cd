/*
 * Lets the user pick extra columns from the list passed in the column_data extra, then sends the
 * whole list back. Only entries after the first seven are shown, in a three-column grid, and the
 * adapter callbacks change the choice flag on those FocusColumn objects, which are the same
 * objects held in column_data. Leaving by back or by save stores column_data as JSON in shared
 * preferences and returns it in the launching intent with RESULT_OK.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FocusColumn;
import com.tornerex.pingchang.ui.adapter.AddCollumnAdapter;
import com.tornerex.pingchang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.Set;

public class AddColumnActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_top_edit)
    protected TextView top_save;
    @BindView(R.id.add_column_choice_list)
    protected RecyclerView add_column_choice;
    private GridLayoutManager manager;
    private ArrayList<FocusColumn> al_column;
    private AddCollumnAdapter addCollumnAdapter;
    private ArrayList<FocusColumn> column_data;
    private Gson gson;
    private Set<FocusColumn> set;
    public static final int RESULT_CODE = 2;
    /**
     * Shared preferences key under which setResultes stores the column list as JSON; COLUMN and
     * SELECT_POS are the keys of the result extras.
     */
    public static final String COLUMN_LIST = "column_list_id";
    public static final String COLUMN = "column";
    public static final String SELECT_POS = "select_pos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // If ListUtils.isListValued rejects this value, initData builds nothing and the grid gets
        // no adapter.
        column_data = (ArrayList<FocusColumn>) getIntent().getSerializableExtra("column_data");
        new TitleUtils(this)
                .setBackClickListener(this);
        top_save.setVisibility(View.VISIBLE);
        top_save.setText(getString(R.string.save));
        top_save.setOnClickListener(this);
        manager = new GridLayoutManager(this, 3);
        add_column_choice.setLayoutManager(manager);
        add_column_choice.setItemAnimator(new DefaultItemAnimator());
        initData();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_add_column);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_back:
                onBackPressed();
                break;
            // Save has no path of its own: it also goes through onBackPressed, so both buttons
            // persist the list and return it.
            case R.id.title_top_edit:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // -1 is passed as SELECT_POS, and it is the only value this screen returns for it.
        setResultes(-1);
        super.onBackPressed();
    }

    private void setResultes(int selectPos) {
        // The full column_data is saved, including the first seven entries that were never shown
        // in the grid.
        String json = initGson().toJson(column_data);
        SharedPreferencesUtil.setParam(this, COLUMN_LIST, json);
        // Because the launching intent is reused, its original extras, such as column_data, go
        // back along with the new ones.
        Intent intent = getIntent();
        intent.putExtra(SELECT_POS, selectPos);
        intent.putExtra(COLUMN, column_data);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        al_column = new ArrayList<>();
        if (ListUtils.isListValued(column_data)) {
            // 前 7 个栏目之后的才作为可添加栏目
            if (column_data.size() > 7) {
                for (int i = 7; i < column_data.size(); i++) {
                    FocusColumn focusColumn = column_data.get(i);
                    al_column.add(focusColumn);
                }
            } else {
                al_column = null;
            }
            if (al_column != null) {
                // The adapter is created once; later calls only replace its data.
                if (addCollumnAdapter == null) {
                    addCollumnAdapter = new AddCollumnAdapter<FocusColumn>(this, al_column)
                            .setItemInternalCheckChangedListener(onItemInternalCheckChangedListener)
                            .setItemInternalClick(onColumnItemClick);
                    add_column_choice.setAdapter(addCollumnAdapter);
                } else {
                    addCollumnAdapter.setData(al_column);
                }
            }
        }
    }

    private OnItemInternalClick onColumnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FocusColumn focus = (FocusColumn) addCollumnAdapter.getItem(position);
            // Matches by data id and marks every entry with that id as chosen. A click only ever
            // sets the flag to true and never clears it.
            for (int i = 0; i < column_data.size(); i++) {
                if (focus.getDataId().equals(column_data.get(i).getDataId())) {
                    column_data.get(i).setChoice(true);
                }
            }
        }
    };
    private OnItemInternalCheckChangedListener onItemInternalCheckChangedListener = new OnItemInternalCheckChangedListener() {
        @Override
        public void onItemInternalCheckedChanged(View itemView, View checkable, int pos, boolean checked) {
            // Unlike a click, a check change writes both true and false, directly on the item the
            // adapter returns for that position.
            FocusColumn focus = (FocusColumn) addCollumnAdapter.getItem(pos);
            if (focus != null) {
                focus.setChoice(checked);
                JLog.e("====check==" + checked);
            }
        }
    };
}
