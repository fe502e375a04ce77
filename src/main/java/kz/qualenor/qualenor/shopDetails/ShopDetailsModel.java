/*
 * Sends a shop visitor's actions to the backend and fetches shop comments, reporting outcomes
 * through ShopDetailsListener. Three methods build a JSON object whose "command" field names a
 * server-side insert, wrap it as one form parameter and post it with a fresh AsyncHttpClient to
 * ApiClient.getDbHandlerUrl(). getComment instead goes through a Retrofit CommentInterface that
 * the constructor creates once. One lazily created instance holds that service, and every call is
 * asynchronous, so listener callbacks arrive later.
 */
package kz.qualenor.qualenor.shopDetails;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.CommentInterface;
import kz.qualenor.qualenor.shopDetails.model.Comment;
import kz.qualenor.qualenor.shopDetails.model.CommentResponse;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShopDetailsModel{

    private static final String TAG = ShopDetailsModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static ShopDetailsModel INSTANCE;

    /**
     * Retrofit service for the comments endpoint, built once per instance in the constructor.
     */
    private CommentInterface mApiClient;

    /**
     * onSuccess and onConnectionError serve the posted commands; onCommentSuccess and
     * onCommentError serve getComment, which also uses onConnectionError when the call itself
     * fails.
     */
    public interface ShopDetailsListener {
        void onSuccess();

        void onConnectionError();

        void onCommentError();

        void onCommentSuccess(List<Comment> comments);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private ShopDetailsModel() {
        mApiClient = ApiClient.getClient().create(CommentInterface.class);
    }

    static ShopDetailsModel getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ShopDetailsModel();
        return INSTANCE;
    }

    /**
     * Posts a fit or not-fit note for a response, always sending price 0 and an empty comment with
     * the flag, then maps the reply type onto the listener.
     */
    void saveIsFit(boolean isFit, long response_id, final ShopDetailsListener listener) {
        JSONObject command = new JSONObject();
        try {
            command.put("command", "SQL_Insert_User_Notes");
            command.put("response_id", response_id);
            command.put("price", 0);
            // The server gets the flag as an integer: true becomes 1 and false becomes 0.
            command.put("is_fit", isFit ? 1 : 0);
            command.put("comment", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "command = " + command);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The whole JSON command travels as a single form field named request.
        params.put("request", command);
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                listener.onSuccess();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                listener.onConnectionError();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
                listener.onConnectionError();
            }
        });

    }

    /**
     * Records a call made about a response. It takes no listener, so a failure or an array reply
     * does nothing, and only an object reply is logged.
     */
    void recordCallInfo(long response_id) {
        JSONObject command = new JSONObject();
        try {
            command.put("command", "SQL_Insert_User_Calls");
            command.put("response_id", response_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", command);
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                Log.d(TAG, "success object statusCode " + statusCode + " " + object);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
            }
        });
    }


    /**
     * Posts the user's rating and comment for a shop. The user id is read through UserInfo from
     * the given context.
     */
    void loadRating(Context context, long shopId, float rating, String comment,
                    final ShopDetailsListener listener) {
        // create request
        JSONObject command = new JSONObject();
        try {
            command.put("command", "SQL_Insert_User_Rating_About_Shop");
            command.put("user_id", UserInfo.getUserId(context));
            command.put("shop_id", shopId);
            command.put("rating", rating);
            command.put("rating_comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "command = " + command);

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", command);
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                Log.d(TAG, "success object statusCode " + statusCode + " " + object);
                try {
                    // Only a reply whose status field is exactly "success" reaches the listener.
                    // Any other status calls nothing, and a missing status field throws
                    // JSONException, which is caught below and also leaves the listener uncalled.
                    if (object.getString("status").equals("success"))
                        listener.onSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Array replies and plain-text replies are only logged, and the listener is not told.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                Log.d(TAG, "success array statusCode " + statusCode + " " + array);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d(TAG, "success array statusCode " + statusCode + " " + responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
                // An HTTP or network failure becomes a connection error for the caller.
                listener.onConnectionError();
            }
        });
    }

    /**
     * Fetches a shop's comments through Retrofit, passing the API key and the shop id. The
     * listener gets the list, onCommentError when there is no body, or onConnectionError when the
     * request fails.
     */
    public void getComment(long shopId, final ShopDetailsListener listener) {
        mApiClient.getComments("YOUR_API_KEY", shopId)
                .enqueue(new Callback<CommentResponse>() {
                    @Override
                    public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                        Log.d(TAG, "Comments " + response.toString());
                        // error responses carry no body
                        if (response.body() == null) {
                            listener.onCommentError();
                            return;
                        }
                        Log.d(TAG, "Comments " + response.body().getComments().toString());
                        // An empty comment list still counts as success.
                        listener.onCommentSuccess(response.body().getComments());
                    }

                    @Override
                    public void onFailure(Call<CommentResponse> call, Throwable t) {
                        Log.d(TAG, t.toString());
                        listener.onConnectionError();
                    }
                });
    }
}
