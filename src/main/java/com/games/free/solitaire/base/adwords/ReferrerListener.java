/*
 * Callback that receives the referrer string after SolitaireGoogleAnalyticsReceiver has saved it.
 */
package com.games.free.solitaire.base.adwords;

public interface ReferrerListener {
    void onReferrer(String s);
}
