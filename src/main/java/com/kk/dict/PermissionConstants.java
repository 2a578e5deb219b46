/*
 * Permission name, built from the package id, for receiving push messages.
 */
package com.kk.dict;

public final class PermissionConstants {
  public static final class PushPermission {
    public static final String MIPUSH_RECEIVE = "com.kk.dict" + ".permission.MIPUSH_RECEIVE";
  }
}
