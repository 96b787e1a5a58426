package cat.gencat.mobi.sem;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "cat.gencat.mobi.sem";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pro";

  public static final int VERSION_CODE = 93;

  public static final String VERSION_NAME = "5.3.2";

  public static final String WB_BASE_INFORUGENCIES_SERVICE = "http://service-one.example/";

  public static final String WB_BASE_REST = "https://rest-api.example/WSAppMobilRest/";

  public static final String WB_BASE_SERVICE = "https://portal.example/";
}
