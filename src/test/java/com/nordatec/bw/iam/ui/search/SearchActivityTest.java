/*
 * Checks the permit search screen opened from the home screen of a person logged in as an
 * individual. Typed text filters only that person's permits, and a single letter or a tap on the
 * search icon leaves the list empty. Answers that arrive late do not refill the list, and a row's
 * button opens the permit's details. takePermit posts a custom new-permit call straight to the
 * backend and gives back the new permit's id.
 */
package com.nordatec.bw.iam.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordatec.bw.iam.AppTest;
import com.nordatec.bw.iam.MainActivity;
import com.nordatec.bw.iam.R;
import com.nordatec.bw.iam.data.network.model.permit.UserPermit;
import com.nordatec.bw.iam.ui.PermitDetailActivity;

import org.junit.Test;

public class SearchActivityTest extends AppTest {

    private static String takePermit(String idNumber, String mobile, String place) {
        JsonObject permit = new JsonObject();
        permit.addProperty("identificationNumber", idNumber);
        permit.addProperty("mobile", mobile);
        permit.addProperty("permitType", "Consumer");
        JsonArray places = new JsonArray();
        places.add(place);
        permit.add("places", places);
        // The permit id is read from data.id of the answer, so the test can later tell which
        // permit a row opened.
        return post("services/qr-service/api/userpermit", envelope("ACTION_NEWPERMIT_CUSTOM", permit)).getAsJsonObject("data").get("id").getAsString();
    }

    @Test
    public void listsThePersonsPermitsFoundByWhatIsTypedAndOpensOne() {
        registerPerson("Neo", "123456789", "71000001", "secret1");
        takePermit("123456789", "71000001", "Serowe Clinic");
        String maunMarket = takePermit("123456789", "71000001", "Maun Market");
        // This permit belongs to another person at a Serowe place, so the "serowe" search can show
        // that only the logged-in person's permits are listed.
        takePermit("987654321", "72000002", "Serowe Market");
        MainActivity main = login(R.id.individual, "123456789", "secret1");
        click(main, R.id.ll_permit);
        SearchActivity screen = follow(main);
        RecyclerView list = screen.findViewById(R.id.rv_permit_list);

        type(screen, R.id.edt_search, "serowe");
        until(() -> list.getAdapter().getItemCount() > 0);
        // Only Serowe Clinic matches: the other person's Serowe Market is left out, and the
        // lower-case text still finds it.
        assertEquals(1, list.getAdapter().getItemCount());

        type(screen, R.id.edt_search, "s");
        // One letter: the list is checked only after more than 500 ms have passed, and it must
        // still be empty.
        long typed = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() > typed + 500);
        assertEquals(0, list.getAdapter().getItemCount());

        type(screen, R.id.edt_search, "ma");
        until(() -> list.getAdapter().getItemCount() > 0);
        // Tapping the search icon empties the list that "ma" filled.
        click(screen, R.id.img_search);
        assertEquals(0, list.getAdapter().getItemCount());
        // The answer to an earlier text comes after a text that finds nothing, or after clearing.
        beforeAnswers(() -> { type(screen, R.id.edt_search, "serowe"); type(screen, R.id.edt_search, "gaborone"); });
        assertEquals(0, list.getAdapter().getItemCount());
        beforeAnswers(() -> { type(screen, R.id.edt_search, "serowe"); screen.findViewById(R.id.img_search).performClick(); });
        assertEquals(0, list.getAdapter().getItemCount());
        // The progress bar ends hidden after the dropped answers.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        type(screen, R.id.edt_search, "market");
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's permit-number field shows the holder's identification number.
        assertEquals("123456789", ((TextView) row.findViewById(R.id.txt_permit_number)).getText().toString());
        row.findViewById(R.id.btn_view_permit).performClick();
        // The row's button starts PermitDetailActivity with the UserPermit as the "permit" extra.
        // Its id shows that the first row was Maun Market, the person's only market permit.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PermitDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(maunMarket, ((UserPermit) intent.getSerializableExtra("permit")).getId());
    }
}
