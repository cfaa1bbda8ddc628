/*
 * Declares how the paid membership screen talks to its presenter: getVipInfo answers through
 * showVipInfo, and prepayVipOrder, given order parameters in a map, answers through
 * showVipPrepayOrder.
 */
package com.evberix.binbox.member.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.PaidMemberEntity;
import com.evberix.binbox.data.entity.PrePaymentEntity;

import java.util.Map;

public interface VipCenterContract {

    interface view extends BaseView {
        void showVipInfo(PaidMemberEntity data);

        void showVipPrepayOrder(PrePaymentEntity data);
    }

    interface presenter extends BasePresenter {
        void getVipInfo(Context context);

        void prepayVipOrder(Context context, Map<String, Object> paramMap);
    }
}
