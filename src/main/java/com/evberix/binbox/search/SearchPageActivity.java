/*
 * Drives a product search screen that switches between a no-box notice, saved search history,
 * suggested keywords, results and a no-result notice. Typing in the SearchView asks the presenter
 * for keyword suggestions. Submitting a query stores it in mSearchKeyEntity and starts a
 * pull-to-refresh whose listener calls startSearch, which records history and requests results.
 * The presenter answers through showKeyList and showResultList. Without a fixed box code, results
 * are grouped by box in a pager, and the selected page chooses the goods and promotion text shown
 * below it. History is loaded from shared preferences in init and written back, trimmed to 20
 * entries, in onPause.
 */
package com.evberix.binbox.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.MyNestedScrollView;
import com.quaviro.widget.SearchView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.entity.SearchKeyEntity;
import com.evberix.binbox.data.entity.SearchResultList;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.diaog.MapGuidDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.search.adapter.SearchBoxPagerAdapter;
import com.evberix.binbox.search.adapter.SearchGoodsAdapter;
import com.evberix.binbox.search.adapter.SearchHistoryAdapter;
import com.evberix.binbox.search.adapter.SearchKeyAdapter;
import com.evberix.binbox.search.contract.SearchPageContract;
import com.evberix.binbox.search.present.SearchPagePresent;
import com.evberix.binbox.web.WebPageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view of SearchPageContract and handles its own clicks: every click listener set in
 * initEnv routes to onClick, which dispatches on the view id.
 */
public class SearchPageActivity extends BaseActivity<SearchPagePresent> implements SearchPageContract.view, View.OnClickListener {
    //无格子
    private final int TYPE_NO_BOX = 1;
    //搜索历史
    private final int TYPE_HISTORY = 2;
    //关键词列表
    private final int TYPE_KEY_LIST = 3;
    //搜索结果
    private final int TYPE_RESULT = 4;

    private SearchView mSearchView;
    private LinearLayout mLayoutHistory;
    private MyNestedScrollView mNestedScrollView;
    private RecyclerView mRecycleHistory;
    private SearchHistoryAdapter mHistoryAdapter;
    private TextView mTvNoHistory;
    private TextView mTvClearHistory;
    private RelativeLayout mLayoutKeyList;
    private TextView mTvNoKeyTip;
    private RecyclerView mRecycleKeyList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLayoutResult;//结果布局
    private RelativeLayout mLayoutBoxList;
    private ViewPager mViewPagerBox;
    private SearchBoxPagerAdapter mBoxPagerAdapter;
    private LinearLayout mLayoutBoxName;
    private MediumTextView mTvBoxName;
    private LinearLayout mLayoutPromotion;
    private TextView mTvPromotion;
    private RecyclerView mRecycleGoods;
    private SearchGoodsAdapter mGoodsAdapter;
    private LinearLayout mLayoutNoResult;//无结果布局
    private TextView mTvNoResult;
    private RelativeLayout mLayoutNoBox;//无格子布局
    private ImageView mImPartner;
    private Button mBtnJoin;

    //上一次提交搜索的搜索条件
    private SearchKeyEntity mSearchKeyEntity;
    //搜索历史列表
    private List<SearchKeyEntity> mHistoryList;
    //上一次显示时间
    private long mLastShow;
    //指定的格子码
    private String mBoxCode;
    //格子数量，0 表示无格子
    private int mBoxCount;
    /**
     * Country id returned with the latest result list; passed to the goods adapter in fixed-box
     * mode and set on each goods entity before its detail dialog opens.
     */
    private int nationId;
    /**
     * Box groups from the last non-empty result, in the order received; an index here matches the
     * pager page and the same index in mResultBoxList.
     */
    private List<SearchResultList.BoxGoodsEntity> mSearchResult;
    /**
     * Built from mSearchResult only when no box code is given, with one BoxEntity per result
     * group, so it stays index-aligned with mSearchResult.
     */
    private List<BoxEntity> mResultBoxList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_page;
    }

    @Override
    public SearchPagePresent initPresenter() {
        return new SearchPagePresent(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing BoxCode extra leaves mBoxCode null, which every later TextUtils.isEmpty check
        // treats as the search-all-boxes mode.
        mBoxCode = getIntent().getStringExtra("BoxCode");
        // Defaulting to 1 means only an explicit count of 0 switches initData to the no-box panel.
        mBoxCount = getIntent().getIntExtra("BoxCount", 1);
        // History is stored as a JSON array; an empty string, which onPause and the clear dialog
        // write when nothing is left, means no history.
        String history = SPUtils.getString(Constants.SP_KEY_SEARCH_HISTORY, "");
        mHistoryList = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            Gson gson = new Gson();
            List<SearchKeyEntity> historyList = gson.fromJson(history, new TypeToken<List<SearchKeyEntity>>() {
            }.getType());
            // The parsed entries are added to an ArrayList made here, so the later add(0, ...),
            // remove and subList(...).clear() calls work on a list this activity owns.
            mHistoryList.addAll(historyList);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mSearchView = findViewById(R.id.search_title);

        mLayoutHistory = findViewById(R.id.layout_history);
        mNestedScrollView = findViewById(R.id.scroll_view);
        mRecycleHistory = findViewById(R.id.recycle_history);
        mRecycleHistory.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the surrounding scroll view handles the drag rather
        // than this list.
        mRecycleHistory.setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration space = new VSpaceItemDecoration(ResourceUtils.getDimensionValue(R.dimen.y20), ResourceUtils.getDimensionValue(R.dimen.y20), ResourceUtils.getDimensionValue(R.dimen.y20), 0);
        mRecycleHistory.addItemDecoration(space);
        mHistoryAdapter = new SearchHistoryAdapter(this);
        mRecycleHistory.setAdapter(mHistoryAdapter);

        mTvClearHistory = findViewById(R.id.tv_clear_history);
        mTvNoHistory = findViewById(R.id.tv_no_history);

        mLayoutKeyList = findViewById(R.id.layout_key);
        mTvNoKeyTip = findViewById(R.id.tv_no_key_tip);
        mRecycleKeyList = findViewById(R.id.recycle_key);
        mRecycleKeyList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration keySpace = new VSpaceItemDecoration(ResourceUtils.getDimensionValue(R.dimen.y30), ResourceUtils.getDimensionValue(R.dimen.y30), ResourceUtils.getDimensionValue(R.dimen.y30), 0);
        mRecycleKeyList.addItemDecoration(keySpace);
        mKeyAdapter = new SearchKeyAdapter(this);
        mRecycleKeyList.setAdapter(mKeyAdapter);

        mRefreshLayout = findViewById(R.id.smart_refresh);

        mLayoutResult = findViewById(R.id.layout_result);
        mLayoutBoxList = findViewById(R.id.layout_box_list);
        mViewPagerBox = findViewById(R.id.view_pager_box);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // boxes does not rebuild them; the margin separates adjacent pages.
        mViewPagerBox.setOffscreenPageLimit(3);
        mViewPagerBox.setPageMargin((int) getResources().getDimension(R.dimen.x44));
        mBoxPagerAdapter = new SearchBoxPagerAdapter(this);
        mViewPagerBox.setAdapter(mBoxPagerAdapter);
        mLayoutBoxName = findViewById(R.id.layout_box_name);
        mTvBoxName = findViewById(R.id.tv_box_code);
        mLayoutPromotion = findViewById(R.id.layout_promotion);
        mTvPromotion = findViewById(R.id.tv_promotion_content);
        mRecycleGoods = findViewById(R.id.recycle_goods);
        mRecycleGoods.setLayoutManager(new LinearLayoutManager(this));
        mGoodsAdapter = new SearchGoodsAdapter(this);
        mRecycleGoods.setAdapter(mGoodsAdapter);

        mLayoutNoResult = findViewById(R.id.layout_no_result);
        mTvNoResult = findViewById(R.id.tv_no_result_tip);

        mLayoutNoBox = findViewById(R.id.layout_no_box);
        mBtnJoin = findViewById(R.id.btn_join);
        mImPartner = findViewById(R.id.im_partner);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        mTvClearHistory.setOnClickListener(this);
        mLayoutBoxName.setOnClickListener(this);
        mBtnJoin.setOnClickListener(this);
        mImPartner.setOnClickListener(this);
        mSearchView.setOnSearchStatesCallback(new SearchView.OnSearchStatesCallback() {
            @Override
            public void onSearch(String keyCode) {
                // Submitting an empty query closes the screen instead of searching.
                if (TextUtils.isEmpty(keyCode)) {
                    finish();
                } else {
                    // After a history or suggestion tap, mSearchKeyEntity already holds that entry
                    // with its bar code; a new entity is made only when nothing has been submitted
                    // or picked yet.
                    if (mSearchKeyEntity == null) {
                        mSearchKeyEntity = new SearchKeyEntity();
                        mSearchKeyEntity.setProductName(keyCode);
                    }
                    // If the text no longer matches the stored entry, the bar code is cleared so
                    // the search goes by name only; e.g. picking "milk" with a bar code and then
                    // submitting "milk tea" searches "milk tea" with an empty bar code.
                    if (!mSearchKeyEntity.getProductName().equals(keyCode)) {
                        mSearchKeyEntity.setBarCode("");
                        mSearchKeyEntity.setProductName(keyCode);
                    }
                    // The result panel is shown first, then autoRefresh fires the refresh
                    // listener, which runs startSearch; showResultList ends the refresh.
                    showViewType(TYPE_RESULT);
                    mRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onKeySearch(String inputSearchKey) {
                // Clearing the input returns to history, which also cancels any pending suggestion
                // request.
                if (TextUtils.isEmpty(inputSearchKey)) {//显示历史
                    showHistory();
                } else {//显示列表
                    getSearchKeyList(inputSearchKey);
                }
            }
        });

        mHistoryAdapter.setOnDelHistoryCallback(new SearchHistoryAdapter.OnDelHistoryCallback() {
            @Override
            public void onDelete(int position) {
                // Only the in-memory list changes here; the stored copy is rewritten in onPause.
                mHistoryList.remove(position);
                // When the last entry goes, the panel switches to its empty state with the clear
                // button hidden.
                if (mHistoryList.size() == 0) {
                    mHistoryAdapter.setData(null);
                    mTvClearHistory.setVisibility(View.GONE);
                    mTvNoHistory.setVisibility(View.VISIBLE);
                }
            }
        });

        mHistoryAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (mHistoryAdapter.getItem(position) == null) {
                    return;
                }
                // The tapped entity itself is kept, bar code included, so submitting the same text
                // searches with that bar code; onSearch compares the typed text against this name.
                mSearchKeyEntity = mHistoryAdapter.getItem(position);
                mSearchView.setSearchContent(mSearchKeyEntity.getProductName());
            }
        });

        mNestedScrollView.setOnHideSoftInputListener(new MyNestedScrollView.OnHideSoftInputListener() {
            @Override
            public void hide() {
                // The soft keyboard is hidden whenever the scroll view reports it through this
                // listener.
                hideSoftInput();
            }
        });

        mKeyAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (mKeyAdapter.getItem(position) == null) {
                    return;
                }
                // Same handling as a history tap: the suggestion, with its bar code, becomes the
                // pending search condition.
                mSearchKeyEntity = mKeyAdapter.getItem(position);
                mSearchView.setSearchContent(mKeyAdapter.getItem(position).getProductName());
            }
        });

        mGoodsAdapter.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // showGoodsInfoDialog returns early for a null item, so no check is needed here.
                showGoodsInfoDialog(mGoodsAdapter.getItem(position));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the last submitted search; startSearch does nothing
                // while no query has a product name.
                startSearch(mSearchKeyEntity);
            }
        });
        mViewPagerBox.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check keeps showBoxOfGoods within bounds; mResultBoxList and
                // mSearchResult have the same length, so a valid index here is valid in both.
                if (VartifyUtil.checkListEmpty(mResultBoxList)) {
                    return;
                }
                if (mResultBoxList.size() > position) {
                    // The goods list goes back to the top so the newly selected box starts at its
                    // first item.
                    mRecycleGoods.smoothScrollToPosition(0);
                    showBoxOfGoods(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBoxPagerAdapter.setOnItemClickCallBack(new SearchBoxPagerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(int position) {
                if (mResultBoxList == null) {
                    return;
                }
                if (position < mResultBoxList.size()) {
                    BoxEntity boxEntity = mResultBoxList.get(position);
                    // A toast is shown only when the installed-map list is empty and the second
                    // AppUtils map check is also false; otherwise the box's coordinates and
                    // address are handed to MapGuidDialog.
                    if (VartifyUtil.checkListEmpty(AppUtils.getInstalledMap(SearchPageActivity.this)) && !AppUtils.isHaveTencentMap()) {
                        showToast(getResources().getString(R.string.nodaohang_tishi));
                    } else {
                        MapGuidDialog.newInstance(boxEntity.getLatitude(), boxEntity.getLongitude(), (boxEntity.getAddress()))
                                .show(getSupportFragmentManager(), "MapGuidDialog");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // With no boxes the presenter is never called and the search input is disabled.
        if (mBoxCount == 0) {//跳过来无格子,不请求接口
            showViewType(TYPE_NO_BOX);
            mSearchView.setSearchEnable(false);
        } else {
            mSearchView.setSearchEnable(true);
            //显示搜索历史
            showHistory();
            mSearchView.showInputKeyCode();
        }

    }

    @Override
    public void onClick(View v) {
        // The join button and the partner image both open the same partner web page, after the
        // button id is recorded.
        if (v.getId() == R.id.btn_join || v.getId() == R.id.im_partner) {
            AppUtils.saveBtnID(PropertyUtils.SEARCH_PARTNER);
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra("Url", WebAppUrlConstants.getInstance().getUrlBingoPartener());
            intent.putExtra("Title", getString(R.string.title_partner));
            startActivity(intent);
        } else if (v.getId() == R.id.layout_box_name) {
            Intent intent = new Intent(this, GoodsListActivity.class);
            // Without a fixed box code, the box on the pager's current page is opened; the index
            // and null checks stop the launch when the page has no matching result group.
            if (TextUtils.isEmpty(mBoxCode)) {
                if (mViewPagerBox == null) {
                    return;
                }
                if (mViewPagerBox.getCurrentItem() >= mSearchResult.size()) {
                    return;
                }
                if (mSearchResult.get(mViewPagerBox.getCurrentItem()) == null) {
                    return;
                }
                intent.putExtra("boxCode", mSearchResult.get(mViewPagerBox.getCurrentItem()).getBoxCode());
                startActivity(intent);
            } else {
                // In fixed-box mode the box code passed in by the caller is opened directly.
                intent.putExtra("boxCode", mBoxCode);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.tv_clear_history) {
            // The confirm dialog appears only when there is history to clear.
            if (VartifyUtil.checkListEmpty(mHistoryList)) {
                return;
            }
            showClearHistoryDialog();
        }
    }

    private void showClearHistoryDialog() {
        // mLastShow is shared with showGoodsInfoDialog, so any request within 1000 ms of the last
        // dialog is ignored; e.g. shown at t=5000 ms and tapped again at t=5600 ms gives 600 <
        // 1000, so nothing opens.
        if ((System.currentTimeMillis() - mLastShow) < 1000) {
            return;
        } else {
            mLastShow = System.currentTimeMillis();
        }
        TipNoTitleDialog dialog = TipNoTitleDialog.newInstance(getString(R.string.clear_search_history_tip));
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object phone) {
                // Confirming empties both the in-memory list and the stored copy, then redraws the
                // empty history state.
                mHistoryList.clear();
                SPUtils.saveString(Constants.SP_KEY_SEARCH_HISTORY, "");
                showHistory();
            }
        });
        dialog.show(getSupportFragmentManager(), "ClearTipDialog");
    }

    //获取联想关键词列表
    private void getSearchKeyList(String inputSearchKey) {
        // The adapter gets the typed text before the request; the presenter replies through
        // showKeyList.
        mKeyAdapter.setSearchKey(inputSearchKey);
        // The box code, which may be null, is sent along with the typed text.
        presenter.getKeyList(this, inputSearchKey, mBoxCode);
    }

    private void showHistory() {
        //显示搜索历史，并且cancel掉联想key
        presenter.cancelSearchKeyList();
        showViewType(TYPE_HISTORY);
        // An empty list shows the hint and hides the clear button; otherwise the list is shown
        // with the clear button.
        if (VartifyUtil.checkListEmpty(mHistoryList)) {
            mHistoryAdapter.setData(null);
            mTvNoHistory.setVisibility(View.VISIBLE);
            mTvClearHistory.setVisibility(View.GONE);
        } else {
            mHistoryAdapter.setData(mHistoryList);
            mTvNoHistory.setVisibility(View.GONE);
            mTvClearHistory.setVisibility(View.VISIBLE);
        }
    }

    private SearchKeyAdapter mKeyAdapter;

    @Override
    public void showKeyList(List<SearchKeyEntity> data) {
        // The key panel is shown even for an empty answer, with a hint in place of the list.
        showViewType(TYPE_KEY_LIST);
        if (data == null || data.size() == 0) {
            mRecycleKeyList.setVisibility(View.GONE);
            mTvNoKeyTip.setVisibility(View.VISIBLE);
        } else {
            mKeyAdapter.setData(data);
            mRecycleKeyList.setVisibility(View.VISIBLE);
            mTvNoKeyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResultList(List<SearchResultList.BoxGoodsEntity> data, int nationId) {
        // Both the progress dialog opened by startSearch and the pull-to-refresh spinner are
        // closed before the data is looked at.
        dismissProgressDialog();
        mRefreshLayout.finishRefresh();
        this.nationId = nationId;
        if (VartifyUtil.checkListEmpty(data)) {//无结果
            mLayoutNoResult.setVisibility(View.VISIBLE);
            mLayoutResult.setVisibility(View.GONE);
        } else {
            mLayoutNoResult.setVisibility(View.GONE);
            mLayoutResult.setVisibility(View.VISIBLE);
            // The groups are copied into mSearchResult so the pager callbacks and onClick can look
            // up a box by index after this call returns.
            if (mSearchResult == null) {
                mSearchResult = new ArrayList<>();
            }
            mSearchResult.clear();
            mSearchResult.addAll(data);
            if (TextUtils.isEmpty(mBoxCode)) {//未指定格子code
                mLayoutBoxName.setVisibility(View.VISIBLE);
                mLayoutBoxList.setVisibility(View.VISIBLE);
                mLayoutPromotion.setVisibility(View.VISIBLE);
                if (mResultBoxList == null) {
                    mResultBoxList = new ArrayList<>();
                }
                mResultBoxList.clear();
                // Each result group becomes a BoxEntity for the pager, with the distance turned
                // into a string by concatenation.
                for (SearchResultList.BoxGoodsEntity entity : mSearchResult) {
                    BoxEntity boxEntity = new BoxEntity();
                    boxEntity.setBoxCode(entity.getBoxCode());
                    boxEntity.setAddress(entity.getAddress());
                    boxEntity.setLatitude(entity.getLatitude());
                    boxEntity.setLongitude(entity.getLongitude());
                    boxEntity.setDistance(entity.getDistance() + "");
                    mResultBoxList.add(boxEntity);
                }
                mBoxPagerAdapter.setData(mResultBoxList);
                //显示第一个格子的信息
                mViewPagerBox.setCurrentItem(0);
                showBoxOfGoods(0);
            } else {//有格子code
                // With a fixed box code only the first result group is used, and the box pager,
                // name and promotion rows stay hidden.
                mLayoutBoxList.setVisibility(View.GONE);
                mLayoutBoxName.setVisibility(View.GONE);
                mLayoutPromotion.setVisibility(View.GONE);
                // The nation id is set before the data so the adapter has it when the rows are
                // bound.
                mGoodsAdapter.setNationId(nationId);
                mGoodsAdapter.setData(data.get(0).getList());
            }
        }
    }

    //显示第几个格子中的商品
    @SuppressLint("StringFormatInvalid")
    private void showBoxOfGoods(int i) {
        // i must be a valid index into mSearchResult; callers pass 0 after a non-empty result or
        // an index already checked in onPageSelected.
        SearchResultList.BoxGoodsEntity boxEntity = mSearchResult.get(i);
        if (boxEntity == null) {
            return;
        }
        mGoodsAdapter.setData(boxEntity.getList());

        // A box without ladder entries hides the promotion row.
        if (VartifyUtil.checkListEmpty(boxEntity.getLadderList())) {
            mLayoutPromotion.setVisibility(View.GONE);
        } else {
            mLayoutPromotion.setVisibility(View.VISIBLE);
            // The text is the promotion tag followed by one formatted entry per ladder step,
            // separated by commas; with two steps it reads tag + step0 + "," + step1. Calculation
            // types 0 and 1 pick different format strings and null values become empty strings;
            // any other type adds no text for its step, though the comma is still added.
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.box_promotion_tag));
            for (int j = 0; j < boxEntity.getLadderList().size(); j++) {
                GoodsListEntity.LadderListBean ladderEntity = boxEntity.getLadderList().get(j);
                if (boxEntity.getCalculationType() == 0) {
                    builder.append(getString(R.string.goods_promotion_content, ladderEntity.getOrderAmount() == null ? "" : ladderEntity.getOrderAmount(), ladderEntity.getDiscountPrice() == null ? "" : ladderEntity.getDiscountPrice()));
                } else if (boxEntity.getCalculationType() == 1) {
                    builder.append(getString(R.string.goods_manjian2, ladderEntity.getOrderAmount() == null ? "" : ladderEntity.getOrderAmount(), ladderEntity.getDiscountPrice() == null ? "" : ladderEntity.getDiscountPrice()));
                }
                if (j < (boxEntity.getLadderList().size() - 1)) {
                    builder.append(",");
                }
            }
            mTvPromotion.setText(builder.toString());
        }
        //格子名称
        mTvBoxName.setText(getResources().getString(R.string.box_goods, "No." + mSearchResult.get(i).getBoxCode()));
    }

    private void startSearch(SearchKeyEntity entity) {
        // Nothing happens without a product name, which also covers a refresh before any query has
        // been submitted.
        if (entity == null || (TextUtils.isEmpty(entity.getProductName()))) {
            return;
        }
        hideSoftInput();
        // History keeps one entry per product name: an existing match is removed and a copy of the
        // query, with name and bar code, goes to the front, so the newest search comes first.
        if (!VartifyUtil.checkListEmpty(mHistoryList)) {
            int index = -1;
            for (int i = 0; i < mHistoryList.size(); i++) {
                if (entity.getProductName().equals(mHistoryList.get(i).getProductName())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mHistoryList.remove(index);
            }
        }
        SearchKeyEntity keyEntity = new SearchKeyEntity();
        keyEntity.setProductName(entity.getProductName());
        keyEntity.setBarCode(entity.getBarCode());
        mHistoryList.add(0, keyEntity);
        // The progress dialog is closed in showResultList; onDestroy also dismisses it.
        showProgressDialog();
        presenter.getSearchResult(this, entity, mBoxCode);
    }

    private void showViewType(int type) {
        // Every panel is hidden first, and the switch then shows only the one for the requested
        // type.
        mLayoutHistory.setVisibility(View.GONE);
        mLayoutKeyList.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLayoutNoBox.setVisibility(View.GONE);
        mLayoutNoResult.setVisibility(View.GONE);
        switch (type) {
            case TYPE_NO_BOX:
                mLayoutNoBox.setVisibility(View.VISIBLE);
                // The join button and partner image are shown only when the location helper
                // reports country 0.
                if (LocationUtils.getInstance().getCurrentCountroy() == 0) {
                    mImPartner.setVisibility(View.VISIBLE);
                    mBtnJoin.setVisibility(View.VISIBLE);
                }else {
                    mImPartner.setVisibility(View.GONE);
                    mBtnJoin.setVisibility(View.GONE);
                }
                break;
            case TYPE_HISTORY:
                mLayoutHistory.setVisibility(View.VISIBLE);
                //更新历史列表
                mHistoryAdapter.setData(mHistoryList);
                break;
            case TYPE_KEY_LIST:
                mLayoutKeyList.setVisibility(View.VISIBLE);
                break;
            case TYPE_RESULT:
                // The result and no-result layouts stay hidden until showResultList decides which
                // of them applies.
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLayoutResult.setVisibility(View.GONE);
                mLayoutNoResult.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //显示商品详情
    private void showGoodsInfoDialog(GoodsEntity entity) {
        if (entity == null) {
            return;
        }
        // Uses the same mLastShow throttle as showClearHistoryDialog, so opening either dialog
        // blocks both for one second.
        if ((System.currentTimeMillis() - mLastShow) < 1000) {
            return;
        } else {
            mLastShow = System.currentTimeMillis();
        }
        // The nation id from the latest result is set on the entity before it is passed to the
        // dialog.
        entity.setNationId(nationId);
        GoodsDetailDialog dialog = GoodsDetailDialog.newInstance(entity);
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "GoodsDetailDialog");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An empty list is saved as an empty string, which init reads as no history.
        String data = "";
        if (!VartifyUtil.checkListEmpty(mHistoryList)) {
            // Entries past the 20th are also dropped from the live list; e.g. with 23 entries only
            // indexes 0 to 19 remain, the 20 most recent, since startSearch inserts at the front.
            if (mHistoryList.size() > 20) {
                mHistoryList.subList(20, mHistoryList.size()).clear();
            }
            Gson gson = new Gson();
            data = gson.toJson(mHistoryList);
        }
        SPUtils.saveString(Constants.SP_KEY_SEARCH_HISTORY, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still open when the screen is destroyed before
        // showResultList runs.
        dismissProgressDialog();
    }
}
