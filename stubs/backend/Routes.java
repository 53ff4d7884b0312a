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
        server.on("uploadFile", (srv, user, req) -> {
            // A file the app uploaded (b its object key, c its content in base64), kept per user.
            String key = StandInBackend.required(req, "b");
            StandInBackend.required(req, "c");
            user.saved.put("uploadFile:" + key, req);
            return key;
        });
        server.on("topicList", (srv, user, req) -> {
            // The topics that dynamics carry (a3), each with how many dynamics have it.
            java.util.Map<String, com.google.gson.JsonObject> topics = new java.util.LinkedHashMap<>();
            for (StandInBackend.User owner : srv.users()) {
                for (com.google.gson.JsonObject post : owner.posts) {
                    if (!post.has("a3")) continue;
                    for (com.google.gson.JsonElement t : post.getAsJsonArray("a3")) {
                        com.google.gson.JsonObject topic = t.getAsJsonObject();
                        com.google.gson.JsonObject row = topics.computeIfAbsent(topic.get("b").getAsString(), k -> {
                            com.google.gson.JsonObject r = topic.deepCopy();
                            r.addProperty("d", 0);
                            return r;
                        });
                        row.addProperty("d", row.get("d").getAsInt() + 1);
                    }
                }
            }
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            topics.values().forEach(list::add);
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.add("a", list);
            return answer;
        });
        server.on("dynamicInteractNotify", (srv, user, req) -> {
            // Likes (0) and comments (1) others left on my dynamics; @ mentions (2) are not kept.
            int type = req.has("b") ? req.get("b").getAsInt() : 0;
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (com.google.gson.JsonObject post : user.posts) {
                String id = post.get("a").getAsString();
                if (type == 0) {
                    for (Long who : likes.getOrDefault(id, java.util.Collections.emptySet())) {
                        if (who == user.id) continue;
                        com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
                        msg.addProperty("a", id + "-like-" + who);
                        msg.addProperty("b", id);
                        msg.add("c", post.get("b"));
                        msg.addProperty("d", "user" + who);
                        msg.addProperty("e", "");
                        list.add(msg);
                    }
                } else if (type == 1) {
                    for (com.google.gson.JsonObject comment : comments.getOrDefault(id, java.util.Collections.emptyList())) {
                        if (comment.get("b").getAsLong() == user.id) continue;
                        com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
                        msg.add("a", comment.get("a"));
                        msg.addProperty("b", id);
                        msg.add("c", post.get("b"));
                        msg.add("d", comment.get("c"));
                        msg.add("e", comment.get("e"));
                        list.add(msg);
                    }
                }
            }
            return list;
        });
        server.on("getUserPackage", (srv, user, req) -> {
            // m likes, n comments others left on my dynamics, o @ mentions (none kept).
            long liked = 0;
            long commented = 0;
            for (com.google.gson.JsonObject post : user.posts) {
                String id = post.get("a").getAsString();
                liked += likes.getOrDefault(id, java.util.Collections.emptySet()).stream().filter(w -> w != user.id).count();
                commented += comments.getOrDefault(id, java.util.Collections.emptyList()).stream().filter(c -> c.get("b").getAsLong() != user.id).count();
            }
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.addProperty("m", liked);
            answer.addProperty("n", commented);
            answer.addProperty("o", 0);
            return answer;
        });
        server.on("requestDynamicMine", (srv, user, req) -> postsPage(user.posts, req.has("b") ? req.get("b").getAsInt() : 1));
        // a me, b whose dynamics, c page
        server.on("requestPersonaDynamic", (srv, user, req) -> postsPage(srv.user(Long.parseLong(StandInBackend.required(req, "b"))).posts,
                req.has("c") ? req.get("c").getAsInt() : 1));
    }

    /** One page of posts: a the posts, b the page, c the number of pages, d extra. */
    private static com.google.gson.JsonObject postsPage(java.util.List<com.google.gson.JsonObject> posts, int askedPage) {
        int page = Math.max(1, askedPage);
        int total = Math.max(1, (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(posts.size(), page * PAGE_SIZE); i++) {
            list.add(posts.get(i));
        }
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.add("a", list);
        answer.addProperty("b", page);
        answer.addProperty("c", total);
        answer.addProperty("d", "");
        return answer;
    }
}
