package com.lanvivio.education;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Boolean isDebug = false;
  public static final String APPLICATION_ID = "com.lanvivio.education";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "v2.4.6";
  public static final String BASE_URL = "http://www.edu-app.example/";
  public static final String BASE_IMAGE_URL = "http://www.edu-app.example/t";
}
