/*
 * Retrofit calls for the profile screen: read a user's balance, and save the user name together
 * with one image as a multipart upload.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.model.UserBalanceResponse;
import kz.qualenor.qualenor.model.UserProfileResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileInterface {
    /**
     * user_id is a boxed Long, so null compiles here. Retrofit leaves out a query parameter whose
     * value is null.
     */
    @GET("users/balance")
    Call<UserBalanceResponse> getUserBalance(@Query("api_key") String user_api_key,
                                             @Query("user_id") Long user_id);


    /**
     * The image goes as an unnamed file part; each other argument is one named text part.
     */
    @Multipart
    @POST("users/update/personal-details")
    Call<UserProfileResponse> saveUserInfo(@Part MultipartBody.Part image,
                                           @Part("imageFiles") RequestBody file,
                                           @Part("api_key") RequestBody api_key,
                                           @Part("user_id") RequestBody user_id,
                                           @Part("user_name") RequestBody user_name);
}
