/*
 * Retrofit calls for a user's orders. insertOrder creates an order as a multipart upload of images
 * and car details; getOrders and getOrderHistory list current and past orders; getOrderDetails
 * fetches one order's offers; updateOrder resends the multipart layout with an order id;
 * deleteOrder closes an order. In the two multipart calls every text value travels as a
 * RequestBody part, so callers must wrap ids, flags and strings before the call. The GET and form
 * calls take plain longs and strings instead.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.model.OrderDeleteResponse;
import kz.qualenor.qualenor.model.OrderEditResponse;
import kz.qualenor.qualenor.model.OrderInsertResponse;
import kz.qualenor.qualenor.model.OrderOfferResponse;
import kz.qualenor.qualenor.model.OrderResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface OrderInterface {
    /**
     * Retrofit sends each element of imageParts as its own file part and each element of
     * imageFiles as a separate part named imageFiles. Every other argument is one named text part.
     * Some Java names differ from the wire names: brand_id goes as car_brand_id, model_id as
     * car_model_id and is_hide_number as is_hide_phone_number.
     */
    @Multipart
    @POST("orders/insert")
    Call<OrderInsertResponse> insertOrder(@Part MultipartBody.Part[] imageParts,
                                        @Part("imageFiles") RequestBody[] imageFiles,
                                        @Part("api_key") RequestBody api_key,
                                        @Part("user_id") RequestBody user_id,
                                        @Part("city_id") RequestBody city_id,
                                        @Part("car_brand_id") RequestBody brand_id,
                                        @Part("car_model_id") RequestBody model_id,
                                        @Part("car_year") RequestBody car_year,
                                        @Part("car_volume") RequestBody car_volume,
                                        @Part("car_vin_code") RequestBody car_vin_code,
                                        @Part("car_assembly") RequestBody car_assembly,
                                        @Part("car_desc") RequestBody car_desc,
                                        @Part("car_engine") RequestBody car_engine,
                                        @Part("car_carcass") RequestBody car_carcass,
                                        @Part("car_interior") RequestBody car_interior,
                                        @Part("car_chassis") RequestBody car_chassis,
                                        @Part("car_gear_box") RequestBody car_gear_box,
                                        @Part("car_consumable") RequestBody car_consumable,
                                        @Part("car_tires") RequestBody car_tires,
                                        @Part("car_electronics") RequestBody car_electronics,
                                        @Part("car_other") RequestBody car_other,
                                        @Part("is_hide_phone_number") RequestBody is_hide_number,
                                        @Part("order_price") RequestBody order_price);

    /**
     * Lists the user's orders. getOrderHistory below takes the same two arguments and returns the
     * same response type, but calls the history path.
     */
    @GET("orders/user")
    Call<OrderResponse> getOrders(@Query("api_key") String api_key,
                                           @Query("user_id") long user_id);

    @GET("orders/history/user")
    Call<OrderResponse> getOrderHistory(@Query("api_key") String api_key,
                                        @Query("user_id") long user_id);

    /**
     * Keyed by order id and API key alone, with no user id. It returns the offers response type
     * rather than the list type.
     */
    @GET("orders/details/user")
    Call<OrderOfferResponse> getOrderDetails(@Query("api_key") String api_key,
                                             @Query("order_id") long order_id);

    /**
     * Same part layout as insertOrder, with order_id added after api_key and with no order_price
     * part, so an update never sends a price.
     */
    @Multipart
    @POST("orders/update")
    Call<OrderEditResponse> updateOrder(@Part MultipartBody.Part[] imageParts,
                                                @Part("imageFiles") RequestBody[] imageFiles,
                                                @Part("api_key") RequestBody api_key,
                                                @Part("order_id") RequestBody order_id,
                                                @Part("user_id") RequestBody user_id,
                                                @Part("city_id") RequestBody city_id,
                                                @Part("car_brand_id") RequestBody brand_id,
                                                @Part("car_model_id") RequestBody model_id,
                                                @Part("car_year") RequestBody car_year,
                                                @Part("car_volume") RequestBody car_volume,
                                                @Part("car_vin_code") RequestBody car_vin_code,
                                                @Part("car_assembly") RequestBody car_assembly,
                                                @Part("car_desc") RequestBody car_desc,
                                                @Part("car_engine") RequestBody car_engine,
                                                @Part("car_carcass") RequestBody car_carcass,
                                                @Part("car_interior") RequestBody car_interior,
                                                @Part("car_chassis") RequestBody car_chassis,
                                                @Part("car_gear_box") RequestBody car_gear_box,
                                                @Part("car_consumable") RequestBody car_consumable,
                                                @Part("car_tires") RequestBody car_tires,
                                                @Part("car_electronics") RequestBody car_electronics,
                                                @Part("car_other") RequestBody car_other,
                                                @Part("is_hide_phone_number") RequestBody is_hide_phone_number);

    /**
     * Retrofit writes order_result as the text true or false. The user id is sent along with the
     * order id.
     */
    @FormUrlEncoded
    @POST("orders/delete")
    Call<OrderDeleteResponse> deleteOrder(@Field("api_key") String api_key,
                                          @Field("order_id") long order_id,
                                          @Field("user_id") long user_id,
                                          @Field("order_result") boolean order_result);
}
