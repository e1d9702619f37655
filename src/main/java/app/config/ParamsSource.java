/*
 * Lets callers fetch a map of parameters without knowing where they are kept.
 */
package app.config;

import java.util.Map;

/**
 * A source of request parameters (name -> value).
 */
public interface ParamsSource {

    Map<String, String> getParams();
}
