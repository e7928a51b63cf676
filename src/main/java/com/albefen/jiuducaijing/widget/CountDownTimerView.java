/*
 * A countdown display showing days, hours, minutes and seconds, each as a tens view and a units
 * view inflated from view_countdowntime. setRemainingSeconds splits a total into those parts.
 * setTime range-checks them and splits them into digits, and refreshViews writes the digits and
 * hides zero tens digits. startTimer schedules a java.util.Timer that posts to a Handler every
 * second, so tick counts the shown text down like an odometer on the handler's thread. When every
 * digit wraps in the same tick, the digits are replaced by an expiry message and the timer stops.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerView extends LinearLayout {
    private long dayTens;
    private long dayUnits;
    private long hourTens;
    private long hourUnits;
    private long minuteTens;
    private long minuteUnits;
    private long secondTens;
    private long secondUnits;

    private TextView dayTensView;
    private TextView dayUnitsView;
    private TextView hourTensView;
    private TextView hourUnitsView;
    private TextView minuteTensView;
    private TextView minuteUnitsView;
    private TextView secondTensView;
    private TextView secondUnitsView;

    private TextView dayLabel;
    private TextView hourLabel;
    private TextView minuteLabel;
    private Context context;
    private Timer timer;
    private Boolean is_start = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view, so tick
     * changes views there rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tick();
        }
    };

    public Boolean getIs_Start() {
        return is_start;
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_countdowntime, this);
        hourTensView = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnitsView = (TextView) view.findViewById(R.id.tv_hour_unit);
        dayTensView = (TextView) view.findViewById(R.id.tv_day_decade);
        dayUnitsView = (TextView) view.findViewById(R.id.tv_day_unit);
        minuteTensView = (TextView) view.findViewById(R.id.tv_min_decade);
        minuteUnitsView = (TextView) view.findViewById(R.id.tv_min_unit);
        secondTensView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secondUnitsView = (TextView) view.findViewById(R.id.tv_sec_unit);
        hourLabel = (TextView) view.findViewById(R.id.tv_hour);
        dayLabel = (TextView) view.findViewById(R.id.tv_day);
        minuteLabel = (TextView) view.findViewById(R.id.tv_mi);
    }

    public void startTimer() {
        is_start = true;
        // Starting again while running only sets the flag. The delay of 0 makes the first tick
        // immediate, so the shown time drops by one second at once.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stopTimer() {
        is_start = false;
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so it is dropped and the next
            // startTimer builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    public void setRemainingSeconds(long remainingSeconds) {
        Log.e("小时", remainingSeconds / 60 / 60 / 24 + "");
        Log.e("小时", remainingSeconds % 24 + "");
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
        long remainingDay = remainingSeconds / 60 / 60 / 24;
        long remainingHour = remainingSeconds / 60 / 60 % 24;
        long remainingMinutes = remainingSeconds / 60 % 60;
        long remainingSecond = remainingSeconds % 60;
        setTime(remainingDay, remainingHour, remainingMinutes, remainingSecond);
    }

    public void setTime(long day, long hour, long minute, long second) {
        // Days must be below 365, so setRemainingSeconds needs fewer than 31536000 seconds or
        // setTime throws.
        if (day >= 365 || hour >= 24 || minute >= 60 || second >= 60 || day < 0
                || hour < 0 || minute < 0 || second < 0) {
            throw new RuntimeException(
                    "Time format is error,please check out your code");
        }

        dayTens = day / 10;
        // The units digit is the remainder, so 37 gives tens 3 and units 7.
        dayUnits = day - dayTens * 10;

        hourTens = hour / 10;
        hourUnits = hour - hourTens * 10;

        minuteTens = minute / 10;
        minuteUnits = minute - minuteTens * 10;

        secondTens = second / 10;
        secondUnits = second - secondTens * 10;

        refreshViews();
    }

    private void refreshViews() {

        dayTensView.setText(dayTens + "");
        dayUnitsView.setText(dayUnits + "");
        hourTensView.setText(hourTens + "");
        hourUnitsView.setText(hourUnits + "");
        minuteTensView.setText(minuteTens + "");
        minuteUnitsView.setText(minuteUnits + "");
        secondTensView.setText(secondTens + "");
        secondUnitsView.setText(secondUnits + "");
        // Hides zero tens digits and shows nonzero ones. The seconds tens digit always
        // stays visible.
        if (dayTensView.getText().toString().equals("0")) {
            dayTensView.setVisibility(GONE);
        } else {
            dayTensView.setVisibility(VISIBLE);
        }
        if (hourTensView.getText().toString().equals("0")) {
            hourTensView.setVisibility(GONE);
        } else {
            hourTensView.setVisibility(VISIBLE);
        }
        if (minuteTensView.getText().toString().equals("0")) {
            minuteTensView.setVisibility(GONE);
        } else {
            minuteTensView.setVisibility(VISIBLE);
        }
    }

    int spare1 = 0;
    int spare2 = 0;
    int spare3 = 0;
    int spare4 = 0;

    /**
     * Always returns false. The digits are parsed from the views' text, so setTime must run before
     * the timer starts. Empty or non-numeric digit text would make Integer.valueOf throw.
     */
    public Boolean tick() {
        // each digit is decremented only when the lower one wrapped around
        if (decrementUnitsWrap9(secondUnitsView)
                && decrementTensWrap5(secondTensView)
                && decrementUnitsWrap9(minuteUnitsView)
                && decrementTensWrap5(minuteTensView)
                && decrementUnitsWrap9(hourUnitsView)
                && decrementHourTens()
                && decrementUnitsWrap9(dayUnitsView)
                && decrementDigitWrap2(dayTensView)) {
            // This is reached only when the display was all zeros, so every digit wrapped in one
            // tick. The message goes into the day tens view and the other digits are blanked.
            dayTensView.setText("您的私信服务即将到期");
            dayUnitsView.setText("");
            hourTensView.setText("");
            hourUnitsView.setText("");
            minuteTensView.setText("");
            minuteUnitsView.setText("");
            secondTensView.setText("");
            secondUnitsView.setText("");
            dayLabel.setVisibility(GONE);
            hourLabel.setVisibility(GONE);
            minuteLabel.setVisibility(GONE);
            stopTimer();
        }
        return false;
    }

    /**
     * A tens digit of seconds or minutes wraps from 0 to 5 and returns true to borrow. Otherwise
     * the minute tens visibility is rechecked, whichever view was passed.
     */
    private boolean decrementTensWrap5(TextView textView) {
        int time = Integer.valueOf(textView.getText().toString());
        time--;
        if (time < 0) {
            time = 5;
            textView.setText(time + "");
            return true;

        } else {
            textView.setText(time + "");
            if (minuteTensView.getText().toString().equals("0")) {
                minuteTensView.setVisibility(GONE);
            } else {
                minuteTensView.setVisibility(VISIBLE);
            }
            return false;
        }
    }

    /**
     * Decrements the hour tens digit; on a wrap to 23 hours it also sets the hour units digit to 3.
     */
    private boolean decrementHourTens() {
        // From 00 hours, the units digit has already wrapped to 9. This then turns tens 0 into 2,
        // and units into 3, giving 23.
        if (decrementDigitWrap2(hourTensView)) {
            hourUnitsView.setText("3");
            return true;
        }
        return false;
    }

    private boolean decrementUnitsWrap9(TextView textView) {
        int time = Integer.valueOf(textView.getText().toString());
        time--;
        if (time < 0) {
            // 0 becomes 9, and true tells the caller to borrow from the next digit up.
            time = 9;
            textView.setText(time + "");
            return true;
        } else {
            textView.setText(time + "");
            return false;
        }
    }

    /**
     * This is used for both the hour tens digit and the day tens digit, and 0 wraps to 2.
     */
    private boolean decrementDigitWrap2(TextView textView) {
        int time = Integer.valueOf(textView.getText().toString());
        time--;
        if (time < 0) {
            time = 2;
            textView.setText(time + "");
            return true;
        } else {
            textView.setText(time + "");
            // After a decrement that did not wrap, zero day and hour tens digits are hidden. Hour
            // tens is also shown again when it is nonzero.
            if (dayTensView.getText().toString().equals("0")) {
                dayTensView.setVisibility(GONE);
            }
            if (hourTensView.getText().toString().equals("0")) {
                hourTensView.setVisibility(GONE);
            } else {
                hourTensView.setVisibility(VISIBLE);
            }
            return false;
        }
    }
}
