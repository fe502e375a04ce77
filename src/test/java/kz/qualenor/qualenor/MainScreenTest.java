package kz.qualenor.qualenor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kz.qualenor.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    @Before
    public void signedIn() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
    }

    @Test
    public void myRequestsAndHistoryShowTheUsersOrdersNewestFirst() throws Exception {
        TabManagerActivity activity = Robolectric.buildActivity(TabManagerActivity.class).setup().get();

        ListView requests = loadedList((AllRequestsFragment) page(activity, 0));
        assertEquals(2, requests.getAdapter().getCount());
        RequestSummary first = (RequestSummary) requests.getAdapter().getItem(0);
        assertEquals("Nissan X-Trail", first.getCarName());
        RequestSummary second = (RequestSummary) requests.getAdapter().getItem(1);
        assertEquals(1, second.getCarUnreadProposals());
        View row = requests.getAdapter().getView(1, null, requests);
        assertEquals("Передний бампер", ((TextView) row.findViewById(R.id.request_car_description)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.repliesLabel).getVisibility());

        ListView history = loadedList((AllRequestsFragment) page(activity, 1));
        assertEquals("Lexus RX 350", ((RequestSummary) history.getAdapter().getItem(0)).getCarName());
        assertEquals(View.GONE, ((AllRequestsFragment) page(activity, 1)).getView().findViewById(R.id.add_new_request_btn).getVisibility());
    }

    @Test
    public void aFailedReloadKeepsTheShownRequestsAndANewRequestStillShows() throws Exception {
        TabManagerActivity activity = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        AllRequestsFragment requests = page(activity, 0);
        ListView list = loadedList(requests);
        AllRequestsFragment history = page(activity, 1);
        loadedList(history);
        BackendState.fail(server, "orders/user", 500);
        BackendState.fail(server, "orders/history/user", 500);
        requests.initData();
        history.initData();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.internet_connection_error), ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("ORDER_ID", 0));
        requests.addListItem(9, "Kia", "Rio", "Фара", 0, 2016);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Kia Rio", ((RequestSummary) list.getAdapter().getItem(0)).getCarName());
    }

    @Test
    public void aUserWithoutRequestsSeesTheHint() throws Exception {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 7, "7000000007", "1234", "");
        TabManagerActivity activity = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        AllRequestsFragment requests = page(activity, 0);
        loadedList(requests);

        assertEquals(View.VISIBLE, requests.getView().findViewById(R.id.swipe_container_empty).getVisibility());
        assertEquals(View.GONE, requests.getView().findViewById(R.id.swipe_container).getVisibility());
    }
}
