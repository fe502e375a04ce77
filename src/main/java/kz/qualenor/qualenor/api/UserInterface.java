/*
 * Retrofit calls for phone sign-up. registerUser posts the phone number with the API key.
 * confirmUser sends that number with a reg_code to the validate path.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.data.model.user.User;
import kz.qualenor.qualenor.data.model.user.UserConfirmResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInterface {
    @FormUrlEncoded
    @POST("users/register")
    Call<User> registerUser(@Field("user_phone_number") String user_phone,
                            @Field("api_key") String api_key);

    /**
     * Unlike registration, this is a GET, so the phone number and code travel in the URL query.
     */
    @GET("users/validate")
    Call<UserConfirmResponse> confirmUser(@Query("user_phone_number") String user_phone,
                                          @Query("reg_code") String reg_code,
                                          @Query("api_key") String api_key);
}
