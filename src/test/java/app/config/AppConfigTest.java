/*
 * Checks how RemoteConfig reads adapter settings and the SSL flag, and how it falls back on bad
 * input. Also checks that the session id and timestamp sources behave as expected, and that
 * AdSignalProvider combines them with the format.
 */
package app.config;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import signals.SignalHub.Config.Format;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void parseReadsAdaptersAndSsl() {
        // Adapter names arrive mixed-case ("AdMob", "Fyber") and are looked up below in lower
        // case, so parse must lowercase them as map keys.
        RemoteConfig c = RemoteConfig.parse("{\"adapters\":[{\"name\":\"AdMob\",\"settings\":{\"app_id\":\"a1\",\"rate\":2}},"
                + "{\"name\":\"Fyber\"}],\"configs\":{\"ssl_connection_rv\":false}}");
        Map<String, Map<String, Object>> adapters = c.getAdapters();
        assertEquals(2, adapters.size());
        assertEquals("a1", adapters.get("admob").get("app_id"));
        // This resolves to assertEquals(Object, Object) with a boxed Integer, so the parsed "rate"
        // must stay an Integer, not a Long or Double.
        assertEquals(2, adapters.get("admob").get("rate"));
        // An adapter entry with no "settings" object still appears, with an empty map.
        assertTrue(adapters.get("fyber").isEmpty());
        // A false "ssl_connection_rv" inside "configs" turns SSL off.
        assertFalse(c.isSslEnabled());
    }

    @Test
    public void brokenOrEmptyJsonKeepsDefaults() {
        // Covers truncated JSON, an empty string, null, and "configs" without the SSL key; each
        // must leave no adapters and SSL on, without throwing.
        for (String json : new String[] {"{\"adapters\":[{\"name\":", "", null, "{\"configs\":{}}"}) {
            RemoteConfig c = RemoteConfig.parse(json);
            assertTrue(json, c.getAdapters().isEmpty());
            assertTrue(json, c.isSslEnabled());
        }
    }

    @Test
    public void sessionIdFixedPerInstanceAndTimestampMoves() throws Exception {
        SessionIdProvider s = new SessionIdProvider();
        String id = s.getParams().get("session_id");
        // Parsing and reprinting must give the same text, so the id is a UUID in canonical
        // lower-case form.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, s.getParams().get("session_id"));
        // A second instance gets a different id, so the id belongs to the instance and not to the
        // class.
        assertNotEquals(id, new SessionIdProvider().getParams().get("session_id"));

        TimestampProvider t = new TimestampProvider();
        assertEquals(TimeZone.getDefault().getID(), t.getParams().get("timezone_id"));
        long first = Long.parseLong(t.getParams().get("timestamp"));
        // Timestamp is in whole seconds and may differ from the clock by at most 1.
        assertEquals(System.currentTimeMillis() / 1000, first, 1);
        // Sleeping over one second guarantees the seconds value has moved, which proves it is read
        // on each call rather than cached.
        Thread.sleep(1100);
        assertTrue(Long.parseLong(t.getParams().get("timestamp")) > first);
    }

    @Test
    public void signalsCarryTheFormatAndParams() throws Exception {
        JSONObject rewarded = new JSONObject(AdSignalProvider.getSignals(Format.REWARDED));
        JSONObject banner = new JSONObject(AdSignalProvider.getSignals(Format.BANNER));
        assertEquals("REWARDED", rewarded.getString("format"));
        assertEquals("BANNER", banner.getString("format"));
        UUID.fromString(rewarded.getString("session_id"));
        // Both formats carry the same session id, which is consistent with one shared set of
        // sources behind AdSignalProvider.
        assertEquals(rewarded.getString("session_id"), banner.getString("session_id"));
        assertEquals(TimeZone.getDefault().getID(), rewarded.getString("timezone_id"));
        // A two-second tolerance allows for the seconds boundary crossing during the calls.
        assertEquals(System.currentTimeMillis() / 1000, rewarded.getLong("timestamp"), 2);
    }
}
