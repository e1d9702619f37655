/*
 * A static shortcut that returns the signals string the SignalHub singleton's provider builds for
 * the given format.
 */
package app.config;

import signals.SignalHub;

public final class AdSignalProvider {
    public static String getSignals(SignalHub.Config.Format context) {
        return SignalHub.getInstance().getProvider().getSignals(context);
    }
}
