/*
 * Fetches purchase data from the server through a Retrofit PurchaseInterface and reports the
 * results through listener callbacks. A single shared instance, made lazily by getInstance, builds
 * the Retrofit service once from ApiClient's client. getAllPurchases and getPurchaseDetail each
 * enqueue an asynchronous request, then call onSuccess with the parsed data or onError. Callers
 * get nothing back directly and must act inside the listener.
 */
package kz.qualenor.qualenor.purchase.model;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.PurchaseInterface;
import kz.qualenor.qualenor.model.purchase.PurchaseDetail;
import kz.qualenor.qualenor.model.purchase.PurchaseDetailResponse;
import kz.qualenor.qualenor.model.purchase.PurchaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseModel {

    private static final String TAG = PurchaseModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static PurchaseModel INSTANCE;

    private PurchaseInterface mApiClient;

    /**
     * Private, so instances come only from getInstance and the Retrofit service is built once per
     * instance.
     */
    private PurchaseModel() {
        mApiClient = ApiClient.getClient().create(PurchaseInterface.class);
    }

    public static PurchaseModel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PurchaseModel();
        }

        return INSTANCE;
    }

    public void getAllPurchases(long userId, final PurchaseListener.PurchaseAllListener purchaseAllListener) {
        // Retrofit calls onResponse for every HTTP reply, error codes included, and an error code
        // has no body: it goes to onError like a call that got no reply. Callbacks arrive on the
        // main thread.
        mApiClient.getUserPurchases(userId, "YOUR_API_KEY").enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
                if (!response.isSuccessful()) {
                    purchaseAllListener.onError();
                    return;
                }
                purchaseAllListener.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                purchaseAllListener.onError();
            }
        });
    }

    /**
     * Follows the same error rule as getAllPurchases, but hands the listener only the
     * PurchaseDetail unwrapped from the response body rather than the whole response.
     */
    public void getPurchaseDetail(long purchaseId, final PurchaseListener.PurchaseDetailListener purchaseDetailListener) {
        mApiClient.getPurchaseDetail(purchaseId, "YOUR_API_KEY").enqueue(new Callback<PurchaseDetailResponse>() {
            @Override
            public void onResponse(Call<PurchaseDetailResponse> call, Response<PurchaseDetailResponse> response) {
                if (!response.isSuccessful()) {
                    purchaseDetailListener.onError();
                    return;
                }
                purchaseDetailListener.onSuccess(response.body().getPurchaseDetail());
            }

            @Override
            public void onFailure(Call<PurchaseDetailResponse> call, Throwable t) {
                purchaseDetailListener.onError();
            }
        });
    }

    /**
     * Only groups the two callback types; each request above calls exactly one of onSuccess or
     * onError, once per Retrofit callback.
     */
    public interface PurchaseListener {
        interface PurchaseDetailListener {
            void onSuccess(PurchaseDetail model);
            void onError();
        }

        interface PurchaseAllListener {
            void onSuccess(PurchaseResponse model);
            void onError();
        }
    }
}
