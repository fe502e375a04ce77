/*
 * Retrofit calls for the delivery step. One looks up destination cities by a name fragment, one
 * prices a delivery offer for a response and a destination city, and one posts the chosen address
 * and price as a purchase. Each method returns a Call that the caller must enqueue or execute
 * before anything is sent.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.delivery.model.PurchaseResponse;
import kz.qualenor.qualenor.model.DeliveryCalculate;
import kz.qualenor.qualenor.model.DeliveryCitiesResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeliveryInterface {
    @GET("delivery/cities")
    Call<DeliveryCitiesResult> getDeliveryCities(@Query("name_contains") String name_contains,
        @Query("api_key") String api_key);

    /**
     * is_express goes as an int flag rather than a boolean, the same shape insertDeliveryInfo uses
     * for its own is_express field.
     */
    @GET("delivery/calculate")
    Call<DeliveryCalculate> getDeliveryOffer(@Query("town_to") int town_to_id,
                                             @Query("response_id") long response_id,
                                             @Query("is_express") int is_express,
                                             @Query("api_key") String api_key);

    /**
     * Posts to the same purchases/insert path as PurchaseInterface.insertUserPurchase, but as form
     * fields that also carry api_key.
     */
    @FormUrlEncoded
    @POST("purchases/insert")
    Call<PurchaseResponse> insertDeliveryInfo(@Field("api_key") String api_key,
        @Field("response_id") long response_id,
        @Field("user_id") long user_id,
        @Field("city_id_to") int city_id_to,
        @Field("city_name_to") String city_name_to,
        @Field("region_name_to") String region_name_to,
        @Field("address_to") String address_to,
        @Field("delivery_price") int delivery_price,
        @Field("is_express") int is_express);
}
