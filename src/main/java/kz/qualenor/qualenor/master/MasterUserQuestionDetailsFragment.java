/*
 * Shows one user question, with the car and text passed in as arguments, together with the master
 * responses to it. onCreate posts SQL_Get_Master_Responses for the question id, so the request
 * runs once per fragment instance and not again when the view is rebuilt. onCreateView fills the
 * header. A JSON array reply becomes MasterResponseSummary rows in MasterResponseSummaryAdapter,
 * or makes a "no answer" view visible when there are no rows. Failures show a connection-error
 * toast. Every reply path checks first that the fragment is still attached.
 */
package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterUserQuestionDetailsFragment extends ListFragment {

    private String LOG = "myLog";
    private View thisFragment;
    private List<MasterResponseSummary> mItems;
    private MasterResponseSummaryAdapter adapter;

    private TextView car_brand_text_view, car_year_text_view, question_text_view;
    private LinearLayout no_answer_reply;

    private long questionId;

    private String carName, carYear, questionText;


    public MasterUserQuestionDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing key gives a question id of 0 or empty header strings. getArguments() itself
        // must not be null.
        questionId = args.getLong("QUESTION_ID", 0);
        carName = args.getString("CAR_NAME", "");
        carYear = args.getString("CAR_YEAR", "");
        questionText = args.getString("QUESTION_TEXT", "");

        // The request is sent before onCreateView. The array handler uses no_answer_reply, which
        // is only assigned when the view is created.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title bar is cleared because the car and question are shown in the header views
        // instead.
        getActivity().setTitle("");

        thisFragment = inflater.inflate(R.layout.fragment_user_question_details, container, false);

        car_brand_text_view = thisFragment.findViewById(R.id.title_car_brand_text_view);
        car_year_text_view = thisFragment.findViewById(R.id.title_car_year_text_view);
        question_text_view = thisFragment.findViewById(R.id.question_text_view);

        no_answer_reply = thisFragment.findViewById(R.id.no_answer_reply);


        // The header comes only from the arguments. The server reply fills nothing but the list
        // below it.
        car_brand_text_view.setText(carName);
        car_year_text_view.setText(carYear);
        question_text_view.setText(questionText);

        return thisFragment;
    }

    private void initData() {
        mItems = new ArrayList<>();

        JSONObject jsonParams = new JSONObject();
        try {
            // The command and question id are wrapped in one JSON object, which is sent as the
            // form field "request".
            jsonParams.put("command", "SQL_Get_Master_Responses");
            jsonParams.put("question_id", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client =  new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", jsonParams);


        ((MasterActivity) getActivity()).showLoadingAnimation(true);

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

                        // The id is parsed as an int and then widened to long, so only values in
                        // the int range parse.
                        long response_id = Integer.parseInt(obj.getString("response_id"));
                        String master_name = obj.getString("master_name");
                        String response_text = obj.getString("response_text");
                        // The count arrives as a string under the key exactly as written here, and
                        // is parsed to an int.
                        int comments_amount = Integer.parseInt(obj.getString("comments_ammount"));

                        mItems.add(new MasterResponseSummary(response_id, master_name, response_text, comments_amount));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When no rows were parsed, no adapter is set and the placeholder is shown
                // instead. When there are rows, the placeholder is hidden.
                if (mItems.size() > 0) {
                    adapter = new MasterResponseSummaryAdapter(getActivity(), mItems);
                    setListAdapter(adapter);
                    no_answer_reply.setVisibility(View.GONE);
                } else {
                    no_answer_reply.setVisibility(View.VISIBLE);
                }

                ((MasterActivity) getActivity()).showLoadingAnimation(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                ((MasterActivity) getActivity()).showLoadingAnimation(false);
            }

            // A reply that is not JSON, such as an error page, fails in the same way.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
    
}
