/*
 * Shows the member's task list inside a pull-to-refresh container, switching to a no-data panel
 * when no tasks come back. initData and each pull request the list from the task service. A
 * successful response goes through showTaskList, which ends the refresh and either fills
 * VipTaskAdapter or picks a no-data tip from the membership status set through setVipStatus.
 */
package com.evberix.binbox.member.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.ViewPagerFragment;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.R;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.data.entity.PaidMemberEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;
import com.evberix.binbox.member.adapter.VipTaskAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * 会员任务
 */
public class VipTaskFragment extends ViewPagerFragment {

    private VipTaskAdapter mVipTaskAdapter;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecycleVipTask;
    private RelativeLayout mLayoutNoData;
    private TextView mTvNoData;
    /**
     * Membership status used only to choose the no-data tip; values 0, 1 and 2 each have a tip,
     * and it stays 0 until setVipStatus is called.
     */
    private int mVipStatus;

    /**
     * Builds the fragment with the membership entity stored as a Serializable under the
     * "PaidMemberEntity" argument key.
     */
    public static VipTaskFragment newInstance(PaidMemberEntity paidMemberEntity) {
        Bundle args = new Bundle();
        VipTaskFragment fragment = new VipTaskFragment();
        args.putSerializable("PaidMemberEntity", paidMemberEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mSmartRefresh = rootview.findViewById(R.id.smart_refresh);
        mRecycleVipTask = rootview.findViewById(R.id.recycle_vip_task);
        // The adapter is created once here and refilled by showTaskList on every non-empty
        // response.
        mRecycleVipTask.setLayoutManager(new LinearLayoutManager(mActivity));
        mVipTaskAdapter = new VipTaskAdapter(mActivity);
        mRecycleVipTask.setAdapter(mVipTaskAdapter);
        mLayoutNoData = rootview.findViewById(R.id.layout_no_data);
        mTvNoData = rootview.findViewById(R.id.tv_no_data);
    }

    @Override
    public void initEnv() {
        // Each pull-down reloads the whole list; the refresh indicator is stopped in both the
        // success and the error path.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getVipTaskList();
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void initData() {
        getVipTaskList();
    }

    public void getVipTaskList() {
        // The request carries an empty parameter map, and "getVipTaskList" is the tag passed with
        // the subscription.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getVipTaskList(new HashMap<String, Object>());
        RetrofitFactory.getInstance().toSubscriber(mActivity, observable, new BaseObserver<List<VipTaskListEntity.VipTaskEntity>>() {
            @Override
            protected void onHandleSuccess(List<VipTaskListEntity.VipTaskEntity> data) {
                showTaskList(data);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                // After the base error handling the refresh is ended, otherwise the pull indicator
                // would keep spinning; the current list and no-data panel are left as they were.
                super.onHandleError(msg, code);
                mSmartRefresh.finishRefresh();
            }
        }, "getVipTaskList");
    }

    /**
     * Call before the list arrives so that an empty response shows the matching tip.
     */
    public void setVipStatus(int nStatus) {
        mVipStatus = nStatus;
    }

    public void showTaskList(List<VipTaskListEntity.VipTaskEntity> data) {
        mSmartRefresh.finishRefresh();
        if (VartifyUtil.checkListEmpty(data)) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mRecycleVipTask.setVisibility(View.GONE);
            // A status other than 0, 1 or 2 leaves the tip text unchanged from the layout or from
            // an earlier response.
            if (mVipStatus == 0) {
                mTvNoData.setText(R.string.vip_no_task_tip_0);
            } else if (mVipStatus == 1) {
                mTvNoData.setText(R.string.vip_no_task_tip_1);
            } else if (mVipStatus == 2) {
                mTvNoData.setText(R.string.vip_no_task_tip_2);
            }
        } else {
            mVipTaskAdapter.setData(data);
            mLayoutNoData.setVisibility(View.GONE);
            mRecycleVipTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
