package com.ralravio.cap;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String REVENUECAT_KEY = "REVENUECAT_API_KEY_PLACEHOLDER";
  public static final String APPLICATION_ID = "com.ralravio.cap";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 15;
}
