package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: a shop's response opened by the buyer (marked read), the
 * shop's rating comments, and the DBHandler.php commands of the shop screen (calls, favourite
 * notes, the buyer's rating).
 */
final class Shops {

    static void register(final BackendServer s) {
        s.route("responses/details", p -> {
            JsonObject response = s.find("responses", "response_id", BackendServer.num(p, "response_id"));
            if (response == null) {
                return BackendServer.error(404, "no such response");
            }
            response.addProperty("is_read", "1");
            return BackendServer.ok(details(s, response));
        });
        s.route("shops/rating/comments", p -> {
            long shopId = BackendServer.num(p, "shop_id");
            if (s.find("shops", "shop_id", shopId) == null) {
                return BackendServer.error(404, "no such shop");
            }
            JsonArray comments = new JsonArray();
            for (JsonElement e : s.table("shop_ratings")) {
                JsonObject rating = e.getAsJsonObject();
                if (rating.get("shop_id").getAsLong() == shopId && !BackendServer.str(rating, "comment").isEmpty()) {
                    JsonObject user = s.find("users", "user_id", rating.get("user_id").getAsString());
                    JsonObject comment = new JsonObject();
                    comment.addProperty("rating", Math.round(rating.get("rating").getAsDouble()));
                    comment.add("rating_comment", rating.get("comment"));
                    comment.addProperty("user_name", user == null ? "" : BackendServer.str(user, "user_name"));
                    comment.add("updated_at", rating.get("created_on"));
                    comments.add(comment);
                }
            }
            return BackendServer.ok(comments);
        });
        s.command("SQL_Insert_User_Calls", p -> {
            JsonObject call = new JsonObject();
            call.addProperty("response_id", BackendServer.num(p, "response_id"));
            call.addProperty("created_on", BackendServer.now());
            s.table("calls").add(call);
            return BackendServer.status("success");
        });
        s.command("SQL_Insert_User_Notes", p -> {
            JsonObject response = s.find("responses", "response_id", BackendServer.num(p, "response_id"));
            if (response == null) {
                return BackendServer.status("error");
            }
            response.addProperty("is_fit", p.get("is_fit"));
            response.addProperty("price", BackendServer.num(p, "price"));
            response.addProperty("comment", p.get("comment"));
            return BackendServer.status("success");
        });
        s.command("SQL_Insert_User_Rating_About_Shop", p -> {
            long userId = BackendServer.num(p, "user_id");
            long shopId = BackendServer.num(p, "shop_id");
            JsonObject rating = null;
            for (JsonElement e : s.table("shop_ratings")) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("user_id").getAsLong() == userId && row.get("shop_id").getAsLong() == shopId) {
                    rating = row;
                }
            }
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("user_id", userId);
                rating.addProperty("shop_id", shopId);
                s.table("shop_ratings").add(rating);
            }
            rating.addProperty("rating", Double.parseDouble(p.get("rating")));
            rating.addProperty("comment", p.get("rating_comment"));
            rating.addProperty("created_on", BackendServer.now());
            return BackendServer.status("success");
        });
    }

    /** The response with its shop, the buyer's notes and the buyer's rating of the shop. */
    static JsonObject details(BackendServer s, JsonObject response) {
        JsonObject shop = s.find("shops", "shop_id", response.get("shop_id").getAsString());
        JsonObject order = s.find("orders", "order_id", response.get("order_id").getAsString());
        JsonObject d = new JsonObject();
        for (String field : new String[]{"shop_id", "shop_address", "shop_phone_number", "shop_owner_name", "shop_name"}) {
            d.add(field, shop.get(field));
        }
        d.addProperty("city_name", Orders.name(s, "cities", shop.get("city_id")));
        d.add("order_id", order.get("order_id"));
        d.add("order_city_id", order.get("city_id"));
        d.add("shop_city_id", shop.get("city_id"));
        d.addProperty("latitude", BackendServer.str(shop, "lat"));
        d.addProperty("longitude", BackendServer.str(shop, "lng"));
        String[] phones = BackendServer.str(shop, "shop_phone_numbers").split(",\\s*");
        d.addProperty("extra_phone_number1", phones.length > 1 ? phones[1] : "");
        d.addProperty("extra_phone_number2", phones.length > 2 ? phones[2] : "");
        d.addProperty("price", response.has("price") ? response.get("price").getAsInt() : 0);
        d.addProperty("is_fit", Integer.parseInt(BackendServer.str(response, "is_fit")));
        d.addProperty("comment", BackendServer.str(response, "comment"));
        d.add("offer_price", response.get("offer_price"));
        d.add("offer_description", response.get("offer_description"));
        d.addProperty("offer_conditions_text", BackendServer.str(response, "offer_conditions"));
        d.add("safe_delivery", response.get("safe_delivery"));
        d.addProperty("shop_photo_path", shop.has("shop_photo") ? s.getUrl() + "files/" + BackendServer.str(shop, "shop_photo") : "");
        int count = 0;
        for (JsonElement e : s.table("shop_ratings")) {
            JsonObject rating = e.getAsJsonObject();
            if (rating.get("shop_id").equals(shop.get("shop_id"))) {
                count++;
                if (rating.get("user_id").equals(order.get("user_id"))) {
                    d.add("rating", rating.get("rating"));
                    d.add("rating_comment", rating.get("comment"));
                }
            }
        }
        d.addProperty("avg_rating", Orders.rating(s, shop.get("shop_id").getAsLong()));
        // The app shows one less than count_rating, so the number shown is the shop's ratings.
        d.addProperty("count_rating", count + 1);
        return d;
    }
}
