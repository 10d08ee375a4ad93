/*
 * Holds the custom permission name used for push message delivery.
 */
package com.lanvivio.education;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义权限，用于极光推送
     */
    public static final String JPUSH_MESSAGE = "com.lanvivio.education.permission.JPUSH_MESSAGE";
  }
}
