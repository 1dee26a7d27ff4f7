// Part of the backend stand-in (see Backend): registration of people and login.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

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
            person.addProperty("displayCredentials", true);
            store.accounts.add(person);
            answer.addProperty("statusCode", 0);
            answer.addProperty("message", "Registered");
            answer.add("data", person);
            return answer;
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
            giveQrCode(store, company);
            company.addProperty("displayCredentials", true);
            store.accounts.add(company);
            answer.addProperty("statusCode", 0);
            answer.addProperty("message", "Registered");
            answer.add("data", company);
            return answer;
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
            answer.addProperty("firstName", text(account, account.has("name") ? "name" : "firstName"));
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

    private static JsonObject refused(JsonObject answer, String message) {
        answer.addProperty("statusCode", -101);
        answer.addProperty("message", message);
        return answer;
    }

    /** A field's text, or "" when it is absent or null. */
    static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** A field's whole number, or 0 when it is absent or null. */
    static int number(JsonObject record, String field) {
        String text = text(record, field);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
