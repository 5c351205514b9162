/*
 * Robolectric tests that drive the app's screens against a local TourDeskServer created before
 * each test and stopped after it. Setup swaps the AsyncTask executor for one that runs tasks
 * inline, so a click's network call finishes at once and its onPostExecute runs when click() idles
 * the main looper. click() returns the next intent the activity started, or null if it started
 * none, and start() feeds such an intent into a fresh activity, which is how tests walk from
 * screen to screen. The tests cover lists, detail pages, feedback sending and the header and
 * footer navigation.
 */
package com.valmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import tourdesk.TourDeskServer;

@RunWith(RobolectricTestRunner.class)
public class TravelAppTest {
    /**
     * Fresh for each test; its messages list holds every feedback submission it accepted.
     */
    TourDeskServer server;

    @Before
    public void startServer() throws Exception {
        server = new TourDeskServer();
        // Runnable::run makes each AsyncTask's background work run on the calling thread, so its
        // result is ready as soon as the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() carries the activity through create, start and resume; a null intent gives it a
     * default launch intent.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, including onPostExecute of a task
        // that already ran inline.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which the offline and failure tests rely on; each call
        // also removes the intent from Robolectric's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the extras given to ShowAction: q selects the detail type and p names the entry.
     */
    static Intent detail(String q, String p) {
        return new Intent().putExtra("q", q).putExtra("p", p);
    }

    @Test
    public void listButtonsOpenPackageWithTheStandInsNames() {
        Main main = start(Main.class, null);
        // Each pair is the q extra a button must send and the data extra expected back, the list's
        // names joined by || in file order.
        String[][] lists = {{"international", "Thailand||Dubai||Sri Lanka"}, {"domestic", "Goa||Kerala"},
                {"visacountry", "Singapore||Trinidad & Tobago"}};
        int[] buttons = {R.id.btnIntr, R.id.btnDom, R.id.btnVisa};
        for (int i = 0; i < 3; i++) {
            Intent intent = click(main, buttons[i]);
            assertEquals(Package.class.getName(), intent.getComponent().getClassName());
            assertEquals(lists[i][0], intent.getStringExtra("q"));
            assertEquals(lists[i][1], intent.getStringExtra("data"));
        }
        // After the loads finish, the loading panel must be hidden again.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pnlloading).getVisibility());
        // Feeding the international answer into Package gives one row per name; the third row
        // (index 2) must hold Sri Lanka and the default flag's drawable id as a string.
        Package list = start(Package.class, click(main, R.id.btnIntr));
        assertEquals(3, list.getListAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getListAdapter().getItem(2);
        assertEquals("Sri Lanka", row.get("countryname"));
        assertEquals(String.valueOf(R.drawable.defaultflag), row.get("flag"));
    }

    @Test
    public void packageRowsOpenTheirDetailType() {
        // Each case holds the list type, its data and the detail type that clicking a row must
        // request.
        String[][] cases = {{"domestic", "Goa||Kerala", "tourpackage"}, {"visacountry", "Singapore||United Kingdom", "visadetail"}};
        for (String[] c : cases) {
            Package list = start(Package.class, new Intent().putExtra("q", c[0]).putExtra("data", c[1]));
            shadowOf(list.getListView()).performItemClick(1);
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(ShowAction.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[2], intent.getStringExtra("q"));
            // Splitting data on || and taking index 1 gives the clicked second row's name, e.g.
            // Kerala for the domestic case, which must arrive as p.
            assertEquals(c[1].split("\\|\\|")[1], intent.getStringExtra("p"));
        }
    }

    @Test
    public void offlineListButtonOnlyWarns() {
        Main main = start(Main.class, null);
        // A null active network reads as offline, so the click must start neither a load nor an
        // activity, only a warning toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(main, R.id.btnIntr));
        assertEquals("Please check Internet Connetction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAnswerShowsTheButtonsAgain() {
        // With the server down the request fails, MainLoadTask returns an empty string and takes
        // its failure branch, which must still hide the loading panel and re-enable the buttons.
        server.stop();
        Main main = start(Main.class, null);
        assertNull(click(main, R.id.btnDom));
        assertEquals("Loading failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pnlloading).getVisibility());
        assertTrue(main.findViewById(R.id.pnlmain).isEnabled());
    }

    @Test
    public void detailShowsTheEntryAndEnquiryFillsFeedback() {
        ShowAction tour = start(ShowAction.class, detail("tourpackage", "Sri Lanka"));
        // The WebView must receive the entry's HTML from the server, prefixed with a stylesheet
        // link, through loadDataWithBaseURL.
        assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /><div id=pkg><h2>Sri Lanka</h2>"
                + "<p>Kandy and Colombo: 5 nights, 6 days.</p></div>",
                shadowOf((WebView) tour.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        // The enquiry button's intent, fed into Feedback, must prefill the message with the detail
        // type and entry name.
        Feedback feedback = start(Feedback.class, click(tour, R.id.btnfeed));
        assertEquals("Enquiry about Tour package for Sri Lanka", text(feedback, R.id.txtMessage));

        ShowAction visa = start(ShowAction.class, detail("visadetail", "Trinidad & Tobago"));
        // Only containment is checked; the ampersand in the name must survive the query string,
        // which the server splits on &.
        assertTrue(shadowOf((WebView) visa.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("<div id=pkg><h2>Trinidad & Tobago</h2>"));
        assertEquals("Enquiry about Visa detail for Trinidad & Tobago", click(visa, R.id.btnfeed).getStringExtra("msg"));
    }

    @Test
    public void pendingAnswersKeepLoadingShown() {
        // An executor that drops every task leaves each load pending, so the loading panels must
        // stay visible.
        ShadowPausedAsyncTask.overrideExecutor(task -> {});
        assertEquals(View.VISIBLE,
                start(ShowAction.class, detail("tourpackage", "Goa")).findViewById(R.id.actionloading).getVisibility());
        Feedback feedback = filledFeedback("Asha Rao");
        click(feedback, R.id.btnSend);
        assertEquals(View.VISIBLE, feedback.loadingPanel.getVisibility());
    }

    /**
     * Opens Feedback without an intent and fills its four fields through the activity's fields;
     * passing an empty name lets a test get the send refused.
     */
    static Feedback filledFeedback(String name) {
        Feedback feedback = start(Feedback.class, null);
        feedback.nameField.setText(name);
        feedback.emailField.setText("asha@mail.example");
        feedback.mobileField.setText("9800000000");
        feedback.messageField.setText("Two seats to Goa");
        return feedback;
    }

    @Test
    public void sendReachesTheStandInAndEmptiesTheForm() {
        Feedback feedback = filledFeedback("Asha Rao");
        click(feedback, R.id.btnSend);
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
        // Exactly one message must reach the server, with the fields under the keys n, e, m and
        // msg.
        assertEquals(1, server.messages.size());
        Map<String, String> sent = server.messages.get(0);
        assertEquals("Asha Rao|asha@mail.example|9800000000|Two seats to Goa",
                sent.get("n") + "|" + sent.get("e") + "|" + sent.get("m") + "|" + sent.get("msg"));
        assertFormEmpty(feedback);
    }

    @Test
    public void refusedSendKeepsTheForm() {
        // The server refuses an empty name, so the send fails, the form keeps its text and nothing
        // is recorded.
        Feedback feedback = filledFeedback("");
        click(feedback, R.id.btnSend);
        assertEquals("Message Sending failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Two seats to Goa", text(feedback, R.id.txtMessage));
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void clearEmptiesTheForm() {
        Feedback feedback = filledFeedback("Asha Rao");
        click(feedback, R.id.btnClr);
        assertFormEmpty(feedback);
    }

    /**
     * Each of the four form fields must read as empty text.
     */
    static void assertFormEmpty(Feedback feedback) {
        for (int id : new int[] {R.id.txtName, R.id.txtEmail, R.id.txtMobile, R.id.txtMessage})
            assertEquals("", text(feedback, id));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Main main = start(Main.class, null);
        assertEquals(Feedback.class.getName(), click(main, R.id.btnFeedback).getComponent().getClassName());
        About about = start(About.class, click(main, R.id.btnAbout));
        // The About text and the three bank blocks are checked only by containment or prefix, so
        // text past these parts is not pinned.
        assertTrue(text(about, R.id.textView).contains("\"Northwind Holidays\""));
        assertTrue(text(about, R.id.textView).contains("Mr. John Doe"));
        BankInfo bank = start(BankInfo.class, click(main, R.id.btnBank));
        assertTrue(text(bank, R.id.txthdfc).startsWith("HDFC Bank\nNorthwind Trading\nAccount No. 00000000000001"));
        assertTrue(text(bank, R.id.txtobc).startsWith("OBC Bank\nNorthwind Trading\nAccount No. 00000000000002"));
        assertTrue(text(bank, R.id.txtaxis).startsWith("Axis Bank\nNorthwind Trading\nAccount No. 000000000000003"));
    }

    @Test
    public void headersReturnHome() {
        Activity[] screens = {start(About.class, null), start(BankInfo.class, null), start(Feedback.class, null),
                start(ShowAction.class, detail("tourpackage", "Goa"))};
        // ShowAction's header has the id header, where the other screens use imageView.
        int[] headers = {R.id.imageView, R.id.imageView, R.id.imageView, R.id.header};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = click(screens[i], headers[i]);
            assertEquals(Main.class.getName(), intent.getComponent().getClassName());
            // The flags must equal CLEAR_TOP alone, so adding any other flag to these intents
            // fails this check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        }
    }

    @Test
    public void footersOpenTheWebsite() {
        Activity[] screens = {start(Main.class, null), start(About.class, null), start(BankInfo.class, null),
                start(Feedback.class, null), start(ShowAction.class, detail("tourpackage", "Goa"))};
        // Footer ids differ per screen; each must show the website address as its text and open
        // that same address with ACTION_VIEW when clicked.
        int[] footers = {R.id.Footer, R.id.textView2, R.id.textView, R.id.textView, R.id.footer};
        for (int i = 0; i < screens.length; i++) {
            assertEquals("http://www.tourdesk.example/", text(screens[i], footers[i]));
            Intent intent = click(screens[i], footers[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://www.tourdesk.example/", intent.getDataString());
        }
    }
}
