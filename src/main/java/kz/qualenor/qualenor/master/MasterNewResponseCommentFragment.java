/*
 * Collects a name and a comment for one master response and passes them to the hosting
 * MasterActivity, which creates the comment. onCreate reads the response id from the arguments.
 * The send button's handler checks that both fields are filled. If they are, it hides the keyboard
 * and calls createNewMasterResponseComment. If not, it shows a toast naming the first empty field.
 */
package kz.qualenor.qualenor.master;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import kz.qualenor.qualenor.R;

public class MasterNewResponseCommentFragment extends Fragment {
    private String LOG = "myLog";
    private View thisFragment;
    private long responseId;

    private EditText nameEditText, commentEditText;
    private Button sendCommentBtn;

    public MasterNewResponseCommentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null here. A bundle without "RESPONSE_ID" gives 0, and that 0
        // is later sent as the response id.
        responseId = args.getLong("RESPONSE_ID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle(R.string.comment);

        thisFragment = inflater.inflate(R.layout.fragment_new_master_response_comment, container, false);


        nameEditText = thisFragment.findViewById(R.id.nameEditText);
        commentEditText = thisFragment.findViewById(R.id.commentEditText);
        sendCommentBtn = thisFragment.findViewById(R.id.sendCommentBtn);
        sendCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorExists and message are set together, so message is only non-empty when a
                // toast will be shown.
                boolean errorExists = false;
                String message = "";

                // Because of the else-if, only one error is reported at a time. If both fields are
                // empty, the toast shows name_error.
                if(nameEditText.length() == 0) {
                    errorExists = true;
                    message = getResources().getString(R.string.name_error);
                }
                else if(commentEditText.length() == 0) {
                    errorExists = true;
                    message = getResources().getString(R.string.comment_error);
                }

                if (!errorExists) {
                    // A failure to hide the keyboard, including a failing cast of the host, is
                    // only logged. The comment is still sent.
                    try {
                        ((MasterActivity) getActivity()).closeKeyboard(commentEditText.getWindowToken());
                    } catch (Exception e) {
                        Log.d(LOG, e.getMessage());
                    }

                    // The text is taken as typed, without trimming. A name made only of spaces has
                    // non-zero length and passes the check above.
                    String name = nameEditText.getText().toString();
                    String comment = commentEditText.getText().toString();

                    ((MasterActivity) getActivity()).createNewMasterResponseComment(responseId, name, comment);

                } else {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }

            }
        });

        return thisFragment;
    }

}
