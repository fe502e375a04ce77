package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Part of the backend replacement: delivery towns, the delivery quote for a shop's offer (from
 * the seed's tariff of the town's zone; express is dearer and quicker), the purchase that orders
 * the offer with its delivery, and the user's purchases.
 */
final class Delivery {

    static void register(final BackendServer s) {
        s.route("delivery/cities", p -> {
            String text = p.get("name_contains") == null ? "" : p.get("name_contains").toLowerCase(Locale.ROOT);
            JsonArray cities = new JsonArray();
            for (JsonElement e : s.table("delivery_cities")) {
                JsonObject city = e.getAsJsonObject();
                if (city.get("city_name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                    JsonObject row = new JsonObject();
                    row.add("id", city.get("id"));
                    row.add("city_name", city.get("city_name"));
                    row.add("region_name", city.get("region_name"));
                    cities.add(row);
                }
            }
            return BackendServer.ok(cities);
        });
        s.route("delivery/calculate", p -> {
            JsonObject town = s.find("delivery_cities", "id", BackendServer.num(p, "town_to"));
            JsonObject response = s.find("responses", "response_id", BackendServer.num(p, "response_id"));
            if (town == null || response == null) {
                return BackendServer.error(404, "no such town or response");
            }
            JsonObject tariff = s.find("delivery_tariffs", "zone", BackendServer.str(town, "zone"));
            if (tariff == null) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 406);
                error.addProperty("message", "Доставка в город " + town.get("city_name").getAsString() + " пока недоступна");
                error.addProperty("message_origin", "no tariff for the zone");
                return new BackendServer.Reply(406, error);
            }
            boolean express = BackendServer.num(p, "is_express") == 1;
            JsonObject shop = s.find("shops", "shop_id", response.get("shop_id").getAsString());
            JsonObject offer = new JsonObject();
            offer.addProperty("townfrom", Orders.name(s, "cities", shop.get("city_id")));
            offer.add("townto", town.get("city_name"));
            offer.addProperty("mass", "1");
            offer.addProperty("service", express ? "express" : "standard");
            offer.add("zone", town.get("zone"));
            offer.add("price", tariff.get(express ? "express_price" : "price"));
            offer.addProperty("maxdeliverydays", tariff.get(express ? "express_days" : "days").getAsString());
            return BackendServer.ok(offer);
        });
        s.route("purchases/insert", p -> {
            long responseId = BackendServer.num(p, "response_id");
            JsonObject response = s.find("responses", "response_id", responseId);
            if (response == null) {
                return BackendServer.error(404, "no such response");
            }
            for (JsonElement e : s.table("purchases")) {
                if (e.getAsJsonObject().get("response_id").getAsLong() == responseId) {
                    return BackendServer.error(409, "this response is bought already");
                }
            }
            JsonObject purchase = new JsonObject();
            long purchaseId = s.nextId("purchases", "purchase_id");
            purchase.addProperty("purchase_id", purchaseId);
            purchase.addProperty("response_id", responseId);
            purchase.addProperty("user_id", BackendServer.num(p, "user_id"));
            purchase.addProperty("city_id_to", BackendServer.num(p, "city_id_to"));
            purchase.addProperty("city_name_to", p.get("city_name_to"));
            purchase.addProperty("region_name_to", p.get("region_name_to"));
            purchase.addProperty("address_to", p.get("address_to"));
            purchase.addProperty("delivery_price", BackendServer.num(p, "delivery_price"));
            purchase.addProperty("is_express", BackendServer.num(p, "is_express"));
            purchase.addProperty("is_paid", false);
            purchase.addProperty("created_on", BackendServer.now());
            s.table("purchases").add(purchase);
            JsonObject data = new JsonObject();
            data.addProperty("purchase_id", purchaseId);
            return BackendServer.ok(data);
        });
        s.route("purchases/user", p -> {
            JsonArray purchases = new JsonArray();
            for (JsonElement e : s.table("purchases")) {
                if (e.getAsJsonObject().get("user_id").getAsLong() == BackendServer.num(p, "user_id")) {
                    purchases.add(purchase(s, e.getAsJsonObject()));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = purchases.size() - 1; i >= 0; i--) {
                newestFirst.add(purchases.get(i));
            }
            return BackendServer.ok(newestFirst);
        });
        s.route("purchases/details/user", p -> {
            JsonObject purchase = s.find("purchases", "purchase_id", BackendServer.num(p, "purchase_id"));
            if (purchase == null) {
                return BackendServer.error(404, "no such purchase");
            }
            JsonObject d = purchase(s, purchase);
            JsonObject response = s.find("responses", "response_id", purchase.get("response_id").getAsString());
            JsonObject shop = s.find("shops", "shop_id", response.get("shop_id").getAsString());
            d.add("order_id", response.get("order_id"));
            d.addProperty("status_id", purchase.get("is_paid").getAsBoolean() ? 2 : 1);
            d.addProperty("shop_photo_path", "");
            d.addProperty("avg_rating", Orders.rating(s, shop.get("shop_id").getAsLong()));
            d.add("latitude", shop.get("lat"));
            d.add("longitude", shop.get("lng"));
            d.addProperty("should_pay", !purchase.get("is_paid").getAsBoolean());
            return BackendServer.ok(d);
        });
    }

    /** A purchase as the purchase list shows it: the order, the shop and the prices. */
    static JsonObject purchase(BackendServer s, JsonObject purchase) {
        JsonObject response = s.find("responses", "response_id", purchase.get("response_id").getAsString());
        JsonObject order = s.find("orders", "order_id", response.get("order_id").getAsString());
        JsonObject shop = s.find("shops", "shop_id", response.get("shop_id").getAsString());
        JsonObject row = new JsonObject();
        row.add("purchase_id", purchase.get("purchase_id"));
        row.add("response_id", purchase.get("response_id"));
        row.addProperty("car_brand_name", Orders.name(s, "brands", order.get("car_brand_id")));
        row.addProperty("car_model_name", Orders.name(s, "models", order.get("car_model_id")));
        row.add("car_year", order.get("car_year"));
        row.add("car_desc", order.get("car_desc"));
        int price = response.get("offer_price").getAsInt();
        int delivery = purchase.get("delivery_price").getAsInt();
        row.addProperty("order_price", price);
        row.addProperty("delivery_price", delivery);
        row.addProperty("total_price", price + delivery);
        row.addProperty("status_name", purchase.get("is_paid").getAsBoolean() ? "Оплачен" : "Ожидает оплаты");
        row.add("purchase_created_on", purchase.get("created_on"));
        for (String field : new String[]{"shop_phone_number", "shop_address", "shop_name"}) {
            row.add(field, shop.get(field));
        }
        row.add("seller_name", shop.get("shop_owner_name"));
        return row;
    }
}
