package kz.qualenor.qualenor.payment.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.PaymentInterface;
import kz.qualenor.qualenor.data.model.wooppay.WooppayCodeConfirm;
import kz.qualenor.qualenor.data.model.wooppay.WooppayCodeConfirmResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gateway to the payment endpoints: signed orders for the card payment page (a purchase or a
 * balance top-up) and phone payment (a confirmation code, then an invoice). A refused phone
 * payment hands on the error code of the backend's reply ("code"); a failed connection gives 0.
 */
public class PaymentModel {
    private static final String API_KEY = "YOUR_API_KEY";
    private final PaymentInterface mApiClient;

    private PaymentModel() {
        mApiClient = ApiClient.getClient().create(PaymentInterface.class);
    }

    public static PaymentModel getNewInstance() {
        return new PaymentModel();
    }

    public void getSignedOrder(long purchaseId, int isProduct, final PurchasePaymentListener listener) {
        mApiClient.getSignedOrder(API_KEY, purchaseId, isProduct).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSignedOrderSuccess(response.body().getPayment());
                } else {
                    listener.onSignedOrderError();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                listener.onSignedOrderError();
            }
        });
    }

    public void getUserBalanceSignedOrder(long userId, int amount, int isProduct, final UserBalancePaymentListener listener) {
        mApiClient.getUserBalanceSignedOrder(API_KEY, userId, amount, isProduct).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onUserBalanceSignedOrderSuccess(response.body().getPayment());
                } else {
                    listener.onUserBalanceSignedOrderError();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                listener.onUserBalanceSignedOrderError();
            }
        });
    }

    public void getWoopayConfirmationCode(String phoneNumber, final UserBalanceWooppayListener listener) {
        mApiClient.getWoopayConfirmationCode(API_KEY, phoneNumber).enqueue(new Callback<WooppayCodeConfirmResponse>() {
            @Override
            public void onResponse(Call<WooppayCodeConfirmResponse> call, Response<WooppayCodeConfirmResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onUserBalanceWoopayConfirmCodeSuccess(response.body().getCodeConfirm());
                } else {
                    listener.onUserBalanceWoopayConfirmCodeError(errorCode(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<WooppayCodeConfirmResponse> call, Throwable t) {
                listener.onUserBalanceWoopayConfirmCodeError(0);
            }
        });
    }

    public void createWoopayInvoice(long userId, String phoneNumber, int amount, String code, String session,
                                    final UserBalanceWooppayListener listener) {
        mApiClient.createWoopayInvoice(API_KEY, userId, phoneNumber, amount, code, session).enqueue(new Callback<WooppayCodeConfirmResponse>() {
            @Override
            public void onResponse(Call<WooppayCodeConfirmResponse> call, Response<WooppayCodeConfirmResponse> response) {
                if (response.isSuccessful()) {
                    listener.onUserBalanceCreateWoopayInvoiceSuccess();
                } else {
                    listener.onUserBalanceCreateWoopayInvoiceError(errorCode(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<WooppayCodeConfirmResponse> call, Throwable t) {
                listener.onUserBalanceCreateWoopayInvoiceError(0);
            }
        });
    }

    private static int errorCode(ResponseBody body) {
        try {
            JsonObject error = new JsonParser().parse(body.string()).getAsJsonObject();
            return error.has("code") ? error.get("code").getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public interface PurchasePaymentListener {
        void onSignedOrderSuccess(Payment payment);
        void onSignedOrderError();
    }

    public interface UserBalancePaymentListener {
        void onUserBalanceSignedOrderSuccess(Payment signedOrderResponse);
        void onUserBalanceSignedOrderError();
    }

    public interface UserBalanceWooppayListener {
        void onUserBalanceWoopayConfirmCodeSuccess(WooppayCodeConfirm codeConfirm);
        void onUserBalanceWoopayConfirmCodeError(int errorCode);
        void onUserBalanceCreateWoopayInvoiceSuccess();
        void onUserBalanceCreateWoopayInvoiceError(int errorCode);
    }
}
