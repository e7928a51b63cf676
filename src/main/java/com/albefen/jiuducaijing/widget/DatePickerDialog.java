/*
 * Shows an AlertDialog that holds a DatePicker with cancel and OK buttons, and can hide the year,
 * month or day spinner. The public constructor stores the flags and the listener, then initView
 * inflates the layout, hides spinners and measures the content width once. toggle later uses that
 * width to size the window after show(). OK reads the picker into a Calendar, passes the Date to
 * the listener and then dismisses.
 */
package com.albefen.jiuducaijing.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends AlertDialog implements View.OnClickListener {

    private boolean showDay = true;
    private boolean showMonth = true;
    private boolean showYear = true;

    private DatePicker datePicker;
    private Button cancelButton;
    private Button okButton;

    //date picker is not a fixed width, need calculate the popup view width.
    private int contentWidth;
    private OnDateSelectedListener listener;

    protected DatePickerDialog(Context context) {
        super(context);
    }

    protected DatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor calls initView; the two protected ones leave the picker, the buttons
     * and contentWidth unset.
     */
    public DatePickerDialog(Context context, OnDateSelectedListener listener, boolean showDay, boolean showMonth, boolean showYear) {
        super(context);
        this.showDay = showDay;
        this.showMonth = showMonth;
        this.showYear = showYear;
        this.listener = listener;
        this.showDay = showDay;
        initView();
    }

    private void initView() {
        final LayoutInflater factory = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.view_date_picker_dialog, null);
        setView(view);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        LinearLayout buttonGroup = (LinearLayout) view.findViewById(R.id.buttonGroup);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        okButton = (Button) view.findViewById(R.id.okButton);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Walks the picker's view tree: under the first child's first child, index 0 is hidden for
        // year, 1 for month and 2 for day, so the tree must have that shape or the casts fail.
        if (!showYear)
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        if (!showMonth)
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
        if (!showDay)
            ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);

        // UNSPECIFIED specs of size 0 let both views report their natural width before the dialog
        // is shown; contentWidth takes the larger, e.g. buttons 300 and picker 420 gives 420.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        buttonGroup.measure(widthSpec, heightSpec);
        datePicker.measure(widthSpec, heightSpec);

        if (buttonGroup.getMeasuredWidth() > datePicker.getMeasuredWidth()) {
            contentWidth = buttonGroup.getMeasuredWidth();
        } else {
            contentWidth = datePicker.getMeasuredWidth();
        }
    }

    public void toggle() {

        if (this != null) {
            if (!isShowing()) {
                show();
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Width is applied after show(), with 100 pixels added to the measured content, so
                // a content width of 420 gives a 520-pixel window.
                lp.width = contentWidth + 100;
                getWindow().setAttributes(lp);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view do nothing; OK notifies the listener before dismissing.
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.okButton:
                confirmSelection();
                dismiss();
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void confirmSelection() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, datePicker.getYear());
        c.set(Calendar.MONTH, datePicker.getMonth());
        c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
        c.getTime();
        if (listener != null)
            listener.onDateSelected(c.getTime());
        Log.i("testss", datePicker.getYear() + "====" + (datePicker.getMonth() + 1) + "==" + datePicker.getDayOfMonth());
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
