/*
 * Stand-in for the Piwik (Matomo) Android tracker SDK's query parameter names (the HTTP tracking
 * API's names).
 */
package pro.piwik.sdk;

public enum QueryParams {
    URL_PATH("url"),
    CONTENT_NAME("c_n"),
    CONTENT_TARGET("c_t");

    private final String key;

    QueryParams(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
