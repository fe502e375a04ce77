/*
 * Fetches one response's details through a Retrofit ResponseModel service, built once in a lazily
 * created shared instance, and passes the result to a ResponseListener. Only HTTP 200 counts as
 * success, and the ResponseDetail from its body is handed over. Any other status code and any
 * network failure both end in onResponseReceiveFail.
 */
package kz.qualenor.qualenor.shopDetails.model;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.model.response.ResponseDetail;
import kz.qualenor.qualenor.model.response.ResponseDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopDetailModel {

  private static final String TAG = ShopDetailModel.class.getSimpleName();

  private static ShopDetailModel INSTANCE;
  private ResponseModel mApiClient;

  public interface ResponseListener {
    void onResponseReceiveSuccess(ResponseDetail responseDetail);
    void onResponseReceiveFail();
  }

  private ShopDetailModel() {
    mApiClient = ApiClient.getClient().create(ResponseModel.class);
  }

  public static ShopDetailModel getInstance() {
    if (INSTANCE == null)
      INSTANCE = new ShopDetailModel();
    return INSTANCE;
  }

  public void getShopDetailResponse(long responseId, final ResponseListener listener) {
    mApiClient.getResponse(
        "YOUR_API_KEY",
        responseId).enqueue(new Callback<ResponseDetailResponse>() {
      @Override
      public void onResponse(Call<ResponseDetailResponse> call, Response<ResponseDetailResponse> response) {
        // Other 2xx codes, such as 201 or 204, are also reported as failures.
        if (response.code() == 200) {
          listener.onResponseReceiveSuccess(response.body().getResponseDetail());
        } else {
          listener.onResponseReceiveFail();
        }
      }

      @Override
      public void onFailure(Call<ResponseDetailResponse> call, Throwable t) {
        listener.onResponseReceiveFail();
      }
    });
  }
}
