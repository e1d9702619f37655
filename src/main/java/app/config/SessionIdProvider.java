package app.config;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Provides a random session identifier, fixed for the lifetime of the instance.
 */
public final class SessionIdProvider implements ParamsSource {

    @Override
    public final synchronized Map<String, String> getParams() {
        return sessionParams;
    }

    private final Map<String, String> sessionParams = Collections.singletonMap("session_id", UUID.randomUUID().toString());
}
