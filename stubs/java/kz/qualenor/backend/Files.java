package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

/**
 * Part of the backend replacement: photos uploaded with a request, kept as files and served back
 * under files/<name>, like the seed's photos in files/ beside seed.json.
 */
final class Files {

    /** Keeps the uploaded files (paths joined by ';') and returns their names. */
    static JsonArray store(BackendServer s, String uploads) {
        JsonArray names = new JsonArray();
        if (uploads == null || uploads.isEmpty()) {
            return names;
        }
        for (String path : uploads.split(";")) {
            String name = new File(path).getName();
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("path", path);
            s.table("files").add(file);
            names.add(name);
        }
        return names;
    }

    /** The addresses of stored photos. */
    static JsonArray urls(BackendServer s, JsonArray names) {
        JsonArray urls = new JsonArray();
        for (com.google.gson.JsonElement name : names) {
            urls.add(s.getUrl() + "files/" + name.getAsString());
        }
        return urls;
    }

    /** An uploaded file, or one that the seed data ships beside seed.json. */
    static BackendServer.Reply serve(BackendServer s, String name) throws IOException {
        JsonObject file = s.find("files", "name", name);
        if (file != null) {
            return new BackendServer.Reply(java.nio.file.Files.readAllBytes(new File(file.get("path").getAsString()).toPath()));
        }
        try (java.io.InputStream in = Files.class.getResourceAsStream("/backend/files/" + name)) {
            return in == null ? BackendServer.error(404, "no such file") : new BackendServer.Reply(BackendServer.readAll(in));
        }
    }
}
