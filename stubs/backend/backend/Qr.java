// Part of the backend stand-in (see Backend): QR codes. The QR image of a person, company, event or
// permit (a PNG that encodes its QR id), the PDF exports with that QR in them, the decode of a
// scanned QR id or a typed ID number into a check-in, and a permit's detail for the checkpoints.
package backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;

public class Qr {

    static void register(Backend backend) {
        Store store = backend.store;

        backend.open("GET", "services/iwant-cdn-service/iwantcdn/resources/{accessUrlId}", call -> {
            JsonObject record = Store.find(store.accounts, "qrCodeUrl", call.path.get(0));
            String qrCodeId = record != null ? Accounts.text(record, "qrCodeId") : null;
            if (record == null && (record = Store.find(store.table("events"), "qrcodeUrl", call.path.get(0))) != null) {
                qrCodeId = Accounts.text(record, "qrcodeId");
            }
            if (record == null && (record = Store.find(store.table("permits"), "qrCodeUrl", call.path.get(0))) != null) {
                qrCodeId = Accounts.text(record, "qrCodeId");
            }
            if (record == null) {
                throw Backend.refuse(404, "No such resource");
            }
            return new Backend.Bytes("image/png", png(qrCodeId, Integer.parseInt(call.query.getOrDefault("width", "350"))));
        });

        backend.secured("GET", "services/userprofile-service/api/user/export/qrcode/{id}", call -> {
            JsonObject person = account(store, call.path.get(0), "0");
            return pdf(Accounts.text(person, "qrCodeId"),
                    Accounts.text(person, "firstName") + " " + Accounts.text(person, "lastName"),
                    "ID number: " + Accounts.text(person, "primaryIdentityNumber"));
        });

        backend.secured("GET", "services/userprofile-service/api/company/export/qrcode/{id}", call -> {
            JsonObject company = account(store, call.path.get(0), "2");
            return pdf(Accounts.text(company, "qrCodeId"), Accounts.text(company, "name"),
                    "Registration number: " + Accounts.text(company, "registrationNumber"));
        });

        backend.secured("GET", "services/userprofile-service/api/user/permit/export/qrcode/{id}", call -> {
            JsonObject permit = Store.find(store.table("permits"), "id", call.path.get(0));
            if (permit == null || Accounts.text(permit, "qrCodeId").isEmpty()) {
                throw Backend.refuse(404, "No QR code for this permit");
            }
            return pdf(Accounts.text(permit, "qrCodeId"), Accounts.text(permit, "name"),
                    "ID number: " + Accounts.text(permit, "identity"),
                    "From " + Accounts.text(permit, "departureZone") + " to " + Accounts.text(permit, "arrivalZone"),
                    "Valid " + Accounts.text(permit, "startFrom") + " to " + Accounts.text(permit, "expiresOn"));
        });

        backend.secured("POST", "services/qr-service/api/qrcode/decode", call -> {
            JsonObject request = call.requestBody();
            String identityNumber = Accounts.text(request, "identityNumber").toUpperCase();
            String content = Accounts.text(request, "encodedContent");
            // An individual checks in at a company or an event; a company checks in a person, by
            // the person's QR, ID number or permit.
            boolean individual = "USR".equals(Accounts.text(request, "profileType"));
            JsonObject scanner = call.account;
            JsonObject person = null, company = null, event = null, permit = null;
            if (!identityNumber.isEmpty()) {
                person = account(store, "primaryIdentityNumber", identityNumber, "0");
                if (person == null) {
                    throw Backend.refuse(404, "Incorrect Identity number or user is not registered.");
                }
            } else if (!content.isEmpty()) {
                person = account(store, "qrCodeId", content, "0");
                company = account(store, "qrCodeId", content, "2");
                event = Store.find(store.table("events"), "qrcodeId", content);
                permit = Store.find(store.table("permits"), "qrCodeId", content);
                if (permit != null) {
                    person = account(store, "primaryIdentityNumber", Accounts.text(permit, "identity").toUpperCase(), "0");
                }
            }
            if (individual ? company == null && event == null : person == null) {
                throw Backend.refuse(404, individual ? "Use correct QR code. An individual cannot scan another individual QR code"
                        : "Use correct QR code. A company cannot scan another company");
            }
            if (individual) {
                person = scanner;
            } else if ("2".equals(Accounts.text(scanner, "userType"))) {
                company = scanner;
            }

            JsonObject checkIn = new JsonObject();
            JsonObject scanned = individual ? (company != null ? company : event) : person;
            checkIn.addProperty("id", Accounts.text(scanned, "id"));
            if (person != null) {
                checkIn.addProperty("identificationNumber", Accounts.text(person, "primaryIdentityNumber"));
                checkIn.addProperty("primaryIdentityNumber", Accounts.text(person, "primaryIdentityNumber"));
                checkIn.add("userProfile", profile(person));
            }
            if (company != null) {
                checkIn.addProperty("registrationNumber", Accounts.text(company, "registrationNumber"));
                checkIn.add("companyProfile", profile(company));
            }
            if (event != null) {
                checkIn.add("eventProfile", event.deepCopy());
            }
            if (permit != null) {
                checkIn.addProperty("startDate", Accounts.text(permit, "startFrom"));
                checkIn.addProperty("expiryDate", Accounts.text(permit, "expiresOn"));
            }
            checkIn.addProperty("timestamp", History.TIME.format(Instant.now()));
            checkIn.addProperty("osName", Accounts.text(request, "osName"));
            checkIn.addProperty("osVersion", Accounts.text(request, "osVersion"));
            store.table("checkins").add(checkIn);
            return checkIn;
        });

        backend.secured("GET", "services/userprofile-service/api/permit/{id}", call -> {
            JsonObject permit = Store.find(store.table("permits"), "id", call.path.get(0));
            if (permit == null) {
                permit = Store.find(store.table("permits"), "qrCodeId", call.path.get(0));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", permit == null ? null : permit.deepCopy());
            answer.addProperty("message", permit == null ? "Permit not found" : "Permit found");
            return answer;
        });
    }

    /** The account of the given type with the given id; refused when it has no QR code. */
    private static JsonObject account(Store store, String id, String userType) throws Backend.Failure {
        JsonObject account = account(store, "id", id, userType);
        if (account == null || Accounts.text(account, "qrCodeId").isEmpty()) {
            throw Backend.refuse(404, "No QR code for this account");
        }
        return account;
    }

    private static JsonObject account(Store store, String field, String value, String userType) {
        for (JsonObject account : store.accounts) {
            if (value.equals(Accounts.text(account, field)) && userType.equals(Accounts.text(account, "userType"))) {
                return account;
            }
        }
        return null;
    }

    /** A profile as the scan screens read it, without the password. */
    private static JsonObject profile(JsonObject account) {
        JsonObject profile = account.deepCopy();
        profile.remove("password");
        return profile;
    }

    private static byte[] png(String text, int width) throws WriterException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width), "PNG", out);
        return out.toByteArray();
    }

    /** A one-page PDF: the lines, then the QR code of the QR id under its number. */
    private static Backend.Bytes pdf(String qrCodeId, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        for (String line : lines) {
            document.add(new Paragraph(line));
        }
        document.add(new Paragraph("#" + qrCodeId));
        document.add(Image.getInstance(png(qrCodeId, 350)));
        document.close();
        return new Backend.Bytes("application/pdf", out.toByteArray());
    }
}
