/*
 * Shows a new-user coupon popup as a DialogFragment that displays a money amount and a claim
 * button. newInstance stores the amount in the fragment arguments, onCreate reads it back,
 * onViewCreated formats it into the view and wires the button, and onStart sizes the window.
 * Pressing the button dismisses the fragment and then notifies the OnDialogResultCallBack with a
 * null result.
 */
package com.evberix.binbox.diaog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.evberix.binbox.R;

/**
 * 新用户红包弹框
 */
public class FirstCouponDialog extends DialogFragment {
    private String mMoney;

    private TextView mTvMoney;
    private TextView mTvGet;
    private OnDialogResultCallBack onResultCallBack;
    private String mTipContent;
    private TextView mTvTip;

    /**
     * Use this factory rather than the constructor, because onCreate reads the "Money" argument,
     * and arguments are kept when the system recreates the fragment.
     */
    public static FirstCouponDialog newInstance(String money){
        FirstCouponDialog dialog= new FirstCouponDialog();
        Bundle bundle=new Bundle();
        bundle.putString("Money",money);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMoney=getArguments().getString("Money");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the content is set, which is why it is
        // requested here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_first_coupon,container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvGet = view.findViewById(R.id.tv_get);

        // A null amount shows an empty string; otherwise the text comes from DoubleUtils.subOne
        // with "0" as its second argument.
        mTvMoney.setText(mMoney==null?"":DoubleUtils.subOne(mMoney,"0"));

        mTvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onResultCallBack!=null){
                    // The callback receives null, so the call itself is the only signal that the
                    // button was pressed.
                    onResultCallBack.onResult(null);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is sized from fixed dimension resources rather than wrapping the layout.
        int dimensionValue = ResourceUtils.getDimensionValue(R.dimen.x936);
        int dimensionValue1 = ResourceUtils.getDimensionValue(R.dimen.x1054);
        attributes.width=dimensionValue;
        attributes.height= dimensionValue1;

        window.setAttributes(attributes);

    }

    public void setOnResultCallBack(OnDialogResultCallBack onResultCallBack){
        this.onResultCallBack=onResultCallBack;
    }


    public void setTipContent(String tipContent) {
        mTipContent = tipContent;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
