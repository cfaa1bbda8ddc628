/*
 * Shows the four-page first-run guide and uses English artwork when the saved languageType is 2.
 * Opening the guide clears the first-use flag that SplashActivity reads, so later launches skip
 * it. The Use now button shows only on the last page, and it opens the home page and closes the
 * guide.
 */
package com.evberix.binbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.home_1.HomePageActivity;

/**
 *
 *         初次进入之后的展示图
 */
public class GuideActivity extends AppCompatActivity {


    private TextView mTvUseNow;
    private ViewPager mViewPager;
    /**
     * Built when the activity is constructed, before onCreate. A missing languageType reads as -1
     * and picks the default images.
     */
    private int[] intRes = new int[]{
            SPUtils.getInt("languageType",-1) == 2?R.mipmap.ic_guid_1_english:R.mipmap.ic_guid_1
            ,SPUtils.getInt("languageType",-1) == 2?R.mipmap.ic_guid_2_english:R.mipmap.ic_guid_2
            ,SPUtils.getInt("languageType",-1) == 2?R.mipmap.ic_guid_3_english:R.mipmap.ic_guid_3
            ,SPUtils.getInt("languageType",-1) == 2?R.mipmap.ic_guid_4_english:R.mipmap.ic_guid_4
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_guide);
        mViewPager = findViewById(R.id.view_pager_guide);
        // The adapter builds one full-size ImageView for each entry in intRes.
        mViewPager.setAdapter(new MyPageAdapter());
        mTvUseNow = findViewById(R.id.tv_use_now);
        // Saved on open rather than on exit, so leaving partway through the guide still counts as
        // seen.
        SPUtils.saveBoolean(Constants.SP_KEY_FIRST_USE,false);
        mTvUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // onPageSelected is not called for the first page shown, so the button's starting
        // visibility comes from the layout.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the last of the four pages, so this check must track the length of
                // intRes.
                if (position==3){
                    mTvUseNow.setVisibility(View.VISIBLE);
                }else {
                    mTvUseNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return intRes.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is made each time a page is created, and destroyItem removes it when the
            // pager drops that page.
            ImageView imgView = new ImageView(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            imgView.setLayoutParams(layoutParams);
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgView.setImageResource(intRes[position]);
            container.addView(imgView);
            return imgView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
