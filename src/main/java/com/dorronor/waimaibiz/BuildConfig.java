package com.dorronor.waimaibiz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmetro.waimaibiz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21080517;
  public static final String VERSION_NAME = "6.0.20210805";
  public static final String API = "api.waimai.example";
}
