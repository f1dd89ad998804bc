package com.talriza;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "popularapp.myfitnessapp.bodybuilding.gym.lafitness";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exercise";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.18";
}
