package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Part of the backend replacement: delivery towns, the delivery quote for a shop's offer (from
 * the seed's tariff of the town's zone; express is dearer and quicker) and the purchase that
 * orders the offer with its delivery.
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
    }
}
