/*
 * Wraps the single ResponseDetail that Gson reads from the response body's "data" key;
 * getResponseDetail returns it unchanged.
 */
package kz.qualenor.qualenor.model.response;

import com.google.gson.annotations.SerializedName;

public class ResponseDetailResponse {

    @SerializedName("data")
    private final ResponseDetail responseDetail;

    public ResponseDetailResponse(ResponseDetail responseDetail) {
        this.responseDetail = responseDetail;
    }

    public ResponseDetail getResponseDetail() {
        return responseDetail;
    }
}
