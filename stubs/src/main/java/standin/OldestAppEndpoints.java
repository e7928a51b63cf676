// Stand-in server endpoints of part P10, the oldest version (J147-J160).
package standin;

public final class OldestAppEndpoints implements StandInServer.Group {
    @Override
    public void register(StandInServer server) {
    }
}
