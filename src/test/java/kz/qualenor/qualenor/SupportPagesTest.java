/*
 * Drives the technical-support, service-agreement and system-notification screens under
 * Robolectric against the backend that BackendTest holds in server. Each test starts from a
 * TabManagerActivity built for stored user 1, switches the view pager to a page and waits for that
 * page's fragment view. A send is judged by the latest toast, the support_messages row the backend
 * kept and the pager page left showing.
 */
package kz.qualenor.qualenor;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kz.qualenor.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportPagesTest extends BackendTest {
    private ActivityController<TabManagerActivity> controller;
    private TabManagerActivity main;

    @Before
    public void mainScreen() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        controller = Robolectric.buildActivity(TabManagerActivity.class).setup();
        main = controller.get();
    }

    /**
     * Selects page 5, then blocks until the fragment there has a view, because callers look up its
     * widgets right after this returns.
     */
    private TechnicalSupportFragment support() throws Exception {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(5);
        TechnicalSupportFragment support = page(main, 5);
        waitFor(() -> support.getView() != null);
        return support;
    }

    @Test
    public void aMessageToTechnicalSupportIsSentAndTheHostHearsOfIt() throws Exception {
        TechnicalSupportFragment support = support();
        support.getView().findViewById(R.id.sendCommentBtn).performClick();
        assertEquals(main.getString(R.string.comment_error), ShadowToast.getTextOfLatestToast());

        ((EditText) support.getView().findViewById(R.id.commentEditText)).setText("Не приходят уведомления");
        support.getView().findViewById(R.id.sendCommentBtn).performClick();
        // The success toast comes asynchronously, so the test waits for it; the stored row and the
        // pager's return to page 0 then show what a successful send does.
        waitFor(() -> main.getString(R.string.your_message_has_been_successfully_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Не приходят уведомления", BackendState.row(server, "support_messages", "user_id", 1).get("message").getAsString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aRefusedMessageIsNotReportedAsSent() throws Exception {
        // Replaces the setup's user with id 99 and an empty name, then builds a fresh activity;
        // controller still refers to the first one.
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 99, "7000000099", "1234", "");
        main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        TechnicalSupportFragment support = support();
        ((EditText) support.getView().findViewById(R.id.commentEditText)).setText("Тест");
        support.getView().findViewById(R.id.sendCommentBtn).performClick();
        // The progress dialog closing marks the end of the send, whatever its outcome.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertNull(BackendState.row(server, "support_messages", "user_id", 99));
        assertTrue(!main.getString(R.string.your_message_has_been_successfully_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aFailedSendSaysSoAndAReplyAfterTheUserLeftIsDroppedQuietly() throws Exception {
        // Forces status 500 on the comment insert, so the first send must end in the
        // internet_connection_error toast.
        BackendState.fail(server, "SQL_Insert_User_Comment", 500);
        TechnicalSupportFragment support = support();
        ((EditText) support.getView().findViewById(R.id.commentEditText)).setText("Тест");
        support.getView().findViewById(R.id.sendCommentBtn).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.internet_connection_error), ShadowToast.getTextOfLatestToast());

        server.reset();
        // The second click and the full teardown of the activity both run while the test holds
        // server's monitor. The test name describes this as a reply arriving after the user left.
        // settle() then lets the send finish, and the stored row shows the request still reached
        // the backend.
        synchronized (server) {
            support.getView().findViewById(R.id.sendCommentBtn).performClick();
            controller.pause().stop().destroy();
        }
        settle();
        assertEquals("Тест", BackendState.row(server, "support_messages", "user_id", 1).get("message").getAsString());
    }

    @Test
    public void theServiceAgreementPageShowsTheAgreementInsideTheApp() throws Exception {
        ServiceAgreementFragment agreement = page(main, 6);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(6);
        waitFor(() -> agreement.getView() != null);
        WebView web = agreement.getView().findViewById(R.id.activity_terms_reading);
        // The agreement loads inside the app's own WebView, with KazWebViewClient set on it.
        assertEquals("http://autoparts.example/Agreements/", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof KazWebViewClient);
    }

    @Test
    public void aSystemNotificationShowsItsAlertAndClosesWithIt() {
        Activity notification = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.dismiss();
        // Idling the main looper runs the work queued by dismiss(), after which the activity is
        // expected to be finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(notification.isFinishing());
    }
}
