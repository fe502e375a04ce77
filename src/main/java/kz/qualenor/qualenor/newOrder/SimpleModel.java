/*
 * Process-wide singleton that fetches the item lists for the order pickers from a Retrofit service
 * and reports them to a SimpleItemListener. The overload without parentId serves top-level lists
 * (regions, brands). The overload with parentId serves lists keyed by an earlier choice (cities,
 * models). Each supported call enqueues one asynchronous request and answers through onSuccess,
 * tagged with the requested type, or through onError. For an unsupported type nothing is sent and
 * the listener is never called.
 */
package kz.qualenor.qualenor.newOrder;

import android.util.Log;

import java.util.List;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.SimpleItemInterface;
import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.data.model.SimpleItemResponse;
import kz.qualenor.qualenor.simple_item.SimpleType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleModel {

    private static final String TAG  = SimpleModel.class.getSimpleName();

    private SimpleItemInterface mApiService;

    /**
     * Private, so instances come only from getInstance; the Retrofit service proxy is built here
     * once from the shared ApiClient.
     */
    private SimpleModel(){
        Log.d(TAG , "Model is created");
        mApiService = ApiClient.getClient().create(SimpleItemInterface.class);
    }

    private static SimpleModel INSTANCE;
    /**
     * Creates the instance lazily on the first call and returns that same instance afterwards.
     */
    public static SimpleModel getInstance() {
        if (INSTANCE == null){
            INSTANCE = new SimpleModel();
        }
        return INSTANCE;
    }

    /**
     * Callback contract for both getSimpleItem overloads. The type passed to onSuccess lets one
     * listener tell apart responses for different lists.
     */
    interface SimpleItemListener{
        void onSuccess(SimpleType type, List<SimpleItem> simpleItemList);
        void onError();
    }

    public void getSimpleItem(SimpleType type, final SimpleItemListener listener) {

        // Only REGION and BRAND are handled here. CITY, MODEL or any other type falls to default,
        // sends no request and leaves the listener uncalled.
        switch (type) {
            case REGION:
                Call<SimpleItemResponse> getRegionListCall =
                        mApiService.getRegions("YOUR_API_KEY");
                getRegionListCall.enqueue(new Callback<SimpleItemResponse>() {
                    @Override
                    public void onResponse(Call<SimpleItemResponse> call, Response<SimpleItemResponse> response) {
                        // Retrofit calls onResponse for any HTTP reply, including error statuses,
                        // which have no body. onFailure gets only network or conversion failures.
                        if (!response.isSuccessful()) {
                            listener.onError();
                            return;
                        }
                        listener.onSuccess(SimpleType.REGION, response.body().getSimpleItems());
                    }

                    @Override
                    public void onFailure(Call<SimpleItemResponse> call, Throwable t) {
                        // Network or conversion failures carry no response, so they map to the
                        // same onError as an HTTP error status.
                        listener.onError();
                    }
                });
                break;

            case BRAND:
                Call<SimpleItemResponse> getBrandListCall =
                        mApiService.getBrands("YOUR_API_KEY");
                getBrandListCall.enqueue(new Callback<SimpleItemResponse>() {
                    @Override
                    public void onResponse(Call<SimpleItemResponse> call, Response<SimpleItemResponse> response) {
                        if (!response.isSuccessful()) {
                            listener.onError();
                            return;
                        }
                        listener.onSuccess(SimpleType.BRAND, response.body().getSimpleItems());
                    }

                    @Override
                    public void onFailure(Call<SimpleItemResponse> call, Throwable t) {
                        listener.onError();
                    }
                });
                break;

                default:
                    break;
        }
    }

    /**
     * parentId is passed as the first argument to getRegionCities for CITY and to getModels for
     * MODEL. REGION and BRAND are not handled by this overload and fall through to default.
     */
    public void getSimpleItem(SimpleType type, int parentId, final SimpleItemListener listener) {

        switch (type) {
            case CITY:
                Call<SimpleItemResponse> getCityListCall =
                        mApiService.getRegionCities(parentId, "YOUR_API_KEY");
                getCityListCall.enqueue(new Callback<SimpleItemResponse>() {
                    @Override
                    public void onResponse(Call<SimpleItemResponse> call, Response<SimpleItemResponse> response) {
                        // Same handling as the region branch: an unsuccessful status goes to
                        // onError before body() is read.
                        if (!response.isSuccessful()) {
                            listener.onError();
                            return;
                        }
                        listener.onSuccess(SimpleType.CITY, response.body().getSimpleItems());
                    }

                    @Override
                    public void onFailure(Call<SimpleItemResponse> call, Throwable t) {
                        listener.onError();
                    }
                });
                break;

            case MODEL:
                Call<SimpleItemResponse> getModelListCall =
                        mApiService.getModels(parentId, "YOUR_API_KEY");
                getModelListCall.enqueue(new Callback<SimpleItemResponse>() {
                    @Override
                    public void onResponse(Call<SimpleItemResponse> call, Response<SimpleItemResponse> response) {
                        if (!response.isSuccessful()) {
                            listener.onError();
                            return;
                        }
                        listener.onSuccess(SimpleType.MODEL, response.body().getSimpleItems());
                    }

                    @Override
                    public void onFailure(Call<SimpleItemResponse> call, Throwable t) {
                        listener.onError();
                    }
                });
                break;

            default:
                break;
        }
    }

}
