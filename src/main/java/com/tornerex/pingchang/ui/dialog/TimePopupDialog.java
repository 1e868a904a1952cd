/*
 * Bottom-anchored dialog with three pickers for year, month and day, each preset from today's
 * date, that passes the selected strings to a PopItemClick listener when the confirm view is
 * tapped and then closes. createDialog sets up the window, then initViews finds the views and
 * fills the pickers through buildPicker.
 */
package com.tornerex.pingchang.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePopupDialog extends BaseDialogFragment implements View.OnClickListener {


    private PickerView year_pv;
    private PickerView month_pv;
    private PickerView day_pv;

    private CustomFontTextView sure_cv;

    private View diaView;

    private PopItemClick popItemClick;


    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {

        // MATCH_PARENT width with BOTTOM gravity pins the window across the bottom edge of the
        // screen, with a white background; a tap outside closes it.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        Window window = dialog.getWindow();

        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return dialog;
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_time_choice;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        year_pv = (PickerView) dialog.findViewById(R.id.year_pv);
        month_pv = (PickerView) dialog.findViewById(R.id.month_pv);
        day_pv = (PickerView) dialog.findViewById(R.id.date_pv);
        sure_cv = (CustomFontTextView) dialog.findViewById(R.id.sure_cv);
        sure_cv.setOnClickListener(this);
        buildPicker(year_pv, month_pv, day_pv);
    }

    private void buildPicker(PickerView year_pv, PickerView month_pv, PickerView day_pv) {
        // Each picker gets a list of plain number strings and a start position derived from the
        // current date.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        // DATE starts at 1, so subtracting 1 turns the day into a position in a list that starts
        // at 1; the 15th gives position 14, whose entry is 15.
        int currentDay = calendar.get(Calendar.DATE) - 1;


        List<String> yearDatas = new ArrayList<>();  //year的样式
        // Builds 61 entries from sixty years back up to this year, so the current year is last, at
        // position 60, the value passed below.
        for (int i = currentYear - 60; i <= currentYear; i++) {
            yearDatas.add(i + "");
        }
        year_pv.setData(yearDatas, 60);

        List<String> monthDatas = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthDatas.add(i + "");
        }
        // Calendar.MONTH counts from 0, so it equals the position of the month's entry; March
        // gives 2, whose entry is 3.
        month_pv.setData(monthDatas, currentMonth);


        List<String> dayDates = new ArrayList<>();
        // Always 31 entries, whatever the month.
        for (int i = 1; i <= 31; i++) {
            dayDates.add(i + "");
        }
        day_pv.setData(dayDates,currentDay);

    }

    @Override
    public void onClick(View v) {
        // The strings go out as the pickers return them, and the dialog closes whether or not a
        // listener is set.
        if (popItemClick != null) {
            popItemClick.selectTime(year_pv.getSelected(), month_pv.getSelected(),day_pv.getSelected());
        }
        dismissAllowingStateLoss();
    }

    public interface PopItemClick{
        void selectTime(String year,String month,String day);
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public TimePopupDialog setPopItemClick(PopItemClick popItemClick) {
        this.popItemClick = popItemClick;
        return this;
    }
}
