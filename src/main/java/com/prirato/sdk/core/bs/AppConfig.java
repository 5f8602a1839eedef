package com.prirato.sdk.core.bs;

/**
 * The app's settings. The backend's base URL is a setting: {@link ApiConfig#setApiBaseUrl}, or the
 * system property {@code prirato.api.base} when nothing was set; the launcher and the tests point
 * it at the local backend.
 */
public class AppConfig {
    public static final ApiConfig apiConfig = new ApiConfig();

    public static String getPrivacyPolicyUrl() {
        return ApiConfig.getApiBaseUrl() + "privacy";
    }

    public static class ApiConfig {
        public static final String BASE_URL_PROPERTY = "prirato.api.base";
        private static volatile String apiBaseUrl;

        public static ApiConfig getInstance() {
            return apiConfig;
        }

        /**
         * Always ends with '/', so paths are appended directly.
         */
        public static String getApiBaseUrl() {
            String url = apiBaseUrl != null ? apiBaseUrl : System.getProperty(BASE_URL_PROPERTY, "http://localhost/");
            return url.endsWith("/") ? url : url + "/";
        }

        public static void setApiBaseUrl(String url) {
            apiBaseUrl = url;
        }

        public static String getAdjoeSdkHash() {
            return "";
        }

        public static String getOneSignalAppId() {
            return "";
        }

        public String getAppId() {
            return "A901";
        }

        public boolean isRegionCheckDisabled() {
            return false;
        }

        /**
         * A debug switch that marks the install non-organic without asking attribution.
         */
        public boolean isDebugNonOrganic() {
            return false;
        }
    }
}
