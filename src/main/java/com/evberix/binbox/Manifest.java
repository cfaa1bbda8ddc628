/*
 * Custom permission names scoped to the app package, used for push message delivery.
 */
package com.evberix.binbox;

public final class Manifest {
  public static final class permission {
    /**
     * 小米推送的权限
     */
    public static final String MIPUSH_RECEIVE = "com.evberix.binbox.permission.MIPUSH_RECEIVE";
    public static final String C2D_MESSAGE = "com.evberix.binbox.permission.C2D_MESSAGE";
  }
}
