/*
 * Runs two face-related chains and reports to the bound view. faceLogin calls
 * CustomerBingoBoxService and on success chains into faceCreateUser, which registers a subject
 * from the view's nickname and customer id. faceUpImage uploads a photo for a subject id and on
 * success chains into saveFaceUrl, which stores the returned url and ids with the user's token
 * before calling uploadSuccess. Other failures stop a chain at view.fail.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.evberix.binbox.data.entity.FaceEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.data.http.CustomerBingoBoxService;
import com.evberix.binbox.data.http.FacePhotoService;
import com.evberix.binbox.user.constract.FaceConstract;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FacePresenter extends BasePresenterImpl<FaceConstract.view> implements FaceConstract.present {
	/**
	 * Sent as subject_type on every create request; the shown code never changes it from "0".
	 */
	private String subjectType = "0";

	public FacePresenter(FaceConstract.view view) {
		super(view);
	}

	@Override
	public void saveFaceUrl(Context context, FaceEntity data) {
		Map<String, Object> map = new HashMap<>();
		map.put("token", view.getToken());
		// The three FaceEntity fields are renamed for this service: url to faceUrl, subject_id to
		// faceId and id to faceImageId.
		map.put("faceUrl", data.getUrl());
		map.put("faceId", data.getSubject_id());
		map.put("faceImageId", data.getId());
		Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).saveFaceurl(map);
		RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BaseEntity>() {
			@Override
			protected void onHandleSuccess(BaseEntity data) {
				view.uploadSuccess();
			}
			@Override
			protected void onHandleError(String errMsg, int code) {
				super.onHandleError(errMsg, code);
				view.fail(errMsg);
			}
		},"saveFaceUrl");
	}

	@Override
	public void faceCreateUser(Context context) {
		Map<String, Object> map = new HashMap<>();
		map.put("name", view.getNickName());
		map.put("subject_type", subjectType);
		map.put("job_number", view.getCustomerId());
		Observable observable = RetrofitFactory.getInstance().getService(FacePhotoService.class).faceCreateUser(map);
		RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<FaceEntity>() {
			@Override
			protected void onHandleSuccess(FaceEntity data) {
				view.createFaceUserSuccess(data);
			}

			@Override
			protected void onHandleError(BaseEntity<FaceEntity> e) {
				super.onHandleError(e);
				// The error path can still carry a code of 0, which counts as a successful
				// registration, so the entity inside the error is passed on exactly as on success.
				if (e.getCode() == 0) { //为0表示注册成功
					view.createFaceUserSuccess(e.getData());
				} else {
					view.fail(e.getMsg());
				}
			}
		},"faceCreateUser");
	}

	@Override
	public void faceUpImage(Context mContext, File file, String faceId) {
		Map<String, String> map = new HashMap<>();
		map.put("photo", file.getName());
		map.put("subject_id", faceId);
		// The photo name and subject id travel as form fields next to the file, which is packed
		// under the name "photo".
		Observable observable =RetrofitFactory.getInstance().getService(FacePhotoService.class).faceUpdatePhoto(AppUtils.getUploadImgRequestBody(file, map, "photo"));
		RetrofitFactory.getInstance().toSubscriber(mContext, observable, new BaseObserver<FaceEntity>() {
			@Override
			protected void onHandleSuccess(FaceEntity data) {
				saveFaceUrl(mContext,data);
			}

			@Override
			protected void onHandleError(BaseEntity<FaceEntity> e) {
				super.onHandleError(e);
				if (e.getCode() == 0) {
					// As in faceCreateUser, code 0 on the error path is treated as success and
					// still saves the url; other codes report getDesc rather than getMsg.
					saveFaceUrl(mContext, e.getData());
				} else {
					view.fail(e.getDesc());
				}
			}
		},"faceUpImage");
	}

    @Override
    public void faceLogin(Context mContext, Map<String,Object> map) {
        Observable observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).faceLogin(map);
        RetrofitFactory.getInstance().toSubscriber(mContext, observable, new BaseObserver<Object>() {
            @Override
			protected void onHandleSuccess(Object o) {
				// The login reply is ignored; success only triggers registration.
				faceCreateUser(mContext);
            }

			@Override
			protected void onHandleError(String errMsg, int code) {
				super.onHandleError(errMsg, code);
				view.fail(errMsg);
			}
		},"face++Login");
    }

}
