/*
 * Singleton wrapper around the Retrofit DeliveryInterface built from ApiClient, offering three
 * asynchronous operations: city search, delivery-offer calculation and insertion of delivery
 * details. Each method enqueues one call carrying API_KEY and turns the HTTP status or transport
 * failure into a callback on the matching interface nested in DeliveryInfoListener. Callers get
 * results only through these listeners; no method returns data. Besides the client, the only state
 * is lastCitySearch, shared by every city search made through the single instance.
 */
package kz.qualenor.qualenor.delivery.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.DeliveryInterface;
import kz.qualenor.qualenor.model.DeliveryCalculate;
import kz.qualenor.qualenor.model.DeliveryCities;
import kz.qualenor.qualenor.model.DeliveryCitiesResult;
import kz.qualenor.qualenor.model.DeliveryOffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryModel {

    private static final String TAG = DeliveryModel.class.getSimpleName();
    private static final String API_KEY = "YOUR_API_KEY";
    /**
     * Created lazily by the first getInstance call.
     */
    private static DeliveryModel INSTANCE;
    private DeliveryInterface mApiClient;
    /**
     * Search string of the most recent getDeliveryCities call; it is set before enqueueing, so
     * replies to older strings compare unequal.
     */
    private String lastCitySearch;

    private DeliveryModel() {
        mApiClient = ApiClient.getClient().create(DeliveryInterface.class);
    }

    /**
     * Every caller shares one client and one lastCitySearch.
     */
    public static DeliveryModel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeliveryModel();
        }
        return INSTANCE;
    }

    public void getDeliveryCities(final String searchString, final DeliveryInfoListener.DeliveryCitiesChangeListener listener) {

        Call<DeliveryCitiesResult> call = mApiClient.getDeliveryCities(
                searchString,
                API_KEY
        );
        // A 2xx reply goes to onSuccess, an error status or a transport failure to onError. Only
        // the reply to the latest search is passed on, so an earlier one that comes late is dropped.
        lastCitySearch = searchString;
        call.enqueue(new Callback<DeliveryCitiesResult>() {
            @Override
            public void onResponse(Call<DeliveryCitiesResult> call, Response<DeliveryCitiesResult> response) {
                // For example, if "Al" is sent and then "Alm", a late reply for "Al" meets
                // lastCitySearch "Alm" and returns with no callback. Two requests for the same
                // string both pass.
                if (!searchString.equals(lastCitySearch)) {
                    return;
                }
                if (!response.isSuccessful()) {
                    listener.onError();
                    return;
                }
                // A 2xx reply is taken to have a body with a city list.
                Log.d(TAG, response.body().getCities().toString());
                listener.onSuccess(response.body().getCities());
            }

            @Override
            public void onFailure(Call<DeliveryCitiesResult> call, Throwable t) {
                // String.valueOf turns a null message into the text "null".
                Log.d(TAG, String.valueOf(t.getMessage()));
                Log.d(TAG, t.toString());
                // Transport failures call onError without checking lastCitySearch, whatever search
                // they belong to.
                listener.onError();
            }
        });
    }

    /**
     * The arguments are sent in this order with the key last, and must match the order in
     * DeliveryInterface.
     */
    public void getDeliveryOffer(int townToId,
                                 long responseId,
                                 int isExpress,
                                 final DeliveryInfoListener.DeliveryOfferChangeListener listener) {

        Call<DeliveryCalculate> call = mApiClient.getDeliveryOffer(
                townToId,
                responseId,
                isExpress,
                API_KEY
        );
        call.enqueue(new Callback<DeliveryCalculate>() {
            @Override
            public void onResponse(Call<DeliveryCalculate> call, Response<DeliveryCalculate> response) {
                Log.d(TAG, String.valueOf(response.code()));

                // 406 means the server refused the calculation. Its error body is parsed as
                // DeliveryError, and only the message is passed on. Any other error status goes to
                // onError.
                if (response.code() == 406){

                    Gson gson = new GsonBuilder().create();
                    DeliveryError error;

                    try {
                        // Reading the error body can throw IOException; that case falls back to
                        // onError.
                        error = gson.fromJson(response.errorBody().string(), DeliveryError.class);
                        listener.onErrorMessage(error.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onError();
                    }
                } else if (response.isSuccessful()) {
                    // Only the offer inside the DeliveryCalculate body is passed on.
                    listener.onSuccess(response.body().getDeliveryOffer());
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<DeliveryCalculate> call, Throwable t) {
                Log.d(TAG, String.valueOf(t.getMessage()));
                listener.onError();
            }
        });
    }

    /**
     * Here the key comes first, unlike the other two requests; the argument order must match
     * DeliveryInterface.
     */
    public void insertDeliveryInfo(final long responseId,
                                   final long userId,
                                   int cityId,
                                   String cityName,
                                   String regionName,
                                   String address,
                                   int deliveryPrice,
                                   int isExpress,
                                   final DeliveryInfoListener.DeliveryInsertListener listener) {

        Call<PurchaseResponse> call = mApiClient.insertDeliveryInfo(
                API_KEY,
                responseId,
                userId,
                cityId,
                cityName,
                regionName,
                address,
                deliveryPrice,
                isExpress
        );
        call.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
                Log.d(TAG, "This is good message" + response.toString());
                // 409 means the order was already inserted. A 2xx reply is read as a
                // PurchaseResponse, and any other status goes to onInsertError.
                if (response.code() == 409){
                    listener.orderAlreadyExists();
                } else if (response.isSuccessful()) {
                    // The id comes from the purchase_id inside the reply's data object.
                    listener.onInsertSuccess(response.body().getPurchaseInsert().getPurchaseId());
                } else {
                    listener.onInsertError();
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                // A transport failure is reported the same way as a rejected status.
                listener.onInsertError();
            }
        });

    }

    /**
     * Only groups the three listener interfaces, one per request method; DeliveryFragment
     * implements the cities one.
     */
    public interface DeliveryInfoListener {

        interface DeliveryCitiesChangeListener {
            void onSuccess(List<DeliveryCities> deliveryCities);
            void onError();
        }

        /**
         * onErrorMessage carries the server's text from a 406 reply, while onError covers every
         * other failure.
         */
        interface DeliveryOfferChangeListener {
            void onSuccess(DeliveryOffer deliveryOffer);
            void onError();
            void onErrorMessage(String errorMessage);
        }

        /**
         * orderAlreadyExists is called for status 409, separate from onInsertError.
         */
        interface DeliveryInsertListener {
            void onInsertSuccess(long purchaseId);
            void orderAlreadyExists();
            void onInsertError();
        }
    }
}
