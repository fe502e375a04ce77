/*
 * Lists the comments on one master response and offers a menu action to add a new one. Each time
 * the view is created, initData posts a SQL_Get_Master_Response_Comments request for the response
 * id from the arguments. It shows the host's loading animation while it waits. A JSON array reply
 * is turned into UserQuestionSummary rows and shown through MasterResponseCommentSummaryAdapter.
 * Any failure shows a connection-error toast. Every reply path checks first that the fragment is
 * still attached to an activity.
 */
package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterUserCommentsFragment extends ListFragment {
    private String LOG = "myLog";
    private View thisFragment;
    private List<UserQuestionSummary> mItems;
    private MasterResponseCommentSummaryAdapter adapter;
    private long responseId;

    public MasterUserCommentsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null. A missing "RESPONSE_ID" gives 0, which is both sent to
        // the server and passed on when adding a comment.
        responseId = args.getLong("RESPONSE_ID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is never called and the add-comment action does
        // not appear.
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.comments);

        thisFragment = inflater.inflate(R.layout.fragment_master_user_comments, container, false);

        // The fetch runs here, not in onCreate, so the list is loaded again every time the view is
        // rebuilt. Each load starts from a new mItems list.
        initData();

        return thisFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_master_user_comments, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.action_add_comment:
                    ((MasterActivity) getActivity()).openMasterNewCommentFragment(responseId);
                    return true;
                default:
                    return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void initData() {
        mItems = new ArrayList<>();

        JSONObject jsonParams = new JSONObject();
        try {
            // The command and the response id go into one JSON object, which is sent as the single
            // form field "request".
            jsonParams.put("command", "SQL_Get_Master_Response_Comments");
            jsonParams.put("response_id", responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client =  new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", jsonParams);


        ((MasterActivity) getActivity()).showLoadingAnimation(true);

        // The handler calls the onSuccess overload that matches the parsed reply. An object reply
        // only stops the loading animation. An array reply carries the comments.
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply that comes after the user left this screen finds no screen to fill.
                if (getActivity() == null) return;
                ((MasterActivity) getActivity()).showLoadingAnimation(false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                if (getActivity() == null) return;
                Log.d(LOG, "success array statusCode " + statusCode + " " + response);
                for (int i = 0; i < response.length(); i += 1){

                    try {
                        JSONObject obj = (JSONObject) response.get(i);

                        // comment_id arrives as a string and is parsed to an int.
                        int comment_id = Integer.parseInt(obj.getString("comment_id"));
                        String user_name = obj.getString("user_name");
                        String comment_text = obj.getString("comment_text");

                        // The formatters are made again for each row. The server text is expected
                        // as "yyyy-MM-dd HH:mm:ss". The output has the day, a short month name in
                        // the default locale, "в", then the time with no leading zero on the hour,
                        // so a time of 09:05:00 comes out as "9:05".
                        SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat outputDateFormat = new SimpleDateFormat("d MMM в H:mm");

                        String createdOn = outputDateFormat.format(sqlDateFormat.parse(obj.getString("comment_created_on")));

                        // The fields are mapped as title = user name, year = formatted time and
                        // description = comment text. repliesAmount is 0 because comments have no
                        // replies count.
                        mItems.add(new UserQuestionSummary(comment_id, user_name, createdOn, comment_text, 0));
                    } catch (ParseException | JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter is built only after the loop. An empty array gives an empty list,
                // with no placeholder.
                adapter = new MasterResponseCommentSummaryAdapter(getActivity(), mItems);
                setListAdapter(adapter);

                ((MasterActivity) getActivity()).showLoadingAnimation(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The base handler runs before the attachment check, so it runs even if the user
                // has left this screen.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                ((MasterActivity) getActivity()).showLoadingAnimation(false);
            }

            // A reply that is not JSON, such as an error page, fails in the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The null error body goes to the JSON-object overload, which shows the same toast
                // and stops the animation.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
