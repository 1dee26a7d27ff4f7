// Part of the backend stand-in (see Backend): its in-memory records, as JSON objects.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Login tokens and the account each belongs to. */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** People, checkpoints and companies that can log in. */
    public final List<JsonObject> accounts = new ArrayList<>();
    /** Text messages sent, newest last: mobile, then text. */
    public final List<String[]> outbox = new ArrayList<>();
    /** The other records, by kind: events, permits, check-ins and so on. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    private int lastId;

    /** A new id that no record has. */
    public String newId() {
        return String.format("%024x", ++lastId);
    }

    /** The records of one kind. */
    public synchronized List<JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The first record whose field holds the value, or null. */
    public static JsonObject find(List<JsonObject> records, String field, String value) {
        for (JsonObject record : records) {
            JsonElement element = record.get(field);
            if (value != null && element != null && !element.isJsonNull() && value.equals(element.getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** Forgets everything. */
    public synchronized void clear() {
        tokens.clear();
        accounts.clear();
        outbox.clear();
        tables.clear();
    }
}
