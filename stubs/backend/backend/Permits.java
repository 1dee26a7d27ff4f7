// Part of the backend stand-in (see Backend): a person's permits. The custom permits that a person
// takes out for a trip (userpermit, kept in "userpermits") and the movement permits between zones
// (permit, kept in "permits"), each with its QR code id and its dates of validity.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Permits {

    /** How long a permit is valid from its issue. */
    static final long VALIDITY = 24L * 60 * 60 * 1000;

    static void register(Backend backend) {
        Store store = backend.store;

        backend.open("POST", "services/qr-service/api/userpermit", call -> {
            JsonObject permit = call.requestBody().deepCopy();
            long now = System.currentTimeMillis();
            permit.addProperty("id", store.newId());
            Accounts.giveQrCode(store, permit);
            permit.addProperty("startDate", date(now));
            permit.addProperty("expiryDate", date(now + VALIDITY));
            permit.addProperty("timestamp", date(now));
            store.table("userpermits").add(permit);
            return answer(permit, "Permit created");
        });

        // With a mobile: that person's permits holding the keywords; otherwise the permits of the
        // identification number that begins so.
        backend.open("POST", "services/qr-service/api/userpermit/find", call -> {
            JsonObject filter = call.requestBody();
            String mobile = Accounts.text(filter, "mobile");
            String keywords = Accounts.text(filter, "keywords").toLowerCase(Locale.ROOT);
            String idNumber = Accounts.text(filter, "identificationNumber").toUpperCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject permit : store.table("userpermits")) {
                if (!mobile.isEmpty()
                        ? mobile.equals(Accounts.text(permit, "mobile")) && words(permit).contains(keywords)
                        : !idNumber.isEmpty() && Accounts.text(permit, "identificationNumber").toUpperCase(Locale.ROOT).startsWith(idNumber)) {
                    found.add(permit);
                }
            }
            Collections.reverse(found);
            return page(found, 0, 0);
        });

        backend.secured("POST", "services/userprofile-service/api/permit/create", call -> {
            JsonObject request = call.requestBody();
            for (String field : new String[]{"reason", "address", "departureZone"}) {
                if (Accounts.text(request, field).trim().isEmpty()) {
                    throw Backend.refuse(400, "The " + field + " is required.");
                }
            }
            JsonObject permit = new JsonObject();
            permit.add("applicationId", request.get("applicationId"));
            permit.addProperty("userIdentity", Accounts.text(request, "userIdentity"));
            permit.addProperty("address", Accounts.text(request, "address"));
            permit.addProperty("reason", Accounts.text(request, "reason"));
            permit.addProperty("arrivalZone", Accounts.text(request, "arrivalZone"));
            permit.addProperty("departureZone", Accounts.text(request, "departureZone"));
            return permit(store, call.account, permit, "Permit created");
        });
    }

    /**
     * Keeps a movement permit of the person with the given applicationId, userIdentity, address,
     * reason and zones, valid from now; gives the answer that carries it.
     */
    static JsonObject permit(Store store, JsonObject person, JsonObject permit, String message) {
        long now = System.currentTimeMillis();
        permit.addProperty("id", store.newId());
        Accounts.giveQrCode(store, permit);
        permit.addProperty("userId", Accounts.text(person, "id"));
        permit.addProperty("name", (Accounts.text(person, "firstName") + " " + Accounts.text(person, "lastName")).trim());
        permit.addProperty("mobile", Accounts.text(person, "mobile"));
        permit.addProperty("identity", Accounts.text(person, "primaryIdentityNumber"));
        permit.addProperty("startFrom", date(now));
        permit.addProperty("expiresOn", date(now + VALIDITY));
        permit.addProperty("expiryTimestamp", now + VALIDITY);
        permit.addProperty("timestamp", date(now));
        store.table("permits").add(permit);
        return answer(permit, message);
    }

    /** A successful answer that carries the record. */
    static JsonObject answer(JsonObject record, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        answer.addProperty("message", message);
        answer.add("data", record);
        return answer;
    }

    /** A permit's searchable text, in lower case. */
    private static String words(JsonObject permit) {
        StringBuilder words = new StringBuilder();
        for (String field : new String[]{"fullName", "identificationNumber", "permitType", "reason", "districtName", "townName"}) {
            words.append(Accounts.text(permit, field)).append('\n');
        }
        if (permit.has("places") && permit.get("places").isJsonArray()) {
            for (JsonElement place : permit.getAsJsonArray("places")) {
                words.append(place.isJsonNull() ? "" : place.getAsString()).append('\n');
            }
        }
        return words.toString().toLowerCase(Locale.ROOT);
    }

    /** One page of the records (all of them when the page size is 0), as the app's find calls read it. */
    static JsonObject page(List<JsonObject> records, int page, int pageSize) {
        int from = pageSize > 0 ? Math.min(page * pageSize, records.size()) : 0;
        int to = pageSize > 0 ? Math.min(from + pageSize, records.size()) : records.size();
        JsonArray content = new JsonArray();
        for (JsonObject record : records.subList(from, to)) {
            content.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.addProperty("totalElements", records.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        answer.addProperty("message", records.isEmpty() ? "No permits found" : "Permits found");
        answer.add("data", data);
        return answer;
    }

    /** A time as the permit screens read it, e.g. 2020-04-10T08:00:00Z. */
    static String date(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }
}
