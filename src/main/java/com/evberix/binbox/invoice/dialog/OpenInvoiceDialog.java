/*
 * Shows a full-screen confirmation of invoice request details and reports when the user confirms.
 * The caller hands over the request entity and an optional commit callback; both must be set
 * before onCreateDialog runs, because the entity is read only once, through initData, at the end
 * of that method. onCreateDialog inflates the layout, binds the views, wires the three click
 * handlers, builds and sizes a styled Dialog, and then fills the text. Cancel and background taps
 * only dismiss. Commit dismisses and then calls the callback.
 */
package com.evberix.binbox.invoice.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.MakeOutofInvoiceParmsEntity;

public class OpenInvoiceDialog extends DialogFragment {

    /**
     * The view fields below are assigned in onCreateDialog and stay null until it runs, so
     * initData must not be called any earlier.
     */
    MediumTextView tvDialogInvoiceHeadDes;
    MediumTextView tvDialogInvoiceHead;
    MediumTextView tvDialogInvoiceContent;
    MediumTextView tvDialogInvoiceMoney;
    MediumTextView tvDialogInvoiceEmail;
    MediumTextView tvDialogInvoicePhone;
    LinearLayout llContent;
    LinearLayout llBg;
    TextView tvCancle;
    TextView tvCommit;
    LinearLayout llTaxpayerCode;
    MediumTextView tvDialogTaxpaycodeDes;
    MediumTextView tvDialogTaxpaycode;
    MediumTextView tvDialogTitle;
    private CommitInterface commitInterface;
    private MakeOutofInvoiceParmsEntity makeOutofInvoiceParmsEntity;

    /**
     * Read only by initData during onCreateDialog, so a value set after the dialog is created is
     * not displayed.
     */
    public void setMakeOutofInvoiceParmsEntity(MakeOutofInvoiceParmsEntity makeOutofInvoiceParmsEntity) {
        this.makeOutofInvoiceParmsEntity = makeOutofInvoiceParmsEntity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog built below takes the view through
        // setContentView.
        View contentView = getActivity().getLayoutInflater().inflate(com.evberix.binbox.R.layout.openinvoice_dialog, null);
        tvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);

        tvDialogInvoiceHeadDes = contentView.findViewById(R.id.tv_dialog_invoice_head_des);
        tvDialogInvoiceHead = contentView.findViewById(R.id.tv_dialog_invoice_head);
        tvDialogTaxpaycodeDes = contentView.findViewById(R.id.tv_dialog_Taxpaycode_des);
        tvDialogTaxpaycode = contentView.findViewById(R.id.tv_dialog_Taxpaycode);
        tvDialogInvoiceContent = contentView.findViewById(R.id.tv_dialog_invoice_content);
        tvDialogInvoiceMoney = contentView.findViewById(R.id.tv_dialog_invoice_money);
        tvDialogInvoiceEmail = contentView.findViewById(R.id.tv_dialog_invoice_email);
        tvDialogInvoicePhone = contentView.findViewById(R.id.tv_dialog_invoice_phone);
        llContent = contentView.findViewById(R.id.ll_content);
        llBg = contentView.findViewById(R.id.ll_bg);
        llTaxpayerCode = contentView.findViewById(R.id.ll_Taxpayer_code);
        tvCancle = contentView.findViewById(R.id.tv_cancle);
        tvCommit = contentView.findViewById(R.id.tv_commit);
        // A tap on the background area dismisses the dialog, which works like a tap outside a
        // normal dialog.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Setting even a null listener makes the content panel clickable, so taps inside it are
        // consumed there instead of reaching the background's dismiss handler.
        llContent.setOnClickListener(null);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before doCommit runs, and the callback is optional: with
                // none set, Commit behaves like Cancel.
                dismiss();
                if (commitInterface != null) commitInterface.doCommit();
            }
        });
        // The Dialog is built by hand with its own style instead of relying on the DialogFragment
        // default.
        Dialog dialog = new Dialog(getActivity(), R.style.goodsdetail_dialog);
        dialog.setContentView(contentView);
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing the decor padding and using MATCH_PARENT for both sides makes the layout fill
        // the whole window, so the background area surrounds the content panel.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Runs last because it writes into the views bound above.
        initData();
        return dialog;
    }

    private void initData() {
        // With no entity, every text view keeps whatever its layout defines.
        if (makeOutofInvoiceParmsEntity == null) return;
        // TextUtils.isEmpty treats both null and "" as empty, so the taxpayer row is hidden in
        // either case.
        if (TextUtils.isEmpty(makeOutofInvoiceParmsEntity.getTaxpayerId())) {
            llTaxpayerCode.setVisibility(View.GONE);
        } else {
            llTaxpayerCode.setVisibility(View.VISIBLE);
            tvDialogTaxpaycodeDes.setText(getResources().getString(R.string.Taxpayer_code) + "：");
            tvDialogTaxpaycode.setText(makeOutofInvoiceParmsEntity.getTaxpayerId());
        }
        // The invoice type is a 1-based index into the Electronic_invoice array, so type 1 reads
        // element 0 and type 2 reads element 1. Values below 1 or above the array length are
        // outside the range this lookup accepts.
        tvDialogTitle.setText( getResources().getString(R.string.invoice_type) + "："+getResources().getStringArray(R.array.Electronic_invoice)[makeOutofInvoiceParmsEntity.getInvoiceType() - 1]);
        tvDialogInvoiceHeadDes.setText(getResources().getString(R.string.invoice_header_type) + "：");
        tvDialogInvoiceHead.setText(makeOutofInvoiceParmsEntity.getInvoiceHead());
        tvDialogInvoiceContent.setText(getResources().getString(R.string.invoice_content) + "："+getResources().getString(R.string.detail));
        // The amount is concatenated after the currency sign as returned, so an amount of 12.5
        // shows as "…：¥12.5".
        tvDialogInvoiceMoney.setText(getResources().getString(R.string.invoice_money) + "：¥" + makeOutofInvoiceParmsEntity.getInvoiceAmount());
        tvDialogInvoiceEmail.setText(getResources().getString(R.string.invoice_email) + "：" + makeOutofInvoiceParmsEntity.getEmail());
        tvDialogInvoicePhone.setText(getResources().getString(R.string.telephone_number) + "：" + makeOutofInvoiceParmsEntity.getMobile());
    }

    /**
     * Optional. If it is null, Commit only closes the dialog.
     */
    public void setCommitInterface(CommitInterface commitInterface) {
        this.commitInterface = commitInterface;
    }

    /**
     * Implemented by the caller to run the actual submission once the user confirms.
     */
    public interface CommitInterface {
        void doCommit();
    }
}
