package kz.qualenor.qualenor.shopDetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.shopDetails.model.Comment;

/**
 * Fragment which is shown when showing comments
 */
public class ShopCommentFragment extends Fragment implements ShopDetailsModel.ShopDetailsListener {

    private static final String TAG = ShopCommentFragment.class.getSimpleName();
    private static final String ARG_SHOP_ID = "ARG_SHOP_ID";
    private static final String ARG_COMMENT = "ARG_COMMENT";
    /**
     * Shared model instance. Results of the comment request arrive through the ShopDetailsListener
     * methods below.
     */
    private ShopDetailsModel mShopDetailsModel = ShopDetailsModel.getInstance();
    private RecyclerView recyclerView;
    private ProgressDialog progress;
    private TextView noCommentsTextView;

    /**
     * Initializes the dialog prompt, which is shown when the application waits for data fetching
     */
    private void initLoadingSpinner() {
        progress = new ProgressDialog(getContext());
        // Not cancelable, so it stays up until onCommentSuccess or onCommentError dismisses it.
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.receiving_data));
    }

    /**
     * Shows progress dialog when it is waiting for data and hides it whenever the data is received
     * or error is occured.
     * @param isWaiting Boolean value which is true if we have to display the progress dialog, false
     *                  if we have to hide it
     */
    public void showLoadingAnimation(boolean isWaiting) {
        // progress must already have been created by initLoadingSpinner before either branch runs.
        if(isWaiting) {
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    /**
     * Creates an instance of this fragment to show comments of a shop with id shopId
     * @param shopId The id of the shop whose comments we need
     * @return An instance of ShopCommentFragment
     */
    public static ShopCommentFragment newInstance(long shopId) {
        ShopCommentFragment fragment = new ShopCommentFragment();

        Bundle args = new Bundle();
        // Read back in onCreate. A fragment created without this argument gets shop id 0.
        args.putLong(ARG_SHOP_ID, shopId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, where the host's menu items are cleared for this
        // screen.
        setHasOptionsMenu(true);
        // Tries to get the ID of the shop whose comments we need to list
        long shopId = getArguments().getLong(ARG_SHOP_ID);
        // Requests the comments of the shop
        mShopDetailsModel.getComment(shopId, this);
        // Initializes the progress dialog
        initLoadingSpinner();
        // Shows the progress dialog, whenever it is loading for data
        showLoadingAnimation(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_comment, container, false);

        recyclerView = view.findViewById(R.id.recycler_comments);
        recyclerView.setHasFixedSize(true);
        // container is dereferenced, so this fragment must be added into a view container.
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        noCommentsTextView = view.findViewById(R.id.no_comments);

        // The activity title is replaced each time this view is created and is not restored here.
        getActivity().setTitle("\u041a\u043e\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0438");

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Called when comments are fetched successfully.
     * Checks if there are any comments. If yes creates an instance of ShopCommentAdapter and fills
     * the recyclerView with data.
     * @param comments a List, which contains the comments for this shop.
     */
    @Override
    public void onCommentSuccess(List<Comment> comments) {
        // Hide the progress dialog when fetching the data is finished
        showLoadingAnimation(false);
        // Creates a ShopCommentAdapter
        ShopCommentAdapter commentAdapter = new ShopCommentAdapter(comments);
        // checks if there are comments
        if (comments.size() < 1) {
            // Makes the recyclerView disappear
            recyclerView.setVisibility(View.GONE);
        } else {
            // Hides the text view
            noCommentsTextView.setVisibility(View.GONE);
            // Sets the adapter
            recyclerView.setAdapter(commentAdapter);
        }
    }

    /**
     * On error only the dialog is hidden. The recycler and the no-comments text keep their layout
     * visibility.
     */
    @Override
    public void onCommentError() {
        // Hide the progress dialog when data fetching is not successful
        showLoadingAnimation(false);
    }

    /** The dialog must not outlive the fragment, or its window leaks. */
    @Override
    public void onDestroy() {
        showLoadingAnimation(false);
        super.onDestroy();
    }

    /**
     * Connection errors and plain success are ignored. Only the comment callbacks change this
     * screen.
     */
    @Override
    public void onConnectionError() {}

    @Override
    public void onSuccess() {}
}
