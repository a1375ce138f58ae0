/*
 * Config accessor pair: read back as a string, written as a JSONObject.
 */
package client.host.api.download.core.listener;

import org.json.JSONObject;

public interface Config {
    String getConfig();

    void setConfig(JSONObject config);
}
