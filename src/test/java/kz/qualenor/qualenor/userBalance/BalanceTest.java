/*
 * Robolectric tests cover the balance top-up flow against the backend in BackendTest. They go from
 * the profile tab to the payment methods screen, through a card top-up to the bank page and its
 * failure dialog, and through a phone top-up with code confirmation and a limit on code requests.
 * Each test signs in first. The helpers type into fields, read the latest toast and wait for a
 * SuggestionDialogFragment whose view exists.
 */
package kz.qualenor.qualenor.userBalance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.ProfileFragment;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.SuggestionDialogFragment;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.payment.EpayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends BackendTest {

    /**
     * The stored phone 7011234567 matches the number typed in the phone tests and the key used to
     * look up wooppay_sessions.
     */
    @Before
    public void signedIn() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls until some SuggestionDialogFragment has a view, then returns the first
     * SuggestionDialogFragment in the manager's list.
     */
    private static SuggestionDialogFragment dialog(AppCompatActivity activity) throws Exception {
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SuggestionDialogFragment && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SuggestionDialogFragment) return (SuggestionDialogFragment) f;
        }
        return null;
    }

    @Test
    public void theProfilePageLeadsToTheBalance() throws Exception {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        // Page index 4 of the tab screen is the profile. The stored phone 7011234567 must be shown
        // as "+7 701 123 45 67".
        ProfileFragment profile = page(main, 4);
        waitFor(() -> profile.getView() != null);
        assertEquals("+7 701 123 45 67", ((TextView) profile.getView().findViewById(R.id.profile_phone)).getText().toString());
        profile.getView().findViewById(R.id.profile_balance_row).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(UserBalancePaymentMethodsActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started intents, so the methods screen is built from the
        // recorded intent; its balance must read "1500 ед.", card opens the Epay method and
        // beeline the mobile method.
        Activity balance = Robolectric.buildActivity(UserBalancePaymentMethodsActivity.class, started).setup().get();
        waitFor(() -> ((TextView) balance.findViewById(R.id.balance_text_view)).length() > 0);
        assertEquals("1500 ед.", ((TextView) balance.findViewById(R.id.balance_text_view)).getText().toString());
        balance.findViewById(R.id.card_method).performClick();
        assertEquals(UserBalanceEpayMethodActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        balance.findViewById(R.id.beeline_method).performClick();
        assertEquals(UserBalanceMobileMethodActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardTopUpChecksTheAmountAndTheBanksPageLeavesItUnpaid() throws Exception {
        UserBalanceEpayMethodActivity activity = Robolectric.buildActivity(UserBalanceEpayMethodActivity.class).setup().get();
        // An empty amount gives the amount-required toast, 99 gives the minimum-sum toast, and 500
        // gets through to the bank page.
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(activity.getString(R.string.payment_amount_required), toast());
        type(activity, R.id.payment_amount_edit_text, "99");
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(activity.getString(R.string.payment_min_sum_required), toast());

        type(activity, R.id.payment_amount_edit_text, "500");
        activity.findViewById(R.id.pay_btn).performClick();
        final ShadowActivity.IntentForResult[] bank = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition captures the started-for-result intent as soon as it
        // appears; the array lets the lambda store it.
        waitFor(() -> (bank[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(EpayActivity.class.getName(), bank[0].intent.getComponent().getClassName());
        // The bank page is built from that intent, and its result code is fed back to the top-up
        // screen with null data. The screen must then show the failure dialog with its text and
        // image.
        Activity page = Robolectric.buildActivity(EpayActivity.class, bank[0].intent).setup().get();
        shadowOf(activity).receiveResult(bank[0].intent, shadowOf(page).getResultCode(), null);

        SuggestionDialogFragment failure = dialog(activity);
        assertEquals(activity.getString(R.string.payment_failure),
                ((TextView) failure.getView().findViewById(R.id.custom_text)).getText().toString());
        assertEquals(R.mipmap.sad_adil, shadowOf(((android.widget.ImageView) failure.getView().findViewById(R.id.custom_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPhoneTopUpAsksForACodeThenNamesEachRefusal() throws Exception {
        UserBalanceMobileMethodActivity activity = Robolectric.buildActivity(UserBalanceMobileMethodActivity.class).setup().get();
        // A phone number missing its last digits gives the format error before any code is
        // requested.
        type(activity, R.id.phone_number_mask_edit, "+7 (701) 123-45");
        type(activity, R.id.payment_amount_edit_text, "500");
        activity.findViewById(R.id.get_code_btn).performClick();
        assertEquals(activity.getString(R.string.phone_number_format_error), toast());

        type(activity, R.id.phone_number_mask_edit, "+7 (701) 123-45-67");
        activity.findViewById(R.id.get_code_btn).performClick();
        waitFor(() -> activity.findViewById(R.id.code_edit_text).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.pay_btn).performClick();
        assertEquals(activity.getString(R.string.confirmation_code_empty_error), toast());

        // The real code is read from the wooppay_sessions row for the phone. The wrong code is
        // "1111" when the real one is "0000" and "0000" otherwise, so it always differs.
        String code = BackendState.row(server, "wooppay_sessions", "phone_number", "7011234567").get("code").getAsString();
        type(activity, R.id.code_edit_text, code.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> "Неверный код подтверждения операции".equals(toast()));

        // The correct code must still end in the backend's refusal to confirm, shown as a toast.
        type(activity, R.id.code_edit_text, code);
        activity.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> "Не удалось подтвердить операцию".equals(toast()));
    }

    @Test
    public void askingForCodesTooOftenIsRefused() throws Exception {
        UserBalanceMobileMethodActivity activity = null;
        // Four fresh screens in turn each request a code for the same phone. Each one waits until
        // either the code field appears or the too-frequent-requests toast shows.
        for (int i = 0; i < 4; i++) {
            final UserBalanceMobileMethodActivity screen = Robolectric.buildActivity(UserBalanceMobileMethodActivity.class).setup().get();
            type(screen, R.id.phone_number_mask_edit, "+7 (701) 123-45-67");
            type(screen, R.id.payment_amount_edit_text, "200");
            screen.findViewById(R.id.get_code_btn).performClick();
            waitFor(() -> screen.findViewById(R.id.code_edit_text).getVisibility() == View.VISIBLE
                    || "Слишком частые запросы кода подтверждения операции, отправьте запрос позже".equals(toast()));
            activity = screen;
        }
        // activity holds the fourth screen, whose request must have been refused, so its code
        // field stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.code_edit_text).getVisibility());
    }
}
