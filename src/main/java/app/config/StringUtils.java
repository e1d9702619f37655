/*
 * Offers a null-safe emptiness test in which null and "" both count as empty.
 */
package app.config;

public final class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
