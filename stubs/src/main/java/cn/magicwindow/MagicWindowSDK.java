// Stand-in for MagicWindow's MagicWindowSDK (no registry serves it): keeps the configuration; no server is reached.
package cn.magicwindow;

public class MagicWindowSDK {
    static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }
}
