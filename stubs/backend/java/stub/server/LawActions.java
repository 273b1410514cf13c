package stub.server;

/** Stand-in back end: the actions of the law area. */
public class LawActions implements UnionServer.Module {
    @Override
    public void register(UnionServer s) {
    }
}
