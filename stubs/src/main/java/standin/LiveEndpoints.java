// Stand-in server endpoints of part P8, live rooms (J90-J103), with the rooms' sockets.
package standin;

public final class LiveEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
    }
}
