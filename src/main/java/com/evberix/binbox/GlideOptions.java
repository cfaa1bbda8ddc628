package com.evberix.binbox;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests 保存的默认选项类型（手写，代替注解处理器生成的同名类）
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
