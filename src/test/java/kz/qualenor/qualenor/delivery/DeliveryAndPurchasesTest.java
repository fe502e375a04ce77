/*
 * Walks the delivery form of an offer on ShopDetailsActivity: picking a town through the search
 * list, reading the quoted price and time, toggling express, entering an address and sending the
 * purchase. It then follows the purchase to the purchases page, PurchaseActivity and the card
 * payment screen. Setup logs in user 1 and opens the form on shop 1's offer. BackendState.fail
 * forces endpoints to fail and server.reset() clears that. Outcomes are checked on screen text,
 * toasts, started intents and the backend's purchases rows.
 */
package kz.qualenor.qualenor.delivery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.payment.EpayActivity;
import kz.qualenor.qualenor.purchase.PurchaseActivity;
import kz.qualenor.qualenor.shopDetails.ShopDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAndPurchasesTest extends BackendTest {
    private ShopDetailsActivity shop;

    @Before
    public void openTheDeliveryFormOfAnOffer() throws Exception {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        // Each test starts with the form open; waiting for city_row lets later steps click it at
        // once.
        shop = openShop(1, new RoboMenu(RuntimeEnvironment.getApplication()));
        shop.findViewById(R.id.request_delivery_btn).performClick();
        waitFor(() -> shop.findViewById(R.id.city_row) != null);
    }

    /**
     * Opens the town search, types a prefix and waits for entries. It checks that the first entry
     * reads as the town name followed by " (", then picks it.
     */
    private void chooseTown(String typed, String town) throws Exception {
        shop.findViewById(R.id.city_row).performClick();
        waitFor(() -> shop.findViewById(R.id.inputSearch) != null);
        ((EditText) shop.findViewById(R.id.inputSearch)).setText(typed);
        waitFor(() -> {
            ListView list = shop.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = shop.findViewById(android.R.id.list);
        // The substring spans town.length() + 2 characters, the name plus space and bracket; for
        // "Алматы" that is the first 8.
        assertEquals(town + " (", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_text))
                .getText().toString().substring(0, town.length() + 2));
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    private void buyWithDeliveryToAlmaty() throws Exception {
        // Without express the Almaty quote is 1000 тг., which this helper waits for before
        // sending.
        chooseTown("ал", "Алматы");
        waitFor(() -> text(R.id.price_of_deliver).equals("1000 тг."));
        ((EditText) shop.findViewById(R.id.delivery_address_edit_tex)).setText("ул. Жандосова 5");
        shop.findViewById(R.id.delivery_send_request).performClick();
        waitFor(() -> shadowOf(shop).getNextStartedActivity() != null);
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveryIsQuotedForTheChosenTownAndExpressAndThePurchaseOpensThePurchasesPage() throws Exception {
        chooseTown("атыр", "Атырау");
        // Atyrau is quoted 3500 for 5 days, and 6000 with express. The switch stays on when the
        // town changes, so Almaty is then quoted 2000 for 1 day, twice its plain 1000.
        waitFor(() -> text(R.id.price_of_deliver).equals("3500 тг."));
        assertEquals("5 дн.", text(R.id.time_of_delivery));
        ((SwitchButton) shop.findViewById(R.id.delivery_express)).setChecked(true);
        waitFor(() -> text(R.id.price_of_deliver).equals("6000 тг."));
        chooseTown("ал", "Алматы");
        waitFor(() -> text(R.id.price_of_deliver).equals("2000 тг."));
        assertEquals("Алматы", text(R.id.regionValueTextView));
        assertEquals("1 дн.", text(R.id.time_of_delivery));

        shop.findViewById(R.id.delivery_send_request).performClick();
        assertEquals(shop.getString(R.string.address_is_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.delivery_address_edit_tex)).setText("ул. Жандосова 5, кв. 12");
        shop.findViewById(R.id.delivery_send_request).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(shop).getNextStartedActivity()) != null);

        assertEquals(TabManagerActivity.class.getName(), started[0].getComponent().getClassName());
        // The backend holds one purchase before this (see the failure test), so the new one is id
        // 2. Its row keeps the address, the express quote of 2000 and is_express 1.
        assertEquals(2, started[0].getLongExtra("PURCHASE_ID", 0));
        assertEquals("ул. Жандосова 5, кв. 12", BackendState.row(server, "purchases", "purchase_id", 2).get("address_to").getAsString());
        assertEquals(2000, BackendState.row(server, "purchases", "purchase_id", 2).get("delivery_price").getAsInt());
        assertEquals(1, BackendState.row(server, "purchases", "purchase_id", 2).get("is_express").getAsInt());

        // Replaying the started intent must open TabManagerActivity on the purchases tab with both
        // purchases listed. Position 0 opens id 2, so the new purchase comes first.
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class, started[0]).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(main.getString(R.string.tab_purchases), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.purchases_recycler_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = main.findViewById(R.id.purchases_recycler_view);
        // measure(0, 0) passes unspecified specs; the fixed layout then makes the RecyclerView
        // bind the holder clicked below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.purchase_layout).performClick();
        Intent purchase = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(2, purchase.getLongExtra("PURCHASE_ID", 0));
    }

    private static void spinnerGone() throws Exception {
        // The progress dialog closing marks the end of a backend step, failed or not.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whenTheServerFailsEachDeliveryStepEndsItsWaitAndNothingIsBought() throws Exception {
        // Each failing step must still end its spinner: a failed town lookup leaves the list
        // without an adapter, and a failed quote leaves the price empty.
        BackendState.fail(server, "delivery/cities", 500);
        shop.findViewById(R.id.city_row).performClick();
        waitFor(() -> shop.findViewById(R.id.inputSearch) != null);
        ((EditText) shop.findViewById(R.id.inputSearch)).setText("ал");
        spinnerGone();
        assertNull(((ListView) shop.findViewById(android.R.id.list)).getAdapter());

        server.reset();
        BackendState.fail(server, "delivery/calculate", 500);
        chooseTown("ал", "Алматы");
        spinnerGone();
        assertEquals("", text(R.id.price_of_deliver));
        // The express toggle, with delivery/calculate set again through fail, must also end its
        // spinner.
        BackendState.fail(server, "delivery/calculate", 200);
        ((SwitchButton) shop.findViewById(R.id.delivery_express)).setChecked(true);
        spinnerGone();

        server.reset();
        BackendState.fail(server, "purchases/insert", 500);
        ((SwitchButton) shop.findViewById(R.id.delivery_express)).setChecked(false);
        // With only the insert failing, turning express off re-quotes 1000; the failed send then
        // starts nothing and the purchase count stays 1.
        waitFor(() -> text(R.id.price_of_deliver).equals("1000 тг."));
        ((EditText) shop.findViewById(R.id.delivery_address_edit_tex)).setText("ул. Жандосова 5");
        shop.findViewById(R.id.delivery_send_request).performClick();
        spinnerGone();
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertEquals(1, BackendState.rows(server, "purchases"));
    }

    @Test
    public void purchasesThatTheServerFailsToGiveSaySo() throws Exception {
        BackendState.fail(server, "purchases/user", 500);
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitFor(() -> main.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the toast record keeps the next wait from passing on the toast already shown by
        // the purchases page.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("PURCHASE_ID", 99L);
        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        waitFor(() -> purchase.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTownWithoutATariffShowsTheBackendsMessage() throws Exception {
        chooseTown("акт", "Актау");
        // A town without a tariff shows the backend's reply word for word in an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Доставка в город Актау пока недоступна", message.getText().toString());
    }

    @Test
    public void aSecondPurchaseOfTheSameOfferIsRefused() throws Exception {
        buyWithDeliveryToAlmaty();

        // Sending the same offer again must toast already_exists and add no row, so the count
        // stays 2.
        shop.findViewById(R.id.delivery_send_request).performClick();
        waitFor(() -> shop.getString(R.string.already_exists).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, BackendState.rows(server, "purchases"));
    }

    @Test
    public void aPurchaseShowsItsDetailsAndCardPaymentLeavesItUnpaid() throws Exception {
        buyWithDeliveryToAlmaty();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class).putExtra("PURCHASE_ID", 2L);
        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // The status text fills in asynchronously, so the test waits for any text before checking.
        waitFor(() -> ((TextView) purchase.findViewById(R.id.purchase_status)).length() > 0);
        assertEquals("Ожидает оплаты", ((TextView) purchase.findViewById(R.id.purchase_status)).getText().toString());
        assertEquals("46000 тг.", ((TextView) purchase.findViewById(R.id.purchase_total_price)).getText().toString());
        assertEquals("ул. Абая 10", ((TextView) purchase.findViewById(R.id.purchase_shop_address)).getText().toString());

        purchase.findViewById(R.id.purchase_pay_btn).performClick();
        final ShadowActivity.IntentForResult[] bank = new ShadowActivity.IntentForResult[1];
        // The wait takes started intents one by one until it meets one for EpayActivity, whose
        // order extra must not be empty.
        waitFor(() -> (bank[0] = shadowOf(purchase).getNextStartedActivityForResult()) != null
                && bank[0].intent.getComponent().getClassName().equals(EpayActivity.class.getName()));
        assertTrue(bank[0].intent.getStringExtra("order").length() > 0);
        // The payment screen is built from that intent and its result code is handed back. The
        // purchase screen must then toast payment_failure, keep the status and leave is_paid
        // false.
        Activity page = Robolectric.buildActivity(EpayActivity.class, bank[0].intent).setup().get();
        shadowOf(purchase).receiveResult(bank[0].intent, shadowOf(page).getResultCode(), null);

        assertEquals(purchase.getString(R.string.payment_failure), ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Ожидает оплаты".equals(((TextView) purchase.findViewById(R.id.purchase_status)).getText().toString()));
        assertFalse(BackendState.row(server, "purchases", "purchase_id", 2).get("is_paid").getAsBoolean());
    }
}
