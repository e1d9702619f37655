/*
 * Holds the login configuration text, computed once through StringDecoder when the class loads.
 */
package com.games.free.solitaire;

import codec.StringDecoder;

public class LoginConstants {
    public static String loginConfig = StringDecoder.decode(new byte[]{}, "");
}
