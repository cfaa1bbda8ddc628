/*
 * Shows a bottom-anchored sheet offering one member product, taken from the fragment arguments,
 * with two pay buttons and a close icon. On view creation it fills the product's month tip and
 * price. A pay tap builds a map of the product id and a pay-type code, passes it to the registered
 * callback, then dismisses. The window is made transparent, pinned to the bottom at full width and
 * sized to its content when the fragment starts.
 */
package com.evberix.binbox.diaog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.MemberProduct;

import java.util.HashMap;
import java.util.Map;

public class VipOpenDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTvWeixinPay;
    private TextView mTvAliPay;
    private TextView mTvTypeSelTip;
    private TextView mTvNeedMoney;
    private ImageView mImClose;
    private MemberProduct mMemberProduct;
    private OnDialogResultCallBack onDialogResultCallBack;

    /**
     * Stores the product under "MemberProduct", the key onCreate reads, so both strings have to
     * match.
     */
    public static VipOpenDialog newInstance(MemberProduct memberProduct) {
        VipOpenDialog vipDialog = new VipOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberProduct", memberProduct);
        vipDialog.setArguments(bundle);
        return vipDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an instance made by newInstance, because a fragment without arguments returns
        // null here; a null product is allowed and handled below.
        mMemberProduct = (MemberProduct) getArguments().getSerializable("MemberProduct");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_open, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mImClose = view.findViewById(R.id.im_close);
        mTvWeixinPay = view.findViewById(R.id.tv_pay_weixin);
        mTvAliPay = view.findViewById(R.id.tv_pay_ali);
        mTvTypeSelTip = view.findViewById(R.id.tv_type_sel_tip);
        mTvNeedMoney = view.findViewById(R.id.tv_need_money);

        mTvAliPay.setOnClickListener(this);
        mTvWeixinPay.setOnClickListener(this);
        mImClose.setOnClickListener(this);

        // Without a product the two texts keep their layout values, and toPay later sends nothing.
        if (mMemberProduct != null) {
            mTvTypeSelTip.setText(getString(R.string.vip_will_open_month, mMemberProduct.getTimeLength()));
            // A null amount becomes an empty string inside the price_unit pattern instead of the
            // text "null".
            mTvNeedMoney.setText(getString(R.string.price_unit, mMemberProduct.getAmount() == null ? "" : mMemberProduct.getAmount()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; the transparent drawable
        // removes the default dialog frame so the layout's own background shows.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity together with MATCH_PARENT width makes the sheet span the screen width
        // along the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Pay buttons call toPay before dismiss, so the callback runs first; the close icon only
        // dismisses.
        switch (view.getId()) {
            case R.id.im_close:
                dismiss();
                break;
            case R.id.tv_pay_ali:
                toPay(2);
                dismiss();
                break;
            case R.id.tv_pay_weixin:
                toPay(1);
                dismiss();
                break;
        }
    }

    private void toPay(int payType) {
        // Both the callback and the product must be present; if either is missing the tap still
        // closes the dialog but reports nothing.
        if (onDialogResultCallBack != null && mMemberProduct != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("memberProductId", mMemberProduct.getPaidProductId());
            // For example, tapping the tv_pay_weixin view gives {"memberProductId": <product id>,
            // "type": 1}.
            params.put("type", payType);
            onDialogResultCallBack.onResult(params);
        }
    }

    /**
     * Set this before the user can tap pay; it is not saved with the arguments, so an instance the
     * system recreates from them starts without it.
     */
    public void setOnDialogResultCallBack(OnDialogResultCallBack onDialogResultCallBack) {
        this.onDialogResultCallBack = onDialogResultCallBack;
    }
}
