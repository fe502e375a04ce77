package kz.qualenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Part of the backend replacement: the DBHandler.php commands of the masters' section (questions
 * about a car, the masters' answers and the comments on them) and of technical support (a
 * message from an unknown user is refused with status "error"). A new
 * comment is moderated at once by a rule: one with a link ("http", "www") waits for a person and
 * is never listed here; any other is approved and listed by the next call.
 */
final class Masters {

    static void register(final BackendServer s) {
        s.command("SQL_Get_User_Profile_Badges", p -> {
            int unread = 0;
            for (JsonElement e : s.table("master_responses")) {
                JsonObject question = s.find("master_questions", "question_id", e.getAsJsonObject().get("question_id").getAsString());
                if (question.get("user_id").getAsLong() == BackendServer.num(p, "user_id") && !e.getAsJsonObject().get("is_read").getAsBoolean()) {
                    unread++;
                }
            }
            BackendServer.Reply reply = BackendServer.status("success");
            reply.body.getAsJsonObject().addProperty("master_response_unread_amount", unread);
            return reply;
        });
        s.command("SQL_Insert_User_Question", p -> {
            JsonObject question = new JsonObject();
            question.addProperty("question_id", s.nextId("master_questions", "question_id"));
            for (String field : new String[]{"user_id", "car_brand_id", "car_model_id"}) {
                question.addProperty(field, BackendServer.num(p, field));
            }
            question.addProperty("car_year", p.get("car_year"));
            question.addProperty("question_text", p.get("question_text"));
            question.addProperty("created_on", BackendServer.now());
            s.table("master_questions").add(question);
            return BackendServer.status("success");
        });
        s.command("SQL_Get_Specific_User_Question", p -> new BackendServer.Reply(200,
                questions(s, "user_id", BackendServer.num(p, "user_id"), null, 0)));
        s.command("SQL_Get_All_User_Questions_To_Masters", p -> new BackendServer.Reply(200,
                questions(s, "car_brand_id", BackendServer.num(p, "car_brand_id"), "car_model_id", BackendServer.num(p, "car_model_id"))));
        s.command("SQL_Get_Master_Responses", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("master_responses")) {
                JsonObject response = e.getAsJsonObject();
                if (response.get("question_id").getAsLong() != BackendServer.num(p, "question_id")) {
                    continue;
                }
                response.addProperty("is_read", true);
                JsonObject row = new JsonObject();
                row.addProperty("response_id", response.get("response_id").getAsString());
                row.add("master_name", response.get("master_name"));
                row.add("response_text", response.get("response_text"));
                row.addProperty("comments_ammount", String.valueOf(comments(s, response.get("response_id").getAsLong()).size()));
                rows.add(row);
            }
            return new BackendServer.Reply(200, rows);
        });
        s.command("SQL_Get_Master_Response_Comments", p -> new BackendServer.Reply(200, comments(s, BackendServer.num(p, "response_id"))));
        s.command("SQL_Insert_Master_Response_comment", p -> {
            String text = p.get("comment_text");
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", s.nextId("master_comments", "comment_id"));
            comment.addProperty("response_id", BackendServer.num(p, "response_id"));
            comment.addProperty("user_id", BackendServer.num(p, "user_id"));
            comment.addProperty("user_name", p.get("user_name"));
            comment.addProperty("comment_text", text);
            comment.addProperty("comment_created_on", BackendServer.now());
            String lower = text.toLowerCase(Locale.ROOT);
            comment.addProperty("approved", !lower.contains("http") && !lower.contains("www"));
            s.table("master_comments").add(comment);
            return BackendServer.status("success");
        });
        s.command("SQL_Insert_User_Comment", p -> {
            if (s.find("users", "user_id", BackendServer.num(p, "user_id")) == null) {
                return BackendServer.status("error");
            }
            JsonObject message = new JsonObject();
            message.addProperty("user_id", BackendServer.num(p, "user_id"));
            message.addProperty("message", p.get("message"));
            message.addProperty("created_on", BackendServer.now());
            s.table("support_messages").add(message);
            return BackendServer.status("success");
        });
    }

    /** Questions whose field equals the value (and second field the second value, if named). */
    private static JsonArray questions(BackendServer s, String field, long value, String field2, long value2) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("master_questions")) {
            JsonObject question = e.getAsJsonObject();
            if (question.get(field).getAsLong() != value || (field2 != null && question.get(field2).getAsLong() != value2)) {
                continue;
            }
            int unread = 0;
            for (JsonElement r : s.table("master_responses")) {
                if (r.getAsJsonObject().get("question_id").equals(question.get("question_id")) && !r.getAsJsonObject().get("is_read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("question_id", question.get("question_id").getAsString());
            row.addProperty("car_brand_name", Orders.name(s, "brands", question.get("car_brand_id")));
            row.addProperty("car_model_name", Orders.name(s, "models", question.get("car_model_id")));
            row.add("question_text", question.get("question_text"));
            row.add("car_year", question.get("car_year"));
            row.addProperty("unread_response_amount", String.valueOf(unread));
            rows.add(row);
        }
        return rows;
    }

    /** The approved comments on a master's answer. */
    private static JsonArray comments(BackendServer s, long responseId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("master_comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("response_id").getAsLong() == responseId && comment.get("approved").getAsBoolean()) {
                JsonObject row = new JsonObject();
                row.addProperty("comment_id", comment.get("comment_id").getAsString());
                row.add("user_name", comment.get("user_name"));
                row.add("comment_text", comment.get("comment_text"));
                row.add("comment_created_on", comment.get("comment_created_on"));
                rows.add(row);
            }
        }
        return rows;
    }
}
