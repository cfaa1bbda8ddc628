/*
 * Titleless confirm/cancel dialog showing one tip text. The tip arrives as an argument or through
 * setTipContent and is written into the view in onViewCreated and again on every onResume, which
 * also applies any custom button labels. Cancel and confirm each dismiss first and then notify
 * their own optional listener, and confirm always passes null. Listeners and labels are plain
 * fields rather than arguments, so they must be set again if the system recreates the fragment.
 */
package com.evberix.binbox.diaog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class TipNoTitleDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTvCancel, mTvComfir;
    private MediumTextView mTvTip;
    /**
     * Overwritten by the "Tip" argument in onCreate when arguments exist, so setTipContent only
     * takes effect if it is called after onCreate.
     */
    private String mTipContent;
    /**
     * This and mCommitContent are applied to the buttons in onResume only when non-empty; null or
     * "" keeps the layout's label.
     */
    private String mTvCancelStr;
    private String mCommitContent;

    /**
     * Both listeners are optional, and onClick checks each for null.
     */
    private OnDialogResultCallBack onResultCallBack;
    private DialogLeftClickListener dialogLeftClickListener;

    /**
     * Only the tip goes into the arguments bundle; labels and listeners are set through the
     * setters.
     */
    public static TipNoTitleDialog newInstance(String tip) {
        TipNoTitleDialog dialog = new TipNoTitleDialog();
        Bundle args = new Bundle();
        args.putString("Tip", tip);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTipContent = getArguments().getString("Tip");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);        //去掉Dialog的Title
        return inflater.inflate(R.layout.dialog_tip_no_title, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTip = view.findViewById(R.id.tv_tip);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvComfir= view.findViewById(R.id.tv_comfir);
        // A null tip shows as empty text rather than "null".
        mTvTip.setText(mTipContent==null?"":mTipContent);
        mTvCancel.setOnClickListener(this);
        mTvComfir.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets the layout's own shape show, and WRAP_CONTENT sizes the
        // window to its content at the dialog's default position.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel://取消
                dismiss();
                if (dialogLeftClickListener != null) {
                    dialogLeftClickListener.cancelClick();
                }
                break;
            case R.id.tv_comfir://确定
                dismiss();
                if (onResultCallBack != null) {
                    // Confirm carries no data: the result passed is always null.
                    onResultCallBack.onResult(null);
                }
                break;
        }
    }

    public void setOnResultCallBack(OnDialogResultCallBack onResultCallBack) {
        this.onResultCallBack = onResultCallBack;
    }

    public void setDialogLeftClickListener(DialogLeftClickListener dialogLeftClickListener) {
        this.dialogLeftClickListener = dialogLeftClickListener;
    }

    public void setTipContent(String tipContent) {
        mTipContent = tipContent;
    }

    /**
     * Stores the cancel label, which reaches the button only at the next onResume: at once if set
     * before showing, or after a pause and resume if set later.
     */
    public void setmTvCancel(String tvCancelStr) {
        mTvCancelStr = tvCancelStr;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied here so that a setTipContent call made after onViewCreated shows up once the
        // dialog resumes.
        mTvTip.setText(mTipContent==null?"":mTipContent);
        if (!TextUtils.isEmpty(mCommitContent)) {
            mTvComfir.setText(mCommitContent);
        }
        if (!TextUtils.isEmpty(mTvCancelStr)) {
            mTvCancel.setText(mTvCancelStr);
        }
    }

    /**
     * As with setmTvCancel, the confirm label is applied at the next onResume and only when
     * non-empty.
     */
    public void setmTvComfir(String mCommitContent) {
                this.mCommitContent = mCommitContent;
    }


}
