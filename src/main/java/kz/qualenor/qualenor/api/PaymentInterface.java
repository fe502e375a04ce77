/*
 * Retrofit calls for payments. Two GETs fetch a signed order, one for an existing purchase and one
 * for topping up the user's balance by an amount. A phone-based pair of calls requests a
 * confirmation code and creates an invoice. Both calls of that pair share one response type, and
 * the invoice call sends confirmation_code and session alongside the phone number and amount.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.data.model.wooppay.WooppayCodeConfirmResponse;
import kz.qualenor.qualenor.payment.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentInterface {
    /**
     * is_product is sent as an int flag. The balance variant below takes the same flag under the
     * parameter name product.
     */
    @GET("payment/kkb/get-signed-order")
    Call<PaymentResponse> getSignedOrder(@Query("api_key") String api_key,
                                         @Query("purchase_id") long purchase_id,
                                         @Query("is_product") int is_product);

    @FormUrlEncoded
    @POST("payment/wooppay/create-invoice")
    Call<WooppayCodeConfirmResponse> createWoopayInvoice(@Field("api_key") String api_key,
                                            @Field("user_id") long user_id,
                                            @Field("phone_number") String phone_number,
                                            @Field("credit_amount") int credit_amount,
                                            @Field("confirmation_code") String confirmation_code,
                                            @Field("session") String session);

    @GET("payment/wooppay/get-confirmation-code")
    Call<WooppayCodeConfirmResponse> getWoopayConfirmationCode(@Query("api_key") String api_key,
                                                               @Query("phone_number") String phone_number);

    /**
     * Signs a balance top-up of credit_amount instead of an existing purchase, so it takes user_id
     * where getSignedOrder takes purchase_id.
     */
    @GET("payment/kkb/get-user-balance-signed-order")
    Call<PaymentResponse> getUserBalanceSignedOrder(@Query("api_key") String api_key,
                                                    @Query("user_id") long user_id,
                                                    @Query("credit_amount") int credit_amount,
                                                    @Query("is_product") int product);
}
