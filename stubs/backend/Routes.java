package backend;

/**
 * The stand-in server's answers for the paths whose reads come from what the app saved.
 */
final class Routes {
    private Routes() {
    }

    static void register(StandInBackend server) {
        registerPayments(server);
    }

    /**
     * Orders (issue 9): each order request makes a new order number for the user and answers it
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
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.addProperty("a", StandInBackend.required(req, "b"));
            data.addProperty("b", 0);
            return data;
        });
    }
}
