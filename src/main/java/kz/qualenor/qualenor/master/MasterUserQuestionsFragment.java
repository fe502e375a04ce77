/*
 * Lists user questions in one of two modes, chosen by the "SIMPLE_ITEM_SOURCE" argument.
 * "myQuestions" fetches the current user's questions together with their unread response counts.
 * "allQuestions" fetches the questions for the brand and model chosen in MasterActivity. The
 * request is sent once, from onCreate, and a JSON array reply becomes UserQuestionSummary rows in
 * UserQuestionSummaryAdapter. Tapping a row resets that row's count to zero, redraws the list, and
 * asks the activity to open the question's details with its id, car, year and text.
 */
package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterUserQuestionsFragment extends ListFragment {

    private String LOG = "myLog";
    private View thisFragment;
    private List<UserQuestionSummary> mItems;
    private UserQuestionSummaryAdapter adapter;
    private long userId;
    private String simpleItemSource;

    public MasterUserQuestionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current user's id is read while the fragment is attached. It is used only in
        // "myQuestions" mode.
        userId = UserInfo.getUserId(getActivity());
        Bundle args = getArguments();
        // Only "myQuestions" and "allQuestions" are handled. Any other value, including the empty
        // default, sends a request with no command and leaves the title unchanged.
        simpleItemSource = args.getString("SIMPLE_ITEM_SOURCE", "");

        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(simpleItemSource.equals("myQuestions")) {
            getActivity().setTitle(R.string.title_my_master_questions);
        } else if(simpleItemSource.equals("allQuestions")) {
            // The title is the activity's current brand and model joined by a space. For brand "A"
            // and model "B" it is "A B".
            String title = ((MasterActivity) getActivity()).getCarBrandValue() + " " + ((MasterActivity) getActivity()).getCarModelValue();
            getActivity().setTitle(title);
        }

        thisFragment = inflater.inflate(R.layout.fragment_master_user_questions, container, false);


        return thisFragment;
    }

    private void initData() {
        mItems = new ArrayList<>();

        JSONObject jsonParams = new JSONObject();
        try {
            // Each mode sends its own command and filter: the user id for "myQuestions", and the
            // brand and model ids from the activity for "allQuestions".
            if(simpleItemSource.equals("myQuestions")) {
                jsonParams.put("command", "SQL_Get_Specific_User_Question");
                jsonParams.put("user_id", userId);
            } else if(simpleItemSource.equals("allQuestions")) {
                jsonParams.put("command", "SQL_Get_All_User_Questions_To_Masters");
                jsonParams.put("car_brand_id", ((MasterActivity) getActivity()).getCarBrandId());
                jsonParams.put("car_model_id", ((MasterActivity) getActivity()).getCarModelId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The full request object is logged before it is sent.
        Log.d(LOG, "command = " + jsonParams);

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
                for (int i = 0; i < response.length(); i += 1){

                    try {
                        JSONObject obj = (JSONObject) response.get(i);

                        int question_id = Integer.parseInt(obj.getString("question_id"));
                        String car_brand = obj.getString("car_brand_name");
                        String car_model = obj.getString("car_model_name");
                        String question_text = obj.getString("question_text");
                        String car_year = obj.getString("car_year");


                        // Only "myQuestions" replies are read for "unread_response_amount". In the
                        // other mode the count stays 0.
                        int repliesAmount = 0;
                        if(simpleItemSource.equals("myQuestions")) {
                            repliesAmount = Integer.parseInt(obj.getString("unread_response_amount"));
                        }

                        // Brand and model are joined into one title. For brand "A" and model "B"
                        // the title is "A B".
                        String car = car_brand + " " + car_model;

                        mItems.add(new UserQuestionSummary(question_id, car, car_year, question_text, repliesAmount));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter wraps mItems itself, so list positions and mItems indexes match in
                // onListItemClick.
                adapter = new UserQuestionSummaryAdapter(getActivity(), mItems);
                setListAdapter(adapter);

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

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes mItems directly. This holds because the adapter was built from this
        // same list.
        UserQuestionSummary item = mItems.get(position);
        // The count is cleared on the shared item, and notifyDataSetChanged redraws the row with 0
        // before the details screen opens.
        item.repliesAmount = 0;

        mItems.set(position, item);
        adapter.notifyDataSetChanged();

        ((MasterActivity) getActivity()).openQuestionDetailsFragment(item.question_id, item.title, item.year, item.description);

    }

}
