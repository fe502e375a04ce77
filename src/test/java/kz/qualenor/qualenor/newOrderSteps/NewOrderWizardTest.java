/*
 * Robolectric tests for the new-order wizard opened from the My requests page. Setup waits for the
 * first page's list, clicks the add button, checks that the wizard was started for result with
 * request code 1, and builds NewOrderStepsActivity from that intent. The main test walks the steps
 * in order (location, car, VIN with photo, category and description with photo, summary with
 * balance) and then sends. It hands the wizard's result back to the main activity and fetches the
 * order from the backend to check each field. Other tests call createNewOrder and
 * onSimpleItemSelected directly to check which missing field is reported first.
 */
package kz.qualenor.qualenor.newOrderSteps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.AllRequestsFragment;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.OrderModel;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.RequestSummary;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.data.model.SimpleItem;
import kz.qualenor.qualenor.model.OrderDetail;
import kz.qualenor.qualenor.simple_item.SimpleType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewOrderWizardTest extends BackendTest {
    private TabManagerActivity main;
    /**
     * Kept because receiveResult on the main activity needs the same intent as the pending
     * request; the last check reuses it to open a second wizard.
     */
    private Intent wizardIntent;
    private ActivityController<NewOrderStepsActivity> controller;
    private NewOrderStepsActivity wizard;

    @Before
    public void openTheWizardFromMyRequests() throws Exception {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        loadedList((AllRequestsFragment) page(main, 0));
        main.findViewById(R.id.add_new_request_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        wizardIntent = started.intent;
        controller = Robolectric.buildActivity(NewOrderStepsActivity.class, wizardIntent).setup();
        wizard = controller.get();
    }

    private <T extends View> T view(int id) throws Exception {
        // Unlike the masters helper, this waits only for the view to exist, not for it to be
        // shown.
        waitFor(() -> wizard.findViewById(id) != null);
        return wizard.findViewById(id);
    }

    private void click(int id) throws Exception {
        view(id).performClick();
    }

    /**
     * Same chooser walk as in the masters tests, except that the rendered row is passed to
     * performItemClick.
     */
    private void pick(int rowId, String name) throws Exception {
        click(rowId);
        waitFor(() -> {
            ListView list = wizard.findViewById(R.id.simple_item_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = wizard.findViewById(R.id.simple_item_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                waitFor(() -> wizard.findViewById(R.id.simple_item_list_view) == null);
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    /**
     * Expects the preceding add-photo click to have started a GET_CONTENT picker for result. It
     * writes a 40 by 30 PNG to a temp file and hands its file Uri back as the picker's answer.
     */
    private void pickPhoto() throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = File.createTempFile("part", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF607D8B);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing before the result and resuming afterwards mirrors an app that comes back from
        // the picker.
        controller.pause();
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        controller.resume();
        // Runs the work queued while the result was handled, so the photo view is visible before
        // the assertions read it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) wizard.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewRequestIsWalkedThroughItsStepsAndSentWithPhotos() throws Exception {
        pick(R.id.region_row, "Алматинская область");
        pick(R.id.city_row, "Алматы");
        assertEquals("Алматы", text(R.id.text_city_name));
        // Clicking Next moves the wizard from the location step to the car step.
        click(R.id.next_btn);

        pick(R.id.car_brand_row, "Toyota");
        pick(R.id.car_model_row, "Corolla");
        // Year and volume are confirmed at the pickers' start values; the order is later expected
        // to hold "2000" and "2.0".
        click(R.id.car_year_row);
        click(R.id.numberPickerSelectBtn);
        click(R.id.car_volume_row);
        click(R.id.numberPickerSelectBtn);
        pick(R.id.assembly_row, "Япония");
        // The year field is filled asynchronously, so the test waits for "2000" before moving on.
        waitFor(() -> text(R.id.text_car_year_value).equals("2000"));
        assertEquals("Corolla", text(R.id.text_car_model_name));
        click(R.id.next_btn);

        ((EditText) view(R.id.vin_code_edit_text)).setText("JTDBR32E520012345");
        click(R.id.add_photo_btn);
        pickPhoto();
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.vin_code_image_view).getVisibility());
        click(R.id.next_btn);

        pick(R.id.category_row, "Ходовая");
        ((EditText) view(R.id.order_description_edit_text)).setText("Амортизатор передний левый");
        click(R.id.add_photo_btn);
        pickPhoto();
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.imageView1).getVisibility());
        // Turning on this switch is what makes the stored order carry a hide-phone flag of 1.
        wizard.findViewById(R.id.is_hide_phone_number).performClick();
        click(R.id.next_btn);

        view(R.id.user_balance_text_view);
        // The summary step loads the balance, which is expected to read "1500 тг.".
        waitFor(() -> text(R.id.user_balance_text_view).equals("1500 тг."));
        assertEquals("Toyota Corolla", text(R.id.car_brand_text_view));
        assertEquals("Амортизатор передний левый", text(R.id.description_text_view));
        click(R.id.send_btn);
        waitFor(wizard::isFinishing);

        Intent result = shadowOf(wizard).getResultIntent();
        // Hands the wizard's result code and intent back to the main activity, which must then
        // list the new order first as "Toyota Corolla".
        shadowOf(main).receiveResult(wizardIntent, shadowOf(wizard).getResultCode(), result);
        RequestSummary top = (RequestSummary) ((AllRequestsFragment) page(main, 0)).getListView().getAdapter().getItem(0);
        assertEquals("Toyota Corolla", top.getCarName());

        final OrderDetail[] sent = new OrderDetail[1];
        // The ORDER_ID extra of the result is used to read the order back from the backend, so the
        // checks below test what was stored rather than what the screen showed.
        OrderModel.getInstance().getOrderDetails(result.getLongExtra("ORDER_ID", 0), new OrderModel.OrderDetailListener() {
            @Override
            public void onOrderDetailSuccess(OrderDetail orderDetail) {
                sent[0] = orderDetail;
            }

            @Override
            public void onOrderDetailError() {
            }
        });
        waitFor(() -> sent[0] != null);
        assertEquals(1, sent[0].getCityId());
        // The ids follow the picks: Алматы is city 1, Toyota brand 1 and Corolla model 2. The two
        // photos are the VIN photo and the part photo.
        assertEquals(1, sent[0].getCarBrandId());
        assertEquals(2, sent[0].getCarModelId());
        assertEquals("2000", sent[0].getCarYear());
        assertEquals("2.0", sent[0].getCarVolume());
        assertEquals("JTDBR32E520012345", sent[0].getCarVinCode());
        assertEquals("Япония", sent[0].getCarAssembly());
        assertEquals("Амортизатор передний левый", sent[0].getCarDescription());
        assertEquals("Ходовая", sent[0].getCategory());
        assertEquals(1, sent[0].getCarChassis());
        assertEquals(1, sent[0].getHidePhoneNumber());
        assertEquals(2, sent[0].getPhotos().size());
        assertEquals(1, sent[0].getUserId());

        // A fresh wizard opened with the same intent is expected to show Алматы, the city of the
        // last order, as already chosen.
        NewOrderStepsActivity next = Robolectric.buildActivity(NewOrderStepsActivity.class, wizardIntent).setup().get();
        assertEquals("Алматы", ((TextView) next.findViewById(R.id.text_city_name)).getText().toString());
    }

    @Test
    public void theDescriptionStepKeepsWhatItHeldWhenTheUserGoesBackToChangeTheCar() throws Exception {
        // Next is pressed with no city chosen, so the location step does not block here.
        click(R.id.next_btn);
        pick(R.id.car_brand_row, "Toyota");
        click(R.id.next_btn);
        view(R.id.vin_code_edit_text);
        click(R.id.next_btn);
        ((EditText) view(R.id.order_description_edit_text)).setText("Коврики салона, комплект");
        wizard.findViewById(R.id.is_hide_phone_number).performClick();
        // Two Backs return from the description step through the VIN step to the car step, where
        // the model is then picked.
        wizard.onBackPressed();
        wizard.onBackPressed();
        pick(R.id.car_model_row, "Corolla");
        click(R.id.next_btn);
        view(R.id.vin_code_edit_text);
        click(R.id.next_btn);

        assertEquals("Коврики салона, комплект", ((EditText) view(R.id.order_description_edit_text)).getText().toString());
        assertTrue(((SwitchButton) wizard.findViewById(R.id.is_hide_phone_number)).isChecked());
        click(R.id.next_btn);
        waitFor(() -> wizard.findViewById(R.id.description_text_view) != null);
        assertEquals("Коврики салона, комплект", text(R.id.description_text_view));
    }

    @Test
    public void aRequestWithoutTheFieldsThatOrdersNeedIsNotSentAndSaysWhich() throws Exception {
        // Called with nothing chosen, so only the first missing field, the city, is reported.
        wizard.createNewOrder();
        assertEquals(wizard.getString(R.string.city_error), ShadowToast.getTextOfLatestToast());
        wizard.onSimpleItemSelected(SimpleType.REGION, new SimpleItem(1, "Алматинская область"));
        wizard.onSimpleItemSelected(SimpleType.CITY, new SimpleItem(1, "Алматы"));
        wizard.createNewOrder();
        assertEquals(wizard.getString(R.string.car_brand_error), ShadowToast.getTextOfLatestToast());
        wizard.onSimpleItemSelected(SimpleType.BRAND, new SimpleItem(1, "Toyota"));
        wizard.createNewOrder();
        assertEquals(wizard.getString(R.string.car_model_error), ShadowToast.getTextOfLatestToast());
        wizard.onSimpleItemSelected(SimpleType.MODEL, new SimpleItem(1, "Camry"));
        wizard.createNewOrder();
        assertEquals(wizard.getString(R.string.car_year_error), ShadowToast.getTextOfLatestToast());

        wizard.onYearChanged("2012");
        // With every required field set, a failing insert must show the connection error and leave
        // the wizard open.
        BackendState.fail(server, "orders/insert", 500);
        wizard.createNewOrder();
        waitFor(() -> wizard.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!wizard.isFinishing());
    }

    @Test
    public void citiesNeedARegionAndAnotherBrandDropsTheModel() throws Exception {
        // The city row needs a region: it shows the region error and opens no chooser list.
        click(R.id.city_row);
        assertEquals(wizard.getString(R.string.region_error), ShadowToast.getTextOfLatestToast());
        assertNull(wizard.findViewById(R.id.simple_item_list_view));

        wizard.onSimpleItemSelected(SimpleType.BRAND, new SimpleItem(1, "Toyota"));
        wizard.onSimpleItemSelected(SimpleType.MODEL, new SimpleItem(1, "Camry"));
        // Choosing another brand after the model drops that model, so the order is refused for a
        // missing model even though the city and year are set.
        wizard.onSimpleItemSelected(SimpleType.BRAND, new SimpleItem(2, "Nissan"));
        wizard.onSimpleItemSelected(SimpleType.CITY, new SimpleItem(1, "Алматы"));
        wizard.onYearChanged("2015");
        wizard.createNewOrder();
        assertEquals(wizard.getString(R.string.car_model_error), ShadowToast.getTextOfLatestToast());
    }
}
