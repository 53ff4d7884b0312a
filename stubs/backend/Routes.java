package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        startChain(server);
    }

    /**
     * The start chain (issue 4): an SMS code per phone (the stand-in "sends" 1234), login with phone and that code
     * (the same phone always gets the same user id), the profile a registration completes, and the start-up sync.
     */
    static void startChain(StandInBackend server) {
        java.util.Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
        server.on("getTelCode", (srv, user, req) -> {
            String phone = StandInBackend.required(req, "a");
            codes.put(phone, "1234");
            return null;
        });
        server.on("newlogin", (srv, user, req) -> {
            String phone = StandInBackend.required(req, "c");
            String code = StandInBackend.required(req, "b");
            if (!code.equals(codes.get(phone))) throw new StandInBackend.Refused(1, "验证码错误");
            long id = 100000L + Math.abs(phone.hashCode() % 900000);
            StandInBackend.User account = srv.user(id);
            JsonObject login = new JsonObject();
            login.addProperty("a", id);
            login.addProperty("b", "token-" + id);
            JsonElement sex = account.profile.get("sex");
            login.addProperty("c", sex == null ? 1 : sex.getAsInt());
            JsonElement nick = account.profile.get("nick");
            login.addProperty("d", nick == null ? "" : nick.getAsString());
            login.addProperty("reviewAccount", false);
            return login;
        });
    }
}
