/*
 * Wraps the code-confirmation object that Gson maps from the "data" key of a JSON response,
 * through a constructor, getter and setter that accept any value, null included.
 */
package kz.qualenor.qualenor.data.model.wooppay;

import com.google.gson.annotations.SerializedName;

public class WooppayCodeConfirmResponse {
    @SerializedName("data")
    private WooppayCodeConfirm codeConfirm;

    public WooppayCodeConfirmResponse(WooppayCodeConfirm codeConfirm) {
        this.codeConfirm = codeConfirm;
    }

    public WooppayCodeConfirm getCodeConfirm() {
        return codeConfirm;
    }

    public void setCodeConfirm(WooppayCodeConfirm codeConfirm) {
        this.codeConfirm = codeConfirm;
    }
}
