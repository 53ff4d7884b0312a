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
            post.addProperty("e", req.has("c") ? req.get("c").getAsString() : "");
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
        java.util.Map<String, java.util.List<com.google.gson.JsonObject>> comments = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.Map<String, java.util.Set<Long>> likes = new java.util.concurrent.ConcurrentHashMap<>();
        server.on("dynamicDetailRequest", (srv, user, req) -> {
            String id = StandInBackend.required(req, "b");
            for (StandInBackend.User owner : srv.users()) {
                for (com.google.gson.JsonObject post : owner.posts) {
                    if (!id.equals(post.get("a").getAsString())) continue;
                    java.util.List<com.google.gson.JsonObject> list = comments.getOrDefault(id, new java.util.ArrayList<>());
                    java.util.Set<Long> liked = likes.getOrDefault(id, java.util.Collections.emptySet());
                    com.google.gson.JsonObject who = new com.google.gson.JsonObject();
                    who.addProperty("a", owner.id);
                    who.addProperty("b", post.has("l") ? post.get("l").getAsString() : "user" + owner.id);
                    com.google.gson.JsonObject dynamic = new com.google.gson.JsonObject();
                    dynamic.addProperty("a", id);
                    dynamic.add("b", post.get("e"));
                    dynamic.addProperty("f", String.valueOf(liked.size()));
                    dynamic.addProperty("g", list.size());
                    dynamic.addProperty("h", liked.contains(user.id));
                    dynamic.add("i", post.get("b"));
                    dynamic.add("l", post.get("d"));
                    com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
                    answer.add("a", who);
                    answer.add("b", dynamic);
                    com.google.gson.JsonArray array = new com.google.gson.JsonArray();
                    list.forEach(array::add);
                    answer.add("c", array);
                    answer.addProperty("d", list.size());
                    return answer;
                }
            }
            throw new StandInBackend.Refused(1, "动态不存在");
        });
        server.on("commitComment", (srv, user, req) -> {
            String id = StandInBackend.required(req, "b");
            String text = StandInBackend.required(req, "d");
            java.util.List<com.google.gson.JsonObject> list = comments.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
            comment.addProperty("a", id + "-c" + (list.size() + 1));
            comment.addProperty("b", user.id);
            comment.addProperty("c", "user" + user.id);
            comment.addProperty("e", text);
            list.add(comment);
            return null;
        });
        server.on("getlikeDynamic", (srv, user, req) -> {
            String id = StandInBackend.required(req, "b");
            java.util.Set<Long> liked = likes.computeIfAbsent(id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            if (req.has("c") && req.get("c").getAsInt() == 2) liked.remove(user.id);
            else liked.add(user.id);
            return null;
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
