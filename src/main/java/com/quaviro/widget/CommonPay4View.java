/*
 * Row view with a title, a description and a switch whose state is both cached in switchStatus and
 * passed to an optional ISwitchPayMemeberListener. Only setDefault installs the switch handler, so
 * toggles made before that call neither update switchStatus nor reach the listener. The listener
 * field is read on each change, so it can be set at any time before the user toggles.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.AppUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.pay.listener.ISwitchPayMemeberListener;

public class CommonPay4View extends RelativeLayout {

    private MediumTextView  tvTitle;
    private TextView tvDes;
    private Switch switchPayBingoCoin;
    /**
     * Last state seen through the switch handler or through setFalse. It starts false whatever
     * checked state the layout gives the switch.
     */
    private boolean switchStatus=false;
    private ISwitchPayMemeberListener iSwitchPayMemeberListener;

    public void setiSwitchPayMemeberListener(ISwitchPayMemeberListener iSwitchPayMemeberListener) {
        this.iSwitchPayMemeberListener = iSwitchPayMemeberListener;
    }

    public CommonPay4View(Context context) {
        super(context);
        initView(context);
    }

    public CommonPay4View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonPay4View(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#ffffff"));
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_common_pay4, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvDes = findViewById(R.id.tv_des);
        switchPayBingoCoin = findViewById(R.id.switch_payBingoCoin);
    }
    public void setDefault (String msg1,String msg2) {
        tvTitle.setText(msg1);
        tvDes.setText(msg2);

        switchPayBingoCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton comButton, boolean isChecked) {
                // Records the CONFIRM_COINONOFF button id through AppUtils on every toggle, before
                // the state is stored and forwarded.
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_COINONOFF);
                switchStatus = isChecked;
                if (iSwitchPayMemeberListener != null) {
                    iSwitchPayMemeberListener.switchListener(isChecked);
                }
            }});
    }

    public void setFalse(){
        // If the switch was on and setDefault has run, setChecked fires the handler above, so the
        // listener also hears false. The assignment below covers the case where no handler is
        // attached.
        switchPayBingoCoin.setChecked(false);
        switchStatus = false;
    }

    public boolean getSwitchStatus(){
        return switchStatus;
    }
}
