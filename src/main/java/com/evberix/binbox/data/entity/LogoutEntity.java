package com.evberix.binbox.data.entity;

/**
 * 退出登录接口的返回数据（没有用到的字段）
 */
public class LogoutEntity {
}
