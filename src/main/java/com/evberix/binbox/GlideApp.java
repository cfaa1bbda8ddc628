package com.evberix.binbox;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 入口（手写，代替注解处理器生成的同名类）。返回的 RequestManager 是 GlideRequests，
 * 因为 com.bumptech.glide.GeneratedAppGlideModuleImpl 的工厂创建的就是它。
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
