package in.nortafen.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.examplecoach.courses";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "examplecoach";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.12.0";
  public static final String tmAndroidBuildNumber = "2.12.0";
  public static final String tmDevelopmentApiBaseUrl = "http://192.168.2.111:3000/api/mobile";
  public static final String tmApiVersion = "v1";
  public static final String tmPoweredByUrl = "https://www.vendor.example";
  public static final String tmPlatformCode = "android";
  public static final String tmProductionApiBaseUrl = "https://mapi.vendor.example/api/mobile";
  public static final String tmStagingApiBaseUrl = "https://api.staging-vendor.example/api/mobile";
  public static final String tmActiveEnvironment = "production";
}
