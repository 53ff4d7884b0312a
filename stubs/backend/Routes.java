package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        startUp(server);
        login(server);
        profile(server);
        orders(server);
        gifts(server);
        relations(server);
        intimacy(server);
        moments(server);
        domains(server);
        ownAccount(server);
        homeExtras(server);
        ownProfile(server);
        registerPayments(server);
        registerCalls(server);
        accountSettings(server);
        homePopups(server);
        dailyReward(server);
        greetings(server);
        registration(server);
        registerChat(server);
        webPages(server);
        albums(server);
        accostAide(server);
        fateGreeting(server);
        realPersonVerify(server);
        messageHeaderAndSettingsPages(server);
        taskCentrePages(server);
        homeMarquee(server);
    }

    /** The user's record kept under key in user.saved (made empty on first use). */
    private static JsonObject record(StandInBackend.User user, String key) {
        return user.saved.computeIfAbsent(key, k -> new JsonObject());
    }

    /** The request's field as a number, or Refused (code 1) when it is missing or not a number. */
    private static long id(JsonObject request, String field) throws StandInBackend.Refused {
        try {
            return Long.parseLong(StandInBackend.required(request, field));
        } catch (NumberFormatException e) {
            throw new StandInBackend.Refused(1, "参数错误 " + field);
        }
    }

    private static long number(JsonObject request, String field) {
        JsonElement value = request.get(field);
        return value == null || value.isJsonNull() ? 0L : value.getAsLong();
    }

    /** Start-up: appInit echoes the channel and version it was asked for; the start report counts the user's starts. */
    static void startUp(StandInBackend server) {
        server.on("appInit", (srv, user, req) -> {
            Map<String, Object> init = new HashMap<>();
            init.put("channel", StandInBackend.required(req, "b"));
            init.put("version", StandInBackend.required(req, "c"));
            init.put("userId", user.id);
            return init;
        });
        server.on("getSyncUserStartApp", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            JsonObject starts = record(user, "starts");
            int count = starts.has("count") ? starts.get("count").getAsInt() + 1 : 1;
            starts.addProperty("count", count);
            // UserStartApp.a: the app reports its log on the user's first start.
            Map<String, Object> data = new HashMap<>();
            data.put("a", count == 1);
            return data;
        });
        server.on("getUrlConfig", (srv, user, req) -> {
            // UrlRespond: a server type (0), b the API address (this server), i/j/k the splash advert the server runs
            // (picture, expiry in ms, link) and h its VIP agreement page, kept as user 0's record "splashAdvert"
            StandInBackend.required(req, "c");
            JsonObject config;
            synchronized (srv.user(0)) {
                config = record(srv.user(0), "splashAdvert").deepCopy();
            }
            config.addProperty("a", 0);
            config.addProperty("b", srv.baseUrl().substring(0, srv.baseUrl().length() - 1));
            if (!config.has("h")) config.addProperty("h", ""); // h the VIP agreement page: none
            return config;
        });
    }

    /**
     * Login: a code per user, and newlogin makes a user with a token (the same user again for the same phone "c"); a
     * continued login ("d" a user id) is that user again when "b" is the token the user last got, and keeps that token.
     */
    static void login(StandInBackend server) {
        server.on("getTelCode", (srv, user, req) -> {
            // one code per phone, kept as profile "code:<phone>" of user 0 (a test reads it there, as a user reads the SMS)
            String phone = StandInBackend.required(req, "a");
            String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
            srv.user(0).profile.put("code:" + phone, new com.google.gson.JsonPrimitive(code));
            return 60;
        });
        server.on("newlogin", (srv, user, req) -> {
            StandInBackend.User account = null;
            long continued = number(req, "d");
            if (continued != 0) {
                // a continued login (relaunch): d the user id, b the token that user was last given
                if (srv.userOfToken(StandInBackend.required(req, "b")) != continued) throw new StandInBackend.Refused(1, "登录已失效，请重新登录");
                account = srv.user(continued);
            }
            String phone = account != null ? "" : StandInBackend.required(req, "c");
            JsonElement sent = srv.user(0).profile.get("code:" + phone);
            if (account == null && (sent == null || !sent.getAsString().equals(StandInBackend.required(req, "b")))) {
                throw new StandInBackend.Refused(1, "验证码错误");
            }
            for (StandInBackend.User u : srv.users()) {
                if (!phone.isEmpty() && u.profile.containsKey("phone") && phone.equals(u.profile.get("phone").getAsString())) {
                    account = u;
                }
            }
            if (account == null) {
                account = srv.newUser();
                if (!phone.isEmpty()) account.profile.put("phone", new com.google.gson.JsonPrimitive(phone));
                account.profile.put("m1", new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
            }
            StandInBackend.refuseIfBanned(account);
            Map<String, Object> login = new HashMap<>();
            login.put("a", account.id);
            login.put("b", continued != 0 ? StandInBackend.required(req, "b") : srv.issueToken(account));
            JsonElement sex = account.profile.get("sex");
            login.put("c", sex == null ? 1 : sex.getAsInt());
            JsonElement nick = account.profile.get("nickname");
            login.put("d", nick == null ? "" : nick.getAsString());
            login.put("reviewAccount", false);
            return login;
        });
    }

    /** Profile: completeBaseInfo and modifyUserInfo save fields; getUserInfo/getUserData read them back (getPersonaHome: registerCalls). */
    static void profile(StandInBackend server) {
        server.on("completeBaseInfo", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            StandInBackend.required(req, "c");
            String[] names = {null, "avatar", "nickname", "sex", "birthday", "inviteCode"};
            for (int i = 1; i < names.length; i++) {
                JsonElement value = req.get(String.valueOf((char) ('a' + i)));
                if (value != null && !value.isJsonNull()) user.profile.put(names[i], value);
            }
            user.profile.putIfAbsent("m1", new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
            return perfectRespond(user);
        });
        server.on("modifyUserInfo", (srv, user, req) -> {
            if (req.keySet().stream().noneMatch(k -> !k.equals("a"))) throw new StandInBackend.Refused(1, "缺少参数");
            for (String key : req.keySet()) {
                if (!key.equals("a")) user.profile.put(key, req.get(key));
            }
            return null;
        });
        server.on("getUserInfo", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            user.profile.putIfAbsent("m1", new com.google.gson.JsonPrimitive(System.currentTimeMillis()));
            JsonObject info = new JsonObject();
            user.profile.forEach(info::add);
            info.addProperty("reviewUser", false);
            if (!info.has("teenModel")) info.addProperty("teenModel", 0);
            return info;
        });
        StandInBackend.Handler persona = (srv, user, req) -> {
            StandInBackend.User target = srv.user(id(req, "b"));
            JsonObject info = new JsonObject();
            info.addProperty("userId", target.id);
            target.profile.forEach(info::add);
            return info;
        };
        server.on("getUserData", persona);
    }

    /** Orders: each order is kept per user and stays unpaid (state 0); nothing here takes payment. */
    static void orders(StandInBackend server) {
        StandInBackend.Handler save = (srv, user, req) -> {
            StandInBackend.required(req, "a");
            JsonObject order = new JsonObject();
            JsonObject orders = record(user, "orders");
            order.addProperty("a", user.id + "-" + (orders.size() + 1));
            order.addProperty("b", id(req, "b"));
            order.addProperty("c", number(req, "c"));
            order.addProperty("d", number(req, "d"));
            order.addProperty("state", 0);
            orders.add(order.get("a").getAsString(), order);
            return order;
        };
        server.on("saveOrders", save);
        server.on("saveOrderGift", save);
        server.on("orderState", (srv, user, req) -> {
            JsonElement order = record(user, "orders").get(StandInBackend.required(req, "b"));
            if (order == null) throw new StandInBackend.Refused(1, "订单不存在");
            return order;
        });
    }

    /** The gifts on offer (the server's catalogue): id a, name c, price e in coins. */
    private static final String GIFT_CATALOGUE = "[{\"a\":1,\"c\":\"玫瑰\",\"e\":10},{\"a\":2,\"c\":\"爱心\",\"e\":20},"
            + "{\"a\":3,\"c\":\"跑车\",\"e\":100}]";

    /**
     * A hidden user (profile "stealth" 1) who greets, sends a gift or follows is seen: stealth goes off, and the answer
     * carries this notice (null when the user wasn't hidden).
     */
    private static String cancelStealth(StandInBackend.User user) {
        JsonElement stealth = user.profile.get("stealth");
        if (stealth == null || stealth.getAsInt() != 1) return null;
        user.profile.put("stealth", new com.google.gson.JsonPrimitive(0));
        return "您的在线隐身已取消";
    }

    /**
     * Gifts: sendGift (b receiver, c gift id, d count) pays the catalogue price from the sender's coins (profile
     * "package" a), adds to the receiver's gifts and the sender's sent gifts, and answers Gold (e coins left, f
     * intimacy gained, k the notice that a hidden sender's stealth is off); the gift lists answer the catalogue as
     * GiftWithTab (a).
     */
    static void gifts(StandInBackend server) {
        server.on("sendGift", (srv, user, req) -> {
            StandInBackend.User to = srv.user(id(req, "b"));
            String gift = StandInBackend.required(req, "c");
            long count = Math.max(1L, number(req, "d"));
            JsonObject offered = null;
            for (JsonElement g : JsonParser.parseString(GIFT_CATALOGUE).getAsJsonArray()) {
                if (g.getAsJsonObject().get("a").getAsString().equals(gift)) offered = g.getAsJsonObject();
            }
            if (offered == null) throw new StandInBackend.Refused(1, "礼物不存在");
            long coins = coins(user);
            long price = offered.get("e").getAsLong() * count;
            if (coins < price) throw new StandInBackend.Refused(1, "金币不足");
            addCoins(user, -price);
            JsonObject received = record(to, "gifts");
            received.addProperty(gift, (received.has(gift) ? received.get(gift).getAsLong() : 0L) + count);
            JsonObject sent = record(user, "sentGifts");
            sent.addProperty(String.valueOf(to.id), (sent.has(String.valueOf(to.id)) ? sent.get(String.valueOf(to.id)).getAsLong() : 0L) + count);
            Map<String, Object> gold = new HashMap<>();
            gold.put("e", coins - price);
            gold.put("f", count);
            gold.put("k", cancelStealth(user));
            return gold;
        });
        StandInBackend.Handler catalogue = (srv, user, req) -> java.util.Collections.singletonMap("a", JsonParser.parseString(GIFT_CATALOGUE));
        server.on("giftList", catalogue);
        server.on("requestGiftListWithTab", catalogue);
    }

    /**
     * Follow: follow/cancelFollow keep who the user follows (b; follow's c the notice that a hidden user's stealth is
     * off); getRelationList gives type 1 follows, else fans.
     */
    static void relations(StandInBackend server) {
        server.on("follow", (srv, user, req) -> {
            record(user, "follows").addProperty(StandInBackend.required(req, "b"), System.currentTimeMillis());
            Map<String, Object> result = new HashMap<>();
            result.put("a", record(user, "follows").size());
            result.put("c", cancelStealth(user));
            return result;
        });
        server.on("cancelFollow", (srv, user, req) -> {
            record(user, "follows").remove(StandInBackend.required(req, "b"));
            return null;
        });
        server.on("getRelationList", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            List<Long> ids = new ArrayList<>();
            if (number(req, "b") == 1) {
                record(user, "follows").keySet().forEach(id -> ids.add(Long.parseLong(id)));
            } else if (number(req, "b") == 3 || number(req, "b") == 4) {
                // 3 the visitors (who opened the user's home page), 4 the black list
                record(user, number(req, "b") == 3 ? "visitors" : "blacks").keySet().forEach(id -> ids.add(Long.parseLong(id)));
            } else {
                for (StandInBackend.User u : srv.users()) {
                    if (u.saved.containsKey("follows") && u.saved.get("follows").has(String.valueOf(user.id))) ids.add(u.id);
                }
            }
            List<Map<String, Object>> page = new ArrayList<>();
            int from = (int) Math.max(0, (number(req, "c") - 1) * 20);
            for (Long id : ids.subList(Math.min(from, ids.size()), Math.min(from + 20, ids.size()))) {
                Map<String, Object> row = new HashMap<>();
                row.put("a", id);
                row.put("b", srv.user(id).profile.containsKey("nickname") ? srv.user(id).profile.get("nickname").getAsString() : "");
                page.add(row);
            }
            return page;
        });
    }

    /** Intimacy with each asked id: the gifts the user sent them, plus one when the user follows them. */
    static void intimacy(StandInBackend server) {
        server.on("requestIntimacyInfoListV2", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            List<Map<String, Object>> list = new ArrayList<>();
            JsonElement ids = req.get("b");
            if (ids == null || !ids.isJsonArray()) throw new StandInBackend.Refused(1, "缺少参数 b");
            for (JsonElement id : ids.getAsJsonArray()) {
                String key = id.getAsString();
                JsonObject sent = record(user, "sentGifts");
                Map<String, Object> row = new HashMap<>();
                row.put("a", id.getAsLong());
                row.put("b", (sent.has(key) ? sent.get(key).getAsLong() : 0L) + (record(user, "follows").has(key) ? 1 : 0));
                row.put("intimacyNum", row.get("b"));
                list.add(row);
            }
            return java.util.Collections.singletonMap("a", list);
        });
    }

    /** The name a user's dynamics and comments show: the profile's nickname, "user&lt;id&gt;" when unset. */
    private static String nickname(StandInBackend.User user) {
        return user.profile.containsKey("nickname") ? user.profile.get("nickname").getAsString() : "user" + user.id;
    }

    /** The post with this id, whoever wrote it, or Refused. */
    private static JsonObject post(StandInBackend server, long id) throws StandInBackend.Refused {
        for (StandInBackend.User u : server.users()) {
            for (JsonObject post : u.posts) {
                if (post.get("a").getAsLong() == id) return post;
            }
        }
        throw new StandInBackend.Refused(1, "动态不存在");
    }

    static void moments(StandInBackend server) {
        server.on("sendDynamicImg", (srv, user, req) -> {
            com.google.gson.JsonObject post = new com.google.gson.JsonObject();
            post.addProperty("a", "d" + (++postSeq));
            post.addProperty("b", req.has("b") ? req.get("b").getAsInt() : 2);
            post.addProperty("e", req.has("c") ? req.get("c").getAsString() : "");
            com.google.gson.JsonArray media = new com.google.gson.JsonArray();
            String urls = req.has("d") && !req.get("d").isJsonNull() ? req.get("d").getAsString() : "";
            for (String url : urls.split(";")) {
                if (!url.isEmpty()) media.add(url);
            }
            post.add("d", media);
            // the topics (i) as a3, the poster as p id, l nickname, k avatar
            if (req.has("i") && req.get("i").isJsonArray()) post.add("a3", req.get("i"));
            post.addProperty("p", user.id);
            post.addProperty("l", nickname(user));
            post.addProperty("k", user.profile.containsKey("avatar") ? user.profile.get("avatar").getAsString() : "");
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
            comment.addProperty("c", nickname(user));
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
                        msg.addProperty("c", user.id);
                        msg.addProperty("d", nickname(srv.user(who)));
                        msg.addProperty("e", "");
                        list.add(msg);
                    }
                } else if (type == 1) {
                    for (com.google.gson.JsonObject comment : comments.getOrDefault(id, java.util.Collections.emptyList())) {
                        if (comment.get("b").getAsLong() == user.id) continue;
                        com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
                        msg.add("a", comment.get("a"));
                        msg.addProperty("b", id);
                        msg.addProperty("c", user.id);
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
            // the wallet fields as the user's profile "package" holds them, with the moment counts
            com.google.gson.JsonElement pkg = user.profile.get("package");
            com.google.gson.JsonObject answer = pkg != null ? pkg.getAsJsonObject().deepCopy() : new com.google.gson.JsonObject();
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

    /**
     * The domain list DomainSwitcher downloads: "localhost" resolves to an address outside its legal IPs; the usable
     * entry is this server's other domain (a loopback address whose port 80 it answers on, as a domain's default port).
     */
    static void domains(StandInBackend server) {
        server.file("res/system/domain-node/prod/cfg.json", srv -> "[{\"domain\":\"localhost\",\"https_protocol_header\":\"http://\",\"legal_ip\":[\"192.0.2.1\"]}"
                + (srv.domainHost() == null ? "" : ",{\"domain\":\"" + srv.domainHost() + "\",\"https_protocol_header\":\"http://\",\"legal_ip\":[\"" + srv.domainHost() + "\"]}") + "]");
    }

    /**
     * Own-account pages: SMS codes (getTelCode keeps one code per phone, readable as profile "code:&lt;phone&gt;" of
     * user 0), the contact phone (changeContact needs that code) and the WeChat id (setContactDetails).
     */
    static void ownAccount(StandInBackend server) {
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
        // A task's reward: the claimed task's c ("10金币") from the user's task list (profile "tasks", see dailyReward),
        // answered as b its unit and c its amount; coins are added to the user's (profile "package" a).
        server.on("getTaskReward", (srv, user, req) -> {
            String task = StandInBackend.required(req, "b");
            if (user.saved.containsKey("claimed:" + task)) throw new StandInBackend.Refused(1, "奖励已领取");
            String given = null;
            for (JsonElement t : user.profile.containsKey("tasks") ? user.profile.get("tasks").getAsJsonArray() : new JsonArray()) {
                if (t.getAsJsonObject().get("a").getAsString().equals(task)) given = t.getAsJsonObject().has("c") ? t.getAsJsonObject().get("c").getAsString() : "";
            }
            if (given == null) throw new StandInBackend.Refused(1, "任务不存在");
            user.saved.put("claimed:" + task, req);
            String amount = given.replaceAll("^(\\d*).*", "$1");
            String unit = given.substring(amount.length());
            com.google.gson.JsonObject reward = new com.google.gson.JsonObject();
            reward.addProperty("b", unit);
            reward.addProperty("c", amount.isEmpty() ? 0 : Integer.parseInt(amount));
            if (unit.equals("金币")) addCoins(user, reward.get("c").getAsInt());
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.add("b", reward);
            return answer;
        });
    }

    /**
     * Home background managers (the user package, with its wallet from the user's profile "package", is
     * answered with the moments), the heartbeat's interval from the profile "heartInterval" (5 when unset).
     */

    static void homeExtras(StandInBackend server) {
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

    /**
     * Own-account pages: SMS codes (getTelCode keeps one code per phone, readable as profile "code:&lt;phone&gt;" of
     * user 0), the contact phone (changeContact needs that code) and the WeChat id (setContactDetails).
     */

    /** Own profile: the edit details answer with what the user's profile holds. */

    static void ownProfile(StandInBackend server) {
        server.on("getEditDetailInfo", (srv, user, req) -> profileOf(user));
    }

    private static com.google.gson.JsonObject profileOf(StandInBackend.User user) {
        com.google.gson.JsonObject profile = new com.google.gson.JsonObject();
        user.profile.forEach(profile::add);
        profile.addProperty("a", user.id);
        return profile;
    }

    /** Moments: posts kept per user (newest first), paged PAGE_SIZE a page. */

    static final int PAGE_SIZE = 10;

    private static int postSeq;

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

    /**
     * Orders: each order request makes a new order number for the user and answers it
     * unpaid; orderState answers every order unpaid (b = 0). Nothing here ever marks an order paid:
     * only a test's own handler may answer otherwise. Pay type 16 (H5 pay) gets a pay page URL on
     * this server; the others an order string for the payment SDK.
     */

    static void registerPayments(StandInBackend server) {
        StandInBackend.Handler order = (srv, user, req) -> {
            int n = (int) user.saved.keySet().stream().filter(k -> k.startsWith("order:")).count() + 1;
            com.google.gson.JsonObject saved = req.deepCopy();
            saved.addProperty("paid", false);
            user.saved.put("order:NO" + user.id + "_" + n, saved);
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.addProperty("a", n);
            data.addProperty("b", "NO" + user.id + "_" + n);
            boolean h5 = req.has("c") && req.get("c").getAsInt() == 16;
            data.addProperty("c", h5 ? System.getProperty("leliao.base.server") + "h5/pay/NO" + user.id + "_" + n
                    : "out_trade_no=NO" + user.id + "_" + n);
            data.addProperty("d", 6f);
            data.addProperty("e", false);
            return data;
        };
        server.on("saveOrders", order);
        server.on("saveOrderGift", order);
        server.on("orderState", (srv, user, req) -> {
            String id = StandInBackend.required(req, "b");
            if (!user.saved.containsKey("order:" + id)) throw new StandInBackend.Refused(1, "订单不存在");
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.addProperty("a", id);
            data.addProperty("b", 0);
            return data;
        });
    }

    /** Calls: the server's clock (requestServerTime answers {a: now in ms}). */

    static void registerCalls(StandInBackend server) {
        server.on("requestServerTime", (srv, user, req) -> java.util.Collections.singletonMap("a", System.currentTimeMillis()));
        // A user's home page (PersonaRespond): a id, b nickname, l avatar; m/n the video/voice prices the shown user
        // set (setVideoConfig); the offers and states the shown user's profile holds under the answer's names (v5/v6
        // offer, quickMatchPrice, o, sta, k1 verified, ban, logout, guardInfo: guard 2 once the asker guards them
        // (openGuard), ...); j1 the asker's own k1, rechargeGold the asker's coins; who pays for a call between the
        // two: the man (sex 1) of the two, else the asker.
        server.on("getPersonaHome", (srv, user, req) -> {
            long target = req.has("b") ? req.get("b").getAsLong() : user.id;
            StandInBackend.User shown = srv.user(target);
            com.google.gson.JsonObject persona = new com.google.gson.JsonObject();
            synchronized (shown) {
                persona.addProperty("a", shown.id);
                persona.add("b", shown.profile.get("nickname"));
                persona.add("l", shown.profile.get("avatar"));
                persona.add("m", shown.profile.get("videoPrice"));
                persona.add("n", shown.profile.get("voicePrice"));
                for (String name : new String[]{"v5", "v6", "quickMatchPrice", "o", "sta", "k1", "u1", "f1",
                        "ban", "logout", "guardInfo", "guardDays", "guardSurplusDays"}) {
                    if (shown.profile.containsKey(name)) persona.add(name, shown.profile.get(name));
                }
                if (record(shown, "guards").has(String.valueOf(user.id))) {
                    com.google.gson.JsonObject guard = profileObject(shown, "guardInfo");
                    guard.addProperty("guard", 2);
                    persona.add("guardInfo", guard);
                }
                if (shown != user) record(shown, "visitors").addProperty(String.valueOf(user.id), System.currentTimeMillis());
            }
            persona.add("j1", user.profile.get("k1"));
            persona.addProperty("rechargeGold", coins(user));
            boolean shownMan = sexOf(shown) == 1 && sexOf(user) != 1;
            persona.addProperty("payUserId", shownMan ? shown.id : user.id);
            return persona;
        });
        // Intimacy with b: a as counted for the intimacy list (gifts sent plus a follow), b the level b's
        // profile asks for calls ("callIntimacy", 0 when unset).
        server.on("getIntimacy", (srv, user, req) -> {
            String key = StandInBackend.required(req, "b");
            JsonObject sent = record(user, "sentGifts");
            JsonObject answer = new JsonObject();
            answer.addProperty("a", (sent.has(key) ? sent.get(key).getAsLong() : 0L) + (record(user, "follows").has(key) ? 1 : 0));
            JsonElement need = srv.user(Long.parseLong(key)).profile.get("callIntimacy");
            answer.addProperty("b", need == null ? 0L : need.getAsLong());
            return answer;
        });
        // A guard (a the asker, b the user guarded, c field 2 of the package chosen from b's guardInfo.guardPayItem,
        // "recharge:?:price:deduct:extra"): a man pays the package's deduction from his coins, refused when they are
        // too few, and guards b from then on; a woman's openGuard invites the man to guard her and costs her nothing.
        server.on("openGuard", (srv, user, req) -> {
            StandInBackend.User to = srv.user(id(req, "b"));
            String price = StandInBackend.required(req, "c");
            if (sexOf(user) != 1) return null;
            long deduct = -1;
            synchronized (to) {
                JsonObject info = profileObject(to, "guardInfo");
                for (JsonElement item : info.has("guardPayItem") ? info.getAsJsonArray("guardPayItem") : new JsonArray()) {
                    String[] fields = item.getAsString().split(":");
                    if (fields.length > 3 && fields[2].equals(price)) deduct = Long.parseLong(fields[3]);
                }
            }
            if (deduct < 0) throw new StandInBackend.Refused(1, "守护套餐不存在");
            if (coins(user) < deduct) throw new StandInBackend.Refused(1, "金币不足");
            addCoins(user, -deduct);
            synchronized (to) {
                record(to, "guards").addProperty(String.valueOf(user.id), System.currentTimeMillis());
            }
            return null;
        });
    }

    /** The user's coins: the profile's "package" a, 0 when unset. */
    private static long coins(StandInBackend.User user) {
        JsonObject wallet = profileObject(user, "package");
        return wallet.has("a") ? wallet.get("a").getAsLong() : 0L;
    }

    private static void addCoins(StandInBackend.User user, long coins) {
        JsonObject wallet = profileObject(user, "package");
        wallet.addProperty("a", coins(user) + coins);
        user.profile.put("package", wallet);
    }

    private static int sexOf(StandInBackend.User user) {
        JsonElement sex = user.profile.get("sex");
        return sex == null || sex.isJsonNull() ? 0 : sex.getAsInt();
    }

    /**
     * The settings hub and the account page: the account's web links, the bound
     * phone (a = 1 once bindPhone took a number with the SMS code getTelCode sent to it).
     */
    static void accountSettings(StandInBackend server) {
        server.on("getHtmlUrl", (srv, user, req) -> {
            JsonObject info = new JsonObject();
            info.addProperty("logoutH5", srv.baseUrl() + "logout");
            info.addProperty("helpCenter", srv.baseUrl() + "help?id=" + user.id);
            return info;
        });
        server.on("getSettingInfo", (srv, user, req) -> {
            JsonObject info = new JsonObject();
            JsonElement phone = user.profile.get("boundPhone");
            info.addProperty("a", phone == null ? 0 : 1);
            if (phone != null) info.add("f", phone);
            return info;
        });
        server.on("bindPhone", (srv, user, req) -> {
            String phone = StandInBackend.required(req, "b");
            JsonElement sent;
            synchronized (srv.user(0)) {
                sent = srv.user(0).profile.get("code:" + phone);
            }
            if (sent == null || !sent.getAsString().equals(StandInBackend.required(req, "c"))) {
                throw new StandInBackend.Refused(1, "验证码错误");
            }
            user.profile.put("boundPhone", new com.google.gson.JsonPrimitive(phone));
            return null;
        });
    }

    /** Compares dotted versions part by part as numbers ("4.0.10" after "4.0.9"). */
    private static int compareVersions(String one, String other) {
        String[] a = one.split("\\."), b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    /** The user's profile entry name as a JSON object (a copy), or an empty object when it is not set. */
    private static com.google.gson.JsonObject profileObject(StandInBackend.User user, String name) {
        com.google.gson.JsonElement value = user.profile.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new com.google.gson.JsonObject();
    }

    /**
     * Home popups, answered from the user's profile: which popups are due (switchConfig: "homePopups" with
     * windowFloat, youngMode, adverts [{img,url}]), the come-back gift (in the task info, dailyReward's requestTask:
     * profile "reComebackGift" {show, title, content}), the mine-tab switches (myTab: "myTab"), the version ("version", updateType 0 when unset; see versionCheck), the banners ("banners").
     * The daily match (getQuickAccostUserManV2) lists the profile's "fateUsers" ({a id, b name, c avatar}) not yet
     * greeted, with b free greetings left ("fateFree", 3 unset) and d shows left today before this one ("fateShows", 1
     * unset; a request with b = 1 uses one). The batch greeting (quickAccostToUserByMan: a sender, b ids) keeps a hello in
     * each chosen user's record "hellos" and uses one free greeting per user.
     */
    static void homePopups(StandInBackend server) {
        server.on("switchConfig", (srv, user, req) -> profileObject(user, "homePopups"));
        server.on("myTab", (srv, user, req) -> profileObject(user, "myTab"));
        // The latest version ("version", its versionName) against the one the app sent (b): an app at it or
        // newer is up to date (code 0, updateType 0).
        server.on("versionCheck", (srv, user, req) -> {
            com.google.gson.JsonObject version = profileObject(user, "version");
            String latest = version.has("versionName") ? version.get("versionName").getAsString() : "";
            if (compareVersions(req.has("b") ? req.get("b").getAsString() : "", latest) >= 0) {
                version = new com.google.gson.JsonObject();
                version.addProperty("code", 0);
            } else if (!version.has("code")) {
                version.addProperty("code", 1);
            }
            if (!version.has("updateType")) version.addProperty("updateType", 0);
            return version;
        });
        // The banners the server holds ("banners": [{img, url, c position}]), under b.
        server.on("getBannerList", (srv, user, req) -> {
            com.google.gson.JsonObject list = new com.google.gson.JsonObject();
            com.google.gson.JsonElement banners = user.profile.get("banners");
            list.add("b", banners != null ? banners.deepCopy() : new com.google.gson.JsonArray());
            return list;
        });
        server.on("getQuickAccostUserManV2", (srv, user, req) -> {
            com.google.gson.JsonObject fate = record(user, "fate");
            com.google.gson.JsonElement shows = user.profile.get("fateShows");
            com.google.gson.JsonElement free = user.profile.get("fateFree");
            long used = number(fate, "shown");
            fate.addProperty("shown", used + number(req, "b"));
            com.google.gson.JsonArray greeted = fate.has("greeted") ? fate.getAsJsonArray("greeted") : new com.google.gson.JsonArray();
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            com.google.gson.JsonElement all = user.profile.get("fateUsers");
            if (all != null) {
                for (com.google.gson.JsonElement one : all.getAsJsonArray()) {
                    if (!greeted.contains(one.getAsJsonObject().get("a"))) users.add(one);
                }
            }
            com.google.gson.JsonObject list = new com.google.gson.JsonObject();
            list.add("a", users);
            list.addProperty("b", Math.max(0, (free != null ? free.getAsLong() : 3) - greeted.size()));
            list.addProperty("c", "今日免费搭讪次数已用完");
            list.addProperty("d", Math.max(0, (shows != null ? shows.getAsLong() : 1) - used));
            return list;
        });
        server.on("quickAccostToUserByMan", (srv, user, req) -> {
            com.google.gson.JsonObject fate = record(user, "fate");
            if (!fate.has("greeted")) fate.add("greeted", new com.google.gson.JsonArray());
            com.google.gson.JsonElement ids = req.get("b");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new StandInBackend.Refused(1, "请选择打招呼对象");
            }
            for (com.google.gson.JsonElement id : ids.getAsJsonArray()) {
                fate.getAsJsonArray("greeted").add(id);
                StandInBackend.User target = srv.user(id.getAsLong());
                synchronized (target) {
                    com.google.gson.JsonObject hellos = record(target, "hellos");
                    hellos.addProperty(String.valueOf(user.id), "你好，很高兴认识你");
                }
            }
            return null;
        });
    }

    /**
     * Daily reward: the task centre (requestTask) from the user's profile: "signRewards" (the week's "day:coins"; no
     * sign-in part when unset), "tasks" (each {a id, b title, c reward, g state, j jump, k link, label, group: c daily,
     * e newcomer, m intimacy}; a claimed task answers g 2), "taskOrder", "vip", "svip"; the sign-in state is what
     * requestDaySign saved (days in a row, signed today), and a second sign the same day is refused.
     */
    static void dailyReward(StandInBackend server) {
        server.on("requestTask", (srv, user, req) -> {
            JsonObject answer = new JsonObject();
            JsonObject sign = record(user, "sign");
            JsonElement rewards = user.profile.get("signRewards");
            if (rewards != null) {
                JsonObject b = new JsonObject();
                b.add("a", rewards);
                int days = sign.has("days") ? sign.get("days").getAsInt() : 0;
                boolean today = sign.has("today") && sign.get("today").getAsBoolean();
                b.addProperty("c", days);
                b.addProperty("d", today);
                JsonArray list = rewards.getAsJsonArray();
                int next = today ? days - 1 : days;
                if (next >= 0 && next < list.size()) b.addProperty("e", list.get(next).getAsString().split(":")[1] + "金币");
                answer.add("b", b);
            }
            JsonElement tasks = user.profile.get("tasks");
            if (tasks != null) {
                for (JsonElement element : tasks.getAsJsonArray()) {
                    JsonObject task = element.getAsJsonObject().deepCopy();
                    String group = task.remove("group").getAsString();
                    if (user.saved.containsKey("claimed:" + task.get("a").getAsString())) task.addProperty("g", 2);
                    if (!answer.has(group)) {
                        JsonObject section = new JsonObject();
                        section.add("b", new JsonArray());
                        answer.add(group, section);
                    }
                    answer.getAsJsonObject(group).getAsJsonArray("b").add(task);
                }
            }
            if (user.profile.containsKey("taskOrder")) answer.add("n", user.profile.get("taskOrder"));
            answer.addProperty("vip", user.profile.containsKey("vip") && user.profile.get("vip").getAsBoolean());
            answer.addProperty("svip", user.profile.containsKey("svip") && user.profile.get("svip").getAsBoolean());
            if (user.profile.containsKey("reComebackGift")) answer.add("reComebackGift", user.profile.get("reComebackGift"));
            return answer;
        });
        server.on("requestDaySign", (srv, user, req) -> {
            JsonObject sign = record(user, "sign");
            if (sign.has("today") && sign.get("today").getAsBoolean()) throw new StandInBackend.Refused(1, "今日已签到");
            sign.addProperty("days", (sign.has("days") ? sign.get("days").getAsInt() : 0) + 1);
            sign.addProperty("today", true);
            return null;
        });
    }

    /** PerfectRespond of a completed profile: a = 1 (real-person check asked) for a woman, else 0. */
    private static Map<String, Object> perfectRespond(StandInBackend.User user) {
        JsonElement sex = user.profile.get("sex");
        Map<String, Object> data = new HashMap<>();
        data.put("a", sex != null && sex.getAsInt() == 0 ? 1 : 0);
        return data;
    }

    /** Registration: the upload settings (a file kept by uploadFile under key has the URL sourceDomain + key) and the avatar-page profile. */
    static void registration(StandInBackend server) {
        server.on("getOssConfig", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            Map<String, Object> data = new HashMap<>();
            data.put("bucketName", "standin");
            data.put("ossEndPoint", srv.baseUrl());
            data.put("sourceDomain", srv.baseUrl() + "files/");
            return data;
        });
        server.on("randomNickName", (srv, user, req) -> {
            // b = sex (0 woman): a name from that sex's list, then a number
            String[] names = req.has("b") && req.get("b").getAsInt() == 0 ? new String[]{"小鹿", "晚风", "青柠"} : new String[]{"远山", "阿泽", "北辰"};
            java.util.Random random = new java.util.Random();
            return names[random.nextInt(names.length)] + (100 + random.nextInt(900));
        });
        server.on("uploadPerfect", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            String[] names = {null, "avatar", "nickname", "sex", "birthday", "inviteCode"};
            for (int i = 1; i < names.length; i++) {
                JsonElement value = req.get(String.valueOf((char) ('a' + i)));
                if (value != null && !value.isJsonNull()) user.profile.put(names[i], value);
            }
            return perfectRespond(user);
        });
    }

    /**
     * Greetings: the user's greetings kept in saved "hello" (list of {a id, t type: 1 voice, 2 text, 3 photo,
     * 4 gesture, b review state: 0 under review, 1 passed, 2 refused, c content, e/f picture size}); a new one waits for
     * review (b 0). The overview gives each type the state of its latest greeting ("" when none), b1 the photo
     * greetings, b2/b3 the photo limit and its tip from the profile ("helloPhotoMax", "helloPhotoTip").
     */
    static void greetings(StandInBackend server) {
        server.on("getaddHelloContent", (srv, user, req) -> {
            JsonObject hello = record(user, "hello");
            if (!hello.has("list")) hello.add("list", new JsonArray());
            int next = hello.has("next") ? hello.get("next").getAsInt() + 1 : 1;
            hello.addProperty("next", next);
            JsonObject item = new JsonObject();
            item.addProperty("a", String.valueOf(next));
            item.addProperty("t", Integer.parseInt(StandInBackend.required(req, "b")));
            item.addProperty("b", 0);
            item.addProperty("c", StandInBackend.required(req, "c"));
            item.addProperty("e", number(req, "e"));
            item.addProperty("f", number(req, "f"));
            hello.getAsJsonArray("list").add(item);
            return null;
        });
        server.on("getdelHelloContent", (srv, user, req) -> {
            String id = StandInBackend.required(req, "b");
            JsonObject hello = record(user, "hello");
            JsonArray list = hello.has("list") ? hello.getAsJsonArray("list") : new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("a").getAsString().equals(id)) {
                    list.remove(i);
                    return null;
                }
            }
            throw new StandInBackend.Refused(1, "招呼不存在");
        });
        server.on("myHelloContentListV3", (srv, user, req) -> {
            JsonObject hello = record(user, "hello");
            JsonArray list = hello.has("list") ? hello.getAsJsonArray("list") : new JsonArray();
            String[] states = {"审核中", "已通过", "未通过"};
            String[] latest = {"", "", "", ""};
            JsonArray photos = new JsonArray();
            for (JsonElement element : list) {
                JsonObject item = element.getAsJsonObject();
                int type = item.get("t").getAsInt();
                if (type >= 1 && type <= 4) latest[type == 1 ? 0 : type == 3 ? 1 : type == 2 ? 2 : 3] = states[item.get("b").getAsInt()];
                if (type == 3) photos.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("a", latest[0]);
            answer.addProperty("b", latest[1]);
            answer.addProperty("c", latest[2]);
            answer.addProperty("d", latest[3]);
            answer.add("b1", photos);
            JsonElement max = user.profile.get("helloPhotoMax");
            answer.addProperty("b2", max == null ? 0 : max.getAsInt());
            JsonElement tip = user.profile.get("helloPhotoTip");
            answer.addProperty("b3", tip == null ? "" : tip.getAsString());
            return answer;
        });
    }

    /** Chat: getImSig answers the user's IM signature {a: sig}, made from the user id on first ask and kept. */
    static void registerChat(StandInBackend server) {
        server.on("getImSig", (srv, user, req) -> {
            JsonObject sig = record(user, "imSig");
            if (!sig.has("a")) sig.addProperty("a", "sig-" + user.id + "-" + java.util.UUID.randomUUID());
            return sig;
        });
        // My dress: a = frame in use, b = bubble in use; VIP/SVIP/guard bubbles (c/d/e) stay locked (nothing is paid here).
        server.on("requestMyDressShow", (srv, user, req) -> {
            JsonObject dress = record(user, "dress");
            JsonObject data = new JsonObject();
            data.addProperty("a", dress.has("a") ? dress.get("a").getAsString() : "default");
            data.addProperty("b", dress.has("b") ? dress.get("b").getAsString() : "");
            data.addProperty("c", 0);
            data.addProperty("d", 0);
            data.addProperty("e", 0);
            com.google.gson.JsonArray frames = new com.google.gson.JsonArray();
            frames.add(JsonParser.parseString("{\"a\":\"default\",\"b\":\"\",\"c\":\"\",\"d\":1}"));
            frames.add(JsonParser.parseString("{\"a\":\"frame_vip_01\",\"b\":\"title_vip\",\"c\":\"bg_vip\",\"d\":0}"));
            data.add("f", frames);
            return data;
        });
        server.on("editMyDressShow", (srv, user, req) -> {
            String frame = req.has("b") ? req.get("b").getAsString() : "";
            String bubble = req.has("c") ? req.get("c").getAsString() : "";
            if (!frame.isEmpty() && !frame.equals("default")) throw new StandInBackend.Refused(1, "该头像框未解锁");
            if (!bubble.isEmpty() && !bubble.equals("default")) throw new StandInBackend.Refused(1, "该气泡未解锁");
            JsonObject dress = record(user, "dress");
            if (!frame.isEmpty()) dress.addProperty("a", frame);
            if (!bubble.isEmpty()) dress.addProperty("b", bubble);
            return null;
        });
    }

    /**
     * Income and real-name web pages: a WeChat cash-out is refused (the money goes to the bound
     * WeChat, and WeChat is never bound: the WeChat stand-in refuses every authorisation); a
     * real-name submission for a face check (type c=1) answers a certify id {a}; the recharge offers.
     */
    static void webPages(StandInBackend server) {
        server.on("wechatCash", (srv, user, req) -> {
            throw new StandInBackend.Refused(1, "请先绑定微信");
        });
        // Recharge dialogs: the offers of type a (12 first recharge: one bag; 13 regular), WeChat (11)
        // the default pay type; the first-recharge offer stands while the user has no paid order.
        server.on("getRechargeInfo", (srv, user, req) -> {
            long type = number(req, "a");
            JsonArray goods = new JsonArray();
            int[][] offers = type == 12 ? new int[][]{{101, 6, 600}, {102, 30, 3000}} : new int[][]{{1, 6, 600}, {2, 30, 3000}, {3, 98, 9800}};
            for (int k = 0; k < offers.length; k++) {
                JsonObject item = new JsonObject();
                item.addProperty("a", offers[k][0]);
                item.addProperty("b", offers[k][2] + "金币");
                item.addProperty("c", offers[k][1] + "元");
                item.addProperty("i", k == 0 ? 1 : 0);
                goods.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("a", goods);
            data.addProperty("f", 11);
            if (type == 12) {
                JsonObject bag = new JsonObject();
                bag.addProperty("b", "1:200#6:3");
                data.add("h", bag);
            }
            return data;
        });
        server.on("firstPayGiftCheck", (srv, user, req) -> {
            boolean paid = user.saved.entrySet().stream().anyMatch(e -> e.getKey().startsWith("order:")
                    && e.getValue().has("paid") && e.getValue().get("paid").getAsBoolean());
            return java.util.Collections.singletonMap("a", !paid);
        });
        server.on("aliYunCSSubmitAuth", (srv, user, req) -> {
            if (number(req, "c") != 1) return null;
            JsonObject count = record(user, "certify");
            int n = count.has("n") ? count.get("n").getAsInt() + 1 : 1;
            count.addProperty("n", n);
            return java.util.Collections.singletonMap("a", "CERT" + user.id + "_" + n);
        });
    }

    /**
     * The owner's album: the photo names kept per user in order of upload. uploadImg
     * (a user id, b 0 add / 1 remove, c the names joined with '#') changes it; getImageList (b the
     * album's owner) answers {a address prefix, b [], c the names, data [{a name, like}]}.
     */

    static void albums(StandInBackend server) {
        server.on("uploadImg", (srv, user, req) -> {
            com.google.gson.JsonArray names = album(user);
            String given = StandInBackend.required(req, "c");
            if (req.has("b") && req.get("b").getAsInt() == 1) {
                if (!names.remove(new com.google.gson.JsonPrimitive(given))) throw new StandInBackend.Refused(1, "照片不存在");
                return null;
            }
            for (String name : given.split("#")) {
                if (!name.isEmpty()) names.add(name);
            }
            return null;
        });
        server.on("getImageList", (srv, user, req) -> {
            StandInBackend.User owner = req.has("b") ? srv.user(req.get("b").getAsLong()) : user;
            com.google.gson.JsonArray data = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement name : album(owner)) {
                com.google.gson.JsonObject like = new com.google.gson.JsonObject();
                like.add("a", name);
                like.addProperty("like", 0);
                data.add(like);
            }
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.addProperty("a", System.getProperty("leliao.base.server") + "client/album/img/");
            answer.add("b", new com.google.gson.JsonArray());
            answer.add("c", album(owner).deepCopy());
            answer.add("data", data);
            return answer;
        });
    }

    private static com.google.gson.JsonArray album(StandInBackend.User user) {
        com.google.gson.JsonObject record = record(user, "album");
        if (!record.has("names")) record.add("names", new com.google.gson.JsonArray());
        return record.getAsJsonArray("names");
    }

    /**
     * The man's accost helper (getQuickAccostUserMan): c the other users who are women (profile "sex" 0), each
     * {a id, b "nickname", c "avatar"}.
     */
    static void accostAide(StandInBackend server) {
        server.on("getQuickAccostUserMan", (srv, user, req) -> {
            com.google.gson.JsonArray women = new com.google.gson.JsonArray();
            for (StandInBackend.User other : srv.users()) {
                JsonElement sex = other.profile.get("sex");
                if (other == user || sex == null || sex.getAsInt() != 0) continue;
                com.google.gson.JsonObject one = new com.google.gson.JsonObject();
                one.addProperty("a", other.id);
                one.add("b", other.profile.get("nickname"));
                one.add("c", other.profile.get("avatar"));
                women.add(one);
            }
            com.google.gson.JsonObject list = new com.google.gson.JsonObject();
            list.add("c", women);
            return list;
        });
    }

    /**
     * The women's daily match: getchatuplist lists the profile's "fateUsers" ({a id, b name, c avatar}) not yet greeted;
     * myHelloContentCfg gives the user's passed greetings ("hello" list, see greetings) by type: a1 voice, b1 photo, c1
     * text. sendAutoHelloInfo (a sender, b ids, c voice, d text, g photo greeting ids) keeps the chosen text greeting's
     * content (or "[语音]"/"[图片]") in each chosen user's record "hellos" and answers HelloData (a the notice that a
     * hidden sender's stealth is off); no ids, or neither voice nor text, is refused.
     */
    static void fateGreeting(StandInBackend server) {
        server.on("getchatuplist", (srv, user, req) -> {
            JsonObject fate = record(user, "fateGirl");
            JsonArray greeted = fate.has("greeted") ? fate.getAsJsonArray("greeted") : new JsonArray();
            JsonArray users = new JsonArray();
            JsonElement all = user.profile.get("fateUsers");
            if (all != null) {
                for (JsonElement one : all.getAsJsonArray()) {
                    if (!greeted.contains(one.getAsJsonObject().get("a"))) users.add(one);
                }
            }
            JsonObject list = new JsonObject();
            list.add("a", users);
            return list;
        });
        server.on("myHelloContentCfg", (srv, user, req) -> {
            JsonObject hello = record(user, "hello");
            JsonArray list = hello.has("list") ? hello.getAsJsonArray("list") : new JsonArray();
            JsonObject answer = new JsonObject();
            String[] keys = {"a1", "c1", "b1"};
            for (String key : keys) answer.add(key, new JsonArray());
            for (JsonElement element : list) {
                JsonObject item = element.getAsJsonObject();
                int type = item.get("t").getAsInt();
                if (item.get("b").getAsInt() == 1 && type >= 1 && type <= 3) answer.getAsJsonArray(keys[type - 1]).add(item);
            }
            return answer;
        });
        server.on("sendAutoHelloInfo", (srv, user, req) -> {
            JsonElement ids = req.get("b");
            String voice = req.has("c") ? req.get("c").getAsString() : "";
            String text = req.has("d") ? req.get("d").getAsString() : "";
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new StandInBackend.Refused(1, "请选择打招呼对象");
            }
            if (voice.isEmpty() && text.isEmpty()) throw new StandInBackend.Refused(1, "语音和文字至少选择一项");
            String content = "[语音]";
            JsonObject hello = record(user, "hello");
            for (JsonElement element : hello.has("list") ? hello.getAsJsonArray("list") : new JsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (!text.isEmpty() && item.get("a").getAsString().equals(text)) content = item.get("c").getAsString();
            }
            JsonObject fate = record(user, "fateGirl");
            if (!fate.has("greeted")) fate.add("greeted", new JsonArray());
            for (JsonElement id : ids.getAsJsonArray()) {
                fate.getAsJsonArray("greeted").add(id);
                StandInBackend.User target = srv.user(id.getAsLong());
                synchronized (target) {
                    record(target, "hellos").addProperty(String.valueOf(user.id), content);
                }
            }
            return java.util.Collections.singletonMap("a", cancelStealth(user));
        });
    }

    /** Real-person verification: the photo (b) must be a file this server holds (c, a new avatar, may be empty: the current one); kept for review, no reward. */
    static void realPersonVerify(StandInBackend server) {
        server.on("uploadUserAuthData", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            String photo = StandInBackend.required(req, "b");
            if (!user.saved.containsKey("uploadFile:" + photo)) throw new StandInBackend.Refused(1, "认证照片未上传");
            user.saved.put("realPersonAuth", req);
            JsonObject answer = new JsonObject();
            answer.addProperty("a", 0);
            answer.addProperty("b", "");
            return answer;
        });
    }

    /**
     * The message tab's header pages and the settings pages: call records (the profile's "calls", {a id, b name,
     * c type, d seconds}); visitors are cleared by delVisitor; the black list ("blacks", listed as getRelationList
     * type 4) takes users with addBlackList and gives them back with removeRoomBlackList; the woman's accost helper
     * lists the men; call prices (profile "videoPrice"/"voicePrice") set by setVideoConfig and read by getCallFee
     * (b the callee, 0 the asker); updateStealth switches the profile's "stealth" and answers it (1 hidden);
     * pushNotice lists the notification switches (record "pushSwitches", on unless turned off), pushButton turns one.
     */
    static void messageHeaderAndSettingsPages(StandInBackend server) {
        server.on("getCallRecordList", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            JsonElement calls = user.profile.get("calls");
            return calls == null ? new JsonArray() : calls;
        });
        server.on("delVisitor", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            user.saved.remove("visitors");
            return null;
        });
        server.on("addBlackList", (srv, user, req) -> {
            record(user, "blacks").addProperty(String.valueOf(id(req, "b")), System.currentTimeMillis());
            return null;
        });
        server.on("removeRoomBlackList", (srv, user, req) -> {
            record(user, "blacks").remove(String.valueOf(id(req, "b")));
            return null;
        });
        server.on("getQuickAccostUser", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            JsonArray men = new JsonArray();
            for (StandInBackend.User other : srv.users()) {
                if (other == user || sexOf(other) != 1) continue;
                JsonObject one = new JsonObject();
                one.addProperty("a", other.id);
                one.add("b", other.profile.get("nickname"));
                one.add("c", other.profile.get("avatar"));
                men.add(one);
            }
            JsonObject list = new JsonObject();
            list.add("c", men);
            return list;
        });
        server.on("setVideoConfig", (srv, user, req) -> {
            if (req.has("b")) user.profile.put("videoPrice", req.get("b"));
            if (req.has("c")) user.profile.put("voicePrice", req.get("c"));
            return null;
        });
        server.on("getCallFee", (srv, user, req) -> {
            StandInBackend.User callee = number(req, "b") == 0 ? user : srv.user(number(req, "b"));
            JsonObject fee = new JsonObject();
            fee.addProperty("a", callee.id);
            fee.addProperty("b", callee.profile.containsKey("videoPrice") ? callee.profile.get("videoPrice").getAsInt() : 0);
            fee.addProperty("c", callee.profile.containsKey("voicePrice") ? callee.profile.get("voicePrice").getAsInt() : 0);
            return fee;
        });
        server.on("updateStealth", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            int hidden = user.profile.containsKey("stealth") && user.profile.get("stealth").getAsInt() == 1 ? 0 : 1;
            user.profile.put("stealth", new com.google.gson.JsonPrimitive(hidden));
            return hidden;
        });
        String[] switches = {"新消息通知", "来电通知"};
        server.on("pushNotice", (srv, user, req) -> {
            StandInBackend.required(req, "a");
            JsonArray list = new JsonArray();
            for (int i = 0; i < switches.length; i++) {
                JsonObject one = new JsonObject();
                one.addProperty("a", i + 1);
                one.addProperty("b", switches[i]);
                JsonElement off = record(user, "pushSwitches").get(String.valueOf(i + 1));
                one.addProperty("c", off == null ? 1 : off.getAsInt());
                list.add(one);
            }
            return list;
        });
        server.on("pushButton", (srv, user, req) -> {
            long which = id(req, "b");
            if (which < 1 || which > switches.length) throw new StandInBackend.Refused(1, "参数错误 b");
            record(user, "pushSwitches").addProperty(String.valueOf(which), id(req, "c"));
            return null;
        });
    }

    /**
     * Task-centre and other pages: the voice sign (user.saved "voiceSign": a its file, b its seconds), set, read
     * back and deleted by its owner; the city the location picker uploads (profile "location", read back by
     * getUserInfo with the editor's other fields); the video covers (user.saved "videoCovers": a the covers, each
     * {a id, b video, c 1 in use}, n the last id), uploaded, used and deleted by their owner; the VIP offers
     * (vipGet: list, position 0 VIP, 1 SVIP, each with its goods id); the user's system notices (user.saved
     * "systemMessages": a the notices, newest first, each {a title, b content}), PAGE_SIZE a page; a topic
     * (getTopic: a id, b name, d how many dynamics carry it, e those dynamics).
     */
    static void taskCentrePages(StandInBackend server) {
        server.on("uploadLocation", (srv, user, req) -> {
            StandInBackend.required(req, "userId");
            user.profile.put("location", new com.google.gson.JsonPrimitive(StandInBackend.required(req, "location")));
            return null;
        });
        server.on("setVoiceSign", (srv, user, req) -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("a", StandInBackend.required(req, "b"));
            sign.addProperty("b", id(req, "c"));
            user.saved.put("voiceSign", sign);
            return null;
        });
        server.on("getSelfVoice", (srv, user, req) -> user.saved.get("voiceSign"));
        server.on("voiceDelete", (srv, user, req) -> {
            JsonObject sign = user.saved.get("voiceSign");
            if (sign == null || !sign.get("a").getAsString().equals(StandInBackend.required(req, "b"))) {
                throw new StandInBackend.Refused(1, "声音签名不存在");
            }
            user.saved.remove("voiceSign");
            return null;
        });
        server.on("userSystemMessageLog", (srv, user, req) -> {
            JsonArray notices = record(user, "systemMessages").has("a") ? user.saved.get("systemMessages").getAsJsonArray("a") : new JsonArray();
            int page = (int) Math.max(1, number(req, "b"));
            JsonArray shown = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(notices.size(), page * PAGE_SIZE); i++) shown.add(notices.get(i));
            JsonObject answer = new JsonObject();
            answer.add("a", shown);
            return answer;
        });
        server.on("getTopic", (srv, user, req) -> {
            long topicId = id(req, "a");
            JsonObject topic = null;
            JsonArray dynamics = new JsonArray();
            for (StandInBackend.User owner : srv.users()) {
                for (JsonObject post : owner.posts) {
                    if (!post.has("a3")) continue;
                    for (JsonElement t : post.getAsJsonArray("a3")) {
                        if (t.getAsJsonObject().get("a").getAsLong() != topicId) continue;
                        if (topic == null) topic = t.getAsJsonObject().deepCopy();
                        dynamics.add(post);
                    }
                }
            }
            if (topic == null) throw new StandInBackend.Refused(1, "话题不存在");
            topic.addProperty("d", dynamics.size());
            topic.add("e", dynamics);
            return topic;
        });
        server.on("vipGet", (srv, user, req) -> {
            JsonObject offers = new JsonObject();
            offers.add("list", JsonParser.parseString("[{id:201},{id:202}]"));
            return offers;
        });
        server.on("getmyVideoCoverList", (srv, user, req) -> videoCovers(user));
        server.on("uploadVideoCover", (srv, user, req) -> {
            JsonObject covers = videoCovers(user);
            int id = (covers.has("n") ? covers.get("n").getAsInt() : 0) + 1;
            JsonObject cover = new JsonObject();
            cover.addProperty("a", id);
            cover.addProperty("b", StandInBackend.required(req, "b"));
            cover.addProperty("c", covers.getAsJsonArray("a").size() == 0 ? 1 : 0);
            covers.getAsJsonArray("a").add(cover);
            covers.addProperty("n", id);
            return null;
        });
        server.on("useVideoCover", (srv, user, req) -> {
            JsonObject cover = videoCover(user, id(req, "b"));
            videoCovers(user).getAsJsonArray("a").forEach(c -> c.getAsJsonObject().addProperty("c", 0));
            cover.addProperty("c", 1);
            return null;
        });
        server.on("delVideoCover", (srv, user, req) -> {
            videoCovers(user).getAsJsonArray("a").remove(videoCover(user, id(req, "b")));
            return null;
        });
    }

    private static JsonObject videoCovers(StandInBackend.User user) {
        JsonObject covers = record(user, "videoCovers");
        if (!covers.has("a")) covers.add("a", new JsonArray());
        return covers;
    }

    private static JsonObject videoCover(StandInBackend.User user, long id) throws StandInBackend.Refused {
        for (JsonElement cover : videoCovers(user).getAsJsonArray("a")) {
            if (cover.getAsJsonObject().get("a").getAsLong() == id) return cover.getAsJsonObject();
        }
        throw new StandInBackend.Refused(1, "视频封面不存在");
    }

    /** The gift/activity marquee the server runs for everyone: the list kept as user 0's profile "barrage". */
    static void homeMarquee(StandInBackend server) {
        server.on("getBarrageNotifyContent", (srv, user, req) -> {
            JsonElement items = srv.user(0L).profile.get("barrage");
            return items != null ? items : new JsonArray();
        });
    }
}
