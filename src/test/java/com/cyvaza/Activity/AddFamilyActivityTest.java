/*
 * Robolectric tests of AddFamily_Activity, the screen the launcher intent opens: how its child
 * rows appear, the form it posts to addFamily, and how it handles each kind of reply. Every test
 * points FinolexApplication at a fresh MockWebServer through the cyvaza.base_url property before
 * building the activity, then queues one reply and submits. Replies are handed to the main looper,
 * so tests poll with await, which sleeps and drains that looper until a dialog, toast or log entry
 * shows up.
 */
package com.cyvaza.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddFamilyActivityTest {
    /**
     * As a JUnit rule the server is started before each test and shut down after it, so every test
     * gets its own port and reply queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private Intent launch;
    private AddFamily_Activity activity;

    @Before
    public void setUp() {
        // This must be set before the activity is built, because the API client is created on
        // first use and keeps the address it saw then; the trailing slash is added by
        // FinolexApplication.
        System.setProperty("cyvaza.base_url", server.url("/app/Api").toString());
        // The first test asserts that this intent names AddFamily_Activity, which is what makes
        // the cast below hold.
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyvaza");
        activity = (AddFamily_Activity) Robolectric.buildActivity(AddFamily_Activity.class, launch).setup().get();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, draining the main looper
     * each round so the Retrofit callback posted there runs. It fails if done is still false at
     * the end.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Stores Customer_Id 42, which the form then sends as customer_id, and fills the spouse name.
     * A null answer queues nothing, for the case where the server is already down.
     */
    private void submit(MockResponse answer) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Customer_Id", "42").commit();
        type(R.id.edit_spouse_name, "Asha");
        if (answer != null) {
            server.enqueue(answer);
        }
        activity.findViewById(R.id.btn_submit).performClick();
    }

    private int visible(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithHeaderAndNoChildRow() {
        // The back button carries the "Add Family" header text, all four child rows start gone,
        // and the add-child button is shown.
        assertEquals(AddFamily_Activity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Add Family", ((Button) activity.findViewById(R.id.btn_back)).getText().toString());
        for (int id : new int[]{R.id.lnr_add_child1, R.id.lnr_add_child2, R.id.lnr_add_child3, R.id.lnr_add_child4}) {
            assertEquals(View.GONE, visible(id));
        }
        assertEquals(View.VISIBLE, visible(R.id.btn_add_child));
    }

    @Test
    public void eachAddChildClickShowsTheNextRowAndTheFourthHidesTheButton() {
        // After click n, rows 1 to n are visible and the rest are gone; for example, click 2 shows
        // rows 1 and 2 only, and click 4 hides the button itself.
        int[] rows = {R.id.lnr_add_child1, R.id.lnr_add_child2, R.id.lnr_add_child3, R.id.lnr_add_child4};
        for (int click = 1; click <= 4; click++) {
            activity.findViewById(R.id.btn_add_child).performClick();
            for (int row = 0; row < 4; row++) {
                assertEquals(row < click ? View.VISIBLE : View.GONE, visible(rows[row]));
            }
        }
        assertEquals(View.GONE, visible(R.id.btn_add_child));
    }

    @Test
    public void submitSendsCustomerSpouseAndChildrenWithTheirRelations() throws Exception {
        activity.findViewById(R.id.btn_add_child).performClick();
        activity.findViewById(R.id.btn_add_child).performClick();
        type(R.id.edit_spouse_age, "38");
        type(R.id.edit_spouse_mob, "9000000001");
        type(R.id.edit_child_name1, "Ravi");
        type(R.id.edit_child_age1, "9");
        type(R.id.edit_child_mob1, "9000000002");
        activity.findViewById(R.id.radio_son1).performClick();
        type(R.id.edit_child_name2, "Mira");
        activity.findViewById(R.id.radio_son2).performClick();
        activity.findViewById(R.id.radio_daughter2).performClick();
        submit(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"ok\"}"));

        // Returns null if no request arrives within five seconds.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/app/Api/addFamily", request.getPath());
        // Member 1 is always the spouse with relation Spouse, and children follow as members 2 to
        // 5 in row order. Child 2 had Son and then Daughter clicked, and only Daughter is sent.
        // Member 3 sends its relation even though its mobile and age are empty, while members 4
        // and 5, never shown, go out empty and without a relation field.
        assertEquals("customer_id=42"
                        + "&member_name_1=Asha&member_mobile_1=9000000001&member_age_1=38&member_relation_1=Spouse"
                        + "&member_name_2=Ravi&member_mobile_2=9000000002&member_age_2=9&member_relation_2=Son"
                        + "&member_name_3=Mira&member_mobile_3=&member_age_3=&member_relation_3=Daughter"
                        + "&member_name_4=&member_mobile_4=&member_age_4="
                        + "&member_name_5=&member_mobile_5=&member_age_5=",
                request.getBody().readUtf8());
    }

    @Test
    public void statusOneShowsConfirmationWhoseButtonOpensAddedCustomer() throws Exception {
        // The dialog text is fixed rather than the server's "Added"; its button starts
        // AddedCustomerActivity, finishes this screen and dismisses the dialog.
        submit(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"Added\"}"));
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Family Added Successfully", ((TextView) dialog.findViewById(R.id.txt_confirm)).getText().toString());

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(AddedCustomerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void statusOneAfterLeavingWithBackShowsNoDialog() throws Exception {
        // The 200 ms body delay lets back be pressed before the reply arrives.
        submit(new MockResponse().setBody("{\"status\":\"1\",\"message\":\"Added\"}").setBodyDelay(200, TimeUnit.MILLISECONDS));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Loops while the looper has nothing queued, that is, until the late callback has been
        // posted, for up to about five seconds. It then runs the callback and expects no dialog,
        // since the activity is already finishing.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void statusZeroToastsTheServersMessage() throws Exception {
        // With status "0" the server's message is toasted word for word and no dialog is opened.
        submit(new MockResponse().setBody("{\"status\":\"0\",\"message\":\"Customer not found\"}"));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Customer not found", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void transportFailureToastsSomethingWentWrong() throws Exception {
        // With the server shut down the connection fails, so the callback's failure path runs and
        // shows a fixed text; nothing is queued, hence submit(null).
        server.shutdown();
        submit(null);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorIsOnlyLogged() throws Exception {
        // A 500 reply neither toasts nor opens a dialog; its body "boom" is only logged under the
        // tag "error in addfamliy".
        submit(new MockResponse().setResponseCode(500).setBody("boom"));
        await(() -> !ShadowLog.getLogsForTag("error in addfamliy").isEmpty());
        assertEquals("boom", ShadowLog.getLogsForTag("error in addfamliy").get(0).msg);
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void headerBackOnlyFinishesWhileBackKeyOpensRegistration() {
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second activity is needed because the first is already finishing. System back both
        // finishes it and starts CustomerRegistrationActivity, where the header button above
        // started nothing.
        Activity other = Robolectric.buildActivity(AddFamily_Activity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(CustomerRegistrationActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
