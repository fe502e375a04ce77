package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement: a user's requests for parts (orders) and their lists.
 */
final class Orders {

    /** The category fields of an order, in the order of the seed's "categories" names. */
    static final String[] CATEGORY_FIELDS = {"car_engine", "car_carcass", "car_interior", "car_chassis",
            "car_gear_box", "car_consumable", "car_tires", "car_electronics", "car_other"};

    static void register(final BackendServer s) {
        s.route("orders/user", p -> BackendServer.ok(list(s, BackendServer.num(p, "user_id"), true)));
        s.route("orders/history/user", p -> BackendServer.ok(list(s, BackendServer.num(p, "user_id"), false)));
        s.route("orders/details/user", p -> {
            JsonObject order = s.find("orders", "order_id", BackendServer.num(p, "order_id"));
            return order == null ? BackendServer.error(404, "no such order") : BackendServer.ok(details(s, order));
        });
        s.route("orders/insert", p -> {
            JsonObject order = new JsonObject();
            long orderId = s.nextId("orders", "order_id");
            order.addProperty("order_id", orderId);
            for (String field : new String[]{"user_id", "city_id", "car_brand_id", "car_model_id", "car_year",
                    "is_hide_phone_number", "order_price"}) {
                order.addProperty(field, BackendServer.num(p, field));
            }
            for (String field : new String[]{"car_volume", "car_vin_code", "car_assembly", "car_desc"}) {
                order.addProperty(field, p.get(field) == null ? "" : p.get(field));
            }
            String category = "";
            JsonArray categories = s.db.getAsJsonArray("categories");
            for (int i = 0; i < CATEGORY_FIELDS.length; i++) {
                order.addProperty(CATEGORY_FIELDS[i], BackendServer.num(p, CATEGORY_FIELDS[i]));
                if (category.isEmpty() && BackendServer.num(p, CATEGORY_FIELDS[i]) == 1) {
                    category = categories.get(i).getAsString();
                }
            }
            order.addProperty("category", category);
            order.addProperty("order_created_on", BackendServer.now());
            order.addProperty("is_active", true);
            order.add("photos", Files.store(s, p.get("imageFiles[]")));
            s.table("orders").add(order);
            int shops = 0;
            for (JsonElement e : s.table("shops")) {
                shops += e.getAsJsonObject().get("city_id").equals(order.get("city_id")) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", orderId);
            data.addProperty("shop_amount", shops);
            data.addProperty("shop_amount_desc", "Заявку получили магазины: " + shops);
            return BackendServer.ok(data);
        });
        s.route("orders/delete", p -> {
            JsonObject order = s.find("orders", "order_id", BackendServer.num(p, "order_id"));
            if (order == null || order.get("user_id").getAsLong() != BackendServer.num(p, "user_id")) {
                return BackendServer.error(404, "no such order of this user");
            }
            order.addProperty("is_active", false);
            order.addProperty("order_result", Boolean.parseBoolean(p.get("order_result")));
            return BackendServer.status("success");
        });
    }

    /** The user's active (or archived) orders, newest first, as the order list rows. */
    static JsonArray list(BackendServer s, long userId, boolean active) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("user_id").getAsLong() == userId && order.get("is_active").getAsBoolean() == active) {
                orders.add(order);
            }
        }
        orders.sort((a, b) -> b.get("order_created_on").getAsString().compareTo(a.get("order_created_on").getAsString()));
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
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
        return rows;
    }

    /** One order with its city, car, photos, the shops' responses and the other shops of its city. */
    static JsonObject details(BackendServer s, JsonObject order) {
        JsonObject d = order.deepCopy();
        JsonObject city = s.find("cities", "id", order.get("city_id").getAsString());
        d.addProperty("city_name", city.get("name").getAsString());
        d.add("region_id", city.get("region_id"));
        d.addProperty("region_name", name(s, "regions", city.get("region_id")));
        d.addProperty("car_brand_name", name(s, "brands", order.get("car_brand_id")));
        d.addProperty("car_model_name", name(s, "models", order.get("car_model_id")));
        d.addProperty("car_year", order.get("car_year").getAsString());
        d.add("photos", Files.urls(s, order.getAsJsonArray("photos")));
        JsonArray responses = new JsonArray();
        JsonArray answered = new JsonArray();
        for (JsonElement e : s.table("responses")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("order_id").equals(order.get("order_id"))) {
                continue;
            }
            JsonObject shop = s.find("shops", "shop_id", r.get("shop_id").getAsString());
            JsonObject row = new JsonObject();
            for (String field : new String[]{"response_id", "offer_price", "is_read", "is_fit", "safe_delivery", "offer_description"}) {
                row.add(field, r.get(field));
            }
            row.add("shop_address", shop.get("shop_address"));
            row.add("shop_phone_number", shop.get("shop_phone_number"));
            row.add("shop_name", shop.get("shop_name"));
            row.add("seller_name", shop.get("shop_owner_name"));
            row.addProperty("avg_rating", rating(s, shop.get("shop_id").getAsLong()));
            responses.add(row);
            answered.add(shop.get("shop_id"));
        }
        d.add("responses", responses);
        JsonArray extra = new JsonArray();
        for (JsonElement e : s.table("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("city_id").equals(order.get("city_id")) && !answered.contains(shop.get("shop_id"))) {
                JsonObject row = new JsonObject();
                row.add("shopId", shop.get("shop_id"));
                row.add("shopPhoneNumber", shop.get("shop_phone_number"));
                row.addProperty("cityName", city.get("name").getAsString());
                row.add("shopAddress", shop.get("shop_address"));
                row.add("shopOwnerName", shop.get("shop_owner_name"));
                row.add("shopName", shop.get("shop_name"));
                row.addProperty("avgRating", rating(s, shop.get("shop_id").getAsLong()));
                extra.add(row);
            }
        }
        d.add("extra_shops", extra);
        return d;
    }

    /** A shop's average rating over its buyers' ratings (0 without any). */
    static double rating(BackendServer s, long shopId) {
        double sum = 0;
        int count = 0;
        for (JsonElement e : s.table("shop_ratings")) {
            if (e.getAsJsonObject().get("shop_id").getAsLong() == shopId) {
                sum += e.getAsJsonObject().get("rating").getAsDouble();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /** The "name" of the row with this id in a lookup table (cities, brands, models). */
    static String name(BackendServer s, String table, JsonElement id) {
        JsonObject row = s.find(table, "id", id.getAsString());
        return row == null ? "" : row.get("name").getAsString();
    }
}
