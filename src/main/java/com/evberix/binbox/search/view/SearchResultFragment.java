/*
 * Shows search results as a horizontal, page-snapping strip of boxes above a vertical list of
 * goods. initView builds both RecyclerViews and their adapters, and initData then fills the box
 * adapter, so initView must run first or mHomeBoxAdapter is still null; the fragment has no
 * presenter.
 */
package com.evberix.binbox.search.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.quaviro.mvvmbase.base.BaseFragment;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.widget.recycle.HSpaceItemDecoration;
import com.evberix.binbox.R;
import com.evberix.binbox.home.adapter.HomeBoxAdapter;
import com.evberix.binbox.search.adapter.SearchGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {

    private SearchGoodsAdapter mGoodsAdapter;
    private HomeBoxAdapter mHomeBoxAdapter;
    private RecyclerView mRecycleBox;
    private RecyclerView mRecycleGoods;

    @Override
    public void initView() {
        mRecycleBox = rootView.findViewById(R.id.recycle_box);
        mRecycleBox.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        // Spacing is read from the dimension resources x44, x34 and x44 with a final 0, in
        // HSpaceItemDecoration's argument order.
        HSpaceItemDecoration decoration = new HSpaceItemDecoration(getResources().getDimension(R.dimen.x44),
                getResources().getDimension(R.dimen.x34),
                getResources().getDimension(R.dimen.x44),0);
        mRecycleBox.addItemDecoration(decoration);
        mHomeBoxAdapter = new HomeBoxAdapter(mActivity);
        mRecycleBox.setAdapter(mHomeBoxAdapter);
        // PagerSnapHelper makes each fling settle with one box in place, like a pager.
        new PagerSnapHelper().attachToRecyclerView(mRecycleBox);
        mRecycleGoods = rootView.findViewById(R.id.recycle_goods);
        mRecycleGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        mGoodsAdapter = new SearchGoodsAdapter(mActivity);
        mRecycleGoods.setAdapter(mGoodsAdapter);
    }

    @Override
    public void initData() {
        // The box adapter receives four strings, "0" to "3"; the goods adapter gets no data here.
        List list  = new ArrayList();
        for(int i = 0; i<4;i++){
            list.add(""+i);
        }
        mHomeBoxAdapter.setData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initEnv() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
