package com.nordatec.bw.iam;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.nordatec.bw.iam";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 15;
  // Field from default config.
  public static final String VERSION_NAME = "1.0.15";
}
