/*
 * Login form row that, after updateType, acts either as a phone number field with a country code
 * selector or as a verification code field with a get-code button and a countdown. Text changes
 * and clicks are forwarded to listener interfaces set by the caller; the text watcher and click
 * handlers are registered by setDefault, which updateType calls. The countdown runs on a
 * main-looper Handler that reposts itself once a second, and isLock keeps a second countdown from
 * starting while one is active.
 */
package com.quaviro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.login.listener.FinishTimerListener;
import com.evberix.binbox.login.listener.GetVersionCodeListener;
import com.evberix.binbox.login.listener.LoginOperationListener;
import com.evberix.binbox.login.listener.LoginTextChangeListener;

public class BingoLoginItemView extends RelativeLayout {

    /*
     手机号输入
     */
    public static final int TYPE_TEL=0x01;

    /*
    验证码输入
     */
    public static final int TYPE_VERIFYCODE=0x02;

    /*
    验证码获取间隔时间
     */
    public static final int VERIFYCODE_INTERVAL=60;

    /**
     * True while a countdown is running; set by startCountTime, cleared when the count reaches
     * zero or by resetTimer.
     */
    private boolean isLock=false;

    private final int FLAG_TIMER=0x101;

    private TextView tvCountry,tvGetVersion,tvCountTime;
    private EditText etContext;
    private RelativeLayout rlOperation;

    public BingoLoginItemView(Context context) {
        super(context);
        initView(context);
    }

    public BingoLoginItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BingoLoginItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Holds TYPE_TEL or TYPE_VERIFYCODE after updateType; the text watcher reads it on every
     * change to decide whether to call changeListener.
     */
    public int mType;

    private LoginTextChangeListener loginTextChangeListener;
    private LoginOperationListener loginOperationListener;
    private FinishTimerListener finishTimerListener;
    private GetVersionCodeListener getVersionCodeListener;
    public void setLoginTextChangeListener(LoginTextChangeListener loginTextChangeListener) {
        this.loginTextChangeListener = loginTextChangeListener;
    }

    public void setLoginOperationListener(LoginOperationListener loginOperationListener){
        this.loginOperationListener = loginOperationListener;
    }
    public void setFinishTimerListener(FinishTimerListener finishTimerListener){
        this.finishTimerListener = finishTimerListener;
    }

    public void setGetVersionCodeListener(GetVersionCodeListener getVersionCodeListener){
        this.getVersionCodeListener = getVersionCodeListener;
    }

    private void initView(Context context){
       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_login,this,true);
        tvCountry=view.findViewById(R.id.tv_country);
        tvGetVersion=view.findViewById(R.id.tv_getVersionCode);
        etContext=view.findViewById(R.id.et_text);
        tvCountTime=view.findViewById(R.id.tv_countTime);
        rlOperation=view.findViewById(R.id.rl_operation);
    }

    /**
     * Each call also runs setDefault, which adds one more text watcher, so the callbacks fire once
     * per updateType call made on this view. A type other than the two constants only stores mType
     * and changes nothing else.
     */
    public void updateType(int type){
        this.mType=type;
        switch (mType){
            case TYPE_TEL:
                String hint = getResources().getString(R.string.enterTheCellPhoneNumber);
                etContext.setInputType(InputType.TYPE_CLASS_PHONE);
                etContext.setHint(hint);
                // Phone numbers are capped at 11 characters here and codes at 4 below, through
                // setMaxEditNum.
                setMaxEditNum(11);
                setDefault();
                tvCountry.setVisibility(VISIBLE);
                break;
            case TYPE_VERIFYCODE:
                String hintCode = getResources().getString(R.string.keyInVerificationCode);
                etContext.setHint(hintCode);
                etContext.setInputType(InputType.TYPE_CLASS_PHONE);
                setMaxEditNum(4);
                tvGetVersion.setVisibility(VISIBLE);
                setDefault();
                break;

        }
    }

    /**
     * 设置可输入的最大字数
     * @param maxNum
     */
    public void setMaxEditNum(int maxNum){
        // setFilters replaces every existing filter; a value of zero or less leaves the current
        // filters in place.
        if(maxNum>0){
            etContext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        }
    }


    private void setDefault(){
        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // loginTextChangeListener is called without a null check, so it must be set before
                // the user can type; changeBtnStyleListener gets every change, changeListener only
                // in phone mode.
                loginTextChangeListener.changeBtnStyleListener(s.toString());
                if(mType==TYPE_TEL){
                    loginTextChangeListener.changeListener(s.toString());
                }

            }
        });


        tvGetVersion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getVersionCodeListener!=null){
                    getVersionCodeListener.getVerificationCode();
                }
            }
        });

        tvCountry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same precondition: loginOperationListener must be set before the country text
                // can be tapped.
                loginOperationListener.gotoSelCountry();
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can update the views
     * whichever thread sends the message.
     */
    private Handler uiHandler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==FLAG_TIMER){
                int  num=msg.arg1;
                // arg1 is the seconds left: started at 60, the text shows 60, 59 and so on down to
                // 1, one step per second, and the message carrying 0 arrives 60 seconds after the
                // start and ends the countdown.
                if(num>0){
                    String text =getResources().getString(R.string.register_time_down,num);
                    tvCountTime.setText(text);
                    Message countMsg = Message.obtain();
                    countMsg.what=FLAG_TIMER;
                    countMsg.arg1=num-1;
                    uiHandler.sendMessageDelayed(countMsg,1000);
                }else {
                    //倒计时结束
                    isLock=false;
                    // Clears anything still queued on this handler before the get-code button is
                    // shown again.
                    uiHandler.removeCallbacksAndMessages(null);

                    tvCountTime.setVisibility(View.GONE);
                    tvGetVersion.setVisibility(VISIBLE);
                }
            }
        }
    };

    /**
     * 开始验证码倒计时
     */
    public void startCountTime(){
        // Ignored while a countdown is running, so repeated taps cannot start parallel timer
        // chains.
        if(!isLock) {
            isLock=true;
            tvGetVersion.setVisibility(View.GONE);
            tvCountTime.setVisibility(View.VISIBLE);
            Message msg = Message.obtain();
            msg.what = FLAG_TIMER;
            msg.arg1 = VERIFYCODE_INTERVAL;
            uiHandler.sendMessage(msg);
        }
    }

    public void resetTimer(){
        if(isLock){
            isLock=false;
            // Removing the FLAG_TIMER messages stops the chain, because each step is posted only
            // by the step before it.
            uiHandler.removeMessages(FLAG_TIMER);
            String defText=getResources().getString(R.string.getTheVerifyingCode);
            tvCountTime.setVisibility(View.GONE);
            tvGetVersion.setVisibility(View.VISIBLE);
        }
    }

    public String getCountryType(){
      return   tvCountry.getText().toString().trim();
    }

    public void setCountry(String text){
        // Prefixes a plus sign, so "86" is shown as "+86"; getCountryType returns this text
        // trimmed, plus sign included.
        tvCountry.setText(String.format("%s%s","+",text));
    }

    public TextView getTvGetVersion(){
        return tvGetVersion;
    }

    public TextView getTvCountTime(){
        return tvCountTime;
    }

    public EditText getEditText(){
        return etContext;
    }

    public String getContaintText(){
        return etContext.getText().toString().trim();
    }

}
