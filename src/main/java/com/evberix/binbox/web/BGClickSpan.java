/*
 * Makes a span of text clickable to open a legal page. Type 1 opens WebPageActivity with the
 * user-terms URL and title; any other type opens PrivacyPolicyActivity.
 */
package com.evberix.binbox.web;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;

public class BGClickSpan extends ClickableSpan {

    Context mContext;
    int mType;

    /**
     * The activities are started from mContext without FLAG_ACTIVITY_NEW_TASK, so it is expected
     * to be an Activity.
     */
    public BGClickSpan(Context mContext, int t) {
        this.mContext = mContext;
        this.mType = t;
    }

    @Override
    public void onClick(View tv) {
        //跳转用户协议
        if (1 == mType) {
            // The extra keys "Url" and "Title" must match those WebPageActivity.init reads.
            Intent intent = new Intent(mContext, WebPageActivity.class);
            intent.putExtra("Url", WebAppUrlConstants.getInstance().getPROTOCOL());
            intent.putExtra("Title", mContext.getResources().getString(R.string.userTermTitle));
            mContext.startActivity(intent);
        } else {//跳转隐私政策
            mContext.startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
        }
        LogUtils.i("ck111", "点击");
    }


}
