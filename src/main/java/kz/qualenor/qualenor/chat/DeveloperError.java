/*
 * An unchecked Error that carries a plain message, a message built with String.format, or a
 * message with a cause.
 */
package kz.qualenor.qualenor.chat;

@SuppressWarnings({"ThrowableInstanceNeverThrown", "WeakerAccess"})
public class DeveloperError extends Error {

    public DeveloperError(String message){
        super(message);
    }

    // For example, ("bad %d", 3) produces the message "bad 3".
    public DeveloperError(String format, Object... args) {
        super(String.format(format, args));
    }

    public DeveloperError(String message, Throwable cause) {
        super(message, cause);
    }
}
