/*
 * Fragment that searches delivery cities as the user types and hands the chosen one to its parent
 * fragment. Each edit leaving more than one character shows a blocking progress dialog and asks
 * the shared DeliveryModel for matching cities, with this fragment as the callback. onSuccess
 * fills the list through a new DeliveryAdapter, and onError or onStop dismisses the dialog. A row
 * tap hides the keyboard and passes that row's city to the parent's CityChangeListener, so the
 * parent fragment must implement that interface.
 */
package kz.qualenor.qualenor.delivery;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.delivery.model.DeliveryModel;
import kz.qualenor.qualenor.model.DeliveryCities;
import kz.qualenor.qualenor.newOrder.SimpleModel;

public class DeliveryFragment extends ListFragment implements DeliveryModel.DeliveryInfoListener.DeliveryCitiesChangeListener {

    private static final String TAG = DeliveryFragment.class.getSimpleName();
    /**
     * The parent fragment, cast and stored in onCreate; it receives every selected city.
     */
    private CityChangeListener listener;
    private SimpleModel mSimpleModel;
    /**
     * Process-wide singleton, so its record of the latest search is shared with any other caller.
     */
    private DeliveryModel mModel = DeliveryModel.getInstance();
    private EditText editText;
    private ProgressDialog progress;
    /**
     * Built anew on each successful search; rows, and so clicks, exist only once it is set.
     */
    private DeliveryAdapter adapter;
    private List<SimpleItem> itemList;

    private static final String ARGS_SIMPLE_ITEM_ID = "SIMPLE_ITEM_ID";
    private static final String ARGS_SIMPLE_ITEM_TYPE = "SIMPLE_ITEM_TYPE";
    private static final String ARGS_SIMPLE_ITEM_SOURCE = "SIMPLE_ITEM_SOURCE";

    /**
     * Must be implemented by the parent fragment, or onCreate throws.
     */
    interface CityChangeListener {
        void onReturnCity(DeliveryCities city);
    }

    public static DeliveryFragment getInstance() {
        return new DeliveryFragment();
    }

    /**
     * Re-throws a failed cast with a message naming the requirement, so a wrongly nested fragment
     * fails at creation rather than on the first tap.
     */
    private void onAttachToParent(Fragment fragment) {
        try {
            listener = (CityChangeListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException("Fragment must implement listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog needs the activity and resources, and it must exist before any text change
        // can call showLoadingAnimation.
        initLoadingSpinner();
        onAttachToParent(getParentFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery, container, false);

        editText = view.findViewById(R.id.inputSearch);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches start at two characters: typing "A" sends nothing, while "Al" and then
                // "Alm" each send a request.
                if (editText.getText().length() > 1) {
                    showLoadingAnimation(true);
                    // The model drops replies to superseded strings without calling back, so the
                    // dialog stays up until the reply to the latest text arrives.
                    mModel.getDeliveryCities(editText.getText().toString(), DeliveryFragment.this);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    private void initLoadingSpinner() {
        progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.receiving_data));
        // Not cancelable, so the user cannot dismiss it while a request is pending.
        progress.setCancelable(false);
    }

    private void showLoadingAnimation(boolean isShown) {
        if (isShown) {

            progress.show();
        } else {
            progress.dismiss();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // A failure to hide the keyboard is only logged and does not block the selection.
        try {
            closeKeyboard(getActivity(), editText.getWindowToken());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        // The position indexes the city list of the adapter set by the last onSuccess.
        DeliveryCities city = adapter.getCity(position);
        listener.onReturnCity(city);
    }

    private static void closeKeyboard(Context c, IBinder windowToken) {
        try {
            InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(windowToken, 0);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onSuccess(List<DeliveryCities> deliveryCities) {
        showLoadingAnimation(false);
        // A fresh adapter replaces the previous results instead of merging with them.
        adapter = new DeliveryAdapter(getContext(), deliveryCities);
        setListAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the fragment stops with a request still pending.
        showLoadingAnimation(false);
    }

    @Override
    public void onError() {
        showLoadingAnimation(false);
    }
}
