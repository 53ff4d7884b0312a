package backend;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        homeExtras(server);
    }

    /**
     * Home background managers: the user package (wallet) from the user's profile "package" (UserMoney
     * fields), the heartbeat's interval from the profile "heartInterval" (5 when unset).
     */
    static void homeExtras(StandInBackend server) {
        server.on("getUserPackage", (srv, user, req) -> {
            com.google.gson.JsonElement pkg = user.profile.get("package");
            return pkg != null ? pkg : new com.google.gson.JsonObject();
        });
        server.on("userHeart", (srv, user, req) -> {
            com.google.gson.JsonObject heart = new com.google.gson.JsonObject();
            com.google.gson.JsonElement interval = user.profile.get("heartInterval");
            heart.addProperty("interval", interval != null ? interval.getAsInt() : 5);
            return heart;
        });
    }
}
