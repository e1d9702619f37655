/*
 * Holds four static ConfigMaps, each pairing an entries map with a defaults map; the ad setup
 * classes' static blocks seed banner, interstitial and video defaults here.
 */
package ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 四组静态的字符串映射表，各广告初始化类会在静态块中向其中填入默认值。
 */
public class ConfigHolder {

    public static class ConfigMaps {
        public Map<String, String> entries = new HashMap<>();
        public Map<String, String> defaults = new HashMap<>();
    }

    public static final ConfigMaps bannerStore = new ConfigMaps();
    public static final ConfigMaps storeB = new ConfigMaps();
    public static final ConfigMaps videoStore = new ConfigMaps();
    public static final ConfigMaps interstitialStore = new ConfigMaps();
}
