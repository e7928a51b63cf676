// Stand-in server endpoints of part P9b, the older version's circle, videos, courses, search, messages and live room (J130-J146).
package standin;

public final class OldContentEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
    }
}
