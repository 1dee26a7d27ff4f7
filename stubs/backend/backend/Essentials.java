// Part of the backend stand-in (see Backend): essential services of a company. Its application for
// a quota of essential staff (kept in "applications"), and the permits issued under the quota to
// the registered people it names (kept in "permits", each with its QR code id and its dates of
// validity). No back office exists here, so a new application is approved for the staff applied
// for when it is made.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Essentials {

    static void register(Backend backend) {
        Store store = backend.store;

        backend.secured("POST", "services/userprofile-service/api/permit/company/application", call -> {
            JsonObject request = call.requestBody();
            JsonObject company = Store.find(store.accounts, "id", Accounts.text(request, "userId"));
            if (company == null) {
                throw Backend.refuse(404, "No such company.");
            }
            long now = System.currentTimeMillis();
            JsonObject application = new JsonObject();
            application.addProperty("id", store.newId());
            for (String field : new String[]{"userId", "userType", "domain", "applicationType", "zone", "town"}) {
                application.addProperty(field, Accounts.text(request, field));
            }
            int applied = Accounts.number(request, "appliedCapacity");
            application.addProperty("appliedCapacity", applied);
            application.addProperty("totalCapacity", Accounts.number(request, "totalCapacity"));
            application.addProperty("approvedCapacity", applied);
            application.addProperty("consumedCapacity", 0);
            application.addProperty("approved", true);
            application.addProperty("cancelled", false);
            application.addProperty("rejected", false);
            application.addProperty("appliedOn", Permits.date(now));
            application.addProperty("approvedOn", Permits.date(now));
            application.add("companyProfile", profile(company));
            store.table("applications").add(application);
            return Permits.answer(application, "Application approved");
        });

        backend.secured("GET", "services/userprofile-service/api/permit/company/application/findByCompany/{id}", call -> {
            JsonObject application = application(store, call.path.get(0));
            JsonObject answer = new JsonObject();
            answer.add("data", application);
            answer.addProperty("message", application == null ? "No application" : "Application found");
            return answer;
        });

        // The applications of a domain, of one zone when it is given, a page of them.
        backend.secured("POST", "services/userprofile-service/api/permit/company/application/findAll", call -> {
            JsonObject filter = call.requestBody();
            String domain = Accounts.text(filter, "domain");
            String zone = Accounts.text(filter, "zone");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject application : store.table("applications")) {
                if ((domain.isEmpty() || domain.equals(Accounts.text(application, "domain")))
                        && (zone.isEmpty() || zone.equals(Accounts.text(application, "zone")))) {
                    found.add(application);
                }
            }
            return Permits.page(found, Accounts.number(filter, "page"), Accounts.number(filter, "pageSize"));
        });

        // A permit to the person of the ID number or of the scanned QR code, under the company's
        // approved quota; each permit issued consumes one of it.
        backend.secured("POST", "services/userprofile-service/api/permit/company/application/issue", call -> {
            JsonObject request = call.requestBody();
            JsonObject application = application(store, Accounts.text(request, "userId"));
            if (application == null || !application.get("approved").getAsBoolean()) {
                throw Backend.refuse(400, "The company has no approved quota.");
            }
            int consumed = application.get("consumedCapacity").getAsInt();
            if (consumed >= application.get("approvedCapacity").getAsInt()) {
                throw Backend.refuse(400, "The approved quota is used up.");
            }
            String identity = Accounts.text(request, "identity");
            JsonObject person = identity.isEmpty()
                    ? person(store, "qrCodeId", Accounts.text(request, "qrCodeId"))
                    : person(store, "primaryIdentityNumber", identity.toUpperCase(Locale.ROOT));
            if (person == null) {
                throw Backend.refuse(404, "Incorrect Identity number or user is not registered.");
            }
            JsonObject company = application.getAsJsonObject("companyProfile");
            JsonObject permit = new JsonObject();
            permit.addProperty("applicationId", Accounts.text(application, "id"));
            permit.addProperty("userIdentity", Accounts.text(person, "primaryIdentityNumber"));
            permit.addProperty("address", Accounts.text(company, "address1"));
            permit.addProperty("reason", "Essential service: " + Accounts.text(company, "name"));
            permit.addProperty("arrivalZone", Accounts.text(application, "zone"));
            permit.addProperty("departureZone", Accounts.text(request, "departureZone"));
            application.addProperty("consumedCapacity", consumed + 1);
            return Permits.permit(store, person, permit, "Permit issued");
        });

        // The permits of an application, of a person's identity or of a user, a page of them.
        backend.secured("POST", "services/userprofile-service/api/permit/find", call -> {
            JsonObject filter = call.requestBody();
            String applicationId = Accounts.text(filter, "applicationId");
            String identity = Accounts.text(filter, "userIdentity");
            String userId = Accounts.text(filter, "userId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject permit : store.table("permits")) {
                if ((applicationId.isEmpty() || applicationId.equals(Accounts.text(permit, "applicationId")))
                        && (identity.isEmpty() || identity.equalsIgnoreCase(Accounts.text(permit, "identity"))
                            || identity.equalsIgnoreCase(Accounts.text(permit, "userIdentity")))
                        && (userId.isEmpty() || userId.equals(Accounts.text(permit, "userId")))) {
                    found.add(permit);
                }
            }
            if (Accounts.text(filter, "sortBy").endsWith("desc")) {
                Collections.reverse(found);
            }
            return Permits.page(found, Accounts.number(filter, "page"), Accounts.number(filter, "pageSize"));
        });
    }

    /** The company's latest application, or null. */
    private static JsonObject application(Store store, String companyId) {
        JsonObject found = null;
        for (JsonObject application : store.table("applications")) {
            if (companyId.equals(Accounts.text(application, "userId"))) {
                found = application;
            }
        }
        return found;
    }

    /** The registered person whose field holds the value, or null. */
    private static JsonObject person(Store store, String field, String value) {
        for (JsonObject account : store.accounts) {
            if (!value.isEmpty() && value.equals(Accounts.text(account, field)) && "0".equals(Accounts.text(account, "userType"))) {
                return account;
            }
        }
        return null;
    }

    /** The company as its application carries it: without the password, its mobile as primary. */
    private static JsonObject profile(JsonObject company) {
        JsonObject profile = company.deepCopy();
        profile.remove("password");
        profile.addProperty("primaryMobile", Accounts.text(company, "mobile"));
        return profile;
    }
}
