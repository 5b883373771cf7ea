package com.fenrenex.quantum.quantummobildepo;

/**
 * Automatic build metadata.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrenex.quantum.quantummobildepo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "31 - 15.07.2026";
}
