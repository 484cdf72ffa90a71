/*
 * Declares a save and read pair for each of four request-related strings: app token, mb token,
 * base URL and headquarter.
 */
package eu.syrelio.storage;

public interface RequestStorage {
    void saveAppToken(String appToken);

    String getAppToken();

    void saveMbToken(String mbToken);

    String getMbToken();

    void saveBaseUrl(String baseUrl);

    String getBaseUrl();

    void saveHeadQuarter(String headQuarter);

    String getHeadQuarter();
}
