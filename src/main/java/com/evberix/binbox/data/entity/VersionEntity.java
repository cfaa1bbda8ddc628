package com.evberix.binbox.data.entity;

import com.quaviro.mvvmbase.upload.VersionBean;

/**
 * 版本检查结果，与升级对话框用的 VersionBean 是同一份数据
 */
public class VersionEntity extends VersionBean {
}
