/*
 * Packs ad details into an Option, serializes it to JSON with the app's shared Gson, and passes
 * that JSON as the argument of a UnitySendMessage call.
 */
package app.ads;

import app.model.Option;
import codec.StringDecoder;
import com.games.free.solitaire.App;
import com.unity3d.player.UnityPlayer;

public class UnityBridge {

    public static void sendToUnity(String adUnitId, String type, String id, String name, String label) {
        Option response = new Option();
        response.setName(name);
        response.setType(type);
        response.setId(id);
        // adUnitId goes into the code field. The id field holds the separate id argument.
        response.setCode(adUnitId);
        response.setLabel(label);
        String extraData = App.getGson().toJson(response);
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{
        }, ""), StringDecoder.decode(new byte[]{
        }, ""), extraData);
    }
}
