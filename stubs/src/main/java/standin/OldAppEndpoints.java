// Stand-in server endpoints of part P9a, the older version's start, account, settings, wallet and user pages (J104-J129).
package standin;

public final class OldAppEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
    }
}
