/*
 * Shows a fixed-size summary of how much a paid member has saved, split into three amounts, with a
 * single confirm button. The member entity comes from the fragment arguments or from setData.
 * onResume copies its values into the text views, so the view references found in onViewCreated
 * must already exist. The confirm button reports a null result to the callback field when one is
 * present and then closes the dialog.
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

import com.quaviro.widget.DINMediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.PaidMemberEntity;

public class VipExpenseInfoDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate, which replaces any value that setData stored earlier; a
     * setData call made after that takes effect at the next onResume.
     */
    private PaidMemberEntity mPaidMemberEntity;
    private OnDialogResultCallBack onDialogResultCallBack;
    private DINMediumTextView mTvMoney;
    private DINMediumTextView mTvBingo;
    private DINMediumTextView mTvGoods;
    private DINMediumTextView mTvCoupon;
    private TextView mTvConfirm;

    public static VipExpenseInfoDialog newInstance(PaidMemberEntity paidMemberEntity) {
        VipExpenseInfoDialog vipExpenseInfoDialog = new VipExpenseInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PaidMemberEntity", paidMemberEntity);
        vipExpenseInfoDialog.setArguments(bundle);
        return vipExpenseInfoDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments() is null and
        // this throws.
        mPaidMemberEntity = (PaidMemberEntity) getArguments().getSerializable("PaidMemberEntity");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be turned off before the dialog's content is installed, which
        // is why it comes before the inflation that returns the content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_vip_expense, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvBingo = view.findViewById(R.id.tv_money_bingo);
        mTvGoods = view.findViewById(R.id.tv_money_goods);
        mTvCoupon = view.findViewById(R.id.tv_money_coupon);
        mTvConfirm = view.findViewById(R.id.tv_confirm);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDialogResultCallBack) {
                    // The result map is null because this dialog only acknowledges and carries no
                    // choice back.
                    onDialogResultCallBack.onResult(null);
                }
                dismiss();
            }
        });
    }

    /**
     * Filling the texts here rather than once in onViewCreated means data replaced through setData
     * shows up each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mPaidMemberEntity == null) {
            return;
        }

        // A missing saved amount shows the placeholder "--" with no price_unit formatting, while
        // the three breakdown values below wrap even the placeholder in price_unit.
        mTvMoney.setText(mPaidMemberEntity.getSaveMoney() == null ? "--" : mPaidMemberEntity.getSaveMoney());
        mTvBingo.setText(getString(R.string.price_unit, mPaidMemberEntity.getTotalPointsAmount() == null ? "--" : mPaidMemberEntity.getTotalPointsAmount()));
        mTvGoods.setText(getString(R.string.price_unit, mPaidMemberEntity.getTotalProductDiscount() == null ? "--" : mPaidMemberEntity.getTotalProductDiscount()));
        mTvCoupon.setText(getString(R.string.price_unit, mPaidMemberEntity.getTotalCouponDiscount() == null ? "--" : mPaidMemberEntity.getTotalCouponDiscount()));
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height come from dimension resources; getDimension returns a float in pixels,
        // which is cut to int here.
        lp.width = (int) getResources().getDimension(R.dimen.x864);
        lp.height = (int) getResources().getDimension(R.dimen.y932);
        window.setAttributes(lp);
    }

    /**
     * Does not update the visible texts by itself; they change on the next onResume.
     */
    public void setData(PaidMemberEntity data) {
        this.mPaidMemberEntity = data;
    }
}
