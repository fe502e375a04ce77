package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterMenuFragment extends Fragment
{
    private View thisFragment;
    private TableRow all_questions_row;
    private TableRow my_questions_row;
    private TableRow new_questions_row;
    private long userId;
    private TextView repliesLabel;

    public MasterMenuFragment()
    {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.userId = UserInfo.getUserId(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.getActivity().setTitle("");
        thisFragment = inflater.inflate(R.layout.fragment_master_menu, container, false);

        repliesLabel = thisFragment.findViewById(R.id.repliesLabel);

        all_questions_row = thisFragment.findViewById(R.id.master_all_questions_row);
        all_questions_row.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openAllQuestionsMenuFragment();
            }
        });
        my_questions_row = thisFragment.findViewById(R.id.master_my_questions_row);
        my_questions_row.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openUserQuestionsFragment("myQuestions");
            }
        });
        new_questions_row = thisFragment.findViewById(R.id.master_new_question_row);
        new_questions_row.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                ((MasterActivity)getActivity()).openNewQuestionFragment();
            }
        });

        initData();
        return thisFragment;
    }

    private void initData()
    {
        JSONObject jsonParams = new JSONObject();
        try
        {
            jsonParams.put("command", "SQL_Get_User_Profile_Badges");
            jsonParams.put("user_id", userId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", jsonParams);
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                try
                {
                    if (response.getString("status").equals("success"))
                    {
                        int countUnread = response.getInt("master_response_unread_amount");
                        if (countUnread > 0)
                        {
                            repliesLabel.setText(String.valueOf(countUnread));
                            repliesLabel.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            repliesLabel.setVisibility(View.GONE);
                        }
                    }
                }
                catch (JSONException exc)
                {
                    exc.printStackTrace();
                }
            }
        });
    }
}
