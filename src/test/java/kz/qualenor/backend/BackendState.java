package kz.qualenor.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Lets tests look at what the backend replacement stored, and make one of its paths fail.
 */
public final class BackendState {
    public static JsonObject row(BackendServer server, String table, String field, Object value) {
        return server.find(table, field, value);
    }

    public static int rows(BackendServer server, String table) {
        return server.table(table).size();
    }

    /**
     * Until the next reset, the REST path or DBHandler command answers as a failing web server
     * does: with the status and a plain text page instead of JSON. A status of 200 makes the
     * reply one that the app cannot read.
     */
    public static void fail(BackendServer server, String pathOrCommand, int status) {
        BackendServer.Handler page = params -> new BackendServer.Reply(status, new JsonPrimitive("Internal Server Error"));
        server.route(pathOrCommand, page);
        server.command(pathOrCommand, page);
    }
}
