package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

/**
 * Part of the backend replacement: photos uploaded with a request, kept as files and served back
 * under files/<name>.
 */
final class Files {

    /** Keeps the uploaded files (paths joined by ';') and returns their addresses. */
    static JsonArray store(BackendServer s, String uploads) {
        JsonArray urls = new JsonArray();
        if (uploads == null || uploads.isEmpty()) {
            return urls;
        }
        for (String path : uploads.split(";")) {
            String name = new File(path).getName();
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("path", path);
            s.table("files").add(file);
            urls.add(s.getUrl() + "files/" + name);
        }
        return urls;
    }

    static BackendServer.Reply serve(BackendServer s, String name) throws IOException {
        JsonObject file = s.find("files", "name", name);
        if (file == null) {
            return BackendServer.error(404, "no such file");
        }
        return new BackendServer.Reply(java.nio.file.Files.readAllBytes(new File(file.get("path").getAsString()).toPath()));
    }
}
