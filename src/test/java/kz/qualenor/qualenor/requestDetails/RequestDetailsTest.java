/*
 * Robolectric tests for the request details screen, its responses adapter and its photo pager.
 * details() builds RequestDetailsActivity with an ORDER_ID and a REQUEST_TYPE extra and waits
 * until the date field has text, which marks the order as loaded. binding() reads the screen's
 * data binding from the tag of the content frame's first child, so the tests can check the bound
 * fields. The tests cover opening from the main list with request code 2, the no-answer block, row
 * colours, photos, deletion that reloads the main screen, server errors, and the menu for history
 * requests.
 */
package kz.qualenor.qualenor.requestDetails;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.AllRequestsFragment;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.RequestSummary;
import kz.qualenor.qualenor.RequestType;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.databinding.ActivityRequestDetailsBinding;
import kz.qualenor.qualenor.shopDetails.ShopDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestDetailsTest extends BackendTest {

    @Before
    public void signedIn() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
    }

    private static Activity details(long orderId, RequestType type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestDetailsActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("REQUEST_TYPE", type);
        return details(intent);
    }

    private static Activity details(Intent intent) throws Exception {
        final Activity activity = Robolectric.buildActivity(RequestDetailsActivity.class, intent).setup().get();
        // A non-empty date is taken as the sign that the order details have arrived from the
        // backend.
        waitFor(() -> ((TextView) activity.findViewById(R.id.date_text_view)).length() > 0);
        return activity;
    }

    private static ActivityRequestDetailsBinding binding(Activity activity) {
        return (ActivityRequestDetailsBinding) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    @Test
    public void aRowOfMyRequestsOpensItsDetailsWithTheShopsResponses() throws Exception {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        AllRequestsFragment requests = page(main, 0);
        ListView list = loadedList(requests);
        // The second row, at position 1, is expected to start the details for order 1 for result
        // with request code 2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        assertEquals(1, started.intent.getLongExtra("ORDER_ID", 0));
        assertEquals(RequestType.ALL_REQUEST, started.intent.getSerializableExtra("REQUEST_TYPE"));

        Activity activity = details(1, RequestType.ALL_REQUEST);
        assertEquals("Toyota Camry", binding(activity).carBrandTextView.getText().toString());
        assertEquals("Алматы", binding(activity).cityTextView.getText().toString());
        assertEquals("2012", binding(activity).carYearTextView.getText().toString());
        assertEquals("Кузов", binding(activity).categoryTextView.getText().toString());
        ListView responses = activity.findViewById(R.id.request_details_list_view);
        assertEquals(2, responses.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.no_answer_reply).getVisibility());

        // Clicking the first response opens ShopDetailsActivity with response_id 1 and the
        // request's description.
        responses.performItemClick(null, 0, 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getLongExtra("response_id", 0));
        assertEquals("Передний бампер", shop.getStringExtra("request_description"));
    }

    @Test
    public void withoutResponsesTheNoAnswerBlockAndTheOtherShopsOfTheCityShow() throws Exception {
        // Order 2 is expected to have no responses: the no-answer block shows, the responses list
        // is hidden and two other shops of the city are listed.
        Activity activity = details(2, RequestType.ALL_REQUEST);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_answer_reply).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.request_details_list_view).getVisibility());
        ListView others = activity.findViewById(R.id.other_shops_list_view);
        assertEquals(2, others.getAdapter().getCount());
        View row = others.getAdapter().getView(0, null, others);
        assertEquals("Имя: АвтоДеталь", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.photos_row).getVisibility());
    }

    @Test
    public void theRowColoursTellUnreadFromReadAndFavourite() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ReplyDetailsAdapter adapter = new ReplyDetailsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new ReplyDetails(1, 100, "a", false, true, 4, 0),
                new ReplyDetails(2, 0, "b", true, true, 4, 1),
                new ReplyDetails(3, 100, "c", true, false, 4, 0)));
        int newColor = RuntimeEnvironment.getApplication().getColor(R.color.isNewColor);
        int fitColor = RuntimeEnvironment.getApplication().getColor(R.color.isFitColor);

        // Each row's background is compared with the colour resources: row 0 uses the new colour,
        // row 1 the fit colour and row 2 plain white.
        assertEquals(newColor, ((ColorDrawable) adapter.getView(0, null, parent).getBackground()).getColor());
        View fit = adapter.getView(1, null, parent);
        assertEquals(fitColor, ((ColorDrawable) fit.getBackground()).getColor());
        assertEquals("Цена: по запросу", ((TextView) fit.findViewById(R.id.offer_price_text_view)).getText().toString());
        assertEquals(View.VISIBLE, fit.findViewById(R.id.safe_delivery_layout).getVisibility());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) adapter.getView(2, null, parent).getBackground()).getColor());
        // Passing row 1's view back in as the recycled view checks that the safe-delivery block is
        // hidden again when the view is reused for row 2.
        assertEquals(View.GONE, adapter.getView(2, fit, parent).findViewById(R.id.safe_delivery_layout).getVisibility());
    }

    @Test
    public void thePhotosRowOpensAPagerThatLoadsEachPhoto() throws Exception {
        Activity activity = details(1, RequestType.ALL_REQUEST);
        // Order 1 has a single photo; its URL is the test server's address followed by
        // files/part_1.png.
        assertEquals("Фото: 1", ((TextView) activity.findViewById(R.id.photos_title_text_view)).getText().toString());
        activity.findViewById(R.id.photos_row).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.getUrl() + "files/part_1.png", photos.getStringArrayListExtra("photosArray").get(0));

        Activity pager = Robolectric.buildActivity(ImageDetailActivity.class, photos).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
        ImageView image = pager.findViewById(R.id.image_detail);
        // The image loads asynchronously; the decoded bitmap is expected to be 64 pixels wide.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deletingARequestMovesItToTheHistoryAndTheMainScreenReloads() throws Exception {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        ListView list = loadedList((AllRequestsFragment) page(main, 0));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity activity = details(opened);
        shadowOf(activity).clickMenuItem(R.id.action_delete_order);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Handing that result to the main activity makes it reload: My requests drops to one row,
        // and the history shows two, with order 1 first.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        ListView requests = ((AllRequestsFragment) page(main, 0)).getListView();
        waitFor(() -> requests.getAdapter().getCount() == 1);
        ListView history = ((AllRequestsFragment) page(main, 1)).getListView();
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals(1, ((RequestSummary) history.getAdapter().getItem(0)).getOrderId());
    }

    @Test
    public void aRequestThatTheServerCannotGiveOrDeleteSaysSoAndStaysOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestDetailsActivity.class).putExtra("ORDER_ID", 99L);
        // Order 99 is given without a REQUEST_TYPE, and the screen is expected to show the
        // connection error.
        Activity gone = Robolectric.buildActivity(RequestDetailsActivity.class, intent).setup().get();
        waitFor(() -> gone.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));

        Activity activity = details(1, RequestType.ALL_REQUEST);
        // Clears the earlier toast so the wait below cannot be satisfied by it.
        ShadowToast.reset();
        BackendState.fail(server, "orders/delete", 500);
        shadowOf(activity).clickMenuItem(R.id.action_delete_order);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete must leave the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRequestFromTheHistoryCannotBeDeleted() throws Exception {
        Activity activity = details(3, RequestType.HISTORY);
        RoboMenu menu = new RoboMenu(activity);
        // The menu is built directly into a RoboMenu; for a history request, delete is hidden and
        // share stays visible.
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_delete_order).isVisible());
        assertTrue(menu.findItem(R.id.action_share).isVisible());
    }
}
