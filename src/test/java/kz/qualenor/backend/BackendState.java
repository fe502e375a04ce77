package kz.qualenor.backend;

import com.google.gson.JsonObject;

/**
 * Lets tests look at what the backend replacement stored.
 */
public final class BackendState {
    public static JsonObject row(BackendServer server, String table, String field, Object value) {
        return server.find(table, field, value);
    }

    public static int rows(BackendServer server, String table) {
        return server.table(table).size();
    }
}
