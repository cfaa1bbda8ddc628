/*
 * Image view that loads a URL through Glide: setImageUrl first runs checkParam, which drops the
 * request when the context is null or its Activity is finishing or destroyed. GIF URLs are loaded
 * as animated GIFs inside checkParam, which then returns false so setImageUrl skips its own load;
 * every other URL is loaded with the rounded-corner transform.
 */
package com.quaviro.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.glide.GlideRoundTransform;
import com.evberix.binbox.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 自定义带Glide圆角功能
 */
public class BingoImageView extends AppCompatImageView {
    public BingoImageView(Context context) {
        this(context,null);
    }

    public BingoImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public BingoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(Context context,String imgUrl,@DrawableRes int placeholderId){

        if (!checkParam(context,imgUrl,placeholderId)) return;
        //imgUrl如果要加载的gif，不需要圆角操作
        GlideApp.with(context)
                .load(imgUrl)
                .placeholder(placeholderId)
                .transform(new GlideRoundTransform())
                .into(this);

    }

    private boolean checkParam(Context context, String imgUrl,int placeholderId) {

        if (context == null) return false;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                return false;
            }
        }


        // Off the main thread the context is swapped for the application context; the variable is
        // local, so the swap reaches only the GIF load in this method.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            //非主线程直接取ApplicationContext而不是window层，防止有些无法取到window的情况，如push回调
            context = context.getApplicationContext();
            LogUtils.d("context:" + context);
        }

        try {
            // 防止imageUrl出现没有后缀的情况
            if (!TextUtils.isEmpty(imgUrl)) {
                // The suffix is everything from the last dot: "a/b.GIF" gives ".GIF", which
                // matches; a URL with no dot makes substring(-1) throw, the catch swallows it and
                // the method returns true for a normal load.
                String imgUrlLowerCase = imgUrl.substring(imgUrl.lastIndexOf("."));
                if (".gif".equalsIgnoreCase(imgUrlLowerCase)) {
                    // A zero placeholder is replaced by the launcher icon only on this GIF path.
                    if (placeholderId == 0) {
                        placeholderId = R.mipmap.ic_launcher_round;
                    }
                    GlideApp.with(context).asGif().load(imgUrl).placeholder(placeholderId)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this);
                    return false;
                }
            }
        } catch (Exception ignore) {

        }

        return true;
    }
}
