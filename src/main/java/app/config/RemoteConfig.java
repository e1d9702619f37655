/*
 * Builds a RemoteConfig from a JSON string. The result holds per-adapter settings maps keyed by
 * lowercased adapter name, plus an SSL flag read from the configs object. An empty input or a
 * parse failure leaves an empty adapter map and SSL on. The getters return the stored values
 * directly.
 */
package app.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {

    /**
     * Stays true unless configs.ssl_connection_rv is present and false.
     */
    private boolean sslEnabled = true;

    /**
     * Replaced wholesale by parse. getAdapters returns this map itself, not a copy.
     */
    Map<String, Map<String, Object>> adapters = new HashMap<>();

    /**
     * Parses the remote SDK configuration. Errors are logged instead of thrown;
     * defaults stay in place for whatever could not be parsed.
     *
     * @param jsonConfig remote SDK configuration content to be parsed.
     */
    public static RemoteConfig parse(String jsonConfig) {
        Logger.d(sTag, "Parsing remote SDK configurations");

        RemoteConfig result = new RemoteConfig();

        if (StringUtils.isNotEmpty(jsonConfig)) {
            try {
                JSONObject jsonConfigObject = new JSONObject(jsonConfig);
                // parseAdapters handles its own JSON errors, so a bad adapters array still lets
                // sslEnabled be read. A failure in the JSONObject constructor leaves both
                // defaults.
                result.adapters = parseAdapters(jsonConfigObject);


                JSONObject configs = jsonConfigObject.optJSONObject("configs");
                // Example: {"configs":{"ssl_connection_rv":false}} gives false, while a missing
                // configs object or key gives true.
                result.sslEnabled = configs != null ? configs.optBoolean("ssl_connection_rv", true) : true;

                Logger.d(sTag, "Remote SDK configuration loaded successfully");
            } catch (JSONException e) {
                Logger.e(sTag, "A JSON error occurred while parsing the configuration file." +
                        " Default SDK configurations will be used.", e);
            }
        } else {
            Logger.d(sTag, "Configuration was not found,  Default SDK configurations will be used." +
                    " There will be no remote configuration for mediation adapters.");
        }

        return result;
    }

    private static Map<String, Map<String, Object>> parseAdapters(final JSONObject jsonObject) {
        Map<String, Map<String, Object>> adapters = new HashMap<>();
        try {
            // getJSONArray throws when adapters is missing, which lands in the catch and returns
            // an empty map.
            JSONArray adaptersArray = jsonObject.getJSONArray("adapters");

            // An error partway through, such as an entry without name, stops the loop but keeps
            // the entries already added, since the partial map is still returned.
            for (int index = 0; index < adaptersArray.length(); index++) {
                JSONObject adapterObj = adaptersArray.getJSONObject(index);
                String name = adapterObj.getString("name");
                // Locale.ENGLISH keeps lowercasing independent of the device locale. "AdMob" and
                // "ADMOB" both become "admob", and the later entry replaces the earlier one.
                name = name.toLowerCase(Locale.ENGLISH);

                if (adapterObj.has("settings")) {
                    JSONObject settingsObj = adapterObj.getJSONObject("settings");
                    // Values are kept as org.json returns them (nested JSONObject, JSONArray or
                    // wrapper types), with no conversion.
                    Map<String, Object> settingsMap = new HashMap<>(settingsObj.length());
                    for (Iterator<String> keys = settingsObj.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = settingsObj.get(key);
                        settingsMap.put(key, value);
                    }
                    adapters.put(name, settingsMap);
                } else {
                    // Adapters listed without settings still appear, mapped to an immutable empty
                    // map.
                    adapters.put(name, Collections.<String, Object>emptyMap());
                }
            }
            Logger.d(sTag, "Adapter configuration loaded successfully");
        } catch (JSONException e) {
            Logger.e(sTag, "A JSON error occurred while parsing the configuration file." +
                    " There will be no remote configuration for mediation adapters.", e);
        }
        return adapters;
    }

    public final Map<String, Map<String, Object>> getAdapters() {
        return adapters;
    }

    public final boolean isSslEnabled() {
        return sslEnabled;
    }

    private static final String sTag = "RemoteSdkConfiguration";

}
