// Part of the backend stand-in (see Backend): the scan history (statement) of a person or a business,
// paged from the check-ins that qrcode/decode records, and the same history as an XLSX file.
package backend;

import com.google.gson.JsonObject;

import org.dhatim.fastexcel.Workbook;
import org.dhatim.fastexcel.Worksheet;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class History {

    static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /** A check-in's time as its record holds it and the history shows it, e.g. 2020-04-10T08:00:00.000+0000. */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);

    static void register(Backend backend) {
        Store store = backend.store;

        backend.secured("POST", "services/qr-service/api/userpermit/statement", call -> {
            JsonObject filter = call.requestBody();
            List<JsonObject> checkIns = checkIns(store, filter);
            int pageSize = Accounts.number(filter, "pageSize");
            int from = Math.min(Accounts.number(filter, "page") * pageSize, checkIns.size());
            List<JsonObject> page = pageSize > 0 ? checkIns.subList(from, Math.min(from + pageSize, checkIns.size())) : checkIns;
            JsonObject data = new JsonObject();
            data.add("content", Backend.GSON.toJsonTree(page));
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Scan history");
            answer.add("data", data);
            return answer;
        });

        backend.secured("POST", "services/qr-service/api/userpermit/statement/download", call -> {
            JsonObject filter = call.requestBody();
            boolean person = !Accounts.text(filter, "primaryIdentityNumber").isEmpty();
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            Workbook workbook = new Workbook(file, "IAM", "1.0");
            Worksheet sheet = workbook.newWorksheet("Scan history");
            String[] heading = person
                    ? new String[]{"Date and time", "Business or event", "Registration number", "Address", "Village"}
                    : new String[]{"Date and time", "Customer or event", "ID number", "Mobile", "Village"};
            for (int column = 0; column < heading.length; column++) {
                sheet.value(0, column, heading[column]);
            }
            int row = 1;
            for (JsonObject checkIn : checkIns(store, filter)) {
                JsonObject company = Accounts.object(checkIn, "companyProfile");
                JsonObject event = Accounts.object(checkIn, "eventProfile");
                JsonObject user = Accounts.object(checkIn, "userProfile");
                String[] values = person
                        ? new String[]{Accounts.text(company, "name") + Accounts.text(event, "eventTitle"),
                        Accounts.text(company, "registrationNumber"),
                        Accounts.text(company, "address1") + Accounts.text(event, "eventLocationAddress"),
                        Accounts.text(company, "townName")}
                        : new String[]{(Accounts.text(user, "firstName") + " " + Accounts.text(user, "lastName")).trim() + Accounts.text(event, "eventTitle"),
                        Accounts.text(user, "primaryIdentityNumber"),
                        Accounts.text(user, "mobile"),
                        Accounts.text(company, "townName")};
                sheet.value(row, 0, time(checkIn).toString());
                for (int column = 0; column < values.length; column++) {
                    sheet.value(row, column + 1, values[column]);
                }
                row++;
            }
            workbook.finish();
            JsonObject mail = new JsonObject();
            mail.addProperty("to", Accounts.text(filter, "email"));
            mail.addProperty("subject", "Scan history");
            mail.addProperty("attachment", person ? "user_scanhistory.xlsx" : "business_scanhistory.xlsx");
            store.table("mails").add(mail);
            return new Backend.Bytes(XLSX, file.toByteArray());
        });
    }

    /** The check-ins of the person (primaryIdentityNumber) or else the business (registrationNumber) asked for, newest first. */
    static List<JsonObject> checkIns(Store store, JsonObject filter) {
        String idNumber = Accounts.text(filter, "primaryIdentityNumber");
        String field = idNumber.isEmpty() ? "registrationNumber" : "primaryIdentityNumber";
        String value = idNumber.isEmpty() ? Accounts.text(filter, "registrationNumber") : idNumber;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject checkIn : store.table("checkins")) {
            if (!value.isEmpty() && value.equalsIgnoreCase(Accounts.text(checkIn, field))) {
                found.add(checkIn);
            }
        }
        found.sort(Comparator.comparing(History::time).reversed());
        return found;
    }

    private static Instant time(JsonObject checkIn) {
        return Instant.from(TIME.parse(Accounts.text(checkIn, "timestamp")));
    }
}
