/*
 * Retrofit call that fetches a shop's rating comments by shop id, with the API key as a query
 * parameter.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.shopDetails.model.CommentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommentInterface {
    @GET("shops/rating/comments")
    Call<CommentResponse> getComments(@Query("api_key") String api_key,
                                      @Query("shop_id") long shop_id);
}
