/*
 * Splash screen that records the launch time and starts location tracking when location
 * permissions are already granted. After two seconds it opens the guide on first use, the ad
 * screen when the current country is 0, or the home page otherwise.
 */
package com.evberix.binbox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.home_1.HomePageActivity;

public class SplashActivity extends Activity {

    private ImageView mImAdPoster;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Stored under APPUSING_START as epoch milliseconds on every launch.
        SPUtils.saveLong(PropertyUtils.APPUSING_START, System.currentTimeMillis());
        mImAdPoster = findViewById(R.id.im_ad_poster);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toHomePage();
            }
        }, 2000);
        // Both coarse and fine location must already be granted. This screen never asks for them,
        // so without both, LocationUtils is not initialized here.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationUtils.getInstance().init();
        }   }


    private void toHomePage() {
        Intent intent;
        //如果是第一次则引导页 否则主界面
        Boolean isFirstUse = SPUtils.getBoolean(Constants.SP_KEY_FIRST_USE,true);

        // SP_KEY_FIRST_USE defaults to true, so a fresh install goes to the guide. GuideActivity
        // saves it as false.
        if (isFirstUse){
            intent = new Intent(SplashActivity.this, GuideActivity.class);
        }else if (LocationUtils.getInstance().getCurrentCountroy() == 0){
            intent = new Intent(SplashActivity.this, AdvertisingActivity.class);
        }else {
            intent = new Intent(SplashActivity.this, HomePageActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed navigation, so closing the splash early does not start the next
        // screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
