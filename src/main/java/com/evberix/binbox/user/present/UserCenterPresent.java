/*
 * Loads what the user center shows: the user profile, the message status and a share-activity
 * check for the invite_courtesy code. Each goes through BingoBoxService and back to the bound
 * view. Profile and message status report null to the view on failure, so its show methods must
 * accept null.
 */
package com.evberix.binbox.user.present;

import android.content.Context;
import android.widget.Toast;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.data.entity.JudgeActivitysEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.user.constract.UserCenterContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The raw Observables passed to toSubscriber raise unchecked warnings, which this silences.
 */
@SuppressWarnings("unchecked")
public class UserCenterPresent extends BasePresenterImpl<UserCenterContract.view> implements UserCenterContract.present {

    public UserCenterPresent(UserCenterContract.view view) {
        super(view);
    }

    @Override
    public void getUserInfo(Context context) {
        // The map is empty; no request fields are added in this presenter.
        HashMap<String, Object> map = new HashMap<>();
        Observable userEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getUserInfo(map);
        RetrofitFactory.getInstance().toSubscriber(context, userEntityObservable, new BaseObserver<UserEntity>() {
            @Override
            protected void onHandleSuccess(UserEntity data) {
                view.showUserInfo(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                // The user sees the error text in a short toast before the view receives null.
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
                view.showUserInfo(null);
            }
        },"getUserInfo");
    }

    @Override
    public void getMessageStatus(Context context) {
        // A logged-out user gets null at once and no request is made.
        if(!UserUtils.isLogin()){
            view.showMessageStatus(null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        Observable userEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMessageStatus(map);

        // No tag string is passed here, unlike getUserInfo.
        RetrofitFactory.getInstance().toSubscriber(context, userEntityObservable, new BaseObserver<MessageStatusEntity>() {
            @Override
            protected void onHandleSuccess(MessageStatusEntity data) {
                view.showMessageStatus(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.showMessageStatus(null);
            }
        });
    }

	@Override
	public void getJudgeShareActivity(Context context) {
		Map<String,Object> map = new HashMap<>();
		// The activity to check is fixed to invite_courtesy; the caller cannot choose another.
		map.put("code","invite_courtesy");
		Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getJudgeShare(map);
		RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<JudgeActivitysEntity>() {
			@Override
			protected void onHandleSuccess(JudgeActivitysEntity data) {
				// A null reply is skipped, so showJudgeShare is only called with real data.
				if (data != null) {
					UserCenterPresent.this.view.showJudgeShare(data);
				}
			}

			@Override
			protected void onHandleError(BaseEntity<JudgeActivitysEntity> e) {
				// Errors go only to the base observer's handling; the view is not notified of a
				// failed check.
				super.onHandleError(e);
			}
		},"getJudgeShare");
	}

}
