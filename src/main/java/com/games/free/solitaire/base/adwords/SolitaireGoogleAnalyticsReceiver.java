/*
 * Broadcast receiver that reads a referrer string from the intent extra named by extraKey. When
 * that string is present and not empty, it reports selected query parameters as an analytics event
 * and logs every extra. It then cuts the string to 1024 characters, saves it through
 * AppUtil.putString and passes it to AppState.adwordsTracker if one is set. Exceptions during
 * event reporting and extra logging are caught and ignored, so saving and notifying still happen.
 */
package com.games.free.solitaire.base.adwords;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtil;
import app.util.EventTracker;

import appsupport.AppState;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import codec.StringDecoder;

public class SolitaireGoogleAnalyticsReceiver extends BroadcastReceiver {
    /**
     * Name of the intent extra that carries the referrer; it is static and public, so it can be
     * read without an instance.
     */
    public static String extraKey = StringDecoder.decode(new byte[]{}, "");

    @Override
    public void onReceive(Context context, Intent intent) {
        String source;
        // An intent without this extra, or with an empty value for it, is ignored completely.
        if (intent.hasExtra(extraKey)) {
            String referrer = intent.getStringExtra(extraKey);
            if (!TextUtils.isEmpty(referrer)) {
                try {
                    trackReferrer(context, referrer);
                    if (intent.getExtras() != null) {
                        for (String key : intent.getExtras().keySet()) {
                            // From KITKAT on, any value is turned into text with toString, and a
                            // null value throws; below KITKAT, a value that is not a String throws
                            // ClassCastException. In both cases the catch below skips the
                            // remaining extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                source = intent.getExtras().get(key).toString();
                            } else {
                                source = (String) intent.getExtras().get(key);
                            }
                            if (!TextUtils.isEmpty(source)) {
                                Log.v(StringDecoder.decode(new byte[]{}, "") + key, source);
                            }
                        }
                    }
                } catch (Exception localException) {
                }
                // The length limit is applied after tracking, so the event sees the full string
                // while only the first 1024 characters are saved; for example, a 1500-character
                // referrer is stored as 1024 characters.
                if (referrer.length() > 1024) {
                    referrer = referrer.substring(0, 1024);
                }
                AppUtil.putString(context, StringDecoder.decode(new byte[]{}, ""), referrer);
                // If no tracker is set, the referrer is only stored.
                if (AppState.adwordsTracker != null) {
                    AppState.adwordsTracker.onReferrer(referrer);
                }
            }
        }
    }

    /**
     * Adds a fixed prefix to the referrer and parses the result as a URI, so its key=value pairs
     * can be read as query parameters. It then looks up five fixed names in list order, logs the
     * non-empty ones and sends them as one EventTracker event.
     */
    private void trackReferrer(Context context, String referrer) {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> names = Arrays.asList(new String[]{
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        });
        // A LinkedHashMap keeps the parameters in the order of the names list, both in the logs
        // and in the event.
        Map<String, String> params = new LinkedHashMap<>();
        Iterator<String> keyIterator = names.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            addQueryParam(uri, key, params);
        }
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            Log.v(StringDecoder.decode(new byte[]{}, ""), entry.getKey() + StringDecoder.decode(new byte[]{}, "") + entry.getValue());
        }
        EventTracker.onEvent(context, StringDecoder.decode(new byte[]{}, ""), params);
    }

    private void addQueryParam(Uri uri, String key, Map<String, String> map) {
        String value = uri.getQueryParameter(key);
        // Missing or empty parameters are left out, so the event can carry an empty map when none
        // of the five names appear.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
