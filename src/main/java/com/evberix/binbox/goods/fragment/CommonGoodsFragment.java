/*
 * Shows one category's goods as a paged list with pull-to-refresh inside a view pager, with an
 * optional promotion header and a blank view for empty or failed results. The first page is
 * requested when the fragment first becomes visible; later pages come from load-more, and refresh
 * or the blank view's retry starts again. Every request goes through reqGoodsList to the
 * GoodsListPresenter, and its results land in reqGoodsListCallBack or onErrorCallBack. pageNum,
 * isMore, totalCount and goodsEntityList are shared by these methods, and isMore decides whether a
 * response replaces the list or extends it. The banner callbacks do nothing here.
 */
package com.evberix.binbox.goods.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.recycle.VSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.diaog.GoodsDetailDialog;
import com.evberix.binbox.goods.contract.GoodsListContract;
import com.evberix.binbox.goods.presenter.GoodsListPresenter;
import com.evberix.binbox.map.adapter.GoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonGoodsFragment extends ViewPagerFragment<GoodsListContract.presenter> implements GoodsListContract.view, OnRefreshLoadMoreListener {
    @BindView(R.id.goods_recyclerview)
    RecyclerView goodsRecyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_nodatabg)
    RelativeLayout llNodatabg;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Sent with every request; it must be set before the fragment first becomes visible, because
     * the first load happens at that moment.
     */
    private int firstClassificationId;

    public void setFirstClassificationId(int firstClassificationId) {
        this.firstClassificationId = firstClassificationId;
    }

    /**
     * Stays true until the first load triggered by visibility, so switching back to this page does
     * not load it again.
     */
    private boolean isFirstLoad = true;
    /**
     * 1-based page index sent with each request, together with the fixed pageSize of 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total item count the server reported in the last non-empty response; load-more continues
     * only while the list holds fewer items than this.
     */
    private int totalCount = 0;
    Unbinder unbinder;
    /**
     * True while the pending request fetches a later page to append; false means the response
     * replaces the list starting from page 1.
     */
    private boolean isMore = false;

    private GoodsAdapter goodsAdapter;
    /**
     * Items of all pages loaded so far; click positions are used as indexes into this list.
     */
    private List<GoodsEntity> goodsEntityList = new ArrayList<>();
    /**
     * Non-null only while a blank view is shown, so repeated empty or failed results do not add a
     * second one, and a successful load knows to hide it.
     */
    CommonBlankView commonBlankView;
    private String boxCode;
    /**
     * Copied from every response, then passed to the adapter and to a clicked item before its
     * detail dialog opens.
     */
    private int nationId;

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_list_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public GoodsListContract.presenter initPresenter() {
        return new GoodsListPresenter(this);
    }

    /**
     * Uses the goodsAdapter that initView creates, so initView must have run first or this line
     * throws NullPointerException.
     */
    @Override
    public void initEnv() {
        refreshlayout.setOnRefreshLoadMoreListener(this);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stamps the current nationId onto the clicked entity so the detail dialog
                // receives it with the item.
                goodsEntityList.get(position).setNationId(nationId);
                GoodsDetailDialog dialog = GoodsDetailDialog.newInstance(goodsEntityList.get(position));
                if (dialog != null) {
                    dialog.show(getChildFragmentManager(), "GoodsDetailDialog");
                }
            }
        });
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Adds vertical spacing between items and side insets, all read from dimension resources.
        goodsRecyclerview.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.x33), (int) getResources().getDimension(R.dimen.x44), (int) getResources().getDimension(R.dimen.x44), 0));
        goodsRecyclerview.setLayoutManager(manager);
        goodsAdapter = new GoodsAdapter();
        goodsRecyclerview.setAdapter(goodsAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void reqBannerListCallBack(BannerListEntity entity) {

    }

    @Override
    public void onBannerErrorCallBack(String msg, int code) {
    }

    /**
     * Builds the promotion header view with a y42 margin on every side and one text line listing
     * each ladder tier. The prefix string comes once before the first tier, each tier is preceded
     * by a space, and a comma follows every tier except the last. calculationType 1 selects
     * goods_manjian2 instead of goods_manjian as the format for order amount and discount price.
     * For example, two tiers give prefix, space, tier one, comma, space, tier two.
     */
    private View initHeader(int calculationType, List<GoodsListEntity.LadderListBean> ladderList) {
        View mHeaderView = LayoutInflater.from(getActivity())
                .inflate(R.layout.cuxiao_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) getActivity().getResources().getDimension(R.dimen.y42),
                (int) getActivity().getResources().getDimension(R.dimen.y42),
                (int) getActivity().getResources().getDimension(R.dimen.y42),
                (int) getActivity().getResources().getDimension(R.dimen.y42));
        mHeaderView.setLayoutParams(layoutParams);
        TextView tvPromotionContent = mHeaderView.findViewById(R.id.tv_promotion_content);
        if (ladderList != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < ladderList.size(); i++) {
                if (i == 0) {
                    buffer.append(getResources().getString(R.string.goods_cuxiao_tishi));
                }
                buffer.append(" ");
                buffer.append(getResources().getString(calculationType == 1 ? R.string.goods_manjian2 : R.string.goods_manjian, ladderList.get(i).getOrderAmount(), ladderList.get(i).getDiscountPrice()));
                if (i != ladderList.size() - 1) {
                    buffer.append(",");
                }
            }
            tvPromotionContent.setText(buffer.toString());
        }
        return mHeaderView;
    }

    /**
     * Starts again from page 1 with isMore false, so the callback clears the list and rebuilds the
     * header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pbLoading.setVisibility(View.GONE);
        pageNum = 1;
        isMore = false;
        reqGoodsList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // For example, totalCount 25 with 20 items loaded requests page 3; with 25 items loaded
        // the footer switches to no-more-data and no request is sent.
        if (totalCount > goodsEntityList.size()) {
            isMore = true;
            pageNum++;
            reqGoodsList();
        } else {
            isMore = false;
            this.refreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Loads only the first time the page becomes visible; every later load comes from refresh,
        // load-more or retry.
        if (isVisible && isFirstLoad) {
            pageNum = 1;
            isMore = false;
            reqGoodsList();
            isFirstLoad = false;
        }
    }

    @Override
    public void reqGoodsListCallBack(GoodsListEntity entity) {
        // Ends both the refresh and the load-more indicators, whichever of them started this
        // request.
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        goodsAdapter.removeAllHeaderView();
        // nationId is taken even from a response that has no products.
        if (entity != null) {
            nationId = entity.getNationId();
        }
        // Only a non-empty product list counts as data; a null entity or an empty list leads to
        // the blank view instead.
        if (entity != null && entity.getProductList().size() > 0) {
            totalCount = entity.getTotalCount();
            goodsAdapter.setNationId(nationId);
            // On the first page the old items are cleared, and the promotion header is added only
            // when the response carries a ladder list.
            if (!isMore) {
                goodsEntityList.clear();
                List<GoodsListEntity.LadderListBean> ladderList = entity.getLadderList();
                if (ladderList != null) {
                    //设置头部布局，促销
                    goodsAdapter.removeAllHeaderView();
                    goodsAdapter.addHeaderView(initHeader(entity.getCalculationType(), ladderList));
                }
            }
            // Appends this page's items, then hands the whole accumulated list to the adapter.
            goodsEntityList.addAll(entity.getProductList());
            goodsAdapter.replaceData(goodsEntityList);
            goodsAdapter.notifyDataSetChanged();
            // A successful load hides a blank view left over from an earlier empty or failed
            // result.
            if (commonBlankView != null) {
                hideBlank(llNodatabg, commonBlankView);
                commonBlankView = null;
            }
        } else {
            // The blank view is created only once; while it is showing, further empty results
            // leave it unchanged.
            if (commonBlankView == null) {
                commonBlankView = showBlank(llNodatabg, commonBlankView, getResources().getString(R.string.goods_list_nodata), R.mipmap.ic_banner_nodata, 0);
                // Retry goes back to page 1 and shows the progress dialog before requesting.
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pageNum = 1;
                        isMore = false;
                        showProgressDialog();
                        reqGoodsList();
                    }
                });
            }
        }
    }

    @Override
    public void onErrorCallBack(String msg, int code) {
        // Undoes the increment from onLoadMore so that the next load-more asks for the same page
        // again; for example, a failed page 3 sets pageNum back to 2.
        if (isMore && pageNum > 1) {
            pageNum--;
        }
        pbLoading.setVisibility(View.GONE);
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Same one-blank-view rule as for empty results, but here the view shows the error message
        // and code.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llNodatabg, commonBlankView, msg, R.mipmap.ic_banner_nodata, code);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pageNum = 1;
                    isMore = false;
                    showProgressDialog();
                    reqGoodsList();
                }
            });
        }
    }

    /**
     * Shows the inline progress bar, then gives the presenter the category id, box code, page and
     * page size along with the activity as Context.
     */
    private void reqGoodsList() {
        pbLoading.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("firstClassificationId", firstClassificationId);
        map.put("boxCode", boxCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.reqGoodsList(getActivity(), map);
    }
}
