/*
 * Robolectric tests for the masters section, where the user asks car questions, reads answers and
 * comments on them. Each test signs a user in, opens the main screen's profile page, clicks the
 * masters row, and builds MasterActivity from the intent that click started. The helpers below
 * find shown views, pick a named entry from the shared chooser list and wait for failure toasts.
 * Several scenarios first tell the shared `server` to fail a backend command, check the error, and
 * then reset it so the same step can succeed. leaveBeforeTheReply locks `server` while a screen is
 * opened and left, so its reply arrives after the screen is gone.
 */
package kz.qualenor.qualenor.master;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kz.qualenor.backend.BackendState;
import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.ProfileFragment;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MastersTest extends BackendTest {
    /**
     * Kept so a test can call recreate(); `masters` must then be reassigned, because the old
     * instance has been destroyed.
     */
    private ActivityController<MasterActivity> controller;
    private MasterActivity masters;

    /** The masters' section is reached from the profile page of the main screen. */
    @Before
    public void openTheMastersSection() throws Exception {
        // Stores user id 1 with phone, code and name before the main activity is built, so the
        // screens it opens find a stored user.
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        // Page index 4 holds the profile fragment; its view may not exist yet, hence the wait on
        // the next line.
        ProfileFragment profile = page(main, 4);
        waitFor(() -> profile.getView() != null);
        profile.getView().findViewById(R.id.profile_masters_row).performClick();
        // The click only records the intent under Robolectric, so the masters activity is built
        // from that intent to receive the same extras as in the app.
        Intent started = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(MasterActivity.class, started).setup();
        masters = controller.get();
    }

    private <T extends View> T view(int id) throws Exception {
        // Requires the view to be shown as well as present, so a view left in a hidden screen is
        // not returned and clicked instead.
        waitFor(() -> masters.findViewById(id) != null && masters.findViewById(id).isShown());
        return masters.findViewById(id);
    }

    private String text(int id) throws Exception {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Opens the chooser through its row, waits until its list has entries, renders each row to
     * read its item_text and clicks the first row whose text equals name. It then waits for the
     * list to leave the screen, so the choice is applied before the caller reads any value field.
     * If no row matches, it throws an AssertionError carrying the name.
     */
    private void pick(int rowId, String name) throws Exception {
        view(rowId).performClick();
        waitFor(() -> {
            ListView list = masters.findViewById(R.id.simple_item_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = masters.findViewById(R.id.simple_item_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_text)).getText().toString().equals(name)) {
                list.performItemClick(null, i, i);
                waitFor(() -> masters.findViewById(R.id.simple_item_list_view) == null);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Waits until the screen's android.R.id.list has an adapter, which is taken as the data for
     * that screen having arrived.
     */
    private ListView list() throws Exception {
        waitFor(() -> {
            ListView list = masters.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null;
        });
        return masters.findViewById(android.R.id.list);
    }

    /** Waits for the error toast and the end of the spinner. */
    private void failed() throws Exception {
        // Both halves are needed: the connection-error toast alone could show while the spinner
        // dialog is still open.
        waitFor(() -> masters.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        // Clears the toast so a later wait for another toast cannot be satisfied by this one.
        ShadowToast.reset();
    }

    /** Sends once while the command fails with a text error page, which is said, then again. */
    private void sendFailingOnce(String command, int buttonId, int sent) throws Exception {
        BackendState.fail(server, command, 500);
        view(buttonId).performClick();
        failed();
        // Removes the forced failure, so the second click on the same button reaches a working
        // command and shows the `sent` message.
        server.reset();
        view(buttonId).performClick();
        waitFor(() -> masters.getString(sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a screen while the backend holds back its reply, then leaves it as a user does: the
     * first Back closes the spinner, the second the screen. The reply comes after that.
     */
    private void leaveBeforeTheReply(Runnable open) throws Exception {
        // Opening, idling and leaving all happen under the lock, so the reply cannot be delivered
        // before both Backs have run.
        synchronized (server) {
            open.run();
            // Runs the work the open action queued, so the spinner dialog exists before it is
            // cancelled.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().cancel();
            masters.onBackPressed();
        }
        // Runs after the lock is released, when the held-back reply can come in and be handled
        // within the test.
        settle();
    }

    @Test
    public void theMenuShowsTheUnreadAnswersOfMyQuestions() throws Exception {
        // The replies label of the menu is expected to read "1" for the signed-in user and to be
        // visible.
        waitFor(() -> "1".equals(((TextView) masters.findViewById(R.id.repliesLabel)).getText().toString()));
        assertEquals(View.VISIBLE, masters.findViewById(R.id.repliesLabel).getVisibility());
    }

    @Test
    public void aQuestionIsAskedWithBrandModelYearAndTextThatOutliveARecreatedScreenAndEachMissingFieldIsNamed() throws Exception {
        // Submitting the empty form reports the brand first; each later submit reports the next
        // missing field, in the order brand, model, year, description.
        view(R.id.master_new_question_row).performClick();
        view(R.id.create_new_question_btn).performClick();
        assertEquals(masters.getString(R.string.car_brand_error), ShadowToast.getTextOfLatestToast());
        pick(R.id.car_brand_row, "Nissan");
        assertEquals("Nissan", text(R.id.carBrandValueTextView));
        view(R.id.create_new_question_btn).performClick();
        assertEquals(masters.getString(R.string.car_model_error), ShadowToast.getTextOfLatestToast());
        pick(R.id.car_model_row, "X-Trail");
        view(R.id.create_new_question_btn).performClick();
        assertEquals(masters.getString(R.string.car_year_error), ShadowToast.getTextOfLatestToast());
        view(R.id.car_year_row).performClick();
        // Confirming the picker without turning it keeps its start value, which the next line
        // expects to be "2000".
        view(R.id.numberPickerSelectBtn).performClick();
        assertEquals("2000", text(R.id.carYearValueTextView));
        // Rebuilding the activity here checks that brand, model and year survive: the next submit
        // must complain only about the description.
        masters = controller.recreate().get();
        view(R.id.create_new_question_btn).performClick();
        assertEquals(masters.getString(R.string.new_question_description_error), ShadowToast.getTextOfLatestToast());

        ((EditText) view(R.id.description_edit_text)).setText("Плавают обороты на холостом ходу");
        sendFailingOnce("SQL_Insert_User_Question", R.id.create_new_question_btn, R.string.new_master_question_sent_successfully);
        // Reads the stored row back from the backend table, keyed by question_id 4, to check the
        // question text and year that were actually sent.
        assertEquals("Плавают обороты на холостом ходу", BackendState.row(server, "master_questions", "question_id", 4).get("question_text").getAsString());
        assertEquals("2000", BackendState.row(server, "master_questions", "question_id", 4).get("car_year").getAsString());
    }

    @Test
    public void aListThatFailsSaysSoAndOneThatTheUserLeftIgnoresItsLateReply() throws Exception {
        // Covers three screens in turn, namely my questions, the answers to one question and the
        // comments on one answer: each fails once, and is then left before its reply.
        BackendState.fail(server, "SQL_Get_Specific_User_Question", 500);
        view(R.id.master_my_questions_row).performClick();
        failed();
        masters.onBackPressed();
        server.reset();
        // Taken out first because view() throws a checked exception and cannot be called inside
        // the Runnable given to leaveBeforeTheReply.
        View myQuestions = view(R.id.master_my_questions_row);
        leaveBeforeTheReply(myQuestions::performClick);

        view(R.id.master_my_questions_row).performClick();
        ListView mine = list();
        BackendState.fail(server, "SQL_Get_Master_Responses", 500);
        mine.performItemClick(null, 0, 0);
        failed();
        masters.onBackPressed();
        server.reset();
        // Captured outside the lambda for the same reason, and then reused after the failed
        // attempt.
        ListView again = list();
        leaveBeforeTheReply(() -> again.performItemClick(null, 0, 0));

        list().performItemClick(null, 0, 0);
        waitFor(() -> masters.findViewById(R.id.question_text_view) != null);
        ListView answers = list();
        // The replies control is taken from a row the adapter renders on demand; the same view is
        // clicked again below after the comments screen has been left.
        View replies = answers.getAdapter().getView(0, null, answers).findViewById(R.id.repliesLabelLinearLayout);
        BackendState.fail(server, "SQL_Get_Master_Response_Comments", 500);
        replies.performClick();
        failed();
        masters.onBackPressed();
        server.reset();
        leaveBeforeTheReply(replies::performClick);
    }

    @Test
    public void anotherBrandDropsTheModelAndTheFormAsksForItAgain() throws Exception {
        view(R.id.master_all_questions_row).performClick();
        // Choosing Toyota and Camry, then Nissan, must blank the model and make the next step ask
        // for it again.
        pick(R.id.car_brand_row, "Toyota");
        pick(R.id.car_model_row, "Camry");
        pick(R.id.car_brand_row, "Nissan");
        assertEquals("", text(R.id.carModelValueTextView));
        view(R.id.next_btn).performClick();
        assertEquals(masters.getString(R.string.car_model_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQuestionsAndAllQuestionsOfACarAreListedApart() throws Exception {
        view(R.id.master_my_questions_row).performClick();
        ListView mine = list();
        assertEquals(1, mine.getAdapter().getCount());
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("1", ((TextView) row.findViewById(R.id.repliesLabel)).getText().toString());
        // Back returns to the menu, so the all-questions row can be clicked next.
        masters.onBackPressed();

        view(R.id.master_all_questions_row).performClick();
        pick(R.id.car_brand_row, "Toyota");
        pick(R.id.car_model_row, "Camry");
        view(R.id.next_btn).performClick();
        // The form's Next button disappearing marks the switch to the result list before list() is
        // read; Toyota Camry is expected to have two questions.
        waitFor(() -> masters.findViewById(R.id.next_btn) == null);
        assertEquals(2, list().getAdapter().getCount());
    }

    @Test
    public void anAnswerIsReadWithItsCommentsAndANewCommentWaitsForModeration() throws Exception {
        view(R.id.master_my_questions_row).performClick();
        ListView mine = list();
        mine.performItemClick(null, 0, 0);
        // The question text appearing marks that the answers screen has replaced the list of my
        // questions.
        waitFor(() -> masters.findViewById(R.id.question_text_view) != null);
        assertEquals("Стучит подвеска спереди на неровностях", text(R.id.question_text_view));
        ListView answers = list();
        View answer = answers.getAdapter().getView(0, null, answers);
        assertEquals("Сергей, СТО «Мотор»", ((TextView) answer.findViewById(R.id.titleLabel)).getText().toString());
        assertEquals("Комментарии (1)", ((TextView) answer.findViewById(R.id.repliesLabel)).getText().toString());

        answer.findViewById(R.id.repliesLabelLinearLayout).performClick();
        // Waits for the question header to disappear, otherwise list() could still return the
        // answers list instead of the comments list.
        waitFor(() -> masters.findViewById(R.id.question_text_view) == null);
        assertEquals(1, list().getAdapter().getCount());
        MasterUserCommentsFragment comments = (MasterUserCommentsFragment) masters.getSupportFragmentManager().findFragmentById(R.id.master_fragment_layout);
        // The add-comment action is invoked on the fragment with a fake menu item, without going
        // through a toolbar.
        comments.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_comment));
        view(R.id.sendCommentBtn).performClick();
        // Sending with an empty name is expected to show the name error before anything reaches
        // the backend.
        assertEquals(masters.getString(R.string.name_error), ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.nameEditText)).setText("Асхат");
        ((EditText) view(R.id.commentEditText)).setText("Спасибо, заменил стойки");
        sendFailingOnce("SQL_Insert_Master_Response_comment", R.id.sendCommentBtn, R.string.comment_will_be_available_after_moderation);
        waitFor(() -> masters.findViewById(R.id.sendCommentBtn) == null);
        // The comments list grows from 1 to 2 rows once the form has closed.
        waitFor(() -> list().getAdapter().getCount() == 2);
    }

    @Test
    public void aQuestionWithoutAnswersShowsThePlaceholder() throws Exception {
        view(R.id.master_all_questions_row).performClick();
        pick(R.id.car_brand_row, "Nissan");
        pick(R.id.car_model_row, "X-Trail");
        view(R.id.next_btn).performClick();
        waitFor(() -> masters.findViewById(R.id.next_btn) == null);
        // The Nissan X-Trail question is expected to have no answers: the placeholder is shown and
        // the answers list gets no adapter.
        list().performItemClick(null, 0, 0);
        waitFor(() -> masters.findViewById(R.id.no_answer_reply) != null
                && masters.findViewById(R.id.no_answer_reply).getVisibility() == View.VISIBLE);
        assertNull(((ListView) masters.findViewById(android.R.id.list)).getAdapter());
    }
}
