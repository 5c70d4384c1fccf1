package ru.talsalor;

/**
 * Automatic generated build config
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ru.talsalor.singleapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "singleapp";
    public static final int VERSION_CODE = 437;
    public static final String VERSION_NAME = "8.0.8";

    /**
     * Development server
     */
    public static final String DEV_URL = "https://m-api.addev.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV1_URL = "https://m-api.dev1.k8s.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV2_URL = "https://m-api.dev2.k8s.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV3_URL = "https://m-api.dev3.k8s.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV4_URL = "https://m-api.dev4.k8s.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV5_URL = "https://m-api.dev5.k8s.books.example/api/";

    /**
     * Production server
     */
    public static final String PROD_URL = "https://api5.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV_RICK_URL = "https://m-api.rick.books.example/api/";

    /**
     * Development server
     */
    public static final String DEV_MORTY_URL = "https://m-api.morty.books.example/api/";

    /**
     * Id of buildType on Teamcity
     */
    public static final String TEAMCITY_BUILD_TYPE = "deploy_to_store";

    /**
     * Talsalor build type
     */
    public static final TalsalorBuildType TALSALOR_BUILD_TYPE = TalsalorBuildType.SAC;
}
