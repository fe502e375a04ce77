package kz.qualenor.qualenor.data.model.wooppay;

import com.google.gson.annotations.SerializedName;

/**
 * The phone payment session that a confirmation code belongs to.
 */
public class WooppayCodeConfirm {
    @SerializedName("session")
    private String session;

    public String getSession() {
        return session;
    }
}
