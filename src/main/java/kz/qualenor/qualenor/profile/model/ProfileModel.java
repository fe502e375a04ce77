package kz.qualenor.qualenor.profile.model;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.ProfileInterface;
import kz.qualenor.qualenor.model.UserBalanceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single shared gateway to the profile endpoints; results arrive through the listeners.
 */
public class ProfileModel {
    private static ProfileModel INSTANCE;
    private final ProfileInterface mApiClient;

    private ProfileModel() {
        mApiClient = ApiClient.getClient().create(ProfileInterface.class);
    }

    public static ProfileModel getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProfileModel();
        }
        return INSTANCE;
    }

    /**
     * A reply without a balance (an error status) counts as an error.
     */
    public void getUserBalance(long userId, final ProfileBalanceListener listener) {
        mApiClient.getUserBalance("YOUR_API_KEY", userId).enqueue(new Callback<UserBalanceResponse>() {
            @Override
            public void onResponse(Call<UserBalanceResponse> call, Response<UserBalanceResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getUserBalance() != null) {
                    listener.onBalanceSuccess(response.body().getUserBalance().getBalance());
                } else {
                    listener.onBalanceError();
                }
            }

            @Override
            public void onFailure(Call<UserBalanceResponse> call, Throwable t) {
                listener.onBalanceError();
            }
        });
    }

    public interface ProfileBalanceListener {
        void onBalanceSuccess(int amount);
        void onBalanceError();
    }
}
