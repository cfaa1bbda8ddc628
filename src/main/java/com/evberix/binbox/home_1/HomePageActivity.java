/*
 * Drives the home screen as the view side of a presenter. Views are found in init, and adapters,
 * click routing and the EventBus subscription are set up in initView. initData fires the first
 * data round, a version check and location. loadHome sends the four home requests and runs again
 * on the first location fix and whenever the global refresh flag is raised on resume. The
 * presenter answers through the show callbacks, each filling one area. mBoxList and mCurrentBox
 * tie the box pager to the goods grid and the door button, and the cached message status in
 * BingoApplication links the prompts to their clicks.
 */
package com.evberix.binbox.home_1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.bingoUtils.CallPhoneUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.upload.DownLoadDialog;
import com.quaviro.mvvmbase.upload.MessageEvent;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.widget.OpenDoorView;
import com.quaviro.widget.RotationView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.GuideImageActivity;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BannerEntity;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.VersionEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;
import com.evberix.binbox.diaog.CommonNotificationDialog;
import com.evberix.binbox.diaog.DialogLeftClickListener;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.diaog.ICommonDialogCallPhone;
import com.evberix.binbox.diaog.LoginNotifiDialog;
import com.evberix.binbox.home.adapter.HomeBannerAdapter;
import com.evberix.binbox.home.adapter.HomeGoodsAdapter;
import com.evberix.binbox.home.adapter.MapBoxPagerAdapter;
import com.evberix.binbox.home.constract.HomePageContract;
import com.evberix.binbox.home.present.HomePagePresent;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.map.MapActivity;
import com.evberix.binbox.map.listener.RestartLocationListener;
import com.evberix.binbox.member.acitivity.VipCenterActivity;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.search.SearchPageActivity;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserCenterMalaysiaActivity;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.web.WebPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：广告banner、附近的盒子、当前盒子的商品、VIP任务、消息提示、开门与扫码入口、版本更新
 */
public class HomePageActivity extends BaseActivity<HomePageContract.present> implements HomePageContract.view, RestartLocationListener {

    private RecyclerView mRecycleBanner;
    private ViewPager mViewPagerBox;
    private RecyclerView mRecycleGoods;
    private LinearLayout mLayoutVipTask;
    private TextView mTvTaskTitle, mTvTaskCondition, mTvTaskReward, mTvTaskProgress, mTvTaskStatus;
    private TextView mTvOrderPrompt, mTvRecoverPrompt, mTvMsgDot;
    private FrameLayout mLayoutContent;
    private OpenDoorView mOpenDoorView;
    private RotationView mRotationScan;

    private HomeBannerAdapter mBannerAdapter;
    private MapBoxPagerAdapter mBoxAdapter;
    private HomeGoodsAdapter mGoodsAdapter;
    /**
     * Starts empty and is cleared on every banner reply, so taps on the default banner find it
     * empty and do nothing.
     */
    private List<BannerEntity> mBannerList = new ArrayList<>();
    /**
     * The last box reply exactly as given, including an empty list or null. Pager positions index
     * into it.
     */
    private List<BoxEntity> mBoxList;
    /**
     * The box whose goods are shown and whose door openDoor targets; it is null when no box is
     * listed.
     */
    private BoxEntity mCurrentBox;
    /**
     * Kept so that later download progress events can refresh the update dialog with the same
     * version data.
     */
    private VersionEntity mVersionEntity;
    /**
     * Set by the first location callback and never reset, so later fixes do not reload the home
     * data again.
     */
    private boolean isBoxRequested;
    private LoginNotifiDialog mLoginNotifiDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRecycleBanner = findViewById(R.id.recycle_banner);
        mViewPagerBox = findViewById(R.id.view_pager_box);
        mRecycleGoods = findViewById(R.id.recycle_goods);
        mLayoutVipTask = findViewById(R.id.layout_vip_task);
        mTvTaskTitle = findViewById(R.id.tv_task_title);
        mTvTaskCondition = findViewById(R.id.tv_task_condition);
        mTvTaskReward = findViewById(R.id.tv_task_reward);
        mTvTaskProgress = findViewById(R.id.tv_task_progress);
        mTvTaskStatus = findViewById(R.id.tv_task_status);
        mTvOrderPrompt = findViewById(R.id.tv_order_prompt);
        mTvRecoverPrompt = findViewById(R.id.tv_recover_prompt);
        mTvMsgDot = findViewById(R.id.tv_msg_dot);
        mLayoutContent = findViewById(R.id.layout_home_content);
        mOpenDoorView = findViewById(R.id.open_door_view);
        mRotationScan = findViewById(R.id.rotation_scan);
    }

    @Override
    public void initView() {
        super.initView();
        mBannerAdapter = new HomeBannerAdapter(this);
        mRecycleBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper makes the horizontal banner list stop on exactly one banner per swipe,
        // like a pager.
        new PagerSnapHelper().attachToRecyclerView(mRecycleBanner);
        mRecycleBanner.setAdapter(mBannerAdapter);
        mBannerAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // 适配器传的是循环后的位置; the default banner has no entry
                if (!mBannerList.isEmpty()) gotoWebOrActivity(mBannerList.get(position % mBannerList.size()));
            }
        });
        mBoxAdapter = new MapBoxPagerAdapter(this);
        mViewPagerBox.setAdapter(mBoxAdapter);
        mViewPagerBox.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This guards positions past mBoxList, such as the single notice page shown when
                // mBoxList is empty or null; without it that page would index past the list.
                if (mBoxList != null && position < mBoxList.size()) {
                    // Selecting a page makes that box current and reloads the goods grid for it.
                    loadBoxGoods(mBoxList.get(position));
                }
            }
        });
        mGoodsAdapter = new HomeGoodsAdapter(this);
        // The goods grid shows three items per row.
        mRecycleGoods.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsDetailDialog dialog = GoodsDetailDialog.newInstance(mGoodsAdapter.getItem(position));
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "goodsDetailDialog");
                }
            }
        });
        mOpenDoorView.setText(R.string.home_open_door);
        mOpenDoorView.setOnOpenClickCallBack(new OpenDoorView.OnOpenClickCallBack() {
            @Override
            public void onClick() {
                openDoor();
            }
        });
        mRotationScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, CaptureActivity.class));
            }
        });
        // The scan icon animates for the activity's whole life; onDestroy stops it.
        mRotationScan.startAnim();
        // One shared listener routes every entry button to onExitClick by view id.
        View.OnClickListener exits = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClick(v.getId());
            }
        };
        // Each id here has a branch in onExitClick; an id added without a branch there would pass
        // a null intent to startActivity.
        for (int id : new int[]{R.id.im_user, R.id.im_message, R.id.layout_search, R.id.im_map, R.id.layout_vip_task,
                R.id.tv_order_prompt, R.id.tv_recover_prompt, R.id.tv_home_guide}) {
            findViewById(id).setOnClickListener(exits);
        }
        // Registered here and unregistered in onDestroy; onDownloadEvent receives download
        // progress only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public HomePageContract.present initPresenter() {
        return new HomePagePresent(this);
    }

    @Override
    public void initData() {
        loadHome();
        Map<String, Object> params = new HashMap<>();
        // The result comes back in reqCheckVersionCallBack, which shows the update dialog only
        // when a download URL is present.
        params.put("versionCode", AppUtils.getVersionCode(this));
        params.put("platform", "android");
        presenter.reqCheckVersion(this, params);
        // 从开屏广告进入且需要登录的网页：先登录，再打开网页
        if (getIntent().getBooleanExtra("IsFromFirstAd", false) && !TextUtils.isEmpty(getIntent().getStringExtra("WebUrl"))) {
            Intent intent = new Intent(this, LoginDialogActivity.class);
            intent.putExtra("status", 1);
            // bannerType 0 marks a web link, the same value gotoLogin passes for web-page banners
            // with skipType 0.
            intent.putExtra("bannerType", 0);
            intent.putExtra("webUrl", getIntent().getStringExtra("WebUrl"));
            intent.putExtra("webUrlTitle", getIntent().getStringExtra("WebUrlTitle"));
            startActivity(intent);
        }
        // Location starts after the first requests, so the first banner request uses whatever city
        // LocationUtils holds at that moment. restartListerer reloads once a fix arrives.
        startLocation();
    }

    private void loadHome() {
        ((HomePagePresent) presenter).initAllRequestTag();
        // The banner request depends on the current city; the box, task and message requests do
        // not take it.
        presenter.getBannerAndAdInfo(this, LocationUtils.getInstance().getCity());
        presenter.getNearBoxList(this);
        presenter.getVipTask(this);
        presenter.getMessageStatus(this);
    }

    private void startLocation() {
        // Both location permissions are required. Otherwise they are requested with code 100, and
        // onRequestPermissionsResult calls back here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The listener is set before init so that the first fix reaches restartListerer.
            LocationUtils.getInstance().setRestartLocationListener(this);
            LocationUtils.getInstance().init();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Phone permission results are forwarded too, because the blocked-user dialog can start a
        // call from this screen.
        CallPhoneUtils.getInstance().onRequestPermisionRequestResult(this, requestCode, grantResults);
        // Only the first result is checked here; startLocation rechecks both permissions itself.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /**
     * 第一次定位成功后请求附近的盒子与城市的banner
     */
    @Override
    public void restartListerer() {
        if (!isBoxRequested) {
            isBoxRequested = true;
            loadHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 地图页会换掉定位回调
        LocationUtils.getInstance().setRestartLocationListener(this);
        // The flag is cleared before reloading, so each raising of it gives exactly one reload.
        if (BingoApplication.isHomeNeedRefresh) {
            BingoApplication.isHomeNeedRefresh = false;
            loadHome();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        mRotationScan.stopAnim();
        super.onDestroy();
    }

    private void onExitClick(int id) {
        Intent intent = null;
        if (id == R.id.im_user || id == R.id.im_message) {
            // User and message both open the user center, choosing the Malaysia screen when
            // LocationUtils reports country 1.
            intent = new Intent(this, LocationUtils.getInstance().getCurrentCountroy() == 1 ? UserCenterMalaysiaActivity.class : UserCenterActivity.class);
        } else if (id == R.id.layout_search) {
            intent = new Intent(this, SearchPageActivity.class);
        } else if (id == R.id.im_map) {
            intent = new Intent(this, MapActivity.class);
        } else if (id == R.id.layout_vip_task) {
            intent = new Intent(this, VipCenterActivity.class);
        } else if (id == R.id.tv_home_guide) {
            intent = new Intent(this, GuideImageActivity.class);
        } else if (id == R.id.tv_order_prompt) {
            intent = new Intent(this, OrderListActivity.class);
            // The order prompt is visible only when the cached status has unpaid orders, so
            // mMsgStatusEntity is non-null whenever this branch runs.
            intent.putExtra("leaveOutOrderCount", BingoApplication.mMsgStatusEntity.getNoPaidCount());
        } else if (id == R.id.tv_recover_prompt) {
            MessageStatusEntity status = BingoApplication.mMsgStatusEntity;
            intent = new Intent(this, LeaveOutOrderActivity.class);
            // The recover prompt is visible only when both id lists are non-empty, so get(0) has
            // an element. Only the first pending record is opened.
            intent.putExtra("recoverRecordId", status.getRecoverRecordIds().get(0));
            intent.putExtra("orderInfoId", status.getRecoverOrderIds().get(0));
        }
        startActivity(intent);
    }

    private void openDoor() {
        // When the user is not logged in, the door is never opened. The dialog's left button
        // dismisses it and opens the login screen instead.
        if (!UserUtils.isLogin()) {
            mLoginNotifiDialog = new LoginNotifiDialog(this, R.style.goodsdetail_dialog, new DialogLeftClickListener() {
                @Override
                public void cancelClick() {
                    mLoginNotifiDialog.dismiss();
                    startActivity(new Intent(HomePageActivity.this, LoginDialogActivity.class));
                }
            });
            mLoginNotifiDialog.show();
            return;
        }
        // With no box listed, mCurrentBox is null and a tap does nothing.
        if (mCurrentBox != null) {
            presenter.openDoor(this, mCurrentBox.getBoxId());
        }
    }

    private void loadBoxGoods(BoxEntity box) {
        // mCurrentBox changes first, so a door tap during the goods request already targets the
        // new box. The door button is shown again because showBoxList hides it when there are no
        // boxes.
        mCurrentBox = box;
        mOpenDoorView.show();
        presenter.getGoodsList(this, box.getBoxCode(), box.getBoxId());
    }

    /**
     * 与商品页的banner跳转规则相同
     */
    private void gotoWebOrActivity(BannerEntity banner) {
        // skipType 0 opens a web page only when a URL is present, and skipType 1 opens an app
        // screen. Any other type, or type 0 without a URL, does nothing.
        if (banner.getSkipType() == 0 && !TextUtils.isEmpty(banner.getSkipUrl())) {
            if (banner.getNeedLogin() == 1 && !UserUtils.isLogin()) {
                gotoLogin(banner);
                return;
            }
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("Url", banner.getSkipUrl());
            intent.putExtra("Title", banner.getBannerName());
            startActivity(intent);
        } else if (banner.getSkipType() == 1) {
            // Route type 8 is ignored, and route type 4 is the only app route that opens without
            // login.
            if (banner.getAppRouteType() == 8) return;
            if (!UserUtils.isLogin() && banner.getAppRouteType() != 4) {
                gotoLogin(banner);
                return;
            }
            String[] classNames = getResources().getStringArray(R.array.gotoClassName);
            Intent intent = new Intent();
            // appRouteType is 1-based into the gotoClassName array, so type 3 opens classNames[2].
            // The array needs an entry for every route type used, or the lookup throws.
            intent.setClassName(BaseApplication.getContext(), classNames[banner.getAppRouteType() - 1]);
            // Every routed screen gets the banner's boxCode, even when it does not use it.
            intent.putExtra("boxCode", banner.getBoxCode());
            startActivity(intent);
        }
    }

    private void gotoLogin(BannerEntity banner) {
        // Passes the banner's target to the login screen so it can be opened after login; status 1
        // is the same value initData uses for the ad link.
        Intent intent = new Intent(this, LoginDialogActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("bannerType", banner.getSkipType());
        intent.putExtra("webUrl", banner.getSkipUrl());
        intent.putExtra("webUrlTitle", banner.getBannerName());
        intent.putExtra("appRouteType", banner.getAppRouteType());
        startActivity(intent);
    }

    @Override
    public void showBannerAndAd(BannerListEntity data) {
        // The list is cleared before the null checks, so an empty reply also disables banner
        // clicks while the default banner shows.
        mBannerList.clear();
        if (data == null || data.getBannerlist() == null || data.getBannerlist().isEmpty()) {
            mBannerAdapter.showDefault();
            return;
        }
        mBannerList.addAll(data.getBannerlist());
        mBannerAdapter.setData(mBannerList);
    }

    @Override
    public void showBoxList(List<BoxEntity> boxInfoList, int code) {
        // mBoxList is set even when the reply is empty or null, which the page-change guard in
        // initView relies on.
        mBoxList = boxInfoList;
        if (boxInfoList != null && !boxInfoList.isEmpty()) {
            mBoxAdapter.setShowType(0);
            mBoxAdapter.setData(boxInfoList);
            // setCurrentItem(0) does not fire onPageSelected when the pager is already on page 0,
            // so the first box's goods are loaded directly.
            mViewPagerBox.setCurrentItem(0);
            loadBoxGoods(boxInfoList.get(0));
            return;
        }
        // 适配器没有数据时没有页面，传一个占位项来显示提示
        mBoxAdapter.setShowType(code == 200 ? 1 : 2);
        List<BoxEntity> notice = new ArrayList<>();
        notice.add(new BoxEntity());
        mBoxAdapter.setData(notice);
        // Clearing the current box makes door taps do nothing. The door view is hidden and the
        // grid emptied so no stale box's goods remain.
        mCurrentBox = null;
        mOpenDoorView.setVisibility(View.GONE);
        mGoodsAdapter.setData(new ArrayList<>());
    }

    @Override
    public void showBoxGoods(GoodsListEntity data) {
        if (data == null) {
            mGoodsAdapter.setData(new ArrayList<>());
            return;
        }
        // The nation id is set before the data so items bind with the new nation.
        mGoodsAdapter.setNationId(data.getNationId());
        mGoodsAdapter.setData(data.getProductList());
    }

    @Override
    public void showVipTask(VipTaskListEntity.VipTaskEntity data) {
        if (data == null) {
            // A null task hides the whole task card, including its click entry.
            mLayoutVipTask.setVisibility(View.GONE);
            return;
        }
        mLayoutVipTask.setVisibility(View.VISIBLE);
        mTvTaskTitle.setText(data.getTaskTitleTips());
        mTvTaskCondition.setText(data.getTaskConditionTips());
        mTvTaskReward.setText(data.getTaskRewardTips());
        // Progress reads finished/target; for example, 2 done of 5 shows "2/5".
        mTvTaskProgress.setText(data.getFinishedOrderCount() + "/" + data.getTargetOrderCount());
        mTvTaskStatus.setText(data.getTaskFinishedOrNotTips());
    }

    @Override
    public void showMessageStatus(MessageStatusEntity data) {
        // The status is cached globally first, even when null, because onExitClick reads it when a
        // prompt is tapped.
        BingoApplication.mMsgStatusEntity = data;
        mTvMsgDot.setVisibility(data != null && data.getNoReadCount() > 0 ? View.VISIBLE : View.GONE);
        boolean unpaid = data != null && data.getNoPaidCount() > 0;
        mTvOrderPrompt.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        // The unpaid count fills the format argument of home_unpaid_order_tip.
        if (unpaid) mTvOrderPrompt.setText(getString(R.string.home_unpaid_order_tip, data.getNoPaidCount()));
        // Both id lists must be non-empty, because the recover click reads the first entry of
        // each.
        boolean recover = data != null && data.getRecoverRecordIds() != null && !data.getRecoverRecordIds().isEmpty()
                && data.getRecoverOrderIds() != null && !data.getRecoverOrderIds().isEmpty();
        mTvRecoverPrompt.setVisibility(recover ? View.VISIBLE : View.GONE);
        // isBlack 1 shows a notice with the customer number for the current country. Tapping it
        // calls through CallPhoneUtils, whose permission results are forwarded in
        // onRequestPermissionsResult.
        if (data != null && data.getIsBlack() == 1) {
            final String phone = UserUtils.getCustomerMobile(LocationUtils.getInstance().getCurrentCountroy());
            new CommonNotificationDialog.Builder(this)
                    .setTitle(getString(R.string.home_black_title))
                    .setDes(getString(R.string.home_black_des))
                    .setNotifactionImageId(R.mipmap.ic_face_default)
                    .setBig(1)
                    .setBigDes(phone)
                    .setBtnBigTitle(getString(R.string.home_black_know))
                    .setPhone(true)
                    .setCallPhone(new ICommonDialogCallPhone() {
                        @Override
                        public void commonNOtifactionPhone() {
                            CallPhoneUtils.getInstance().CallPhone(HomePageActivity.this, getSupportFragmentManager(), phone);
                        }
                    })
                    .setStyle(R.style.goodsdetail_dialog)
                    .build().show();
        }
    }

    @Override
    public void showServerError() {
        // The error overlay covers the content frame until showServerNotError removes it.
        showNetErrorView(mLayoutContent, getString(R.string.no_box_tip_net_error));
    }

    @Override
    public void showServerNotError() {
        hideNetErrorView(mLayoutContent);
    }

    @Override
    public void showOpenResult(int code, String message) {
        // Success is judged by code 200 alone; any other code shows the server's message as given.
        showToast(code == 200 ? getString(R.string.home_open_door_success) : message);
    }

    @Override
    public void reqCheckVersionCallBack(VersionEntity data) {
        // Without a download URL there is nothing to offer, so no dialog is shown and
        // mVersionEntity stays unset.
        if (data == null || TextUtils.isEmpty(data.getUrl())) return;
        mVersionEntity = data;
        DownLoadDialog.getinstance(this).showUpdatedialog(data, this);
    }

    /**
     * 下载服务通过EventBus报告下载进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_UPDATE_VERSION) {
            // Only version-update events are handled. They run on the main thread so the dialog
            // can be touched, and they reuse the version data saved when the dialog was first
            // shown.
            DownLoadDialog.getinstance(this).updateDialog(event.getMessagedata(), mVersionEntity);
        }
    }
}
