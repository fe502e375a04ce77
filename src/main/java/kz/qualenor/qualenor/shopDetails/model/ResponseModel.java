/*
 * Retrofit endpoint for GET responses/details that sends the API key and the response id as query
 * parameters.
 */
package kz.qualenor.qualenor.shopDetails.model;

import kz.qualenor.qualenor.model.response.ResponseDetailResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ResponseModel {

    @GET("responses/details")
    Call<ResponseDetailResponse> getResponse(@Query("api_key") String  apiKey,
                                             @Query("response_id") long response_id);
}
