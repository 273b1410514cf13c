package stub.server;

/** Stand-in back end: the actions of the craft area. */
public class CraftActions implements UnionServer.Module {
    @Override
    public void register(UnionServer s) {
    }
}
