/*
 * Filters repeat clicks per view ID: onOneClick runs only when more than one second has passed
 * since that ID's last accepted click.
 */
package com.quaviro;

import android.util.SparseArray;
import android.view.View;

public abstract class OnOneClickCallBack implements View.OnClickListener {

    private long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();

    @Override
    public void onClick(View v){
        long currentTime = System.currentTimeMillis();
        // The default of -1 lets the first click on an ID through.
        long lastTime = lastClickViewArray.get(v.getId(),-1L);

        long deval = currentTime - lastTime;

        if(deval > MIN_CLICK_DELAY_TIME ){
            lastClickViewArray.put(v.getId(),currentTime);
            onOneClick(v);
        }

    }

    public abstract void onOneClick(View v);

}
