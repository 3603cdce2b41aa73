package com.welvorix.chicclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.welvorix.chicclient";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "2.1.7";
}
