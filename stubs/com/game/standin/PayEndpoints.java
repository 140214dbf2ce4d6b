// Stand-in for the game's pay server (on GameServerStandIn); logins come from LoginEndpoints. It keeps the orders it creates: pay/submit (Google Play) and the web pay
// types' page requests make an order; pay/google/notify confirms an order once, for its product
// and with Play's purchase token; pay/products lists the products on sale (setting
// standin.products, comma-separated); pay/molPay/purchase (pay_type "mol" or "mycard") and
// pay/paypal/orderCreate answer with the order's pay page, served here at pay/page.
package com.game.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PayEndpoints {

    static void register(GameServerStandIn s) {
        s.settings.setProperty("products", System.getProperty("standin.products", "gem_60,gem_300"));
        Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
        AtomicInteger count = new AtomicInteger();
        GameServerStandIn.Handler create = form -> {
            if (form.getOrDefault("token", "").isEmpty()) {
                return GameServerStandIn.reply(1006, "token illegal", null);
            }
            String orderId = "ORD" + count.incrementAndGet();
            orders.put(orderId, new TreeMap<>(form));
            String type = form.get("pay_type");
            return GameServerStandIn.reply(0, "success", type == null ? new JSONObject().put("order_id", orderId)
                    : s.baseUrl() + "pay/page?type=" + type + "&order_id=" + orderId);
        };
        s.handlers.put("/pay/submit", create);
        s.handlers.put("/pay/molPay/purchase", create);
        s.handlers.put("/pay/paypal/orderCreate", create);
        s.handlers.put("/pay/google/notify", form -> {
            Map<String, String> order = orders.get(form.getOrDefault("order_id", ""));
            if (order == null || order.containsKey("paid") || !order.get("product_id").equals(form.get("product_id"))
                    || form.getOrDefault("purchase_token", "").isEmpty()) {
                return GameServerStandIn.reply(3001, "order not verified", null);
            }
            order.put("paid", form.get("trade_no"));
            return GameServerStandIn.reply(0, "success", null);
        });
        s.handlers.put("/pay/products", form -> GameServerStandIn.reply(0, "success", new JSONObject()
                .put("product_id", new JSONArray(s.settings.getProperty("products").split(",")))));
        s.handlers.put("/pay/page", form -> "<html><head><title>Checkout</title></head><body>"
                + "<button onclick=\"androidjs.messages('{&quot;action&quot;:&quot;GoBack&quot;}')\">Back</button></body></html>");
    }
}
