/*
 * Registers itself with the given context for one broadcast action as soon as it is constructed.
 * On each broadcast it checks whether the network is available, prints and logs the result, and
 * sends "true" or "false" to a Unity object's method through UnitySendMessage.
 */
package com.games.free.solitaire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util.AppLog;
import app.util.NetworkUtil;

import com.unity3d.player.UnityPlayer;

import codec.StringDecoder;

public class NetworkChangedReceiver extends BroadcastReceiver {
    public NetworkChangedReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The boolean becomes the string "true" or "false" through String.valueOf before it is
        // sent.
        boolean available = NetworkUtil.isNetworkAvailable(context);
        System.out.println(StringDecoder.decode(new byte[]{}, "") + available);
        AppLog.v(StringDecoder.decode(new byte[]{}, "") + available);
        // Forward the connectivity state to the Unity side
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), String.valueOf(available));
    }
}
