/*
 * Shows a form where the signed-in user writes a support message and posts it to the server. A
 * message passed to getInstance is kept in the fragment arguments and fills the text box once the
 * view exists. Tapping send with non-empty text wraps the text and the saved user id in a JSON
 * request, shows a progress dialog and posts the request asynchronously. The reply handlers hide
 * the dialog. On a "success" status the host activity is told through TechnicalSupportListener,
 * which onAttach takes from it, and this fragment is popped off the back stack.
 */
package kz.qualenor.qualenor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import kz.qualenor.qualenor.api.ApiClient;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TechnicalSupportFragment extends Fragment {
    /**
     * Key under which getInstance stores the text that fills the box; onViewCreated reads it back.
     */
    private static final String ARG_MESSAGE = "message";

    private EditText commentText;
    private Button sendCommentButton;
    private ProgressDialog progress;

    private TechnicalSupportListener listener;
    private long userId;

    /**
     * Passing the text through arguments rather than a field lets it survive when the system
     * re-creates the fragment; a null message leaves the box empty.
     */
    public static TechnicalSupportFragment getInstance(String message) {
        TechnicalSupportFragment fragment = new TechnicalSupportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast failure is caught and
            // listener keeps its null value.
            listener = (TechnicalSupportListener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call Android never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing removes items that other screens put in the shared menu, so this screen shows
        // no menu actions.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_technical_support, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is built here, where getActivity is available, but it is shown only while
        // sendComment waits for a reply.
        initLoadingSpinner();
        // Read once per view creation; it is 0 when no user was saved.
        userId = UserInfo.getUserId(getActivity());

        final String message = getArguments().getString(ARG_MESSAGE);

        commentText = view.findViewById(R.id.commentEditText);
        if (message != null) {
            commentText.setText(message);
        }

        sendCommentButton = view.findViewById(R.id.sendCommentBtn);
        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentText.getText().toString();
                // Only an empty box is refused; text of spaces alone passes, since nothing trims
                // it.
                if (comment.length() > 0) {
                    sendComment(comment);
                } else {
                    Toast.makeText(getActivity(), R.string.comment_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initLoadingSpinner() {
        progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.sending_data));
    }

    private void showLoadingAnimation(boolean status) {
        if (status) {
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    /**
     * Builds a body such as {"command":"SQL_Insert_User_Comment","user_id":42,"message":"Hi"} and
     * posts it to the database handler URL.
     */
    private void sendComment(String comment) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("command", "SQL_Insert_User_Comment");
            jsonParam.put("user_id", userId);
            jsonParam.put("message", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        // The whole JSON object travels as a single form field named "request".
        requestParams.put("request", jsonParam);
        // The dialog opens before the post starts, and each reply handler below closes it.
        showLoadingAnimation(true);
        client.post(ApiClient.getDbHandlerUrl(), requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply that comes after the user left the screen finds no screen to update.
                if (getActivity() == null) return;
                showLoadingAnimation(false);
                try {
                    // Only the exact status "success" closes the screen; any other status leaves
                    // the form open with its text, and a reply with no "status" key ends in the
                    // catch below.
                    if (response.getString("status").equals("success")) {
                        Toast.makeText(getActivity(), R.string.your_message_has_been_successfully_sent, Toast.LENGTH_SHORT).show();
                        listener.onMessageSend();
                        // Popping the back stack returns the user to the screen shown before this
                        // one.
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // An array reply counts as delivered without its content being read, but the form
                // stays open.
                showLoadingAnimation(false);
                listener.onMessageSend();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
                showLoadingAnimation(false);
            }

            /** A reply that is not JSON, such as an error page, fails in the same way. */
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The cast selects the JSONObject overload above, so this call does not recurse
                // into itself and shows the same toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    /**
     * The host activity gets onMessageSend once the server has accepted a message.
     */
    public interface TechnicalSupportListener {
        void onMessageSend();
    }
}
