package kz.qualenor.backend;

import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: sign-up by phone and SMS code, and push token registration.
 */
final class Users {

    static void register(final BackendServer s) {
        s.route("users/register", p -> {
            String phone = p.get("user_phone_number");
            String code = String.format("%04d", s.random.nextInt(10000));
            s.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("user_phone_number", phone);
            return new BackendServer.Reply(200, reply);
        });
        s.route("users/validate", p -> {
            String phone = p.get("user_phone_number");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(p.get("reg_code"))) {
                return BackendServer.error(400, "wrong confirmation code");
            }
            s.smsCodes.remove(phone);
            JsonObject user = s.find("users", "user_phone_number", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("user_id", s.nextId("users", "user_id"));
                user.addProperty("user_phone_number", phone);
                user.addProperty("user_name", "");
                user.addProperty("user_avatar_server_path", "");
                user.addProperty("balance", 0);
                s.table("users").add(user);
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"user_id", "user_name", "user_avatar_server_path"}) {
                data.add(field, user.get(field));
            }
            return BackendServer.ok(data);
        });
        s.route("users/balance", p -> {
            JsonObject user = s.find("users", "user_id", BackendServer.num(p, "user_id"));
            if (user == null) {
                return BackendServer.error(404, "no such user");
            }
            JsonObject data = new JsonObject();
            data.add("user_balance", user.get("balance"));
            return BackendServer.ok(data);
        });
        s.route("notifications/users/register-token", p -> {
            JsonObject token = new JsonObject();
            token.addProperty("user_id", BackendServer.num(p, "user_id"));
            token.addProperty("token", p.get("token"));
            token.addProperty("platform", p.get("platform"));
            s.table("tokens").add(token);
            return BackendServer.status("success");
        });
    }
}
