package stub.server;

/** Stand-in back end: the actions of the life area. */
public class LifeActions implements UnionServer.Module {
    @Override
    public void register(UnionServer s) {
    }
}
