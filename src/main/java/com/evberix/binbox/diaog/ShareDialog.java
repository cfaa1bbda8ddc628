/*
 * Full-screen share sheet with two share rows, each sharing the same download page with a fixed
 * topic and introduction through WXUtils. onCreateDialog registers this fragment with the WXUtils
 * singleton as its bind listener, then wires the close icon, the backdrop and the share rows. Each
 * share first checks whether the app is installed and otherwise shows a toast. The success
 * callback later reports the share with a toast, while cancel and failure are ignored.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ShareEntity;
import com.evberix.binbox.wxapi.IWXBindListener;
import com.evberix.binbox.wxapi.WXUtils;

/**
 * @title 分享dialog
 */

public class ShareDialog extends DialogFragment implements IWXBindListener {

    /**
     * Public no-argument constructor, which the framework needs in order to recreate the fragment.
     */
    public ShareDialog() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.share_layout, null);
        View rlbg = rootView.findViewById(R.id.ll_bg);
        View rlcontent = rootView.findViewById(R.id.rl_content);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        LinearLayout ll_share_wx = rootView.findViewById(R.id.ll_share_wx);
        LinearLayout ll_share_friends = rootView.findViewById(R.id.ll_share_friends);
        // Registering here, on every onCreateDialog, makes this instance the listener that WXUtils
        // calls back after a share.
        WXUtils.getInstance().setIwxBindListener(this);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Taps on the backdrop dismiss the sheet, but rl_content's null listener below makes the
        // panel clickable, so taps on it are consumed first.
        rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Both share rows build the same ShareEntity from string resources and differ only in the
        // number passed to shareWebWX: 1 here and 2 for ll_share_friends. The install check runs
        // on every tap, not once when the sheet opens.
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WXUtils.getInstance().isWxInstalled(getActivity())) {
                    ShareEntity entity = new ShareEntity();
                    entity.setTopic(getResources().getString(R.string.welcomeBBAPP));
                    entity.setIntroduction(getResources().getString(R.string.miraculousUnattendedSmartStore));

                    WXUtils.getInstance().shareWebWX("http://m.freshstore.example/pages/download_app.html", entity, null, 1, BingoApplication.getContext());
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.noweixin_tishi), Toast.LENGTH_SHORT).show();
                }
            }
        });
        ll_share_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WXUtils.getInstance().isWxInstalled(getActivity())) {
                    ShareEntity entity = new ShareEntity();
                    entity.setTopic(getResources().getString(R.string.welcomeBBAPP));
                    entity.setIntroduction(getResources().getString(R.string.miraculousUnattendedSmartStore));

                    WXUtils.getInstance().shareWebWX("http://m.freshstore.example/pages/download_app.html", entity, null, 2, BingoApplication.getContext());
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.noweixin_tishi), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rlcontent.setOnClickListener(null);
        // MATCH_PARENT in both directions with zero decor padding makes the sheet cover the
        // screen, so the BOTTOM gravity has no visible offset.
        Dialog dialog = new Dialog(getActivity(), R.style.goodsdetail_dialog);
        dialog.setContentView(rootView);
        dialog.show();
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onWxBindSuccess(String code) {
        LogUtils.e("绑定======code" + code);
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onWxBindCancel() {

    }

    @Override
    public void onWxBindFail() {

    }

}
