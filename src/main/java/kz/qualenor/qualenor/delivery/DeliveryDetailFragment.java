/*
 * Lets the user request delivery for one response id. Tapping the city row opens the city picker;
 * its onReturnCity callback stores the chosen city, asks the shared DeliveryModel for an offer,
 * and wires the express switch to ask again. onSuccess shows days and price and arms the send
 * button. The button checks the address and submits through insertDeliveryInfo, and the insert
 * callbacks forward the new id to the host activity. One non-cancelable progress dialog is shown
 * at each request and dismissed by each result callback.
 */
package kz.qualenor.qualenor.delivery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.delivery.model.DeliveryModel;
import kz.qualenor.qualenor.model.DeliveryCities;
import kz.qualenor.qualenor.model.DeliveryOffer;

/**
 * Acts as the callback for the city picker, for offer requests and for insert requests, passing
 * itself to each model call.
 */
public class DeliveryDetailFragment extends Fragment implements DeliveryFragment.CityChangeListener, DeliveryModel.DeliveryInfoListener.DeliveryOfferChangeListener, DeliveryModel.DeliveryInfoListener.DeliveryInsertListener {
    public static final String TAG = DeliveryDetailFragment.class.getSimpleName();
    private static final String ARG_RESPONSE_ID = "responseId";
    private TextView regionValueTextView, timeOfDelivery, priceOfDelivery;
    private EditText address;
    private Button deliverRequest;
    private LinearLayout additionalInfo;
    private SwitchButton switchButton;
    private TableRow expressDeliveryRow;
    private ProgressDialog progress;

    private String city;
    private long responseId;
    private int cityId;
    private String cityName, regionName;
    /**
     * 1 for express and 0 otherwise. It starts at 0, so the first offer is non-express unless the
     * switch was toggled.
     */
    private int isExpress;

    /**
     * The model is one shared instance, and the results of every request come back through this
     * fragment's callbacks.
     */
    private DeliveryModel model = DeliveryModel.getInstance();
    private DeliverySuccessListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity receives the insert id. A host that lacks the interface only
            // produces a log entry here.
            listener = (DeliverySuccessListener) context;
        } catch (ClassCastException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * The response id goes into the arguments so onCreate can read it back.
     */
    public static DeliveryDetailFragment newInstance(long responseId) {
        DeliveryDetailFragment fragment = new DeliveryDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_RESPONSE_ID, responseId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initLoadingSpinner() {
        progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.receiving_data));
        // The user cannot dismiss the dialog, so every result callback has to hide it.
        progress.setCancelable(false);
    }

    private void showLoadingAnimation(boolean isShown) {
        if (isShown)
            progress.show();
        else
            progress.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Assumes the fragment was built by newInstance, since the arguments must hold responseId.
        responseId = getArguments().getLong(ARG_RESPONSE_ID);
        Log.d(TAG, String.valueOf(responseId));
        // Built here, before any request can call showLoadingAnimation.
        initLoadingSpinner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_delivery_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TableRow cityTableRow = view.findViewById(R.id.city_row);
        address = view.findViewById(R.id.delivery_address_edit_tex);
        timeOfDelivery = view.findViewById(R.id.time_of_delivery);
        priceOfDelivery = view.findViewById(R.id.price_of_deliver);
        regionValueTextView = view.findViewById(R.id.regionValueTextView);
        additionalInfo = view.findViewById(R.id.additional_info);
        deliverRequest = view.findViewById(R.id.delivery_send_request);
        switchButton = view.findViewById(R.id.delivery_express);
        expressDeliveryRow = view.findViewById(R.id.express_delivery_row);
        cityTableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker goes into this fragment's child manager on the back stack, which lets
                // onReturnCity close it with popBackStack.
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content_frame, DeliveryFragment.getInstance())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so that no options are shown while this screen is open.
        menu.clear();
    }

    /**
     * Called by the picker with the chosen city. It stores the city fields used later by the
     * insert and asks for an offer of the kind that the express switch holds (isExpress).
     */
    @Override
    public void onReturnCity(final DeliveryCities deliveryCities) {
        Log.d(TAG, deliveryCities.toString());
        try {
            // Hiding the keyboard can fail; the failure is logged and the city is still applied.
            closeKeyboard(getActivity(), address.getWindowToken());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        city = deliveryCities.getCityName();
        regionValueTextView.setText(city);
        cityId = deliveryCities.getId();
        cityName = deliveryCities.getCityName();
        regionName = deliveryCities.getRegionName();

        // Uses the current express flag, so choosing a new city keeps the switch's state.
        model.getDeliveryOffer(deliveryCities.getId(), responseId, isExpress, this);
        showLoadingAnimation(true);

        // Reinstalled on every city choice. It captures this city, so toggling asks again for the
        // last chosen city with the new express value.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isExpress = b ? 1 : 0;
                model.getDeliveryOffer(deliveryCities.getId(), responseId, isExpress, DeliveryDetailFragment.this);
                showLoadingAnimation(true);
            }
        });


        // Removes the picker that the city-row click added.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onSuccess(final DeliveryOffer deliveryOffer) {
        showLoadingAnimation(false);
        // The button only works once an offer has arrived. It captures that offer, so the insert
        // sends the price of the latest successful offer.
        deliverRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (address.getText().toString().trim().length() < 1) {
                    Toast.makeText(getContext(), getResources().getString(R.string.address_is_empty), Toast.LENGTH_SHORT).show();
                } else {
                    long userId = UserInfo.getUserId(getContext());
                    String targetAddress = address.getText().toString();
                    model.insertDeliveryInfo(responseId, userId, cityId, cityName, regionName, targetAddress, deliveryOffer.getPrice(), isExpress, DeliveryDetailFragment.this);
                    showLoadingAnimation(true);
                }
            }
        });
        additionalInfo.setVisibility(View.VISIBLE);
        expressDeliveryRow.setVisibility(View.VISIBLE);
        // For example, 3 maximum days shows as "3" followed by the days string.
        timeOfDelivery.setText(deliveryOffer.getMaxDeliveryDays() + " " + getResources().getString(R.string.days));
        priceOfDelivery.setText(deliveryOffer.getPrice() + " " + getResources().getString(R.string.tenge));
    }

    @Override
    public void onError() {
        // Only hides the spinner; the earlier offer and button stay as they were.
        showLoadingAnimation(false);
    }

    @Override
    public void onErrorMessage(String message) {
        showLoadingAnimation(false);
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
        dlgAlert.setCancelable(true);
        dlgAlert.setTitle("Ошибка");
        dlgAlert.setMessage(message);
        dlgAlert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dlgAlert.create().show();

    }

    /**
     * Any failure to reach the input service is logged, not thrown.
     */
    private static void closeKeyboard(Context c, IBinder windowToken) {
        try {
            InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(windowToken, 0);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Implemented by the host activity to learn the id of the stored delivery.
     */
    public interface DeliverySuccessListener {
        void onDeliverySuccess(long insertId);
    }

    @Override
    public void onInsertSuccess(long insertId) {
        showLoadingAnimation(false);
        // Passes the model's insert id on to the host.
        listener.onDeliverySuccess(insertId);
    }

    @Override
    public void onInsertError() {
        showLoadingAnimation(false);
    }

    @Override
    public void orderAlreadyExists() {
        showLoadingAnimation(false);
        // Hides the spinner and shows a short toast when the model reports the order already
        // exists.
        Toast.makeText(getContext(), getResources().getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
    }
}
