package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the lookup lists (regions, cities of a region, car brands,
 * models of a brand) as id and name.
 */
final class Lookups {

    static void register(final BackendServer s) {
        s.route("regions", p -> BackendServer.ok(items(s, "regions", null, 0)));
        s.route("regions/cities", p -> BackendServer.ok(items(s, "cities", "region_id", BackendServer.num(p, "region_id"))));
        s.route("car/brands", p -> BackendServer.ok(items(s, "brands", null, 0)));
        s.route("car/models", p -> BackendServer.ok(items(s, "models", "brand_id", BackendServer.num(p, "car_brand_id"))));
    }

    /** The rows of a table (those whose parent field equals the parent id, if one is named). */
    static JsonArray items(BackendServer s, String table, String parentField, long parentId) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (parentField == null || row.get(parentField).getAsLong() == parentId) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("name", row.get("name"));
                items.add(item);
            }
        }
        return items;
    }
}
