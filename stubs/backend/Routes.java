package backend;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        ownAccount(server);
        ownProfile(server);
    }

    /**
     * Own-account pages: SMS codes (getTelCode keeps one code per phone, readable as profile "code:&lt;phone&gt;" of
     * user 0), the contact phone (changeContact needs that code) and the WeChat id (setContactDetails).
     */
    static void ownAccount(StandInBackend server) {
        server.on("getTelCode", (srv, user, req) -> {
            String phone = StandInBackend.required(req, "a");
            String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
            srv.user(0).profile.put("code:" + phone, new com.google.gson.JsonPrimitive(code));
            return null;
        });
        server.on("changeContact", (srv, user, req) -> {
            String phone = StandInBackend.required(req, "b");
            String code = StandInBackend.required(req, "c");
            com.google.gson.JsonElement sent;
            synchronized (srv.user(0)) {
                sent = srv.user(0).profile.get("code:" + phone);
            }
            if (sent == null || !sent.getAsString().equals(code)) throw new StandInBackend.Refused(1, "验证码错误");
            user.profile.put("contactPhone", new com.google.gson.JsonPrimitive(phone));
            return null;
        });
        server.on("setContactDetails", (srv, user, req) -> {
            com.google.gson.JsonElement id = req.get("b");
            user.profile.put("wechatId", id == null ? new com.google.gson.JsonPrimitive("") : id);
            return null;
        });
        server.on("getTaskReward", (srv, user, req) -> {
            String task = StandInBackend.required(req, "b");
            if (user.saved.containsKey("claimed:" + task)) throw new StandInBackend.Refused(1, "奖励已领取");
            user.saved.put("claimed:" + task, req);
            com.google.gson.JsonObject reward = new com.google.gson.JsonObject();
            reward.addProperty("b", "金币");
            reward.addProperty("c", 20);
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.add("b", reward);
            return answer;
        });
    }

    /** Own profile: the edit details and the home page answer with what the user's profile holds. */
    static void ownProfile(StandInBackend server) {
        server.on("getEditDetailInfo", (srv, user, req) -> profileOf(user));
        server.on("getPersonaHome", (srv, user, req) -> {
            long target = req.has("b") ? req.get("b").getAsLong() : user.id;
            StandInBackend.User shown = srv.user(target);
            synchronized (shown) {
                return profileOf(shown);
            }
        });
    }

    private static com.google.gson.JsonObject profileOf(StandInBackend.User user) {
        com.google.gson.JsonObject profile = new com.google.gson.JsonObject();
        user.profile.forEach(profile::add);
        profile.addProperty("a", user.id);
        return profile;
    }
}
