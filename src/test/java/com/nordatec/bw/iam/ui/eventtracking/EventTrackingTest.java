/*
 * Tests a person's event screens: the list with its today, upcoming and past tabs, the create and
 * edit form with its validation, and the detail screen with edit, delete and QR. Events are set up
 * directly by event(), which posts to the create endpoint for a given organiser mobile, or made
 * through the form. The list is then opened from the home tile or the drawer. Helpers lay out the
 * RecyclerView to read row titles, select tabs and open a row's detail. Paused and resumed list
 * controllers make the list reload after the detail or form screen finishes.
 */
package com.nordatec.bw.iam.ui.eventtracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.ui.QrcodeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The events jobs of a person (type "0"), from the app's start against the backend stand-in. */
public class EventTrackingTest extends AppTest {

    /**
     * The organiser's mobile number; events created under any other number must never appear in
     * this person's list.
     */
    private static final String MOBILE = "71000001";
    /**
     * Taken once when the class loads, so every event in every test is placed relative to the same
     * instant.
     */
    private static final LocalDateTime NOW = LocalDateTime.now();

    @Before
    public void registerTheOrganiser() {
        // The ID number and password that every login in these tests uses.
        registerPerson("Neo", "123456789", MOBILE, "secret1");
    }

    /** Creates an event for an organiser through the stand-in's create call; gives its record. */
    private static JsonObject event(String title, String mobile, LocalDateTime start) {
        JsonObject event = new JsonObject();
        event.addProperty("domain", "default");
        event.addProperty("mobileNumber", mobile);
        event.addProperty("eventType", "Meeting");
        event.addProperty("eventTitle", title);
        // Sent as local time with no zone; for example, noon on a date becomes that date followed
        // by "T12:00:00".
        event.addProperty("eventDateTime", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        // Every event lasts 2 hours 30; the end time the detail shows is the eventEndTime the
        // backend returns.
        event.addProperty("eventdurationHours", 2);
        event.addProperty("eventdurationMinutes", 30);
        event.addProperty("eventLocationAddress", "Plot 12");
        event.addProperty("zone", "Kweneng");
        event.addProperty("city", "Molepolole");
        event.addProperty("personCount", 40);
        // envelope() pairs the action code with the body; the answer's "event" object carries the
        // times and QR fields that later tests compare.
        return post("services/iwant-eventservice/api/eventprofile/create", envelope("ACTION_CREATE_EVENT", event)).getAsJsonObject("event");
    }

    /** Logs in and opens the events from the home's tile; the list's first load done. */
    private ActivityController<EventTrackingActivity> openEvents() {
        // The individual account option, since events belong to a person.
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        click(main, R.id.ll_event_tracking);
        ActivityController<EventTrackingActivity> list = started(main);
        list.setup();
        loaded(list.get());
        return list;
    }

    /**
     * Tab positions used here are 0 for today, 1 for upcoming and 2 for past; the titles are read
     * only after the new tab's load finishes.
     */
    private static List<String> tab(EventTrackingActivity list, int position) {
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        loaded(list);
        return titles(list);
    }

    private static List<View> rows(EventTrackingActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_event);
        // Layout within fixed bounds is what makes the RecyclerView create its rows; without it
        // the list would read as empty.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(EventTrackingActivity list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, R.id.txt_event_name));
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the shown event with this title. */
    private static EventDetailActivity open(EventTrackingActivity list, String title) {
        // Clicks the detail button of the first row with a matching title and returns the screen
        // it starts; if no row matches, it fails with the missing title.
        for (View row : rows(list)) {
            if (text(row, R.id.txt_event_name).equals(title)) {
                row.findViewById(R.id.btn_view_detail).performClick();
                return follow(list);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void listsThePersonsEventsNotSuspendedUnderTheTabOfTheirDate() {
        // Today's event is set at noon of the current date, so it stays in the today tab whatever
        // time the test runs.
        event("Today", MOBILE, NOW.toLocalDate().atTime(12, 0));
        event("Next year", MOBILE, NOW.plusYears(1));
        event("Last year", MOBILE, NOW.minusYears(1));
        // Same future date as "Next year" but a different organiser, so it must be filtered out.
        event("Someone else's", "72000002", NOW.plusYears(1));
        EventTrackingActivity list = openEvents().get();

        assertEquals(List.of("Today"), titles(list));
        View row = rows(list).get(0);
        assertEquals("Molepolole", text(row, R.id.txt_city));
        assertEquals("40", text(row, R.id.txt_estimated_participants));
        // Upcoming and past are checked only for what they contain and lack, not for exact order.
        List<String> upcoming = tab(list, 1);
        assertTrue(upcoming.contains("Next year"));
        assertFalse(upcoming.contains("Last year") || upcoming.contains("Someone else's"));
        List<String> past = tab(list, 2);
        assertTrue(past.contains("Last year"));
        assertFalse(past.contains("Next year") || past.contains("Someone else's"));

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Both tab switches happen inside beforeAnswers, and the list must still end up showing
        // the today tab's single event, the tab selected last.
        beforeAnswers(() -> { tabs.getTabAt(1).select(); tabs.getTabAt(0).select(); });
        assertEquals(List.of("Today"), titles(list));
    }

    @Test
    public void createsAnEventFromTheForm() {
        EventTrackingActivity list = openEvents().get();
        click(list, R.id.btn_create_event);
        CreateTrackingActivity form = follow(list);
        // The form has a load of its own that must finish before its fields are used.
        loaded(form);

        // A month ahead, so the new event falls under the upcoming tab checked at the end.
        LocalDateTime day = NOW.plusMonths(1);
        type(form, R.id.edt_event_name, "Village meeting");
        ((Spinner) form.findViewById(R.id.spr_event_type)).setSelection(2);
        click(form, R.id.event_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so the month value is lowered by 1; a month value of
        // 3 becomes 2.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.event_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The stored eventDateTime is the picked date at 09:05:00.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, R.id.event_hour, "3");
        type(form, R.id.event_min, "15");
        type(form, R.id.edt_address, "Kgotla grounds");
        ((Spinner) form.findViewById(R.id.spr_zone)).setSelection(1);
        type(form, R.id.edt_city, "Thamaga");
        type(form, R.id.edt_total_participate, "60");
        click(form, R.id.btn_create_event);

        until(form::isFinishing);
        assertEquals("Event Created SuccessFully", ShadowToast.getTextOfLatestToast());
        JsonObject created = backend.store.table("events").get(0);
        assertEquals("Village meeting", created.get("eventTitle").getAsString());
        assertEquals("Meeting", created.get("eventType").getAsString());
        assertEquals(day.toLocalDate().atTime(9, 5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                created.get("eventDateTime").getAsString());
        assertEquals(3, created.get("eventdurationHours").getAsInt());
        assertEquals(15, created.get("eventdurationMinutes").getAsInt());
        assertEquals("Kweneng", created.get("zone").getAsString());
        assertEquals("Thamaga", created.get("city").getAsString());
        assertEquals("Kgotla grounds", created.get("eventLocationAddress").getAsString());
        assertEquals(60, created.get("personCount").getAsInt());
        // The list was not paused here, so selecting the upcoming tab reloads it and shows the new
        // event.
        assertTrue(tab(list, 1).contains("Village meeting"));
    }

    @Test
    public void refusesAFormWithEmptyOrOutOfRangeFields() {
        EventTrackingActivity list = openEvents().get();
        click(list, R.id.btn_create_event);
        CreateTrackingActivity form = follow(list);
        loaded(form);

        click(form, R.id.btn_create_event);
        // The empty submit must raise each of these seven messages, read through form.getString so
        // they match the app's string resources.
        for (int message : new int[]{R.string.validation_msg_empty_evet_name, R.string.validation_msg_empty_village,
                R.string.validation_msg_empty_total_participate, R.string.validation_msg_empty_address,
                R.string.validation_msg_empty_event_hour, R.string.validation_msg_empty_event_min,
                R.string.please_enter_event_date}) {
            // The message text doubles as the assertion message, so a failure names the toast that
            // was missing.
            assertTrue(form.getString(message), ShadowToast.showedToast(form.getString(message)));
        }

        type(form, R.id.edt_event_name, "Small party");
        type(form, R.id.edt_city, "Kanye");
        type(form, R.id.edt_address, "Main road");
        // Two participants fails the more-than-2 rule, and 75 minutes fails the under-60 rule.
        type(form, R.id.edt_total_participate, "2");
        type(form, R.id.event_hour, "1");
        type(form, R.id.event_min, "75");
        // Date and time are typed straight into their fields instead of being set through the
        // pickers.
        type(form, R.id.event_date, "2030-1-2");
        type(form, R.id.event_time, "10:00");
        click(form, R.id.btn_create_event);
        assertTrue(ShadowToast.showedToast("Count of Estimated Participants must be > 2"));
        assertTrue(ShadowToast.showedToast("Please Enter Event Duration Minute less than 60"));
        // The refused form stays open and stores no event.
        assertFalse(form.isFinishing());
        assertTrue(backend.store.table("events").isEmpty());
    }

    @Test
    public void showsAnEventsDetailsWithEditAndDeleteOnlyWhenUpcoming() {
        JsonObject upcoming = event("Wedding of Kago", MOBILE, NOW.plusYears(1));
        event("Today", MOBILE, NOW.toLocalDate().atTime(12, 0));
        EventTrackingActivity list = openEvents().get();

        // An event happening today opens with edit and delete hidden.
        EventDetailActivity today = open(list, "Today");
        assertEquals(View.GONE, today.findViewById(R.id.btn_edit_event).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.btn_delete).getVisibility());

        // The future event is listed only under the upcoming tab, so that tab must be selected
        // before its row can be opened.
        tab(list, 1);
        EventDetailActivity detail = open(list, "Wedding of Kago");
        View screen = detail.getWindow().getDecorView();
        assertEquals("Wedding of Kago", text(screen, R.id.txt_name));
        assertEquals("Meeting", text(screen, R.id.txt_event_type));
        // Start and end are shown exactly as the backend's eventDateTime and eventEndTime strings.
        assertEquals(upcoming.get("eventDateTime").getAsString(), text(screen, R.id.txt_start_date));
        assertEquals(upcoming.get("eventEndTime").getAsString(), text(screen, R.id.txt_validity_date));
        assertEquals("Plot 12", text(screen, R.id.txt_address));
        assertEquals("Molepolole", text(screen, R.id.txt_city));
        assertEquals("Kweneng", text(screen, R.id.txt_zone));
        assertEquals("40", text(screen, R.id.txt_estimated_participants));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_edit_event).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void editsAnUpcomingEvent() {
        event("Choir practice", MOBILE, NOW.plusYears(1));
        ActivityController<EventTrackingActivity> list = openEvents();
        tab(list.get(), 1);
        EventDetailActivity detail = open(list.get(), "Choir practice");
        // The list is paused as the host would pause it behind the detail, so its later resume
        // reloads.
        list.pause();

        click(detail, R.id.btn_edit_event);
        // Edit finishes the detail and starts the form from it, which is why the form is followed
        // from the detail screen.
        assertTrue(detail.isFinishing());
        CreateTrackingActivity form = follow(detail);
        // The form fills its fields after opening, so the test waits for the stored title to
        // appear.
        until(() -> text(form.getWindow().getDecorView(), R.id.edt_event_name).equals("Choir practice"));
        // In edit mode the submit button reads "Update Event", and both spinners are preset to the
        // stored zone and type.
        assertEquals("Update Event", ((TextView) form.findViewById(R.id.btn_create_event)).getText().toString());
        assertEquals("Molepolole", text(form.getWindow().getDecorView(), R.id.edt_city));
        assertEquals("Kweneng", ((Spinner) form.findViewById(R.id.spr_zone)).getSelectedItem());
        assertEquals("Meeting", ((Spinner) form.findViewById(R.id.spr_event_type)).getSelectedItem());

        // Only the title and participant count change; every other field keeps its stored value.
        type(form, R.id.edt_event_name, "Choir concert");
        type(form, R.id.edt_total_participate, "120");
        click(form, R.id.btn_create_event);
        until(form::isFinishing);
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());

        list.resume();
        loaded(list.get());
        // The upcoming tab holds only the renamed event, so the update replaced the event instead
        // of adding a second one.
        assertEquals(List.of("Choir concert"), tab(list.get(), 1));
        assertEquals("120", text(rows(list.get()).get(0), R.id.txt_estimated_participants));
    }

    @Test
    public void deletesAnUpcomingEvent() {
        event("Funeral of Rra Sello", MOBILE, NOW.plusYears(1));
        // A second upcoming event one day later, which must survive the delete.
        event("Football final", MOBILE, NOW.plusYears(1).plusDays(1));
        ActivityController<EventTrackingActivity> list = openEvents();
        tab(list.get(), 1);
        EventDetailActivity detail = open(list.get(), "Funeral of Rra Sello");
        list.pause();

        click(detail, R.id.btn_delete);
        until(detail::isFinishing);
        // The expected toast includes a trailing space.
        assertEquals("Event delete successfully. ", ShadowToast.getTextOfLatestToast());

        list.resume();
        loaded(list.get());
        assertEquals(List.of("Football final"), tab(list.get(), 1));
    }

    @Test
    public void showsTheEventsQrCodeFromTheDrawer() {
        JsonObject event = event("Today", MOBILE, NOW.toLocalDate().atTime(12, 0));
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_events).isVisible());
        // The drawer's events item opens the same list screen as the home tile.
        drawer.getMenu().performIdentifierAction(R.id.nav_events, 0);
        EventTrackingActivity list = follow(main);
        loaded(list);

        EventDetailActivity detail = open(list, "Today");
        click(detail, R.id.btn_qrcode);
        // For events, the QR intent carries qrcodeUrl as accessUrl and qrcodeId as encodeData,
        // unlike the permit QR extras.
        Intent started = shadowOf(detail).peekNextStartedActivity();
        assertEquals(QrcodeDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(event.get("qrcodeUrl").getAsString(), started.getStringExtra("accessUrl"));
        assertEquals(event.get("qrcodeId").getAsString(), started.getStringExtra("encodeData"));
        QrcodeDetailActivity qr = follow(detail);
        // The QR screen shows the event's qrcodeId with a "#" in front.
        assertEquals("#" + event.get("qrcodeId").getAsString(), text(qr.getWindow().getDecorView(), R.id.txt_identificationNumber));
    }
}
