package com.mimetor.swapub;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mimetor.swapub";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 711460;
  public static final String VERSION_NAME = "3.3.3";
  // Fields from the variant
  public static final boolean isChinaVersion;
  public static final boolean isDebug;
  public static final boolean isExpoMode;
  public static final boolean isTest;
  static {
    isChinaVersion = false;
    isDebug = false;
    isExpoMode = false;
    isTest = false;
  }
}
