// Part of the backend stand-in (see Backend): registration, lookup and update of people and
// companies, the city list, and login.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * register adds its handlers to the Backend, and each handler reads or changes the JsonObject
 * records in store.accounts under Backend's lock on the store. A new person or company gets an id,
 * a QR code, displayCredentials and, as username, its ID or registration number upper-cased. A
 * duplicate gets statusCode -101 in an ordinary 200 answer, not an HTTP error. Records with
 * userType 2 are companies, and each user or company lookup keeps the two apart by that value.
 * Login matches the form's accountType to userType and stores a random token for the account,
 * which secured routes resolve later; profile updates write into that same stored record.
 */
public class Accounts {

    static void register(Backend backend) {
        Store store = backend.store;

        backend.open("POST", "services/userprofile-service/api/user/registration", call -> {
            JsonObject person = call.requestBody().deepCopy();
            String idNumber = text(person, "primaryIdentityNumber").toUpperCase();
            JsonObject answer = new JsonObject();
            if (Store.find(store.accounts, "primaryIdentityNumber", idNumber) != null) {
                return refused(answer, "A user with this ID number is already registered.");
            }
            if (Store.find(store.accounts, "mobile", text(person, "mobile")) != null) {
                return refused(answer, "A user with this mobile number is already registered.");
            }
            person.addProperty("id", store.newId());
            person.addProperty("primaryIdentityNumber", idNumber);
            person.addProperty("username", idNumber);
            if (!person.has("userType") || person.get("userType").isJsonNull()) {
                person.addProperty("userType", 0);
            }
            if (!person.has("generateQrCode") || person.get("generateQrCode").isJsonNull()
                    || person.get("generateQrCode").getAsBoolean()) {
                giveQrCode(store, person);
            }
            return registered(store, answer, person);
        });

        backend.open("POST", "services/userprofile-service/api/company/create", call -> {
            JsonObject company = call.requestBody().deepCopy();
            String registrationNumber = text(company, "registrationNumber").toUpperCase();
            JsonObject answer = new JsonObject();
            if (Store.find(store.accounts, "registrationNumber", registrationNumber) != null) {
                return refused(answer, "A business with this registration number is already registered.");
            }
            company.addProperty("id", store.newId());
            company.addProperty("registrationNumber", registrationNumber);
            company.addProperty("username", registrationNumber);
            company.addProperty("userType", 2);
            if (text(company, "password").isEmpty()) {
                company.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
            }
            for (String count : new String[]{"employeeCount", "essentialEmployeeCount"}) {
                if (text(company, count).isEmpty()) {
                    company.addProperty(count, 0);
                }
            }
            giveQrCode(store, company);
            return registered(store, answer, company);
        });

        backend.secured("GET", "services/userprofile-service/api/user/{userId}", call -> {
            // The app sends a user's id or mobile number here.
            JsonObject user = null;
            for (JsonObject candidate : store.accounts) {
                if (!text(candidate, "userType").equals("2") && (call.path.get(0).equals(text(candidate, "id")) || call.path.get(0).equals(text(candidate, "mobile")))) {
                    user = candidate;
                }
            }
            if (user == null) {
                throw Backend.refuse(404, "User not found");
            }
            return answer("User", user);
        });

        backend.secured("GET", "services/userprofile-service/api/user/get/{id}", call -> {
            JsonObject user = Store.find(store.accounts, "id", call.path.get(0));
            if (user == null || text(user, "userType").equals("2")) {
                throw Backend.refuse(404, "User not found");
            }
            return answer("User", user);
        });

        backend.secured("PUT", "services/userprofile-service/api/user/profile/update", call -> {
            update(call.account, call.requestBody());
            return answer("Profile updated", call.account);
        });

        backend.secured("POST", "services/userprofile-service/api/user/getAll", call -> {
            String idNumber = text(call.requestBody(), "primaryIdentityNumber").toUpperCase();
            return answer("Users", page(matching(store, false, "primaryIdentityNumber", idNumber)));
        });

        backend.secured("POST", "services/userprofile-service/api/company/find", call -> {
            String registrationNumber = text(call.requestBody(), "registrationNumber").toUpperCase();
            return answer("Companies", page(matching(store, true, "registrationNumber", registrationNumber)));
        });

        backend.secured("GET", "services/userprofile-service/api/company/{userId}", call -> {
            JsonObject company = Store.find(store.accounts, "id", call.path.get(0));
            if (company == null || !text(company, "userType").equals("2")) {
                throw Backend.refuse(404, "Company not found");
            }
            return answer("Company", company);
        });

        backend.secured("POST", "services/userprofile-service/api/company/update", call -> {
            update(call.account, call.requestBody());
            return answer("Company updated", call.account);
        });

        backend.open("POST", "services/userprofile-service/api/common/allCity", call -> {
            JsonArray cities = new JsonArray();
            for (Map.Entry<String, List<String>> district : Places.VILLAGES.entrySet()) {
                for (String name : district.getValue()) {
                    JsonObject city = new JsonObject();
                    city.addProperty("name", name);
                    city.addProperty("districtName", district.getKey());
                    cities.add(city);
                }
            }
            return answer("Cities", cities);
        });

        backend.open("POST", "services/user-service/oauth/token", call -> {
            Map<String, String> form = call.form();
            String type = form.getOrDefault("accountType", "");
            String username = form.getOrDefault("username", "").toUpperCase();
            JsonObject account = null;
            for (JsonObject candidate : store.accounts) {
                if (String.valueOf(text(candidate, "userType")).equals(type)
                        && (username.equals(text(candidate, "username").toUpperCase()) || username.equals(text(candidate, "mobile")))) {
                    account = candidate;
                }
            }
            if (account == null || !text(account, "password").equals(form.get("password"))) {
                JsonObject body = new JsonObject();
                body.addProperty("error", "invalid_grant");
                body.addProperty("error_description", "Bad credentials");
                throw new Backend.Failure(400, body);
            }
            String token = UUID.randomUUID().toString();
            store.tokens.put(token, account);
            JsonObject answer = new JsonObject();
            answer.addProperty("accessToken", token);
            answer.addProperty("tokenType", "bearer");
            answer.addProperty("id", text(account, "id"));
            answer.addProperty("userName", text(account, "username"));
            answer.addProperty("firstName", text(account, text(account, "name").isEmpty() ? "firstName" : "name"));
            if (account.has("lastName") && !account.get("lastName").isJsonNull()) {
                answer.addProperty("lastName", text(account, "lastName"));
            }
            answer.addProperty("email", text(account, "email"));
            answer.addProperty("mobile", text(account, "mobile"));
            answer.addProperty("domain", text(account, "domain"));
            return answer;
        });
    }

    /** Gives a record the QR code id and address of its QR image. */
    static void giveQrCode(Store store, JsonObject record) {
        String qrCodeId = "QR" + store.newId().substring(16).toUpperCase();
        record.addProperty("qrCodeId", qrCodeId);
        record.addProperty("qrCodeUrl", qrCodeId);
    }

    /** Fields that a profile update leaves as they are. */
    private static final List<String> KEPT = Arrays.asList("id", "username", "userType", "password", "qrCodeId", "qrCodeUrl");

    /** Writes the changed fields of a profile into the account's record. */
    private static void update(JsonObject record, JsonObject changes) {
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            if (!KEPT.contains(field.getKey())) {
                record.add(field.getKey(), field.getValue());
            }
        }
    }

    /** The companies, or else the people, whose field holds value. */
    private static JsonArray matching(Store store, boolean companies, String field, String value) {
        JsonArray content = new JsonArray();
        for (JsonObject candidate : store.accounts) {
            if (text(candidate, "userType").equals("2") == companies && value.equals(text(candidate, field))) {
                content.add(candidate);
            }
        }
        return content;
    }

    private static JsonObject page(JsonArray content) {
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }

    private static JsonObject answer(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 0);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /** Stores a new account, whose credentials the app may show once, and answers with it. */
    private static JsonObject registered(Store store, JsonObject answer, JsonObject account) {
        account.addProperty("displayCredentials", true);
        store.accounts.add(account);
        answer.addProperty("statusCode", 0);
        answer.addProperty("message", "Registered");
        answer.add("data", account);
        return answer;
    }

    private static JsonObject refused(JsonObject answer, String message) {
        answer.addProperty("statusCode", -101);
        answer.addProperty("message", message);
        return answer;
    }

    /** A field's text, or "" when it is absent or null. */
    static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** A field's object, or an empty one when it is absent or not an object. */
    static JsonObject object(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A field's whole number, or 0 when it is absent or null. */
    static int number(JsonObject record, String field) {
        String text = text(record, field);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
