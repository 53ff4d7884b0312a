package backend;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        registerCalls(server);
    }

    /** Calls: the server's clock (requestServerTime answers {a: now in ms}). */
    static void registerCalls(StandInBackend server) {
        server.on("requestServerTime", (srv, user, req) -> java.util.Collections.singletonMap("a", System.currentTimeMillis()));
    }
}
