/*
 * Shows a bottom-anchored payment sheet that lets the user pick one of several member products and
 * pay with one of two buttons. The product list arrives through the fragment arguments, fills a
 * horizontal RecyclerView, and the first entry's length and price are shown on open. Tapping an
 * item rewrites those two texts. A pay button reads the adapter's selected item, hands its product
 * id and a pay-type code to the registered callback, then dismisses the dialog.
 */
package com.evberix.binbox.diaog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.widget.recycle.BaseAdapter;
import com.quaviro.widget.recycle.HSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.MemberProduct;
import com.evberix.binbox.member.adapter.MemberProductAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipContinueDialog extends DialogFragment implements View.OnClickListener {

    private ImageView mImClose;
    private TextView mTvWeixinPay;
    private TextView mTvAliPay;
    private TextView mTvTypeSelTip;
    private RecyclerView mRecycleVipPayType;
    private TextView mTvNeedMoney;
    /**
     * Filled in onCreate from the arguments; it may be null or empty, which onViewCreated checks
     * before using it.
     */
    private List<MemberProduct> mList;
    private MemberProductAdapter mAdapterMemberProduct;
    private OnDialogResultCallBack onDialogResultCallBack;

    /**
     * The list is stored as a Serializable under the key "MemberProduct", the same key onCreate
     * reads back, so the two strings must stay equal.
     */
    public static VipContinueDialog newInstance(ArrayList<MemberProduct> list) {
        VipContinueDialog vipDialog = new VipContinueDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberProduct", list);
        vipDialog.setArguments(bundle);
        return vipDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for instances built through newInstance; a fragment created without arguments
        // gets null from getArguments() and this line throws.
        mList = (List<MemberProduct>) getArguments().getSerializable("MemberProduct");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_continue, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mImClose = view.findViewById(R.id.im_close);
        mTvWeixinPay = view.findViewById(R.id.tv_pay_weixin);
        mTvAliPay = view.findViewById(R.id.tv_pay_ali);
        mTvTypeSelTip = view.findViewById(R.id.tv_type_sel_tip);
        mTvNeedMoney = view.findViewById(R.id.tv_need_money);
        mRecycleVipPayType = view.findViewById(R.id.recycle_pay_type);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleVipPayType.addItemDecoration(new HSpaceItemDecoration(ResourceUtils.getDimensionValue(R.dimen.x18), ResourceUtils.getDimensionValue(R.dimen.x42), ResourceUtils.getDimensionValue(R.dimen.x42), 0));
        mRecycleVipPayType.setLayoutManager(llm);

        mAdapterMemberProduct = new MemberProductAdapter(getContext());
        mRecycleVipPayType.setAdapter(mAdapterMemberProduct);

        mImClose.setOnClickListener(this);
        mTvWeixinPay.setOnClickListener(this);
        mTvAliPay.setOnClickListener(this);
        // Each tap looks up the product at the tapped position and refreshes the month tip and
        // price text from it.
        mAdapterMemberProduct.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                MemberProduct memberProduct = mAdapterMemberProduct.getItem(position);
                setSelType(memberProduct);
            }
        });
        // With a null or empty list, the adapter gets no data and both texts keep whatever the
        // layout defines.
        if (!VartifyUtil.checkListEmpty(mList)) {
            mAdapterMemberProduct.setData(mList);
            // This only fills the texts for the first product; the product used for payment is
            // whatever the adapter reports from getSelItem().
            setSelType(mList.get(0));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go here because the dialog window exists once the fragment starts; the
        // transparent background lets the layout's own shape show.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Pins the sheet to the screen bottom at full width, with height following the content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Each pay button runs toPay before dismiss, so the callback fires while the dialog is
        // still attached; the close icon sends nothing.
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

    /**
     * A null product leaves the texts untouched; a null amount is formatted as an empty string
     * inside the price_unit pattern.
     */
    private void setSelType(MemberProduct memberProduct) {
        if (memberProduct == null) {
            return;
        }

        mTvTypeSelTip.setText(getString(R.string.vip_will_open_month, memberProduct.getTimeLength()));
        mTvNeedMoney.setText(getString(R.string.price_unit, memberProduct.getAmount() == null ? "" : memberProduct.getAmount()));
    }

    private void toPay(int payType) {
        // With no callback or no selected item nothing is sent, yet onClick still dismisses the
        // dialog.
        if (onDialogResultCallBack != null && mAdapterMemberProduct.getSelItem() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("memberProductId", mAdapterMemberProduct.getSelItem().getPaidProductId());
            // For example, tapping the tv_pay_ali view gives {"memberProductId": <selected id>,
            // "type": 2}.
            params.put("type", payType);
            onDialogResultCallBack.onResult(params);
        }
    }

    /**
     * Must be set before a pay tap; the callback is not kept in the arguments, so a fragment the
     * system recreates from them has none.
     */
    public void setOnDialogResultCallBack(OnDialogResultCallBack onDialogResultCallBack) {
        this.onDialogResultCallBack = onDialogResultCallBack;
    }
}
