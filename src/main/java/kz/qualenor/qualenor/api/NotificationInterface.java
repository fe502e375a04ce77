/*
 * Retrofit form POST that registers a push token for a user, sending the user id, token, platform
 * string and API key as url-encoded fields.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.data.model.notification.RegisterToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationInterface {
    @FormUrlEncoded
    @POST("notifications/users/register-token")
    Call<RegisterToken> registerToken(@Field("user_id") long user_id,
                                      @Field("token")String token,
                                      @Field("platform") String platform,
                                      @Field("api_key") String api_key);
}
