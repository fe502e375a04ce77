package kz.qualenor.qualenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.iid.FirebaseInstanceId;

import kz.qualenor.qualenor.intro.IntroductionActivity;
import kz.qualenor.qualenor.registration.ConfirmationActivity;
import kz.qualenor.qualenor.registration.LogInActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

    @Before
    public void introSeen() {
        UserInfo.setUserFirstTime(RuntimeEnvironment.getApplication(), false);
    }

    /** Types after what the field starts with, as a user does. */
    private static Intent typePhoneAndAskCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.phone_number_mask_edit)).append(phone);
        login.findViewById(R.id.get_code_btn).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void signsInWithTheSmsCodeAndOpensTheMainScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Intent confirm = typePhoneAndAskCode(login, "7011234567");
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("7011234567", confirm.getStringExtra("PHONE_NUMBER"));

        Activity confirmation = Robolectric.buildActivity(ConfirmationActivity.class, confirm).setup().get();
        String code = server.getSmsCode("7011234567");
        ((EditText) confirmation.findViewById(R.id.confirmation_edit_text)).setText(code);
        confirmation.findViewById(R.id.confirm_code_btn).performClick();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(confirmation).getNextStartedActivity()) != null);

        assertEquals(TabManagerActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, UserInfo.getUserId(confirmation));
        assertTrue(UserInfo.checkUserInfo(confirmation));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), UserInfo.getUserRegistrationToken(confirmation));
        assertFalse(confirmation.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getAll().containsValue(code));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserStaysOnTheCodeScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Intent confirm = typePhoneAndAskCode(login, "(702) 000-11-22");
        Activity confirmation = Robolectric.buildActivity(ConfirmationActivity.class, confirm).setup().get();
        String wrong = server.getSmsCode("7020001122").equals("0000") ? "1111" : "0000";
        ((EditText) confirmation.findViewById(R.id.confirmation_edit_text)).setText(wrong);
        confirmation.findViewById(R.id.confirm_code_btn).performClick();
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());

        assertNull(shadowOf(confirmation).getNextStartedActivity());
        assertFalse(UserInfo.checkUserInfo(confirmation));
    }

    @Test
    public void aPhoneThatIsNotTenDigitsAfterTheMaskIsNotSent() {
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number_mask_edit)).setText("+7 (701) 123-45");
        login.findViewById(R.id.get_code_btn).performClick();

        assertEquals(login.getString(R.string.phone_number_format_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aStoredUserGoesStraightToTheMainScreen() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(TabManagerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theFirstStartShowsTheIntroductionUntilItIsLeft() {
        UserInfo.setUserFirstTime(RuntimeEnvironment.getApplication(), true);
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Intent intro = shadowOf(login).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());

        Activity introduction = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        introduction.findViewById(R.id.intro_start_btn).performClick();

        assertTrue(introduction.isFinishing());
        assertFalse(UserInfo.getUserFirstTime(introduction));
    }

    @Test
    public void theAgreementLinkOpensTheTermsPage() {
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        login.findViewById(R.id.text_login_service_agreement).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();

        Activity page = Robolectric.buildActivity(TermsReadingActivity.class, terms).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.activity_terms_reading);
        assertEquals("http://cars-portal.example/Agreements/", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof KazWebViewClient);
    }
}
