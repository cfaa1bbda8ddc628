/*
 * Two-field minutes and seconds countdown that stops itself at zero and reports its position to a
 * CountDownListener. setDefault writes the starting values, and start() runs a Timer that posts
 * message 0 to the Handler once a second. The Handler calls countDown on the thread that built the
 * view, so the text views are only changed there. The text fields themselves hold the remaining
 * time; there is no separate counter.
 */
package com.quaviro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends LinearLayout {
    private MediumTextView tvTime2;
    private MediumTextView tvTime1;
    private Timer timer;
    private TimerTask timerTask;
    private int position;
    private boolean isStop = false;
    public CountDownListener countDownListener;
    /**
     * Created without a Looper argument, so it binds to the constructing thread, normally the main
     * thread; this is the route by which Timer ticks reach the views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                countDown();
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        initView(context);
    }
    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_countdownview, this, true);
        tvTime1 = findViewById(R.id.tv_time1);
        tvTime2 = findViewById(R.id.tv_time2);
    }
    public void setDefault (long time,int postion) {
        LogUtils.e("timetime",time+";;"+postion);
        this.position = postion;
        // A time of zero or less shows 00 and 00 and notifies the listener at once, without
        // needing start().
        if (time <= 0) {
            tvTime1.setText("00");
            tvTime2.setText("00");
            if (countDownListener != null) {
                countDownListener.orderTimeStop(postion);
            }
        } else {
            // Index 2 of the formatted result goes to the minutes field and index 3 to the seconds
            // field.
            String[] timeCount = ConvertUtils.formatTimer(time);
            tvTime1.setText(timeCount[2]);
            tvTime2.setText(timeCount[3]);
        }
    }
    public void start() {
        isStop = false;
        // While a task exists, further start() calls do nothing. stop() nulls both the task and
        // the timer, so a later start() builds new ones, since a cancelled Timer cannot be
        // scheduled again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (handler != null&&!isStop) {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 1000, 1000);
        }
    }
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (handler != null) {
            handler.removeMessages(0);
        }
    }
    /**
     * Trace from 01 00: the seconds go below zero and become 59, then the minutes drop to 00,
     * giving 00 59. Once both fields read 00, the next tick returns true twice and stops, so the
     * listener fires one tick after 00 00 appears.
     */
    public void countDown() {
        LogUtils.e("daojishi: "+"daojishicountdown");
        // the minutes only tick down once the seconds have wrapped
        if (isTimeStyle(tvTime2, false) && isTimeStyle(tvTime1, true)) {
            LogUtils.e("daojishi: "+"daojishicountdown");
            // isStop keeps a tick already queued from posting again; start() clears it.
            isStop = true;
            stop();
            if (countDownListener != null) {
                countDownListener.orderTimeStop(position);
            }
        }
    }
    private boolean isTimeStyle(TextView tv, boolean isMinute) {
        // Both fields must hold digit strings, as written by setDefault, or Integer.valueOf throws
        // NumberFormatException.
        int time = Integer.valueOf(tv.getText().toString());
        if(Integer.valueOf(tvTime1.getText().toString())==0&&time==0){
            tv.setText("00");
            return true;
        }
        time--;
        if (time < 0) {
            // A seconds field that goes below zero wraps to 59 and returns true, which lets
            // countDown go on to take one from the minutes.
            tv.setText("" + (isMinute ? 0 : 59));
            return true;
        }
        if (time < 10) {
            tv.setText("0" + time);
        } else {
            tv.setText("" + time);
        }
        return false;
    }
}
