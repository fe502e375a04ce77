package kz.qualenor.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend replacement: orders signed for the bank's card payment page (a purchase or
 * a balance top-up), and phone payment: a confirmation code for a session (written to the log),
 * then an invoice for it. The phone operator's payment cannot be had here, so even a right code
 * is refused as unpaid (code 11); a wrong code gives 223, too many tries 224, and asking for codes
 * too often 222.
 */
final class Payments {
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static final long CODE_WINDOW_MS = 60_000;
    private static final int CODES_PER_WINDOW = 3;
    private static final int TRIES_PER_SESSION = 3;

    static void register(final BackendServer s) {
        s.route("payment/kkb/get-signed-order", p -> {
            JsonObject purchase = s.find("purchases", "purchase_id", BackendServer.num(p, "purchase_id"));
            if (purchase == null) {
                return BackendServer.error(404, "no such purchase");
            }
            int amount = Delivery.purchase(s, purchase).get("total_price").getAsInt();
            return signed("purchase_" + purchase.get("purchase_id").getAsString(), amount);
        });
        s.route("payment/kkb/get-user-balance-signed-order", p -> {
            long userId = BackendServer.num(p, "user_id");
            if (s.find("users", "user_id", userId) == null) {
                return BackendServer.error(404, "no such user");
            }
            return signed("balance_" + userId + "_" + System.currentTimeMillis(), (int) BackendServer.num(p, "credit_amount"));
        });
        s.route("payment/wooppay/get-confirmation-code", p -> {
            String phone = p.get("phone_number");
            long now = System.currentTimeMillis();
            List<Long> asked = s.codeRequests.computeIfAbsent(phone, k -> new ArrayList<>());
            asked.removeIf(time -> now - time > CODE_WINDOW_MS);
            if (asked.size() >= CODES_PER_WINDOW) {
                return refused(222, "too many confirmation code requests");
            }
            asked.add(now);
            JsonObject session = new JsonObject();
            session.addProperty("session", UUID.randomUUID().toString());
            session.addProperty("phone_number", phone);
            session.addProperty("code", String.format("%04d", s.random.nextInt(10000)));
            session.addProperty("tries", 0);
            s.table("wooppay_sessions").add(session);
            System.out.println("[backend] payment confirmation code for " + phone + ": " + session.get("code").getAsString());
            JsonObject data = new JsonObject();
            data.add("session", session.get("session"));
            return BackendServer.ok(data);
        });
        s.route("payment/wooppay/create-invoice", p -> {
            JsonObject session = s.find("wooppay_sessions", "session", p.get("session"));
            if (session == null || !session.get("phone_number").getAsString().equals(p.get("phone_number"))) {
                return refused(223, "unknown session");
            }
            int tries = session.get("tries").getAsInt() + 1;
            session.addProperty("tries", tries);
            if (tries > TRIES_PER_SESSION) {
                return refused(224, "too many tries");
            }
            if (!session.get("code").getAsString().equals(p.get("confirmation_code"))) {
                return refused(223, "wrong confirmation code");
            }
            return refused(11, "the operator did not confirm the payment");
        });
    }

    private static BackendServer.Reply signed(String orderId, int amount) throws Exception {
        String order = "<merchant><order order_id=\"" + orderId + "\" amount=\"" + amount + "\" currency=\"398\"/></merchant>";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(order.getBytes(StandardCharsets.UTF_8)));
        String document = "<document>" + order + "<merchant_sign type=\"HMAC-SHA256\">" + signature + "</merchant_sign></document>";
        JsonObject data = new JsonObject();
        data.addProperty("signed_order", Base64.getEncoder().encodeToString(document.getBytes(StandardCharsets.UTF_8)));
        return BackendServer.ok(data);
    }

    private static BackendServer.Reply refused(int code, String message) {
        BackendServer.Reply reply = BackendServer.error(400, message);
        reply.body.getAsJsonObject().addProperty("code", code);
        return reply;
    }
}
