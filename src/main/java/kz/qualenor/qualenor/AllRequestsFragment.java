/*
 * Shows the user's orders as a list that can be refreshed by swiping, in one of two modes chosen
 * by the RequestType in the fragment arguments, and keeps static lookup lists of regions, cities,
 * car brands and models. onCreate reads the user id and mode, replaces the static collections with
 * empty ones, builds a progress dialog and calls initData. initData asks the OrderModel singleton
 * for the orders, with this fragment as the listener. onAllOrderSuccess rebuilds the rows and
 * adapter and chooses between the list and the empty-state hint, while onAllOrderError hides the
 * spinner and shows a toast. Taps on a row or on the add button start screens through the host
 * activity, so their results arrive there.
 */
package kz.qualenor.qualenor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.model.Order;
import kz.qualenor.qualenor.newOrderSteps.NewOrderStepsActivity;
import kz.qualenor.qualenor.requestDetails.RequestDetailsActivity;

/**
 * Implements OrderModel.AllOrderListener so that getUserOrders can report back through
 * onAllOrderSuccess or onAllOrderError.
 */
public class AllRequestsFragment extends ListFragment implements OrderModel.AllOrderListener {
    private static final String LOG = AllRequestsFragment.class.getSimpleName();
    /**
     * getInstance stores the mode under this key, and onCreate reads it back.
     */
    private static final String ARG_TYPE = "TYPE";

    private OrderModel mModel;
    private long userId;
    private RequestType requestType;
    private ProgressDialog progress;
    private LinearLayout backgroundLinearLayout;
    private SwipeRefreshLayout swipeLayout;
    private SwipeRefreshLayout swipeLayoutEmpty;

    private List<RequestSummary> mItems;
    private RequestSummaryAdapter adapter;

    /**
     * These static lookup tables are shared by every instance and reached through the static
     * accessors below. citiesList is keyed by region id, and carModelList is keyed by whatever key
     * the caller passes in. Each onCreate replaces all four with empty collections.
     */
    private static Map<String, List<SimpleItem>> citiesList;
    private static List<SimpleItem> carBrandList;
    private static Map<String, List<SimpleItem>> carModelList;
    private static List<SimpleItem> regions;

    /**
     * The mode goes into the arguments Bundle rather than a constructor parameter, so the
     * framework restores it when it recreates the fragment.
     */
    public static AllRequestsFragment getInstance(RequestType requestType)
    {
        AllRequestsFragment fragment = new AllRequestsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, requestType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Получение актуального id пользователя
        userId = UserInfo.getUserId(getActivity());

        // Создание списка статических значений
        citiesList = new HashMap<>();
        // The maps exist only once some instance's onCreate has run. Until then, setCitiesList,
        // setCarModelList and their getters have no map to use.
        carBrandList = new ArrayList<>();
        carModelList = new HashMap<>();
        regions = new ArrayList<>();

        // Создание модели для получения списка заказов пользователя
        mModel = OrderModel.getInstance();
        requestType = (RequestType) getArguments().getSerializable(ARG_TYPE);

        // Создание загрузочного анимационного элемента
        initLoadingSpinner();

        // Запрос на получение списка заказов пользователя
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_requests, container, false);
        Button addNewRequestBtn = v.findViewById(R.id.add_new_request_btn);
        // In history mode the add button is hidden, although it is still given the listener below.
        if(requestType == RequestType.HISTORY) addNewRequestBtn.setVisibility(View.GONE);
        addNewRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewOrderStepsActivity.class);
                // The activity, not the fragment, receives this result. Its code separates it from
                // the details screen's.
                getActivity().startActivityForResult(intent, TabManagerActivity.NEW_ORDER_REQUEST);
            }
        });

        backgroundLinearLayout = v.findViewById(R.id.all_requests_fragment);

        swipeLayout = v.findViewById(R.id.swipe_container);
        swipeLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The refresh indicator is cleared after a fixed 1000 ms, whether or not the request has
        // finished. The progress dialog shown by initData covers the rest of the wait.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                }, 1000);

                initData();
            }
        });

        // The second container wraps the empty-state hint. displayHint and hideHint show only one
        // container at a time, so each container needs its own refresh listener for a swipe to
        // work in either state.
        swipeLayoutEmpty = v.findViewById(R.id.swipe_container_empty);
        swipeLayoutEmpty.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_dark, android.R.color.black, android.R.color.holo_red_light);
        swipeLayoutEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayoutEmpty.setRefreshing(false);
                    }
                }, 1000);

                initData();
            }
        });
        return v;
    }

    private void initLoadingSpinner() {
        // Спинер
        progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.receiving_data));
        // Because the dialog cannot be cancelled, it closes only through
        // showLoadingAnimation(false), which is called on success, on error and in onDestroy.
        progress.setCancelable(false);
    }

    /**
     * Any exception from show or dismiss is logged at debug level and swallowed, so it never
     * reaches the caller.
     */
    private void showLoadingAnimation(boolean isLoading) {
        try {
            if (isLoading) {
                progress.show();
            } else {
                progress.dismiss();
            }
        } catch(Exception e) {
            Log.d(LOG, e.toString());
        }
    }

    /**
     * Switches from the list container to the hint container on a white background. hideHint
     * reverses this and restores frame_background.
     */
    private void displayHint() {
        // Отображаем подсказку, если лист пустой
        swipeLayout.setVisibility(View.GONE);
        swipeLayoutEmpty.setVisibility(View.VISIBLE);
        backgroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void hideHint() {
        // Убираем подсказку
        swipeLayout.setVisibility(View.VISIBLE);
        swipeLayoutEmpty.setVisibility(View.GONE);
        backgroundLinearLayout.setBackgroundColor(getResources().getColor(R.color.frame_background));
    }

    /**
     * Asks for the list again. The shown rows stay until onAllOrderSuccess starts a fresh list and
     * builds a new adapter around it, so a failed request leaves them as they are.
     */
    public void initData() {
        // Запрос на получение списка заказов пользователя
        if(requestType != null) {
            showLoadingAnimation(true);
            // Only these two modes send a request, and both pass the same listener. Any other
            // RequestType value sends nothing.
            switch (requestType) {
                case ALL_REQUEST:
                    mModel.getUserOrders(userId, RequestType.ALL_REQUEST, this);
                    break;

                case HISTORY:
                    mModel.getUserOrders(userId, RequestType.HISTORY, this);
                    break;
            }
        }
    }

    /**
     * Adds a row at the top without contacting the server. The title joins brand and model with a
     * space, the date label is the fixed text "Только что" and both response counts start at 0.
     * This needs mItems and adapter, which exist only after onAllOrderSuccess has run once.
     */
    public void addListItem(long orderId, String brandName, String modelName, String title, int responseAmountTotal, int year) {
        hideHint();

        RequestSummary listItem = new RequestSummary(orderId, brandName + " " + modelName, year, title, "Только что", 0, 0);
        mItems.add(0, listItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View itemView, int position, long id) {
        super.onListItemClick(listView, itemView, position, id);

        RequestSummary listItem = mItems.get(position);
        mItems.set(position, listItem);
        adapter.notifyDataSetChanged();

        // The order id and the mode let the details screen load the right order. The result goes
        // to the host activity under ORDER_DETAILS_REQUEST.
        Intent intent = new Intent(getActivity(), RequestDetailsActivity.class);
        intent.putExtra("ORDER_ID", listItem.getOrderId());
        intent.putExtra("REQUEST_TYPE", requestType);
        getActivity().startActivityForResult(intent, TabManagerActivity.ORDER_DETAILS_REQUEST);
    }

    /**
     * Storing a list for a region id that already has one replaces the earlier list.
     */
    public static void setCitiesList(String regionId, List<SimpleItem> value) {
        citiesList.put(regionId, value);
    }

    public static void setRegions(List<SimpleItem> list) {
        AllRequestsFragment.regions = list;
    }

    public static List<SimpleItem> getCitiesList(String regionId) {
        return citiesList.get(regionId);
    }

    public static List<SimpleItem> getRegions() {
        return regions;
    }

    /**
     * A null list and a list of size zero both count as empty.
     */
    public static boolean isRegionListEmpty() {
        return (regions == null || regions.size() == 0);
    }

    /**
     * A region id that was never stored also counts as empty, because get returns null for it.
     */
    public static boolean isCitiesListEmpty(String regionId) {
        return (citiesList.get(regionId) == null || citiesList.get(regionId).size() == 0);
    }

    public static void setCarBrandList(List<SimpleItem> list) {
        carBrandList = list;
    }

    public static List<SimpleItem> getCarBrandList() {
        return carBrandList;
    }

    public static boolean isCarBrandListEmpty() {
        return (carBrandList == null || carBrandList.size() == 0);
    }

    public static void setCarModelList(String key, List<SimpleItem> list) {
        carModelList.put(key, list);
    }

    public static List<SimpleItem> getCarModelList(String key) {
        return carModelList.get(key);
    }

    public static boolean isCarModelListEmpty(String key) {
        return (carModelList.get(key) == null || carModelList.get(key).size() == 0);
    }

    @Override
    public void onAllOrderSuccess(List<Order> orderList) {
        // The callback can arrive after the fragment has detached. In that case getActivity is
        // null, and the adapter below would have no context, so the method stops here.
        if(getActivity() == null) return;

        mItems = new ArrayList<>();
        for(int i=0; i<orderList.size(); i++) {
            Order order = orderList.get(i);
            // Each Order becomes one row whose title is the brand and model joined by a space:
            // brand A and model B give "A B". The rows keep the server's order.
            mItems.add(new RequestSummary(order.getOrderId(), order.getCarBrandName() + " " + order.getCarModelName(), order.getCarYear(),
                    order.getCarDescription(), order.getDateFormatted(), order.getResponseAmountTotal(),
                    order.getUnreadResponseAmount()));
        }

        // A new adapter is needed because mItems was replaced above.
        adapter = new RequestSummaryAdapter(getActivity(), mItems);
        adapter.notifyDataSetChanged();
        setListAdapter(adapter);

        showLoadingAnimation(false);
        // The hint appears only for an empty ALL_REQUEST list. An empty history shows the list
        // container with no rows.
        if(mItems.size() == 0 && requestType == RequestType.ALL_REQUEST) displayHint();
        else hideHint();
    }

    @Override
    public void onAllOrderError() {
        showLoadingAnimation(false);
        // The toast appears only while the fragment is attached. Rows already shown stay as they
        // are.
        if(getActivity() != null) Toast.makeText(getActivity(), R.string.internet_connection_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not stay open after the
        // fragment is gone.
        mModel = null;
        showLoadingAnimation(false);
        super.onDestroy();
    }
}
