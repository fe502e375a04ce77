package kz.qualenor.qualenor;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.concurrent.Callable;

import kz.qualenor.backend.BackendServer;
import kz.qualenor.qualenor.shopDetails.ShopDetailsActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive screens: starts the backend replacement once on a free port, points
 * the app's "backend.url" setting at it (the app's models keep the address they were made with),
 * and gives each test the seed data afresh.
 */
public abstract class BackendTest {
    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0).start();
            System.setProperty("backend.url", server.getUrl());
        } else {
            server.reset();
        }
    }

    /** The fragment of a page of the main screen. */
    @SuppressWarnings("unchecked")
    public static <T> T page(TabManagerActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Opens a shop's response as ShopDetailsActivity.start does, with the request's description.
     * The options menu is made (into the given menu) before the activity resumes, as it is on a
     * device long before the backend's reply arrives; returns once the offer is shown.
     */
    public static ShopDetailsActivity openShop(long responseId, RoboMenu menu) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class)
                .putExtra("response_id", responseId)
                .putExtra("request_description", "Передний бампер");
        ActivityController<ShopDetailsActivity> controller = Robolectric.buildActivity(ShopDetailsActivity.class, intent)
                .create().start().postCreate(null);
        final ShopDetailsActivity activity = controller.get();
        activity.onCreateOptionsMenu(menu);
        controller.resume().visible();
        waitFor(() -> ((TextView) activity.findViewById(R.id.offer_price_text_view)).length() > 0);
        return activity;
    }

    /** The list of a requests page once its orders have arrived. */
    public static ListView loadedList(final AllRequestsFragment fragment) throws Exception {
        waitFor(() -> fragment.getListAdapter() != null);
        return fragment.getListView();
    }

    /**
     * Lets the app's clock and main looper run, a frame at a time, until the condition holds (the
     * backend's reply has been handled).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the app");
    }

    /** Lets the app run a while, long enough for a reply that no screen waits for to be handled. */
    public static void settle() throws Exception {
        final int[] frames = {0};
        waitFor(() -> ++frames[0] == 50);
    }
}
