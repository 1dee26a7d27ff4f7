/*
 * Base for the essential-services tests: before each test it registers a company and two people it
 * can issue permits to. It offers helpers that create quota data directly over the backend's HTTP
 * API, and helpers that open, resume and read the app's screens. asCompany logs in with the
 * company's credentials for a fresh bearer token on every call, then wraps the body in an
 * actionCode/requestBody envelope; apply() and issue() both go through it. company is set in
 * @Before and read by apply() and issue(), so those only work inside a test.
 */
package com.nordatec.bw.iam.ui.createessentialpermit;


import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Runs the essential services of a company (type "2") from the app's start against the backend
 * stand-in: the company registered with two people who may be its staff.
 */
public abstract class EssentialsAppTest extends AppTest {

    /**
     * Base path of the quota endpoint; issue() appends "/issue" to it.
     */
    private static final String APPLICATIONS = "services/userprofile-service/api/permit/company/application";

    /**
     * The registered company's record; its "id" is the userId sent with every application and
     * permit.
     */
    protected JsonObject company;

    @Before
    public void registerTheCompanyAndItsStaff() {
        // The registration number and password must match the login string in asCompany and the
        // login in openEssentials.
        company = registerCompany("Masa Foods", "BW00012345", "secret1");
        // These two ID numbers are the ones the tests issue permits to.
        registerPerson("Neo", "111111111", "71000001", "secret1");
        registerPerson("Kago", "222222222", "71000002", "secret1");
    }

    /** Sends a call of the app's envelope to the stand-in as the logged-in company; gives its answer. */
    private JsonObject asCompany(String path, String actionCode, JsonObject requestBody) throws IOException {
        // A form-encoded password grant, with accountType 2 for a company account.
        String login = "grant_type=password&accountType=2&username=BW00012345&password=secret1";
        // The token request itself goes without a bearer token (null), and the answer's
        // accessToken is read as a string.
        String token = Backend.GSON.fromJson(send("services/user-service/oauth/token", "application/x-www-form-urlencoded", login, null),
                JsonObject.class).get("accessToken").getAsString();
        JsonObject request = new JsonObject();
        request.addProperty("actionCode", actionCode);
        request.add("requestBody", requestBody);
        return Backend.GSON.fromJson(send(path, "application/json", request.toString(), token), JsonObject.class);
    }

    private static String send(String path, String type, String body, String token) throws IOException {
        // Every call is a POST to the backend on loopback at Backend.PORT.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        // Only the token request passes null and is sent without an Authorization header.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // Closing the output stream completes the request body before the response code is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 or more are read from the error stream, so an error answer is still
        // returned as text instead of getInputStream throwing.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // Copies byte by byte until read() returns -1, then decodes the whole answer as UTF-8
            // at once, so multi-byte characters are never split.
            for (int b; (b = in.read()) >= 0; ) {
                answer.write(b);
            }
            return answer.toString("UTF-8");
        }
    }

    /** The company's application for a quota of essential staff, approved by the stand-in. */
    protected JsonObject apply(int essential, int total) throws IOException {
        // Capacities go as strings, and zone and town are fixed, which is why quota rows read back
        // "Kweneng" and "Gaborone".
        JsonObject application = new JsonObject();
        application.addProperty("domain", "default");
        application.addProperty("userId", company.get("id").getAsString());
        application.addProperty("appliedCapacity", String.valueOf(essential));
        application.addProperty("totalCapacity", String.valueOf(total));
        application.addProperty("userType", "2");
        application.addProperty("applicationType", "default");
        application.addProperty("zone", "Kweneng");
        application.addProperty("town", "Gaborone");
        // Returns the answer's "data" object, the application as the backend created it.
        return asCompany(APPLICATIONS, "ACTION_NEW_QUOTA", application).getAsJsonObject("data");
    }

    /** A permit issued under the company's quota to the person of the ID number. */
    protected JsonObject issue(String idNumber) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("userId", company.get("id").getAsString());
        request.addProperty("identity", idNumber);
        request.addProperty("departureZone", "Southern");
        // Returns the "data" object of the issued permit, which tests use for its id, expiry and
        // QR fields.
        return asCompany(APPLICATIONS + "/issue", "ACTION_CONSUME_QUOTA", request).getAsJsonObject("data");
    }

    /** Logs in as the company and opens its essential services from the home; the quota loaded. */
    protected ActivityController<EssentialServiceActivity> openEssentials() {
        // Logs in through the essential account option; the home's button then starts the screen,
        // whose controller setup() runs through to resumed.
        MainActivity main = login(R.id.essential, "BW00012345", "secret1");
        click(main, R.id.btn_applied_essential_service);
        ActivityController<EssentialServiceActivity> screen = started(main);
        screen.setup();
        loaded(screen.get());
        return screen;
    }

    /** Comes back to the screen from another, as the host resumes it; the quota loaded again. */
    protected static void resume(ActivityController<EssentialServiceActivity> screen) {
        // Pause then resume, as the host does when a covering screen closes; loaded() then lets
        // the reload finish before rows are read.
        screen.pause().resume();
        loaded(screen.get());
    }

    protected static void permitsTab(EssentialServiceActivity screen) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        loaded(screen);
    }

    protected static List<View> rows(EssentialServiceActivity screen, int listId) {
        RecyclerView rv = screen.findViewById(listId);
        // Measuring and laying out within fixed 1000 by 4000 bounds makes the RecyclerView bind
        // its rows; without it getChildCount() would be 0, and only rows that fit in that height
        // become children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    protected static String text(View view, int id) {
        // Assumes the view with that id is a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
