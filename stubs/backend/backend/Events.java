// Part of the backend stand-in (see Backend): events that people organise, each with its QR code.
// Times are the organiser's wall-clock times as the app sends them; they are kept as UTC.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class Events {

    /** The form of eventDateTime as the app's Gson writes it. */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static void register(Backend backend) {
        Store store = backend.store;

        backend.open("POST", "services/iwant-eventservice/api/eventprofile/create", call -> {
            JsonObject event = call.requestBody().deepCopy();
            event.remove("daterange");
            event.addProperty("id", store.newId());
            event.addProperty("suspend", false);
            String qrcodeId = "QR" + store.newId().substring(16).toUpperCase();
            event.addProperty("qrcodeId", qrcodeId);
            event.addProperty("qrcodeUrl", qrcodeId);
            schedule(event);
            store.table("events").add(event);
            return answer(event);
        });

        backend.open("POST", "services/iwant-eventservice/api/eventprofile/filter", call -> {
            JsonObject filter = call.requestBody();
            String mobile = Accounts.text(filter, "mobileNumber");
            JsonObject range = Accounts.object(filter, "daterange");
            String from = Accounts.text(range, "fromDate");
            String to = Accounts.text(range, "todate");
            JsonArray content = new JsonArray();
            for (JsonObject event : store.table("events")) {
                long start = event.get("timeStamp").getAsLong();
                if (mobile.equals(Accounts.text(event, "mobileNumber"))
                        && (from.isEmpty() || start >= Instant.parse(from).toEpochMilli())
                        && (to.isEmpty() || start <= Instant.parse(to).toEpochMilli())) {
                    content.add(event);
                }
            }
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("totalElements", content.size());
            JsonObject answer = new JsonObject();
            answer.add("data", page);
            return answer;
        });

        backend.open("GET", "services/iwant-eventservice/api/eventprofile/find/{eventId}",
                call -> answer(event(store, call.path.get(0))));

        backend.open("PUT", "services/iwant-eventservice/api/eventprofile/edit", call -> {
            JsonObject changes = call.requestBody();
            JsonObject event = event(store, Accounts.text(changes, "id"));
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                if (!field.getValue().isJsonNull() && !field.getKey().equals("daterange")) {
                    event.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            schedule(event);
            return answer(event);
        });

        // A deleted event is kept, suspended, as the app leaves suspended events out of its lists.
        backend.open("DELETE", "services/iwant-eventservice/api/eventprofile/delete/{eventId}", call -> {
            JsonObject event = event(store, call.path.get(0));
            event.addProperty("suspend", true);
            return answer(event);
        });
    }

    private static JsonObject event(Store store, String id) throws Backend.Failure {
        JsonObject event = Store.find(store.table("events"), "id", id);
        if (event == null) {
            throw Backend.refuse(404, "Event not found.");
        }
        return event;
    }

    /** Sets the start's time stamp and zone, and the end from the duration. */
    private static void schedule(JsonObject event) throws Backend.Failure {
        String dateTime = Accounts.text(event, "eventDateTime");
        if (dateTime.isEmpty()) {
            throw Backend.refuse(400, "Event date and time are required.");
        }
        LocalDateTime start = LocalDateTime.parse(dateTime, DATE_TIME);
        LocalDateTime end = start.plusHours(number(event, "eventdurationHours")).plusMinutes(number(event, "eventdurationMinutes"));
        event.addProperty("timeStamp", start.toInstant(ZoneOffset.UTC).toEpochMilli());
        event.addProperty("timeZoneId", "UTC");
        event.addProperty("eventEndTime", end.format(DATE_TIME));
    }

    private static long number(JsonObject event, String field) {
        String text = Accounts.text(event, field);
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    private static JsonObject answer(JsonObject event) {
        JsonObject answer = new JsonObject();
        answer.add("event", event);
        return answer;
    }
}
