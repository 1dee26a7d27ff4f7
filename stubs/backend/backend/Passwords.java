// Part of the backend stand-in (see Backend): the forgotten-password reset. It tells whether an
// account has a mobile number, sends one-time codes to the outbox as text messages, validates them
// and sets a new password once a code for that mobile has been validated.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

public class Passwords {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        Store store = backend.store;

        backend.open("POST", "services/user-service/api/users/exits", call -> {
            JsonObject request = call.requestBody();
            JsonObject answer = new JsonObject();
            answer.addProperty("data", account(store, Accounts.text(request, "mobile"), Accounts.text(request, "userType")) != null);
            return answer;
        });

        backend.open("POST", "services/user-service/api/users/otp", call -> {
            String mobile = Accounts.text(call.requestBody(), "mobile");
            if (mobile.isEmpty()) {
                throw Backend.refuse(400, "Mobile number is required.");
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("transactionCode", store.newId());
            otp.addProperty("mobile", mobile);
            otp.addProperty("otp", String.format("%06d", RANDOM.nextInt(1_000_000)));
            otp.addProperty("validated", false);
            store.table("otps").add(otp);
            store.outbox.add(new String[]{mobile, "Your OTP is " + Accounts.text(otp, "otp")});
            JsonObject data = new JsonObject();
            data.addProperty("transactionCode", Accounts.text(otp, "transactionCode"));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });

        backend.open("POST", "services/user-service/api/users/validateotp", call -> {
            JsonObject request = call.requestBody();
            JsonObject otp = Store.find(store.table("otps"), "transactionCode", Accounts.text(request, "transactionCode"));
            boolean valid = otp != null && matches(otp, request);
            if (valid) {
                otp.addProperty("validated", true);
            }
            JsonObject data = new JsonObject();
            data.addProperty("valid", valid);
            data.addProperty("transactionCode", Accounts.text(request, "transactionCode"));
            data.addProperty("validationRespose", valid ? "OTP validated" : "Wrong or expired OTP");
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });

        backend.open("POST", "services/user-service/api/users/forgotPassword", call -> {
            JsonObject request = call.requestBody();
            JsonObject otp = Store.find(store.table("otps"), "transactionCode", Accounts.text(request, "transactionId"));
            if (otp == null || !otp.get("validated").getAsBoolean() || !matches(otp, request)) {
                throw Backend.refuse(400, "The OTP was not validated for this mobile number.");
            }
            JsonObject account = account(store, Accounts.text(request, "mobile"), Accounts.text(request, "userType"));
            if (account == null) {
                throw Backend.refuse(404, "No user with this mobile number.");
            }
            if (Accounts.text(request, "newPassword").isEmpty()) {
                throw Backend.refuse(400, "A new password is required.");
            }
            account.addProperty("password", Accounts.text(request, "newPassword"));
            store.table("otps").remove(otp);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 0);
            answer.addProperty("message", "Password changed");
            return answer;
        });
    }

    /**
     * The account with this mobile number, or the company whose contact person has it, of the user
     * type when one is given, or null.
     */
    private static JsonObject account(Store store, String mobile, String userType) {
        for (JsonObject candidate : store.accounts) {
            if (!mobile.isEmpty() && (mobile.equals(Accounts.text(candidate, "mobile"))
                    || mobile.equals(Accounts.text(Accounts.object(candidate, "contactPerson"), "mobile")))
                    && (userType.isEmpty() || userType.equals(Accounts.text(candidate, "userType")))) {
                return candidate;
            }
        }
        return null;
    }

    /** Whether the request names the mobile number and the code of this OTP. */
    private static boolean matches(JsonObject otp, JsonObject request) {
        return Accounts.text(otp, "mobile").equals(Accounts.text(request, "mobile"))
                && Accounts.text(otp, "otp").equals(Accounts.text(request, "otp"));
    }
}
