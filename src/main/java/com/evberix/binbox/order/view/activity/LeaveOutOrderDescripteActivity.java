/*
 * Shows one leave-out record. The record arrives as a serialized RecoverDetailEntity in the
 * launching intent. Its text goes into a TextView and its image strings into a four-column grid.
 * initEnv reads the entity, initView builds the grid and adapter, and initData fills them, so
 * initData needs both of the others to have run first. Tapping any grid image opens
 * SeeLeaveOutPhotosActivity with the whole image list.
 */
package com.evberix.binbox.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.RecoverDetailEntity;
import com.evberix.binbox.order.adapter.LeaveOutOrderImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class LeaveOutOrderDescripteActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_leaveOutOrder_des)
    TextView tvLeaveOutOrderDes;
    @BindView(R.id.rv_leaveOutOrder_image)
    RecyclerView rvLeaveOutOrderImage;

    /**
     * Created empty in initView and filled only in initData, so it must exist before initData
     * runs.
     */
    private LeaveOutOrderImageAdapter leaveOutOrderImageAdapter;
    private RecoverDetailEntity recoverDetailEntity;
    /**
     * Holds the entity's image list cast to ArrayList, which putStringArrayListExtra requires; a
     * list of any other class makes the cast in initEnv throw.
     */
    private ArrayList<String> imgList;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaveout_orderdescripte;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // The caller must put a RecoverDetailEntity under "recoverInfo"; without it this is null
        // and the next line throws a NullPointerException.
        recoverDetailEntity = (RecoverDetailEntity) getIntent().getSerializableExtra("recoverInfo");
        imgList = (ArrayList<String>) recoverDetailEntity.getImgList();
    }

    @Override
    public void initData() {
        tvLeaveOutOrderDes.setText(recoverDetailEntity.getContent());
        // addData appends to the adapter's data, which started empty because the adapter was built
        // with null.
        leaveOutOrderImageAdapter.addData(recoverDetailEntity.getImgList());
    }

    @Override
    public void initView() {
        super.initView();
        // Four columns per row, so for example six images lay out as one row of four and a row of
        // two.
        gridLayoutManager = new GridLayoutManager(this, 4);
        rvLeaveOutOrderImage.setLayoutManager(gridLayoutManager);
        leaveOutOrderImageAdapter = new LeaveOutOrderImageAdapter(null, this);
        rvLeaveOutOrderImage.setAdapter(leaveOutOrderImageAdapter);
        initAdapterClick();
    }

    private void initAdapterClick() {
        leaveOutOrderImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (imgList.size() > 0) {
                    Intent intent = new Intent(LeaveOutOrderDescripteActivity.this, SeeLeaveOutPhotosActivity.class);
                    intent.putStringArrayListExtra("imageList", imgList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reached through the binding class's debounced click on iv_back.
     */
    @OnClick(R.id.iv_back)
    void gotoBack() {
        finish();
    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        setBarTextLightStyle();
    }
}
