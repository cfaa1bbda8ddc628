/*
 * Shows the user's face picture and replaces it with a new camera photo. The user entity arrives
 * as the "userInfo" intent extra. It feeds the header image, and it supplies the token, nickname
 * and customer id that the presenter can read through the view methods. A photo taken with request
 * code 1 is compressed, kept in photoFile, and sent off through faceLogin. createFaceUserSuccess
 * then uploads photoFile under the returned id, and uploadSuccess or fail closes the progress
 * dialog.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.CameraUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.CircleImageView;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.glide.CornerTransform;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.FaceEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.user.constract.FaceConstract;
import com.evberix.binbox.user.present.FacePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FaceActivity extends BaseActivity<FaceConstract.present> implements FaceConstract.view{
    @BindView(R.id.commonHeader)
    BingoTitleView commonHeader;
    @BindView(R.id.btn_camera)
    Button btnCamera;
    @BindView(R.id.iv_face_header)
    CircleImageView ivFaceHeader;

    private String userFaceImageUrl;
    /**
     * Read from the intent in init; the getters and uploadImage dereference it without a check, so
     * they assume it is non-null.
     */
    private UserEntity userEntity;
    /**
     * Holds the compressed photo between the camera result and the upload callbacks;
     * createFaceUserSuccess and uploadSuccess both read it, so it must be set before faceLogin is
     * started.
     */
    private File photoFile;

    @Override
    public FaceConstract.present initPresenter() {
        return new FacePresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        userEntity = (UserEntity) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    public void initData() {
        commonHeader.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // finish() does not return from this method, so the next condition checks for null again
        // before loading the picture.
        if(userEntity==null)finish();
        // With no face URL the view keeps what the layout set; otherwise the default face shows
        // while loading and on error, and corners are rounded by the x20 dimension in pixels.
        if (userEntity!=null&&!TextUtils.isEmpty(userEntity.getFaceUrl())){
            GlideApp.with(this)
                    .asBitmap()
                    .placeholder(R.mipmap.ic_face_default)
                    .error(R.mipmap.ic_face_default)
                    .load(userEntity.getFaceUrl())
                    .transform(new CornerTransform((int) getResources().getDimension(R.dimen.x20)))
                    .into(ivFaceHeader);
        }
    }


    @OnClick(R.id.btn_camera)
    void takePickture() {
        // Request code 1 here must match the check in onActivityResult; the other arguments give
        // CameraUtils the file name, the file-provider authority, a path name and a flag.
        CameraUtils.takePicture(FaceActivity.this, 1, "facePluseUser.jpg", "com.evberix.binbox.fileprovider", "files", true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CameraUtils permission code is forwarded, so it handles just the results of its
        // own permission request.
        if (requestCode == CameraUtils.REQUEST_PERMISSION) {
            CameraUtils.onRequestPermisionRequestResult(this, requestCode, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored; the image comes from CameraUtils
        // through a compression callback, not from data.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            CameraUtils.getImageFile(FaceActivity.this, new CameraUtils.compressCallbackinterface() {
                @Override
                public void compressCallback(File file) {
                    // A null file means there is nothing to upload, so no dialog is shown.
                    if (file==null)return;
                    photoFile = file;
                    // The dialog stays up until uploadSuccess or fail dismisses it.
                    showProgressDialog();
                    uploadImage();
                }
            });
        }
    }

    private void uploadImage() {
        // The stored cookie is emptied before the request; the map sent to faceLogin holds only
        // the user's token.
        SPUtils.saveString(Constants.SP_COOKIE, "");
        Map<String,Object> param = new HashMap<>();
        param.put("token",userEntity.getToken());
        presenter.faceLogin(this,param);
    }

    @Override
    public void uploadSuccess() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.updateSuccess));
        // Shows the local photo just uploaded rather than fetching a server copy.
        GlideApp.with(this).load(photoFile.getPath()).into(ivFaceHeader);
    }

    @Override
    public String getNickName() {
        return userEntity.getNickName();
    }

    @Override
    public void fail(String error) {
        dismissProgressDialog();
        showToast(error);
    }

    @Override
    public String getCustomerId() {
        return userEntity.getCustomerId();
    }

    @Override
    public void createFaceUserSuccess(FaceEntity entity) {
        // Second upload step: the face user id from the first step is sent together with the saved
        // photo file.
        presenter.faceUpImage(this,photoFile,entity.getId());
    }

    @Override
    public String getToken() {
        return userEntity.getToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }
}
