// Stand-in server endpoints of part P7, quotes and stocks (J81-J89).
package standin;

public final class QuoteEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
    }
}
