package backend;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        moments(server);
    }

    /** Moments: posts kept per user (newest first), paged PAGE_SIZE a page. */
    static final int PAGE_SIZE = 10;
    private static int postSeq;

    static void moments(StandInBackend server) {
        server.on("sendDynamicImg", (srv, user, req) -> {
            com.google.gson.JsonObject post = new com.google.gson.JsonObject();
            post.addProperty("a", "d" + (++postSeq));
            post.addProperty("b", req.has("b") ? req.get("b").getAsInt() : 2);
            post.addProperty("c", req.has("c") ? req.get("c").getAsString() : "");
            com.google.gson.JsonArray media = new com.google.gson.JsonArray();
            String urls = req.has("d") && !req.get("d").isJsonNull() ? req.get("d").getAsString() : "";
            for (String url : urls.split("#")) {
                if (!url.isEmpty()) media.add(url);
            }
            post.add("d", media);
            post.addProperty("l", "user" + user.id);
            user.posts.add(0, post);
            return post.get("a").getAsString();
        });
        server.on("requestDynamicMine", (srv, user, req) -> {
            int page = Math.max(1, req.has("b") ? req.get("b").getAsInt() : 1);
            int total = Math.max(1, (user.posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(user.posts.size(), page * PAGE_SIZE); i++) {
                list.add(user.posts.get(i));
            }
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.add("a", list);
            answer.addProperty("b", page);
            answer.addProperty("c", total);
            answer.addProperty("d", "");
            return answer;
        });
    }
}
