/*
 * Declares the coupon-list MVP contract. Each presenter request (used, unused, overdue unused
 * coupons) has a matching view callback, and onErrorCallBack reports failures. The map carries the
 * request parameters.
 */
package com.evberix.binbox.coupon.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.CouponListEntity;

import java.util.Map;

import retrofit2.http.Body;

public interface CouponListContract {
    /**
     * The fragment treats the three success callbacks the same way, except that overdue items are
     * marked first.
     */
    interface view extends BaseView {
        void reqUsedCouponListCallBack(CouponListEntity data);
        void reqUnUsedCouponListCallBack(CouponListEntity data);
        void reqOverdueUnUsedCouponListCallBack(CouponListEntity data);
        void onErrorCallBack(String errorMsg, int errorCode);
    }

    interface presenter extends BasePresenter {
        /**
         * The map holds pageNum and pageSize when built by CouponFragment.
         */
        void reqUsedCouponList(Context context, @Body Map<String, Object> map);
        void reqUnUsedCouponList(Context context, @Body Map<String, Object> map);
        void reqOverdueUnUsedCouponList(Context context, @Body Map<String, Object> map);
    }
}
