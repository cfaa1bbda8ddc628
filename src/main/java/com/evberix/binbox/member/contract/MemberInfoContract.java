/*
 * Pairs a member-info view with its presenter. The presenter requests the member's base info and
 * growth-value history, and the view receives each result through its own callback, or an error
 * message with a type code.
 */
package com.evberix.binbox.member.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.GradeBaseInfoEntity;
import com.evberix.binbox.data.entity.GradeListItemEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * 会员信息
 */
public interface MemberInfoContract {

    interface view extends BaseView {

        //获取会员基本信息call back
        void reqMemberInfoCallBack(GradeBaseInfoEntity baseInfoEntity);

        //获取历史成长值call back
        void reqGrowHistoryCallBack(GradeListItemEntity gradeListItemEntity);

        void onErrorCallBack(String msg,int type);

    }


    interface presenter extends BasePresenter {

        //获取会员基本信息
        void reqMemberInfo(Context context);

        //获取历史成长值
        void reqGrowHistory(Context context,@Body Map<String, Object> paramVals);
    }
}
