package kz.qualenor.qualenor.master;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.newOrder.CarYearsFragment;
import kz.qualenor.qualenor.newOrder.FragmentSimpleItemList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterActivity extends AppCompatActivity implements CarYearsFragment.OnYearChangeListener
{
    private String LOG = "myLog";
    private MasterMenuFragment masterMenuFragment;
    private ProgressDialog progressBar;
    private int carBrandId;
    private int carModelId;
    private String carBrandValue;
    private String carModelValue;
    private String carYearValue;
    private long userId;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        userId = UserInfo.getUserId(this);
        initLoadingSpinner();

        if (findViewById(R.id.master_fragment_layout) != null)
        {
            if (savedInstanceState != null)
            {
                // The chosen car is kept with the restored screens.
                carBrandId = savedInstanceState.getInt("car_brand_id");
                carModelId = savedInstanceState.getInt("car_model_id");
                carBrandValue = savedInstanceState.getString("car_brand_value");
                carModelValue = savedInstanceState.getString("car_model_value");
                carYearValue = savedInstanceState.getString("car_year_value");
                return;
            }
            masterMenuFragment = new MasterMenuFragment();
            masterMenuFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.master_fragment_layout, masterMenuFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("car_brand_id", carBrandId);
        outState.putInt("car_model_id", carModelId);
        outState.putString("car_brand_value", carBrandValue);
        outState.putString("car_model_value", carModelValue);
        outState.putString("car_year_value", carYearValue);
    }

    private void initLoadingSpinner()
    {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getResources().getString(R.string.receiving_data));
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }
    public void showLoadingAnimation(boolean show)
    {
        if (show)
            progressBar.show();
        else
            progressBar.dismiss();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0)
                {
                    fragmentManager.popBackStack();
                }
                else
                {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void popUpFragment()
    {
        getSupportFragmentManager().popBackStack();
    }

    public void openAllQuestionsMenuFragment()
    {
        MasterAllQuestionsMenuFragment details = new MasterAllQuestionsMenuFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openUserQuestionsFragment(String itemSource)
    {
        MasterUserQuestionsFragment details = new MasterUserQuestionsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("SIMPLE_ITEM_SOURCE", itemSource);
        details.setArguments(args);
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openNewQuestionFragment()
    {
        MasterNewQuestionFragment details = new MasterNewQuestionFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openSimpleItemList(String itemType)
    {
        FragmentSimpleItemList details = new FragmentSimpleItemList();
        Bundle args = new Bundle();
        args.putString("SIMPLE_ITEM_TYPE", itemType);
        args.putString("SIMPLE_ITEM_SOURCE", "Master_New_Question");
        details.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openSimpleItemList(String itemType, int idBrand)
    {
        FragmentSimpleItemList details = new FragmentSimpleItemList();
        Bundle args = new Bundle();
        args.putString("SIMPLE_ITEM_TYPE", itemType);
        args.putInt("SIMPLE_CAR_BRAND_ID", idBrand);
        args.putString("SIMPLE_ITEM_SOURCE", "Master_New_Question");
        details.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openCarYearsList()
    {
        CarYearsFragment details = CarYearsFragment.getInstance("Master_New_Question", carYearValue);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openQuestionDetailsFragment(long question_id, String car_brand_model, String car_year, String question_text)
    {
        MasterUserQuestionDetailsFragment details = new MasterUserQuestionDetailsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putLong("QUESTION_ID", question_id);
        args.putString("CAR_NAME", car_brand_model);
        args.putString("CAR_YEAR", car_year);
        args.putString("QUESTION_TEXT", question_text);
        details.setArguments(args);
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openMasterCommentsFragment(long responseId)
    {
        MasterUserCommentsFragment details = new MasterUserCommentsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putLong("RESPONSE_ID", responseId);
        details.setArguments(args);
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openMasterNewCommentFragment(long responseId)
    {
        MasterNewResponseCommentFragment details = new MasterNewResponseCommentFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putLong("RESPONSE_ID", responseId);
        details.setArguments(args);
        fragmentTransaction.replace(R.id.master_fragment_layout, details);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public int getCarBrandId()
    {
        return carBrandId;
    }
    public String getCarBrandValue()
    {
        return carBrandValue;
    }
    public void setCarBrandValue(int id, String value)
    {
        if (id != carBrandId)
        {
            setCarModelValue(0, null);
        }
        carBrandId = id;
        carBrandValue = value;
    }
    public int getCarModelId()
    {
        return carModelId;
    }
    public String getCarModelValue()
    {
        return carModelValue;
    }
    public void setCarModelValue(int id, String value)
    {
        carModelId = id;
        carModelValue = value;
    }
    public String getCarYearValue()
    {
        return carYearValue;
    }
    public void setCarYearValue(String carYearValue)
    {
        this.carYearValue = carYearValue;
    }

    /** CarYearsFragment needs its host to listen; from here it hands the year to setCarYearValue. */
    @Override
    public void onYearChanged(String mSelectedYear)
    {
        setCarYearValue(mSelectedYear);
    }

    public void closeKeyboard(IBinder windowToken)
    {
        try
        {
            InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
        catch (Exception e)
        {
            Log.d(LOG, e.getMessage());
        }
    }

    public void createNewQuestionToMasters(String description)
    {
        int error = 0;
        String error_text = "";
        if (carBrandId == 0)
        {
            error_text = getResources().getString(R.string.car_brand_error);
            error = 1;
        }
        else if (carModelId == 0)
        {
            error_text = getResources().getString(R.string.car_model_error);
            error = 1;
        }
        else if (carYearValue == null || carYearValue.length() == 0)
        {
            error_text = getResources().getString(R.string.car_year_error);
            error = 1;
        }
        else if (description.length() == 0)
        {
            error_text = getResources().getString(R.string.new_question_description_error);
            error = 1;
        }
        if (error == 0)
        {
            JSONObject jsonParams = new JSONObject();
            try
            {
                jsonParams.put("command", "SQL_Insert_User_Question");
                jsonParams.put("user_id", userId);
                jsonParams.put("car_brand_id", carBrandId);
                jsonParams.put("car_model_id", carModelId);
                jsonParams.put("car_year", carYearValue);
                jsonParams.put("question_text", description);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("request", jsonParams);
            showLoadingAnimation(true);
            client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    showLoadingAnimation(false);

                    try
                    {
                        if (response.getString("status").equals("success"))
                        {
                            Toast.makeText(getApplicationContext(), R.string.new_master_question_sent_successfully, Toast.LENGTH_LONG).show();
                            MasterActivity.this.popUpFragment();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (JSONException exc)
                    {
                        exc.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response)
                {
                    showLoadingAnimation(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Toast.makeText(getApplicationContext(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                    showLoadingAnimation(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.d(LOG, String.valueOf(responseString));
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize)
                {
                    super.onProgress(bytesWritten, totalSize);
                    int progress = (int) ((double) bytesWritten / totalSize * 100);
                    progressBar.setProgress(progress);
                }
            });
        }
        else
        {
            Toast.makeText(this, error_text, Toast.LENGTH_SHORT).show();
        }
    }

    public void createNewMasterResponseComment(long responseId, String userName, String commentText)
    {
        JSONObject jsonParams = new JSONObject();
        try
        {
            jsonParams.put("command", "SQL_Insert_Master_Response_comment");
            jsonParams.put("response_id", responseId);
            jsonParams.put("user_id", userId);
            jsonParams.put("user_name", userName);
            jsonParams.put("comment_text", commentText);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request", jsonParams);
        showLoadingAnimation(true);
        client.post(ApiClient.getDbHandlerUrl(), params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)
            {
                showLoadingAnimation(false);
                try
                {
                    if (response.getString("status").equals("success"))
                    {
                        Toast.makeText(getApplicationContext(), R.string.comment_will_be_available_after_moderation, Toast.LENGTH_LONG).show();
                        MasterActivity.this.popUpFragment();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                    }
                }
                catch (JSONException exc)
                {
                    exc.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response)
            {
                showLoadingAnimation(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(getApplicationContext(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                showLoadingAnimation(false);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.d(LOG, String.valueOf(responseString));
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize)
            {
                super.onProgress(bytesWritten, totalSize);
                int progress = (int) ((double) bytesWritten / totalSize * 100);
                progressBar.setProgress(progress);
            }
        });
    }
}
