package kz.qualenor.qualenor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to orders/delete. OrderModel does not read it; only the reply's arrival counts.
 */
public class OrderDeleteResponse {
    @SerializedName("status")
    private String status;
}
