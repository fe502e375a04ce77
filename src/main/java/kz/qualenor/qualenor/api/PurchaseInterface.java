/*
 * Retrofit calls for purchases: fetch one purchase's details, list a user's purchases, and insert
 * a purchase for a response with a destination address and delivery price. The two GETs put the
 * purchase or user id before the API key. The insert posts url-encoded form fields.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.model.purchase.PurchaseDetailResponse;
import kz.qualenor.qualenor.model.purchase.PurchaseInsertResponse;
import kz.qualenor.qualenor.model.purchase.PurchaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PurchaseInterface {
    @GET("purchases/details/user")
    Call<PurchaseDetailResponse> getPurchaseDetail(@Query("purchase_id") long purchase_id,
                                               @Query("api_key") String api_key);

    @GET("purchases/user")
    Call<PurchaseResponse> getUserPurchases(@Query("user_id") long user_id,
                                            @Query("api_key") String api_key);

    /**
     * Posts to the same path as DeliveryInterface.insertDeliveryInfo with the same fields except
     * api_key, which this form does not send. It returns the purchase insert response type.
     */
    @FormUrlEncoded
    @POST("purchases/insert")
    Call<PurchaseInsertResponse> insertUserPurchase(@Field("response_id") long response_id,
                                                    @Field("user_id") long user_id,
                                                    @Field("city_id_to") int city_id_to,
                                                    @Field("city_name_to") String city_name_to,
                                                    @Field("region_name_to") String region_name_to,
                                                    @Field("address_to") String address_to,
                                                    @Field("delivery_price") int delivery_price,
                                                    @Field("is_express") int is_express);
}
