/*
 * Holds the Umeng app key, secrets and channel names as static strings, each set by
 * StringDecoder.decode when the class is initialized; App reads umengAppKey.
 */
package com.games.free.solitaire;

import codec.StringDecoder;

public class AppConstants {
    public static String umengAppKey = StringDecoder.decode(new byte[]{}, "");
    public static String umengSecretOne = StringDecoder.decode(new byte[]{}, "");
    public static String umengSecretTwo = StringDecoder.decode(new byte[]{}, "");
    public static String umengChannelOne = StringDecoder.decode(new byte[]{}, "");
    public static String umengChannelTwo = StringDecoder.decode(new byte[]{}, "");
    public static String umengChannelThree = StringDecoder.decode(new byte[]{}, "");
}
