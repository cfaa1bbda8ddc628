/*
 * Shows a list of photo strings from the launching intent in a swipeable pager, with a counter of
 * the form current / total that follows the selected page. init reads the list from the intent
 * extra "imageList", initData builds the pager adapter from it and installs the counter listener,
 * and initView makes the title's left button finish the screen.
 */
package com.evberix.binbox.order.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.order.adapter.LeaveOutOrderImageViewPagerAdapter;

import java.util.ArrayList;

public class SeeLeaveOutPhotosActivity extends BaseActivity {
    @BindView(R.id.view_bingoTitle)
    BingoTitleView viewBingoTitle;
    @BindView(R.id.vp_image)
    ViewPager vpImage;
    @BindView(R.id.tv_pageNumber)
    TextView tvPageNumber;
    /**
     * Filled by init and read by initData and the page listener, so initData relies on init having
     * run.
     */
    private ArrayList<String> photoList;

    @Override
    protected void init(Bundle savedInstanceState) {
        photoList = getIntent().getStringArrayListExtra("imageList");
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public void initData() {
        LeaveOutOrderImageViewPagerAdapter leaveOutOrderImageViewPagerAdapter = new LeaveOutOrderImageViewPagerAdapter(photoList,this);
        vpImage.setAdapter(leaveOutOrderImageViewPagerAdapter);
        vpImage.setCurrentItem(0,false);
        // The counter is one-based: with 5 photos it starts as "1 / 5".
        tvPageNumber.setText("1 / "+photoList.size());
        // getDimension returns pixels as a float; the cast truncates, so 12.75 px becomes a 12 px
        // gap between pages.
        float v = getResources().getDimension(R.dimen.y43);
        vpImage.setPageMargin((int)v);

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the third of 5 pages (position 2) shows "3
                // / 5".
                tvPageNumber.setText((position+1)+" / "+photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        viewBingoTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        // Adds light status bar text on top of the base light bar style.
        setBarTextLightStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_leaveout_photo;
    }
}
