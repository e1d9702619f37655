/*
 * Returns the bytes read as UTF-8 and ignores the key; invalid byte sequences become replacement
 * characters.
 */
package codec;

import java.nio.charset.StandardCharsets;

/**
 * The app's hidden strings pass through here. This build decodes nothing: the bytes are given back as text,
 * so an empty array stays an empty string.
 */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
