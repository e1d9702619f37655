package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Provides the default timezone id and the current timestamp in seconds.
 */
public final class TimestampProvider implements ParamsSource {

    private Map<String, String> params = new HashMap<>(2);

    public TimestampProvider() {
        params.put("timezone_id", TimeZone.getDefault().getID());
    }

    @Override
    public final synchronized Map<String, String> getParams() {
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        return params;
    }

}
