/*
 * Robolectric tests drive ShopDetailsActivity against the backend that the BackendTest base
 * exposes as server, then check the screen's views, menu, dialogs and fragments, and the rows the
 * backend holds. Before each test signedIn stores a user. open builds a fresh RoboMenu and passes
 * it to openShop along with a response id, so the favourite star can be read from that menu
 * afterwards. The helpers read the data binding, read text views and wait for a fragment in a
 * container. Backend calls finish later, so checks that depend on them first poll a condition with
 * waitFor.
 */
package kz.qualenor.qualenor.shopDetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.databinding.ActivityShopDetailsBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest extends BackendTest {

    /**
     * Runs before every test so each screen loads as the stored user with id 1.
     */
    @Before
    public void signedIn() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
    }

    /**
     * The menu of the screen opened last; each call to open replaces it, so after a second open
     * only the newer screen's menu can be checked.
     */
    private RoboMenu menu;

    private ShopDetailsActivity open(long responseId) throws Exception {
        menu = new RoboMenu(RuntimeEnvironment.getApplication());
        return openShop(responseId, menu);
    }

    /**
     * The binding sets itself as the tag of its root view, and that root is the first child of the
     * content frame, so the tag can be cast straight back to the binding.
     */
    static ActivityShopDetailsBinding binding(Activity activity) {
        return (ActivityShopDetailsBinding) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the container holds a fragment, then casts it unchecked to the type the caller
     * assigns to; if the type is wrong, the caller's assignment throws ClassCastException.
     */
    private static <T extends Fragment> T shown(ShopDetailsActivity activity, int containerId) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(containerId) != null);
        @SuppressWarnings("unchecked") T fragment = (T) activity.getSupportFragmentManager().findFragmentById(containerId);
        return fragment;
    }

    /**
     * Offer 1 has a price, a description and conditions. Opening it must show all three along with
     * the seller and comment count, and set is_read to "1" on its responses row.
     */
    @Test
    public void theOfferShowsTheShopThePriceAndTheTextsAndIsMarkedRead() throws Exception {
        ShopDetailsActivity activity = open(1);

        assertEquals("Ерлан", binding(activity).sellerName.getText().toString());
        assertEquals("(2)", binding(activity).totalComments.getText().toString());
        assertEquals("Цена: 45000 ₸", text(activity, R.id.offer_price_text_view));
        assertEquals("Описание: Оригинал, в наличии", text(activity, R.id.offer_description_text_view));
        assertEquals("Условия продажи: Гарантия 14 дней", text(activity, R.id.offer_condition_text_view));
        assertEquals(View.VISIBLE, binding(activity).safeDeliveryLayout.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).customerRating.getVisibility());
        assertEquals("1", BackendState.row(server, "responses", "response_id", 1).get("is_read").getAsString());
    }

    /**
     * Offer 2 has no price or conditions, so fallback texts appear. The buyer has already rated
     * this shop, so the rating button is hidden and the review container shows instead; editing
     * the review opens CustomerRating filled with 4 stars and the earlier comment.
     */
    @Test
    public void anOfferWithoutPriceOrConditionsSaysSoAndShowsTheBuyersOwnReview() throws Exception {
        ShopDetailsActivity activity = open(2);

        assertEquals("Цена: по запросу", text(activity, R.id.offer_price_text_view));
        assertEquals("Условия продажи: не указаны", text(activity, R.id.offer_condition_text_view));
        assertEquals(View.GONE, binding(activity).customerRating.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).ratingContainer.getVisibility());
        // The review view is added only after the backend answers, so the test waits for it before
        // reading it.
        waitFor(() -> activity.findViewById(R.id.buyer_review) != null);
        assertEquals("Вежливые продавцы", text(activity, R.id.buyer_review));

        activity.findViewById(R.id.edit_review).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("rating") != null);
        CustomerRating edit = (CustomerRating) activity.getSupportFragmentManager().findFragmentByTag("rating");
        assertEquals(4f, ((RatingBar) edit.getDialog().findViewById(R.id.rating)).getRating(), 0);
        assertEquals("Вежливые продавцы", ((EditText) edit.getDialog().findViewById(R.id.comment)).getText().toString());
    }

    @Test
    public void aShopWithoutAPhotoStillShowsTheBuyersReview() throws Exception {
        // Removing shop_photo from shop 2's row before opening checks that a shop without a photo
        // still reaches the review branch.
        BackendState.row(server, "shops", "shop_id", 2).remove("shop_photo");
        ShopDetailsActivity activity = open(2);

        assertEquals(View.GONE, binding(activity).customerRating.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).ratingContainer.getVisibility());
    }

    @Test
    public void anOfferThatFailsToLoadOrArrivesAfterTheScreenStoppedEndsTheWait() throws Exception {
        // Response id 99 has no row, so the load fails; the screen must show the connection-error
        // toast and close its progress dialog.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("response_id", 99L);
        ShopDetailsActivity gone = Robolectric.buildActivity(ShopDetailsActivity.class, missing).setup().get();
        waitFor(() -> gone.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("response_id", 2L);
        ActivityController<ShopDetailsActivity> controller = Robolectric.buildActivity(ShopDetailsActivity.class, intent);
        // The steps from setup to stop run while this thread holds server's monitor, so any
        // backend work that locks the same object can only finish after the screen has stopped;
        // the price and review container must still fill in afterwards.
        synchronized (server) {
            controller.setup().pause().saveInstanceState(new Bundle()).stop();
        }
        ShopDetailsActivity late = controller.get();
        waitFor(() -> ((TextView) late.findViewById(R.id.offer_price_text_view)).length() > 0);
        assertEquals(View.VISIBLE, binding(late).ratingContainer.getVisibility());
    }

    @Test
    public void theCallButtonRecordsTheCallAndDialsOnlyFullNumbers() throws Exception {
        // CALL_PHONE is granted so that choosing a number dials with ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShopDetailsActivity activity = open(1);
        binding(activity).callBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView numbers = dialog.getListView();
        assertEquals(3, numbers.getAdapter().getCount());

        // Item 2 of the three listed numbers must start no activity. Item 0 then dials
        // tel:+77272500100, and both choices add a calls row, giving 2.
        numbers.performItemClick(null, 2, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        binding(activity).callBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+77272500100", call.getDataString());
        waitFor(() -> BackendState.rows(server, "calls") == 2);
    }

    @Test
    public void theStarMarksTheShopAsFavouriteAndAFavouriteLoadsWithTheFilledStar() throws Exception {
        ShopDetailsActivity activity = open(1);
        // Choosing the favourite item must swap the icon to the filled star and set is_fit to "1".
        // getItem(0) assumes the favourite is the menu's first item.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_shop_favorite));
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());
        waitFor(() -> "1".equals(BackendState.row(server, "responses", "response_id", 1).get("is_fit").getAsString()));

        // Opening offer 1 again must load with the star filled and isFit checked, since the
        // backend now marks it favourite.
        ShopDetailsActivity again = open(1);
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());
        assertTrue(binding(again).isFit.isChecked());

        // After the shop fragment is shown and the screen is paused and resumed, a menu created
        // once loading ends must still get the filled star.
        binding(again).shopDetailView.performClick();
        shown(again, R.id.frame_shop);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        RoboMenu later = new RoboMenu(RuntimeEnvironment.getApplication());
        again.onCreateOptionsMenu(later);
        assertEquals(R.drawable.ic_star_black_24dp, shadowOf(later.findItem(R.id.action_shop_favorite).getIcon()).getCreatedFromResId());
    }

    @Test
    public void aRatingIsSavedAndShownAsTheBuyersReview() throws Exception {
        ShopDetailsActivity activity = open(1);
        // Confirming before any stars are set must leave the dialog open. After 5 stars and a
        // comment, confirming shows the comment as the buyer's review and adds a shop_ratings row
        // with that comment.
        binding(activity).customerRating.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("rating") != null);
        CustomerRating dialog = (CustomerRating) activity.getSupportFragmentManager().findFragmentByTag("rating");
        dialog.getDialog().findViewById(R.id.button_confirm).performClick();
        assertTrue(dialog.getDialog().isShowing());

        ((RatingBar) dialog.getDialog().findViewById(R.id.rating)).setRating(5);
        ((EditText) dialog.getDialog().findViewById(R.id.comment)).setText("Всё пришло вовремя");
        dialog.getDialog().findViewById(R.id.button_confirm).performClick();

        waitFor(() -> activity.findViewById(R.id.buyer_review) != null);
        assertEquals("Всё пришло вовремя", text(activity, R.id.buyer_review));
        waitFor(() -> BackendState.row(server, "shop_ratings", "comment", "Всё пришло вовремя") != null);
    }

    @Test
    public void theShopBlockListsTheShopsCommentsOrSaysThereAreNone() throws Exception {
        // Shop 1 has two comments in the list. Shop 3 has none, so the recycler is hidden and the
        // no_comments view shows instead.
        ShopDetailsActivity activity = open(1);
        binding(activity).shopDetailView.performClick();
        ShopCommentFragment comments = shown(activity, R.id.frame_shop);
        RecyclerView list = comments.getView().findViewById(R.id.recycler_comments);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        ShopDetailsActivity other = open(3);
        binding(other).shopDetailView.performClick();
        ShopCommentFragment none = shown(other, R.id.frame_shop);
        waitFor(() -> none.getView().findViewById(R.id.recycler_comments).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.no_comments).getVisibility());
    }

    @Test
    public void thePhotosRowShowsTheShopOnTheMapWithItsAddress() throws Exception {
        ShopDetailsActivity activity = open(1);
        binding(activity).photosRow.performClick();
        // The photos row shows the geolocation fragment; its map sits in a child fragment that
        // appears only after the container does, hence the second wait.
        ShopGeoLocationFragment location = shown(activity, R.id.frame_shop);
        waitFor(() -> location.getChildFragmentManager().findFragmentById(R.id.map) != null);
        SupportMapFragment mapFragment = (SupportMapFragment) location.getChildFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the lambda hand the map out. Idling the main looper for a
        // second lets the getMapAsync callback run before the map is read.
        final GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // One marker titled with the address is expected, with the camera at latitude 43.2389 and
        // zoom 15. The satellite menu option must switch the map type.
        assertEquals(1, map[0].getMarkers().size());
        assertEquals("Алматы, ул. Абая 10", map[0].getMarkers().get(0).getTitle());
        assertEquals(43.2389, map[0].getCameraTarget().latitude, 1e-6);
        assertEquals(15f, map[0].getCameraZoom(), 0);
        location.onOptionsItemSelected(new RoboMenuItem(R.id.type_satellite));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
    }
}
