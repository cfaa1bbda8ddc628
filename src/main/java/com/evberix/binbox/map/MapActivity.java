/*
 * Shows storage boxes on an interactive map, pins their positions and lists the promotional goods
 * of the selected box below the map. A location fix (after a permission or settings check) starts
 * the flow: initMap configures the map and cluster manager and, on the first pass, asks the
 * presenter for boxes. The box callback feeds a pager of box cards and clustered markers, kept in
 * step through selectposition, boxCode and mgotoPosition. Tapping a marker or swiping a card calls
 * changeMarkIcon to swap icons and recentre, then reloads a paged goods list. Lifecycle callbacks
 * start and stop the map view, the location client and the heading tracker together.
 */
package com.evberix.binbox.map;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.location.indoor.IndoorHeadingTracker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.quaviro.bdmaphelper.BDMapHelper;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.CustomViewpagerView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.goods.views.CustomLinearLayoutManager;
import com.evberix.binbox.map.adapter.GoodsAdapter;
import com.evberix.binbox.map.adapter.MapBoxAdapter;
import com.evberix.binbox.map.contract.MapContract;
import com.evberix.binbox.map.listener.RestartLocationListener;
import com.evberix.binbox.map.mapapi.clusterutil.clustering.Cluster;
import com.evberix.binbox.map.mapapi.clusterutil.clustering.ClusterManager;
import com.evberix.binbox.map.presenter.MapPresenter;
import com.evberix.binbox.map.views.MyItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as the view of the map contract, receives location fixes from LocationUtils through
 * restartListerer, and serves as the refresh and load-more listener for the goods list.
 */
public class MapActivity extends BaseActivity<MapContract.presenter> implements MapContract.view, RestartLocationListener, BaiduMap.OnMapLoadedCallback, OnRefreshLoadMoreListener {
    @BindView(R.id.mv_mapView)
    TextureMapView mvMapView;
    @BindView(R.id.btn_reloacation)
    ImageView btnReloacation;
    @BindView(R.id.iv_scale_in)
    ImageView ivScaleIn;
    @BindView(R.id.iv_scale_out)
    ImageView ivScaleOut;
    @BindView(R.id.map_title)
    CommonTitleView map_title;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @BindView(R.id.ll_nodatabg)
    LinearLayout ll_nodatabg;
    @BindView(R.id.cuxiaolayout)
    View cuxiaolayout;
    @BindView(R.id.tv_promotion_content)
    TextView tvPromotionContent;
    @BindView(R.id.iv_goodslist)
    ImageView ivGoodslist;
    @BindView(R.id.tv_boxname)
    MediumTextView tvBoxname;
    @BindView(R.id.ll_boxdetail)
    LinearLayout llBoxdetail;
    @BindView(R.id.tv_close)
    MediumTextView tvclose;
    @BindView(R.id.map_box_viewpager)
    CustomViewpagerView mapBoxViewpager;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * Slide-in and slide-out animations for the box detail panel, loaded once in initData and
     * reused on every show or hide.
     */
    Animation enter_animation;
    Animation exit_animation;

    /**
     * 手机朝向，定位图层的箭头方向
     */
    private IndoorHeadingTracker mHeadingTracker;

    /**
     * Creates the heading tracker, loads the panel animations and then starts the permission
     * check, which is what can lead to initMap.
     */
    @Override
    public void initData() {
        mHeadingTracker = new IndoorHeadingTracker(this, new IndoorHeadingTracker.HeadingListener() {
            @Override
            public void onHeading(double stepFactor, double heading) {
                // Only stores the heading; it reaches the map arrow at the next location fix, when
                // restartListerer builds the location data with it.
                mCurrentDirection = (int) heading;
            }
        });
        enter_animation = AnimationUtils.loadAnimation(this, R.anim.dialog_enter);
        exit_animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit);
        initLocationPermission();
    }

    @BindView(R.id.rl_menu)
    RelativeLayout RlMenu;

    /**
     * Derives the page mode from the intent and sizes the map, the detail panel and the menu from
     * the screen height.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void initView() {
        super.initView();
        // A box code in the intent means the screen was opened for one box (pagetype 1); without
        // one it is the city overview (pagetype 0).
        boxCode = getIntent().getStringExtra("boxCode");
        pagetype = boxCode == null ? 0 : 1;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams rmLayoutParams = (RelativeLayout.LayoutParams) rlMap.getLayoutParams();
        // Pulls the map block up by 40% of the screen height, e.g. 2000 px tall gives a top margin
        // of -800.
        rmLayoutParams.topMargin = -(int) (dm.heightPixels * 0.4);
        rlMap.setLayoutParams(rmLayoutParams);

        // In box mode the detail panel is open from the start, so the menu is moved up by the
        // panel height (65% of the screen) with a zero-duration animation, matching the 500 ms
        // slide done on marker taps.
        if (pagetype == 1) {
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(RlMenu, "translationX", 0.0f, 0.0f);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(RlMenu, "translationY", 0.0f, (-(int) (dm.heightPixels * 0.65)));
            AnimatorSet set1 = new AnimatorSet();
            set1.playTogether(objectAnimator1, objectAnimator2);
            set1.setDuration(0);
            set1.start();
        }
        // With no box code there is no preselected box yet, so the first marker tap must reload
        // goods even if it hits the default selection.
        isSamePosition = boxCode == null;
        llBoxdetail.setVisibility(pagetype == 0 ? View.GONE : View.VISIBLE);
        tvBoxname.setText(getResources().getString(R.string.box_goods, "No." + boxCode));
        mapname = getResources().getStringArray(R.array.mapnames);
        RelativeLayout.LayoutParams llBoxdetailparams = (RelativeLayout.LayoutParams) llBoxdetail.getLayoutParams();
        // Panel height uses the same 0.65 factor as the menu translation, so the menu ends up just
        // above the panel.
        llBoxdetailparams.height = (int) (dm.heightPixels * 0.65);
        llBoxdetailparams.width = dm.widthPixels;
        llBoxdetail.setLayoutParams(llBoxdetailparams);
        map_title.setTitle(pagetype == 1 ? getResources().getString(R.string.map_title) : getResources().getString(R.string.map_city_title));
        map_title.setHideIcon(false, true);
        map_title.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
        CustomLinearLayoutManager goodsLayoutManager = new CustomLinearLayoutManager(this);
        // Vertical scrolling of the goods list is turned off because the nested scroll view and
        // refresh layout do the scrolling.
        goodsLayoutManager.setScrollEnabled_ver(false);
        goodsRecyclerview.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x33), (int) getResources().getDimension(R.dimen.x44), (int) getResources().getDimension(R.dimen.x44), 0));
        goodsRecyclerview.setLayoutManager(goodsLayoutManager);
        goodsAdapter = new GoodsAdapter();
        goodsRecyclerview.setAdapter(goodsAdapter);
        goodsRecyclerview.setNestedScrollingEnabled(false);
        goodsRecyclerview.setHasFixedSize(true);
        goodsRecyclerview.setFocusable(false);
        refreshlayout.setNestedScrollingEnabled(true);
    }

    /**
     * Set by the relocate button so that the next location fix recentres the map; cleared by
     * restartListerer.
     */
    private boolean isRestart = false;
    /**
     * Latest compass heading in whole degrees, written by the heading tracker.
     */
    private int mCurrentDirection = 0;
    /**
     * True until the first location fix arrives; initMap only requests boxes while it is true, so
     * later initMap calls do not repeat the request.
     */
    boolean isFirstLoc = true;

    /**
     * Wires listeners that depend on views and adapters created in initView, so goodsAdapter must
     * already exist here.
     */
    @Override
    public void initEnv() {
        super.initEnv();
        // Registers this activity so LocationUtils calls restartListerer on each fix.
        LocationUtils.getInstance().setRestartLocationListener(this);
        refreshlayout.setOnRefreshLoadMoreListener(this);
        // A goods row tap records the button id and opens the detail dialog for the same index in
        // goodsEntityList.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.saveBtnID(PropertyUtils.MAP_GOODS);
                showGoodDetailDialog(position);
            }
        });
        mapBoxViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping to a card makes that box current: boxCode is updated, its marker is
            // highlighted and the goods list reloads from page 1.
            @Override
            public void onPageSelected(int position) {
                LogUtils.e("切换盒子position：" + position);
                // An empty code keeps the previous boxCode, so goods for the previous box are
                // fetched again.
                if (!TextUtils.isEmpty(boxdatas.get(position).getBoxCode())) {
                    boxCode = boxdatas.get(position).getBoxCode();
                }
                if (!TextUtils.isEmpty(boxdatas.get(position).getLatitude()) && !TextUtils.isEmpty(boxdatas.get(position).getLongitude())) {
                    // The strings parsed here are the converted coordinates addMarkers wrote back,
                    // so they equal the marker positions exactly and changeMarkIcon's equality
                    // checks can match.
                    changeMarkIcon(Double.valueOf(boxdatas.get(position).getLatitude()), Double.valueOf(boxdatas.get(position).getLongitude()));
                }
                changeContent();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Handles a downward drag on the close handle: it tracks the touch start and latest move
        // and decides on release.
        tvclose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release more than 25 px below the press point closes the panel, e.g.
                        // pressing at y=100 and releasing at y=140 gives 40 and hides it; an
                        // upward drag of the same size does nothing.
                        if (mCurPosY - mPosY > 0.0f
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            llBoxdetail.setVisibility(View.GONE);
                            llBoxdetail.startAnimation(exit_animation);
                            // Moves the menu back to its resting position over 100 ms, undoing the
                            // upward shift made when the panel opened.
                            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(RlMenu, "translationX", 0.0f, 0.0f);
                            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(RlMenu, "translationY", 0.0f, 0.0f);
                            AnimatorSet set1 = new AnimatorSet();
                            set1.playTogether(objectAnimator1, objectAnimator2);
                            set1.setDuration(100);
                            set1.start();
                        } else if (mCurPosY - mPosY < 0.0f
                                && (Math.abs(mCurPosY - mPosY) > 25)) {

                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Resumes the map view, restarts location updates and the heading sensor; onPause stops the
     * same three, so they run only while the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("地图===onResume：");
        mvMapView.onResume();
        LocationUtils.getInstance().restartLocation();
        mHeadingTracker.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("地图===onPause：");
        mvMapView.onPause();
        LocationUtils.getInstance().stopLocation();
        mHeadingTracker.stop();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Destroys the map view and tears down the shared location client, and dismisses any progress
     * dialog still showing.
     */
    @Override
    protected void onDestroy() {
        LogUtils.e("地图===onDestroy：");
        super.onDestroy();
        mvMapView.onDestroy();
        dismissProgressDialog();
        LocationUtils.getInstance().destoryLocation();
    }

    @Override
    public MapContract.presenter initPresenter() {
        LogUtils.e("initPresenter()==");
        return new MapPresenter(this);
    }

    /**
     * Three outcomes: missing permissions are requested with code 10020; granted but location
     * service off shows a dialog leading to system settings; otherwise location starts and the map
     * is set up at once.
     */
    private void initLocationPermission() {
        // Zero is PERMISSION_GRANTED, so any nonzero result means that permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0 || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10020);
        } else {
            if (!LocationUtils.getInstance().isHadPermission()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.location_service_open_tip));
                builder.setPositiveButton(getResources().getString(R.string.to_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets a shared application flag before leaving for the settings screen.
                        BingoApplication.isHomeNeedRefresh = true;
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The result comes back in onActivityResult, which initialises location
                        // and the map whatever the user chose there.
                        startActivityForResult(intent, REQUEST_OPEN_LOCATION); // 设置完成后返回到原来的界面
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), null);
                builder.create().show();
            } else {
                LocationUtils.getInstance().init();
                initMap();
            }
        }
    }

    /**
     * Map controller taken from the map view in initMap; methods that use it assume initMap has
     * run.
     */
    private BaiduMap mBaiduMap;
    MapStatus mapStatus;

    /**
     * Configures the map view, the location layer and marker clustering, then on the first pass
     * requests boxes and, in box mode, the first goods page.
     */
    private void initMap() {
        // Child views are addressed by index, so this depends on the map view's internal child
        // order: index 1 is hidden only when it is an image or zoom control.
        View child = mvMapView.getChildAt(1);//隐藏百度logo
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mvMapView.showScaleControl(false);
        mvMapView.showZoomControls(false);
        View mapFrameLayout = mvMapView.getChildAt(2);//比例尺所在的view
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Right padding of screen width minus 200 px squeezes the scale bar toward the left edge.
        mapFrameLayout.setPadding(0, 0, dm.widthPixels - 200, 0);//调整比例尺四边距
        //获取地图控制器
        mBaiduMap = mvMapView.getMap();
        //打开定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setBuildingsEnabled(false);//不显示楼块
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);//关闭俯仰手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//关闭旋转手势
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));//改变地图状态
        if (mBaiduMap != null) {
            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_location);
            LogUtils.e("定位图标宽高：" + mCurrentMarker.getBitmap().getWidth() + ";" + mCurrentMarker.getBitmap().getHeight());
            // Normal mode keeps the map from following the user; the true flag enables the
            // direction arrow fed by mCurrentDirection, drawn with a custom icon.
            MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfiguration(config);
        }

        // 构建地图状态
        mapStatus = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(DEFAULT_ZOOM).build();

        // The cluster manager is created once and reused when initMap runs again, e.g. after
        // relocating or returning from settings.
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<>(this, mBaiduMap);
        }
        // The cluster manager receives camera changes and marker taps so it can regroup markers
        // and forward taps to the listeners below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Sets zoom to DETAIL_ZOOM without a target, leaving the current centre.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(DETAIL_ZOOM).build()));
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // A cluster tap only tells how many boxes the cluster holds.
                Toast.makeText(MapActivity.this, getResources().getString(R.string.map_havebox_num, cluster.getSize()), Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // A single marker tap selects that box, opens the detail panel if it is closed and moves
        // the pager to the matching card.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                AppUtils.saveBtnID(PropertyUtils.MAP_BOX);
                // Called first because it updates selectposition to the tapped marker's index,
                // which the boxCode lookup below relies on.
                changeMarkIcon(item.getPosition().latitude, item.getPosition().longitude);
                if (!TextUtils.isEmpty(boxdatas.get(selectposition).getBoxCode())) {
                    boxCode = boxdatas.get(selectposition).getBoxCode();
                }
                if (llBoxdetail.getVisibility() == View.GONE) {
                    llBoxdetail.startAnimation(enter_animation);
                    llBoxdetail.setVisibility(View.VISIBLE);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(RlMenu, "translationX", 0.0f, 0.0f);
                    // Slides the menu up by 65% of the screen height over 500 ms, in step with the
                    // panel entering.
                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(RlMenu, "translationY", 0.0f, (-(int) (dm.heightPixels * 0.65)));
                    AnimatorSet set1 = new AnimatorSet();
                    set1.playTogether(objectAnimator1, objectAnimator2);
                    set1.setDuration(500);
                    set1.start();
                }
                if (isSamePosition) {//第一次进入时，且返回的boxcode为null，所以设置isSamePosition = true.此时点击marker判断的点应该和默认选中的点是一样的，只不过需要刷新
                    changeContent();
                    isSamePosition = false;
                }
                // Selecting the card also goes through onPageSelected when the page changes, which
                // reloads goods for the new box.
                mapBoxViewpager.setCurrentItem(selectposition, false);
                return false;
            }
        });
        LogUtils.e("initmap====");
        // Requests run only before the first fix; the goods page is reset so the list starts fresh
        // for the intent's box.
        if (isFirstLoc) {
            reqMapBoxlist();
            if (pagetype == 1) {
                showProgressDialog();
                pageNum = 1;
                isMore = false;
                reqPromGoodsList();
            }
        }
    }

    /**
     * Called by LocationUtils on each fix: puts the user's position and heading on the location
     * layer and recentres the camera on the first fix or after a relocate request.
     */
    @Override
    public void restartListerer() {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.geocode(new GeoCodeOption().city(LocationUtils.getInstance().getCity())
                .address(LocationUtils.getInstance().getLocationDescribe()));
        LogUtils.e("LocationUtils.getInstance().getCity()2222=" + LocationUtils.getInstance().getCity());
        MyLocationData.Builder builder = new MyLocationData.Builder();
        // Accuracy zero gives the location marker no accuracy radius.
        builder.accuracy(0);
        MyLocationData locationData = builder.direction(mCurrentDirection)
                .latitude(LocationUtils.getInstance().getLatitude())
                .longitude(LocationUtils.getInstance().getLongitude()).build();
        mBaiduMap.setMyLocationData(locationData);
        final MapStatus.Builder builder1 = new MapStatus.Builder();
        // Only the first fix moves the camera to the user at curSaclLevle, so later fixes update
        // the marker without pulling the map away from where the user has panned.
        if (isFirstLoc) {
            isFirstLoc = false;
            builder1.target(new LatLng(LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude())).zoom(curSaclLevle);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        }
        // After the relocate button the map animates now and again after 2000 ms, the delayed run
        // targeting the fresh position at curSaclLevle.
        if (isRestart) {
            isRestart = false;
            final LatLng ll = new LatLng(LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude());
            AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    builder1.target(ll).zoom(curSaclLevle);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
                }
            }, 2000);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        }
    }

    /**
     * Zoom for the initial map status built in initMap.
     */
    private static final float DEFAULT_ZOOM = 8f;
    /**
     * Zoom applied in initMap before any camera target is known.
     */
    private static final float DETAIL_ZOOM = 10.8f;
    private float mCurPosX;
    private float mCurPosY;

    private float mPosX;
    private float mPosY;
    /**
     * Boxes with usable coordinates from the last box response; index i matches pager card i and
     * marker item i.
     */
    List<BoxEntity> boxdatas = new ArrayList<>();

    /**
     * Turns boxdatas into cluster items, picks the selected index and moves the camera; it assumes
     * boxdatas was just refilled from a response.
     */
    private void addMarkers() {
        LogUtils.e("添加的marker的size：" + boxdatas.size());
        // Items are rebuilt from scratch each time so they stay index-aligned with boxdatas.
        items.clear();
        for (int i = 0; i < boxdatas.size(); i++) {
            // Each box coordinate is converted into the map's coordinate system and written back
            // as strings, so later reads of boxdatas return map-ready values.
            LatLng latlng = BDMapHelper.GDTransformToBD(new LatLng(Double.valueOf(boxdatas.get(i).getLatitude()), Double.valueOf(boxdatas.get(i).getLongitude())));
            boxdatas.get(i).setLatitude(String.valueOf(latlng.latitude));
            boxdatas.get(i).setLongitude(String.valueOf(latlng.longitude));
            LogUtils.e("添加的marker位置：i=" + i + ";getLatitude=" + boxdatas.get(i).getLatitude() + "；getLongitude=" + boxdatas.get(i).getLongitude());
            MyItem offsetItem = new MyItem(latlng);
            // In box mode the selected index is the one whose code equals boxCode; the last match
            // wins and, with no match, the previous selectposition stays.
            if (pagetype == 1) {
                if (boxCode.equals(boxdatas.get(i).getBoxCode())) {//根据boxcode算出选中页位置
                    selectposition = i;
                }
            } else {
                selectposition = 0;
            }
            items.add(offsetItem);
        }
        // With no items any old markers are removed and the camera is left alone.
        if (items.isEmpty()) {
            mClusterManager.clearItems();
            return;
        }
        if (pagetype == 1 && selectposition != -1) {//选中当前盒子对应的item
            items.get(selectposition).setSelected(true);
        }
        // mgotoPosition becomes the selected box, which changeMarkIcon later treats as the
        // previously highlighted marker.
        mgotoPosition = items.get(selectposition == -1 ? 0 : selectposition).getPosition();//默认选中一个
        mapBoxViewpager.setCurrentItem(selectposition == -1 ? 0 : selectposition, false);
        // Add cluster items (markers) to the cluster manager.
        mClusterManager.clearItems();
        mClusterManager.addItems(items);
        // Overview mode centres on the user, box mode on the selected box; both zoom out one level
        // from the current zoom, e.g. 10.8 becomes 9.8.
        if (pagetype == 0) {
            LatLng cenpt = new LatLng(LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude());  //定义地图状态
            MapStatus.Builder statusBuilder = new MapStatus.Builder();
            statusBuilder.target(cenpt).zoom(mBaiduMap.getMapStatus().zoom - 1);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
        } else {
            MapStatus.Builder statusBuilder = new MapStatus.Builder();
            statusBuilder.target(mgotoPosition).zoom(mBaiduMap.getMapStatus().zoom - 1);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));
        }
    }

    /**
     * Once tiles are loaded, animates to curSaclLevle (19 unless a zoom button changed it),
     * keeping the current centre.
     */
    @Override
    public void onMapLoaded() {
        mapStatus = new MapStatus.Builder().zoom(curSaclLevle).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        LogUtils.e("onMapLoaded====");
    }

    /**
     * Request code that brings the user back from the system location settings into
     * onActivityResult.
     */
    private final int REQUEST_OPEN_LOCATION = 10000;
    /**
     * Code of the box whose goods are shown; set from the intent, then changed by card swipes and
     * marker taps, and sent with every goods request.
     */
    private String boxCode;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True while a load-more request is pending; tells the goods callback to append rather than
     * replace and the error callback to roll back pageNum.
     */
    private boolean isMore = false;
    private GoodsAdapter goodsAdapter;
    private List<GoodsEntity> goodsEntityList = new ArrayList<>();
    /**
     * Total goods count reported by the server, compared with the loaded list size to decide
     * whether another page exists.
     */
    private int totalcount = 0;
    private int pagetype = 0;//0 有箱子和没有箱子的情况--定义为主地图 1 箱子详情地图-（一定有箱子）
    CommonBlankView commonBlankView;
    /**
     * Cluster items built by addMarkers, one per entry of boxdatas in the same order.
     */
    List<MyItem> items = new ArrayList<>();
    /**
     * Index of the selected box, shared by boxdatas, items and the pager.
     */
    int selectposition = 0;
    /**
     * Indexes into mapstr (and so into mapname) of the navigation apps found installed, rebuilt
     * each time the card's navigate action runs.
     */
    List<Integer> daohangPositions = new ArrayList<>();
    /**
     * Set when the selected box is tapped again or no box was preselected; the marker tap handler
     * then reloads goods itself and clears it.
     */
    private boolean isSamePosition = false;

    /**
     * Dispatches clicks on the relocate, zoom, goods list and close controls by view id.
     */
    @OnClick({R.id.btn_reloacation, R.id.iv_scale_in, R.id.iv_scale_out, R.id.iv_goodslist, R.id.tv_close, 2131296608})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reloacation://重新定位
                LogUtils.e("重新定位====");
                // Rechecks permission and location service first, which may also run initMap
                // again.
                initLocationPermission();
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Relocation fails only when both the network and GPS are unavailable; either one
                // is enough to try.
                if (!AppUtils.isNetworkConnected(this) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(this, getResources().getString(R.string.map_location_fail), Toast.LENGTH_SHORT).show();
                } else {
                    // Stopping and restarting the client forces a fresh fix, and isRestart makes
                    // restartListerer recentre on it.
                    if (LocationUtils.getInstance().mLocClient != null) {
                        isRestart = true;
                        LocationUtils.getInstance().mLocClient.stop();
                        LocationUtils.getInstance().mLocClient.restart();
                    }
                }
                break;
            // Zooms in one level only while the current zoom is at most 25, and records that zoom
            // in curSaclLevle for later recentring.
            case R.id.iv_scale_in://放大
                curSaclLevle = mBaiduMap.getMapStatus().zoom;
                LogUtils.e("zoomLevel" + Float.toString(curSaclLevle));
                if (curSaclLevle <= 25) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                }
                break;
            // Zooms out one level only while the current zoom is above 4.
            case R.id.iv_scale_out://缩小：
                curSaclLevle = mBaiduMap.getMapStatus().zoom;
                LogUtils.e("zoomLevel" + Float.toString(curSaclLevle));
                if (curSaclLevle > 4) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                }
                break;
            // Opens the full goods list for the current box code.
            case R.id.iv_goodslist:
                Intent intent = new Intent(this, GoodsListActivity.class);
                intent.putExtra("boxCode", boxCode);
                startActivity(intent);
                break;
            // Hides the panel without moving the menu back, unlike the drag gesture on the same
            // view.
            case R.id.tv_close://关闭弹窗
                llBoxdetail.setVisibility(View.GONE);
                llBoxdetail.startAnimation(exit_animation);
                break;
        }
    }

    /**
     * Display names of navigation apps loaded from a string array; index j names the app at
     * mapstr[j], and index 3 names the extra app checked through AppUtils.
     */
    private String[] mapname;

    /**
     * Builds a bottom chooser with one row per installed navigation app, each row tagged with its
     * mapname index and routed to onSelectMapClick.
     */
    private void showSelectMapDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.select_map_layout, null);
        View rl_bg = view.findViewById(R.id.rl_bg);
        LinearLayout mapcontainer = view.findViewById(R.id.ll_mapcontainer);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        // The dialog is shown before its window is customised, so the window exists when the
        // transparent background and custom layout are applied.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        for (int i = 0; i < daohangPositions.size(); i++) {
            View mapView = LayoutInflater.from(this).inflate(R.layout.item_map, null);
            TextView tv_mapname = mapView.findViewById(R.id.tv_mapname);
            tv_mapname.setText(mapname[daohangPositions.get(i)]);
            mapView.setTag(daohangPositions.get(i));
            mapcontainer.addView(mapView);
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    onSelectMapClick(position);
                }
            });
        }
        // The fourth option has no entry in mapstr, so its availability comes from a separate
        // helper and it is added with the fixed index 3.
        if (AppUtils.isHaveTencentMap()) {
            View mapView = LayoutInflater.from(this).inflate(R.layout.item_map, null);
            TextView tv_mapname = mapView.findViewById(R.id.tv_mapname);
            tv_mapname.setText(mapname[3]);
            mapView.setTag(3);
            mapcontainer.addView(mapView);
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    onSelectMapClick(position);
                }
            });
        }
        // Tapping the dim background or cancel closes the chooser without navigating.
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Package names checked to build daohangPositions; their order fixes the indexes 0 to 2 used
     * in onSelectMapClick.
     */
    private String[] mapstr = new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.google.android.apps.maps"};

    /**
     * Launches navigation to the selected box with the app at the given index, using mgotoPosition
     * and the address of boxdatas[selectposition].
     */
    private void onSelectMapClick(int position) {
        String daohangplace = "";
        LatLng selectlat = mgotoPosition;
        // Destination for index 0 in the form latitude,longitude,address, e.g. 31.2,121.5,Main St.
        String daodaplace = selectlat.latitude + "," + selectlat.longitude + "," + boxdatas.get(selectposition).getAddress();
        daohangplace = daohangplace + daodaplace;

        LatLng path = mgotoPosition;
        Intent intent = null;
        // Indexes 0 to 2 build intents aimed at the packages in mapstr; index 3 leaves intent null
        // and is handled further down.
        switch (position) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("geo:" + daohangplace));
                intent.setPackage("com.baidu.BaiduMap");
                break;
            case 1:
                try {
                    // A custom-scheme URI is parsed into an intent; on a parse error intent stays
                    // null and nothing starts.
                    intent = Intent.getIntent("androidamap://navi?lat=" + path.latitude + "&lon=" + path.longitude + "&dev=0");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + path.latitude + "," + path.longitude +
                        ", + Sydney +Australia");
                intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                break;
        }
        // The null check covers index 3 and a failed parse.
        if (intent != null)
            startActivity(intent);
        if (position == 3) {
            AppUtils.invokeNavi(this, "drive", null, null, null, "", selectlat.latitude + "," + selectlat.longitude, null, "textApp");
        }
    }

    /**
     * Zoom used when recentring on the user or after the map loads; updated by the zoom buttons to
     * the zoom read just before the change.
     */
    private float curSaclLevle = 19;

    /**
     * A pull-to-refresh restarts the goods list from page 1 and replaces its contents.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        isMore = false;
        reqPromGoodsList();
    }

    /**
     * Loads the next page only while fewer goods are held than the server total, e.g. total 25
     * with 20 loaded fetches page 3; at 25 of 25 it marks no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (totalcount > goodsEntityList.size()) {
            pageNum++;
            isMore = true;
            reqPromGoodsList();
        } else {
            isMore = false;
            refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Nation id from the latest goods response, copied into each goods entry before its detail
     * dialog opens.
     */
    private int nationId;

    /**
     * The position comes from the adapter, which holds the same goods as goodsEntityList, so both
     * index the same entry.
     */
    private void showGoodDetailDialog(int position) {
        goodsEntityList.get(position).setNationId(nationId);
        GoodsDetailDialog myDialog = GoodsDetailDialog.newInstance(goodsEntityList.get(position));
        if (myDialog != null)
            myDialog.show(getSupportFragmentManager(), "GoodsDetailDialog");
    }

    /**
     * Map position of the currently selected box, set by addMarkers and updated by changeMarkIcon;
     * changeMarkIcon needs it non-null.
     */
    private LatLng mgotoPosition;

    /**
     * Moves the selection to the box at the given coordinates: updates item flags and
     * selectposition, swaps marker icons from the old position to the new one and pans there at
     * the current zoom.
     */
    private void changeMarkIcon(double latitude, double longitude) {
        LogUtils.e("NewlatLng--mgotoPosition=" + mgotoPosition);
        LatLng NewlatLng = new LatLng(latitude, longitude);
        LogUtils.e("NewlatLng=" + NewlatLng);
        if (mgotoPosition.latitude == NewlatLng.latitude && mgotoPosition.longitude == NewlatLng.longitude)//第一次进入时，且返回的boxcode为null，所以设置isSamePosition = true==首次进入并默认选中第一个点时
            isSamePosition = true;
        // Works on the cluster manager's copy of the items, since those are the objects it
        // renders.
        Object[] myitems = mClusterManager.getItems().toArray();
        LogUtils.e("地图标记物的size=" + myitems.length);
        LogUtils.e("地图标记物的items.size=" + items.size());
        boolean isbreak0 = false, isbreak1 = false;
        int newposition = -1;
        // Marks the first item at the new coordinates selected and clears the item at the old
        // selectposition, stopping once both are done; if they are the same item the first branch
        // wins and it stays selected.
        for (int i = 0; i < myitems.length; i++) {//越过marker选中

            MyItem thismyItem = (MyItem) myitems[i];
            LogUtils.e("mark位置：" + thismyItem.getPosition());
            LogUtils.e("item里mark位置：" + items.get(i).getPosition());
            LogUtils.e("mark位置是否相等：" + (thismyItem.getPosition() == items.get(i).getPosition()));

            if (!isbreak0 && latitude == thismyItem.getPosition().latitude && longitude == thismyItem.getPosition().longitude) {
                thismyItem.setSelected(true);
                newposition = i;
                isbreak0 = true;
            } else if (!isbreak1 && selectposition == i) {
                thismyItem.setSelected(false);
                isbreak1 = true;
            }
            if (isbreak0 && isbreak1) {
                break;
            }
        }
        // If no item matched, selectposition keeps its old value.
        if (newposition != -1) {
            selectposition = newposition;
        }
        // Marker icons are changed directly as well because the item flags alone do not redraw
        // markers already on the map.
        Object[] markerList = mClusterManager.getMarkerCollection().getMarkers().toArray();
        LogUtils.e("地图标记物的markerList.length=" + markerList.length);
        LogUtils.e("changeMarkIcon==markerList.length:" + markerList.length);
        boolean isbreak = false, isbreak2 = false;
        for (int i = 0; i < markerList.length; i++) {//按样式选中
            Marker thisMarker = (Marker) markerList[i];
            LogUtils.e("changeMarkIcon==marker.getPosition().latitude :" + thisMarker.getPosition().latitude);
            // Coordinates are compared with ==, which works because markers and callers use the
            // same converted double values.
            if (!isbreak && latitude == thisMarker.getPosition().latitude && longitude == thisMarker.getPosition().longitude) {
                LogUtils.e("changeMarkIcon---map-marker当前选中位置==" + i);
                BitmapDescriptor bitmapdescriptorselect = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_box_select);
                thisMarker.setIcon(bitmapdescriptorselect);
                isbreak = true;
            } else if (!isbreak2 && mgotoPosition.longitude == thisMarker.getPosition().longitude && mgotoPosition.latitude == thisMarker.getPosition().latitude) {
                LogUtils.e("changeMarkIcon---map-marker上一个选中位置==" + i);
                BitmapDescriptor bitmapdescriptordefault = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_box_default);
                thisMarker.setIcon(bitmapdescriptordefault);
                isbreak2 = true;
            }
            if (isbreak && isbreak2) {
                break;
            }
        }

        LogUtils.e("changeMarkIcon---map-list<MyItem>中选中的selectposition3333==" + selectposition);

        // Updated only after both loops, since they use the old value to find what to unselect.
        mgotoPosition = NewlatLng;
        MapStatus.Builder builder1 = new MapStatus.Builder();
        builder1.target(mgotoPosition).zoom(mBaiduMap.getMapStatus().zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
    }

    /**
     * Adapter for the box cards, created on the first non-empty box response and reused after
     * that.
     */
    private MapBoxAdapter mapBoxAdapter;

    /**
     * Keeps only boxes with non-empty, nonzero coordinates, feeds them to the pager and markers,
     * or shows a no-boxes marker at the user when the response is empty.
     */
    @Override
    public void reqMapBoxListCallBack(List<BoxEntity> retDatas) {
        dismissProgressDialog();
        if (retDatas != null && retDatas.size() > 0) {
            boxdatas.clear();
            for (int i = 0; i < retDatas.size(); i++) {
                // A latitude or longitude equal to the string "0" is treated as missing, so such
                // boxes get no card and no marker.
                if (!TextUtils.isEmpty(retDatas.get(i).getLongitude()) && !TextUtils.isEmpty(retDatas.get(i).getLatitude())
                        && !retDatas.get(i).getLongitude().equals("0") && !retDatas.get(i).getLatitude().equals("0")) {
                    boxdatas.add(retDatas.get(i));
                }
            }
            LogUtils.e("boxlist size=" + boxdatas.size());
            // Keeps every card page alive, e.g. 12 boxes keep 12 pages in memory.
            mapBoxViewpager.setOffscreenPageLimit(boxdatas.size());
            if (mapBoxAdapter == null) {
                mapBoxAdapter = new MapBoxAdapter(this, boxdatas);
                mapBoxViewpager.setAdapter(mapBoxAdapter);
                mapBoxViewpager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.y43));
                mapBoxAdapter.setOnclickItemInterface(new MapBoxAdapter.OnclickItemInterface() {
                    @Override
                    public void gotoMap() {
                        daohangPositions.clear();//重新判断导航的位置
                        // Checks each package in mapstr and records the installed ones' indexes so
                        // the chooser lists only those.
                        for (int j = 0; j < mapstr.length; j++) {
                            if (AppUtils.isAvilible(MapActivity.this, mapstr[j])) {
                                daohangPositions.add(j);
                            }
                        }
                        // The chooser also opens when only the extra app at index 3 is available;
                        // with none a hint toast is shown.
                        if (daohangPositions.size() > 0)
                            showSelectMapDialog();
                        else
                        if (AppUtils.isHaveTencentMap())
                            showSelectMapDialog();//腾讯地图使用的是自己去判读
                        else
                            showToast(getResources().getString(R.string.nodaohang_tishi));
                    }
                });
            }
            // Runs for both first and later responses so markers always match the refreshed
            // boxdatas.
            addMarkers();
        } else {
            // With no boxes a single custom-view marker goes at the user's position, added to the
            // marker collection directly rather than as a cluster item.
            LatLng Latlng = new LatLng(LocationUtils.getInstance().getLatitude(), LocationUtils.getInstance().getLongitude());
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromView(LayoutInflater.from(this).inflate(R.layout.map_noboxs, null));
            MarkerOptions options = new MarkerOptions();
            options.icon(mCurrentMarker).position(Latlng);
            mClusterManager.getMarkerCollection().addMarker(options);
        }
    }

    /**
     * Handles a goods page: ends the refresh or load-more spinner, builds the promotion text and
     * appends or replaces rows; an empty page shows the blank view.
     */
    @Override
    public void reqPromGoodsListCallBack(GoodsListEntity retDatas) {
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Nation id is taken even from a response with no products.
        if (retDatas != null)
            nationId = retDatas.getNationId();
        if (retDatas != null && retDatas.getProductList() != null && retDatas.getProductList().size() > 0) {
            totalcount = retDatas.getTotalCount();
            if (retDatas.getLadderList() != null && retDatas.getLadderList().size() > 0) {
                // Joins the discount tiers into one line: a leading label, then each tier preceded
                // by a space and separated by commas, e.g. three tiers give label A, B, C.
                StringBuffer stringBuffer = new StringBuffer();
                for (int s = 0; s < retDatas.getLadderList().size(); s++) {
                    if (s == 0) {
                        stringBuffer.append(getResources().getString(R.string.goods_cuxiao_tishi));
                    }
                    stringBuffer.append(" ");
                    stringBuffer.append(getResources().getString(retDatas.getCalculationType() == 1 ? R.string.goods_manjian2 : R.string.goods_manjian,
                            retDatas.getLadderList().get(s).getOrderAmount(), retDatas.getLadderList().get(s).getDiscountPrice()));
                    if (s != retDatas.getLadderList().size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                tvPromotionContent.setText(stringBuffer.toString());
                cuxiaolayout.setVisibility(View.VISIBLE);
            } else {
                cuxiaolayout.setVisibility(View.GONE);
            }
            // A refresh or box change replaces the list; a load-more appends to it.
            if (!isMore)
                goodsEntityList.clear();
            goodsAdapter.setNationId(nationId);
            goodsEntityList.addAll(retDatas.getProductList());
            goodsAdapter.replaceData(goodsEntityList);
            goodsAdapter.notifyDataSetChanged();
            // Hides the empty view and drops the reference so a later empty response creates a new
            // one.
            hideBlank(ll_nodatabg, commonBlankView);
            commonBlankView = null;
        } else {
            cuxiaolayout.setVisibility(View.GONE);
            // The empty view is created once; while it is shown, repeated empty responses do
            // nothing more.
            if (commonBlankView == null) {
                goodsRecyclerview.removeAllViews();
                goodsEntityList.clear();
                goodsAdapter.replaceData(goodsEntityList);
                goodsAdapter.notifyDataSetChanged();
                commonBlankView = showBlank(ll_nodatabg, getResources().getString(R.string.goods_list_nodata), R.mipmap.ic_banner_nodata, 0);
                // The retry button restarts the goods request from page 1 with a progress dialog.
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        pageNum = 1;
                        isMore = false;
                        reqPromGoodsList();
                    }
                });
            }
        }
    }

    /**
     * Error path for the box list and other requests: dismisses the progress dialog and shows the
     * message.
     */
    @Override
    public void onErrorCallBack(String errorMsg, int errorCode) {
        dismissProgressDialog();
        showToast(errorMsg);
    }

    /**
     * Error path for the goods list: rolls back a failed load-more page and shows an error view
     * with a retry button.
     */
    @Override
    public void onGoodslistErrorCallBack(String errorMsg, int errorCode) {
        // Undoes the increment from onLoadMore, e.g. a failed page 3 leaves pageNum at 2 so the
        // next load-more asks for 3 again.
        if (isMore && pageNum > 1) {
            pageNum--;
        }
        dismissProgressDialog();
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        cuxiaolayout.setVisibility(View.GONE);
        // As on the empty path, the error view is added only once until a successful page removes
        // it.
        if (commonBlankView == null) {
            goodsRecyclerview.removeAllViews();
            commonBlankView = showBlank(ll_nodatabg, errorMsg, R.mipmap.ic_banner_nodata, errorCode);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    pageNum = 1;
                    isMore = false;
                    reqPromGoodsList();
                }
            });
        }
    }

    /**
     * Box mode asks for boxes near the user; overview mode asks for the city's boxes and sends
     * nothing until a city name is known.
     */
    private void reqMapBoxlist() {
        if (pagetype == 1) {
            showProgressDialog();
            Map<String, Object> dataMap = new HashMap<>();
            if (!TextUtils.isEmpty(LocationUtils.getInstance().getBD2GDLatitudeStr()) && TextUtils.isEmpty(LocationUtils.getInstance().getBD2GDLatitudeStr())) {
            }
            dataMap.put("latitude", LocationUtils.getInstance().getBD2GDLatitudeStr());
            dataMap.put("longitude", LocationUtils.getInstance().getBD2GDLongitudeStr());//百度地图转高德地图经纬度
            presenter.reqNearBoxList(this, dataMap);
        } else if (!TextUtils.isEmpty(LocationUtils.getInstance().getCity())) {
            showProgressDialog();
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("cityName", LocationUtils.getInstance().getCity());
            dataMap.put("latitude", LocationUtils.getInstance().getBD2GDLatitudeStr());
            dataMap.put("longitude", LocationUtils.getInstance().getBD2GDLongitudeStr());//百度地图转高德地图经纬度
            presenter.reqMapBoxList(this, dataMap);
        }
    }

    /**
     * Requests one page of goods for boxCode; pageNum and isMore must be set first, as the
     * callback uses isMore to append or replace.
     */
    private void reqPromGoodsList() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("boxCode", boxCode);
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", pageSize);
        presenter.reqPromGoodsList(this, dataMap);
    }

    /**
     * Resets the goods view for a newly selected box: scrolls to the top, updates the title and
     * loads page 1.
     */
    private void changeContent() {
        nestedScrollView.scrollTo(0, 0);
        tvBoxname.setText(getResources().getString(R.string.box_goods, "No." + boxCode));
        pageNum = 1;
        isMore = false;
        reqPromGoodsList();
    }

    /**
     * Returning from the location settings screen initialises location and the map whatever the
     * user changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_LOCATION) {
            LocationUtils.getInstance().init();
            initMap();
        }
    }

    /**
     * Continues to location and map setup only when the permission request reports both location
     * permissions granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10020) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                LocationUtils.getInstance().init();
                initMap();
            }
        }
    }

    /**
     * Runs the pending permission request at once, then calls cancel on the same executor, so no
     * rationale is shown.
     */
    private Rationale<List<String>> phoneStateRationale = new Rationale<List<String>>() {
        @Override
        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
            executor.execute();
            executor.cancel();
        }
    };

    /**
     * Groups the box markers and passes marker and cluster taps to the listeners set in initMap;
     * created once there.
     */
    private ClusterManager<MyItem> mClusterManager;

}
