/*
 * Shows the member's avatar, name, grade level and growth progress, plus a paged list of
 * growth-point history with pull-to-refresh and load-more. initData sends a profile request and a
 * first-page history request to the presenter. Replies come back through reqMemberInfoCallBack and
 * reqGrowHistoryCallBack, and failures come back through onErrorCallBack. The paging fields and
 * the accumulated row list are shared by refresh, load-more and the history callback, and isMore
 * decides whether a reply replaces or extends the list. commonBlankView records which placeholder
 * is showing, so at most one is created at a time.
 */
package com.evberix.binbox.member.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.VipView;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.GradeBaseInfoEntity;
import com.evberix.binbox.data.entity.GradeListItemEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.member.adapter.GradeListItemAdapter;
import com.evberix.binbox.member.contract.MemberInfoContract;
import com.evberix.binbox.member.presenter.MemberInfoPresenter;
import com.evberix.binbox.web.WebPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberActivity extends BaseActivity<MemberInfoContract.presenter> implements MemberInfoContract.view, OnRefreshLoadMoreListener {

    /**
     * Latest non-null profile reply; updateBaseInfo reads every displayed value from it.
     */
    private GradeBaseInfoEntity baseInfoEntity;
    @BindView(R.id.member_title)
    CommonTitleView memberTitle;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    MediumTextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.Growth_View)
    VipView GrowthView;
    @BindView(R.id.tv_zuiji)
    MediumTextView tvZuiji;
    @BindView(R.id.zuiji_recyclerview)
    RecyclerView ZujiRecyclerview;
    @BindView(R.id.tv_guize)
    TextView tvGuize;
    @BindView(R.id.GradeListRefresh)
    SmartRefreshLayout GradeListRefresh;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Not bound to a layout id; holds the placeholder returned by showBlank, or null when none is
     * showing, and the callbacks test it to avoid stacking placeholders.
     */
    CommonBlankView commonBlankView;
    @BindView(R.id.ll_nogrowth)
    LinearLayout llNoGrowth;
    /**
     * Level icons indexed by level minus one, so levels 1 to 5 map to indices 0 to 4.
     */
    private int[] lvRes;
    private GradeListItemAdapter gradeListItemAdapter;
    /**
     * History rows accumulated across pages; its size drives the next page number in onLoadMore.
     */
    private List<GradeListItemEntity.PointListBean> gradeListItemEntities = new ArrayList<>();
    /**
     * One-based page number for the next history request; callers set it before calling
     * reqGrowHistory.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total row count from the last non-empty history reply; it stays 0 until one arrives.
     */
    private int totalCount = 0;
    /**
     * True only for a load-more request, telling reqGrowHistoryCallBack to append instead of
     * replace.
     */
    private boolean isMore = false;
    private String packageAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public MemberInfoContract.presenter initPresenter() {
        return new MemberInfoPresenter(this);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // This activity handles both the pull-to-refresh and the load-more gestures.
        GradeListRefresh.setOnRefreshLoadMoreListener(this);
        memberTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                // The left title button closes the screen; the right one does nothing.
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
    }

    @Override
    public void initData() {
        reqMemberInfo();
        // Resetting to page 1 with isMore false makes the history reply replace any rows already
        // held.
        isMore = false;
        pageNum = 1;
        reqGrowHistory();
    }

    @Override
    public void initView() {
        super.initView();
        lvRes = new int[]{R.mipmap.ic_level_big_1, R.mipmap.ic_level_big_2, R.mipmap.ic_level_big_3,
                R.mipmap.ic_level_big_4, R.mipmap.ic_level_big_5};
        memberTitle.setTitle(getResources().getString(R.string.member_title));
        memberTitle.setHideIcon(false, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ZujiRecyclerview.setLayoutManager(linearLayoutManager);
        // Dimension resources are converted to whole pixels for the item spacing.
        ZujiRecyclerview.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x17),
                (int) getResources().getDimension(R.dimen.x42),
                (int) getResources().getDimension(R.dimen.x20), 0));
        gradeListItemAdapter = new GradeListItemAdapter(this);
        ZujiRecyclerview.setAdapter(gradeListItemAdapter);

        // 跳转到此页面，第一次 优惠券 弹框
        packageAmount = getIntent().getStringExtra("packageAmount");
        // The coupon dialog opens only when the caller passed a non-empty amount extra.
        if (!TextUtils.isEmpty(packageAmount)) {
            showFirstCouponDialog(packageAmount);
        }
    }

    @OnClick(R.id.tv_guize)
    public void onViewClicked() {
        // The rules page opens only with a network connection; otherwise a toast is shown and
        // nothing else happens.
        if (NetUtils.isNetWorkAvalible(getApplicationContext())) {
            Intent intent = new Intent(MemberActivity.this, WebPageActivity.class);
            intent.putExtra("Title", tvGuize.getText().toString());
            intent.putExtra("Url", WebAppUrlConstants.getInstance().getUPLVGUIZE());
            startActivity(intent);
        } else {
            Toast.makeText(BingoApplication.getContext(), getString(R.string.no_net_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the whole accumulated list to the adapter, then forces a full redraw.
     */
    private void initGradeListData() {
        gradeListItemAdapter.replaceData(gradeListItemEntities);
        gradeListItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isMore = false;
        pageNum = 1;
        reqGrowHistory();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for more only while the server reports rows not yet held; since totalCount starts
        // at 0, load-more ends at once until a non-empty reply arrives.
        if (totalCount > gradeListItemEntities.size()) {
            isMore = true;
            // The next page is derived from the rows held: 20 rows with pageSize 10 gives 20 / 10
            // + 1 = page 3.
            pageNum = gradeListItemEntities.size() / pageSize + 1;
            reqGrowHistory();
        } else {
            isMore = false;
            GradeListRefresh.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void reqMemberInfoCallBack(GradeBaseInfoEntity baseInfoEntity) {
        dismissProgressDialog();
        // A null reply is ignored, so the previously shown profile stays.
        if (baseInfoEntity != null) {
            this.baseInfoEntity = baseInfoEntity;
            updateBaseInfo();
        }
    }

    @Override
    public void reqGrowHistoryCallBack(GradeListItemEntity gradeListItemEntity) {
        dismissProgressDialog();
        // A null or empty page leaves the list and totalCount untouched and only shows the
        // no-growth placeholder.
        if (gradeListItemEntity != null && gradeListItemEntity.getPointList().size() > 0) {
            totalCount = gradeListItemEntity.getTotalCount();
            // A refresh or first load replaces the rows; a load-more appends the new page after
            // them.
            if (!isMore) {
                gradeListItemEntities.clear();
            }
            gradeListItemEntities.addAll(gradeListItemEntity.getPointList());
            initGradeListData();
            // Both placeholders are hidden and the reference dropped, so a later empty or failed
            // reply can show a fresh one.
            hideBlank(llNodata, commonBlankView);
            hideBlank(llNoGrowth,commonBlankView);
            commonBlankView = null;
        } else {
            if (commonBlankView == null)
                commonBlankView = showBlank(llNoGrowth, getResources().getString(R.string.growth_tishi), R.mipmap.ic_banner_nodata, 0);
        }
        // Both finish calls run because the callback cannot tell which gesture started the
        // request.
        GradeListRefresh.finishRefresh();
        GradeListRefresh.finishLoadMore();
    }

    @Override
    public void onErrorCallBack(String msg, int code) {
        dismissProgressDialog();
        GradeListRefresh.finishRefresh();
        GradeListRefresh.finishLoadMore();
        // If a placeholder is already showing, including the no-growth one, no error placeholder
        // or retry button is added.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llNodata, msg, R.mipmap.ic_banner_nodata, code);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the initData sequence with a progress dialog, resetting to
                    // page 1 so the reply replaces the list.
                    showProgressDialog();
                    reqMemberInfo();
                    isMore = false;
                    pageNum = 1;
                    reqGrowHistory();
                }
            });
        }

    }

    private void updateBaseInfo() {
        GlideApp.with(MemberActivity.this).load(baseInfoEntity.getHeadPath()).error(R.mipmap.ic_face_default).into(ivTouxiang);
        tvName.setText(baseInfoEntity.getNickName());
        // Expects a level from 1 to 5, the five entries of lvRes; level 3 selects index 2.
        ivLevel.setImageResource(lvRes[baseInfoEntity.getGrownDetail().getLevel() - 1]);

        GrowthView.setCur_growth_value(baseInfoEntity.getGrownDetail().getGrownPoints());
        // Below the top level, the hint gives the points still needed, for example maxPoints 500
        // minus grownPoints 320 gives 180. At level 5 it shows the current points instead.
        if (baseInfoEntity.getGrownDetail().getLevel() < 5) {
            int condition=baseInfoEntity.getGrownDetail().getMaxPoints() - baseInfoEntity.getGrownDetail().getGrownPoints();

            GrowthView.setUpgradTishi(getResources().getString(R.string.uplv_condition,condition));
        } else {
            GrowthView.setUpgradTishi(getResources().getString(R.string.growth_cur_value, String.valueOf(baseInfoEntity.getGrownDetail().getGrownPoints())));
        }
        GrowthView.setCurLevel(baseInfoEntity.getGrownDetail().getLevel());
        // Drawing starts only after the points, hint and level are all set on the view.
        GrowthView.startDraw();
    }


    private void reqMemberInfo() {
        presenter.reqMemberInfo(this);
    }

    /**
     * Sends the current pageNum and pageSize, so callers must set pageNum and isMore before
     * calling.
     */
    private void reqGrowHistory() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        presenter.reqGrowHistory(this, param);
    }

    /**
     * 首次优惠券弹框，点击后跳转到优惠券列表
     *
     * @param packageAmount 优惠券金额
     */
    private void showFirstCouponDialog(String packageAmount) {
        FirstCouponDialog firstCouponDialog = FirstCouponDialog.newInstance(packageAmount);
        firstCouponDialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object result) {
                // Any dialog result opens the coupon list with request code 0.
                Intent intent = new Intent(MemberActivity.this, CouponListActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        firstCouponDialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }
}
