/*
 * Retrofit lookups for pick lists: regions, the cities of a region, car brands and the models of a
 * brand. All four share one response type. Each child lookup takes its parent's int id.
 */
package kz.qualenor.qualenor.api;

import kz.qualenor.qualenor.data.model.SimpleItemResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SimpleItemInterface {
    @GET("regions")
    Call<SimpleItemResponse> getRegions(@Query("api_key") String api_key);

    @GET("regions/cities")
    Call<SimpleItemResponse> getRegionCities(@Query("region_id") int region_id,
                                             @Query("api_key") String api_key);

    @GET("car/brands")
    Call<SimpleItemResponse> getBrands(@Query("api_key") String api_key);

    @GET("car/models")
    Call<SimpleItemResponse> getModels(@Query("car_brand_id") int car_brand_id,
                                       @Query("api_key") String api_key);

}
