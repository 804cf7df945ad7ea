package com.gartavo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gartavo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 1070026;
  public static final String VERSION_NAME = "1.7.0";
  // Fields from product flavor: normal
  public static final String AUTO_LOGIN = "";
  public static final String AUTO_PASS = "";
}
