/*
 * Keeps one process-wide Provider, built once from a session id source and a timestamp source. It
 * turns an ad format plus every source's current params into one flat JSON object string. Because
 * the hub is a static singleton, all formats share the same source instances and therefore the
 * same session id.
 */
package signals;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.ParamsSource;
import app.config.SessionIdProvider;
import app.config.TimestampProvider;

/**
 * Builds the signals for an ad format: a JSON object with the format and the params of each provider.
 */
public final class SignalHub {

    private static final SignalHub instance = new SignalHub();
    private final Provider provider = new Provider(new SessionIdProvider(), new TimestampProvider());

    private SignalHub() {}

    public static SignalHub getInstance() {
        return instance;
    }

    public Provider getProvider() {
        return provider;
    }

    public static final class Provider {
        private final ParamsSource[] sources;

        Provider(ParamsSource... sources) {
            this.sources = sources;
        }

        public String getSignals(Config.Format format) {
            // A LinkedHashMap puts "format" first and then the keys in source order; putAll lets a
            // later source overwrite an earlier key, including "format" itself.
            Map<String, String> signals = new LinkedHashMap<>();
            signals.put("format", format.name());
            // Sources are asked on every call, so values such as the timestamp are fresh for each
            // signals string.
            for (ParamsSource source : sources) {
                signals.putAll(source.getParams());
            }
            return new JSONObject(signals).toString();
        }
    }

    public static final class Config {
        public enum Format { BANNER, INTERSTITIAL, REWARDED }
    }
}
