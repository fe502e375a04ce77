package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: a user's requests for parts (orders) and their lists.
 */
final class Orders {

    static void register(final BackendServer s) {
        s.route("orders/user", p -> BackendServer.ok(list(s, BackendServer.num(p, "user_id"), true)));
        s.route("orders/history/user", p -> BackendServer.ok(list(s, BackendServer.num(p, "user_id"), false)));
    }

    /** The user's active (or archived) orders, newest first, as the order list rows. */
    static JsonArray list(BackendServer s, long userId, boolean active) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("user_id").getAsLong() != userId || order.get("is_active").getAsBoolean() != active) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("order_id", order.get("order_id"));
            row.addProperty("car_brand_name", name(s, "brands", order.get("car_brand_id")));
            row.addProperty("car_model_name", name(s, "models", order.get("car_model_id")));
            row.add("car_desc", order.get("car_desc"));
            row.add("car_year", order.get("car_year"));
            int total = 0;
            int unread = 0;
            for (JsonElement r : s.table("responses")) {
                if (r.getAsJsonObject().get("order_id").equals(order.get("order_id"))) {
                    total++;
                    unread += r.getAsJsonObject().get("is_read").getAsString().equals("0") ? 1 : 0;
                }
            }
            row.addProperty("response_amount_total", total);
            row.addProperty("unread_response_amount", unread);
            row.addProperty("date_formatted", BackendServer.str(order, "order_created_on").substring(0, 10));
            rows.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    /** The "name" of the row with this id in a lookup table (cities, brands, models). */
    static String name(BackendServer s, String table, JsonElement id) {
        JsonObject row = s.find(table, "id", id.getAsString());
        return row == null ? "" : row.get("name").getAsString();
    }
}
