/*
 * Error body returned by the delivery server, with a numeric code, a message and a message_origin
 * mapped by Gson through the SerializedName keys. DeliveryModel parses it from a 406 reply to the
 * offer request and passes on only the message.
 */
package kz.qualenor.qualenor.delivery.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryError {

    @SerializedName("code")
    private final int code;

    @SerializedName("message")
    private final String message;

    @SerializedName("message_origin")
    private final String messageOrigin;

    public DeliveryError(int code, String message, String messageOrigin) {
        this.code = code;
        this.message = message;
        this.messageOrigin = messageOrigin;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageOrigin() {
        return messageOrigin;
    }

    @Override
    public String toString() {
        return "DeliveryError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", messageOrigin='" + messageOrigin + '\'' +
                '}';
    }
}
