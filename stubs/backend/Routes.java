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
        // The report centre (b: 1 my reports, 2 penalties against me; c: page), 10 a page, from the
        // profile's "reports1" / "reports2" arrays.
        server.on("getReportInfo", (srv, user, req) -> {
            String type = StandInBackend.required(req, "b");
            int page = req.has("c") ? Math.max(1, req.get("c").getAsInt()) : 1;
            com.google.gson.JsonElement all = user.profile.get("reports" + type);
            com.google.gson.JsonArray reports = all != null ? all.getAsJsonArray() : new com.google.gson.JsonArray();
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(reports.size(), page * 10); i++) items.add(reports.get(i));
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("a", items);
            result.addProperty("b", Math.max(1, (reports.size() + 9) / 10));
            result.addProperty("c", page);
            return result;
        });
    }
}
