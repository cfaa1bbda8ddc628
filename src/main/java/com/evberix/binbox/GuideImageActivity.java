/*
 * Shows a guide image full screen under a transparent status bar, with a back icon that closes the
 * screen.
 */
package com.evberix.binbox;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GuideImageActivity extends AppCompatActivity {
    @BindView(R.id.im_back)
    ImageView imBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar color and layout flags need API 21, and the light status bar flag takes
        // effect only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Called before super.onCreate, which works because the window already exists by then.
            darkBarStyle();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_image);
        // Must come after setContentView so the binding can find im_back.
        ButterKnife.bind(this);
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void darkBarStyle(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        //保持布局状态
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
