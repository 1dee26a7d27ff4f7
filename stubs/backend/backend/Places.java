// Part of the backend stand-in (see Backend): Botswana's districts and some of their villages,
// served where the app asks for them (the setting places_url).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Places {

    static final Map<String, List<String>> VILLAGES = new LinkedHashMap<>();

    static {
        VILLAGES.put("Central", Arrays.asList("Serowe", "Palapye", "Mahalapye"));
        VILLAGES.put("Chobe", Arrays.asList("Kasane", "Kazungula", "Pandamatenga"));
        VILLAGES.put("Ghanzi", Arrays.asList("Ghanzi", "D'Kar", "Charles Hill"));
        VILLAGES.put("Kgalagadi", Arrays.asList("Tsabong", "Hukuntsi", "Werda"));
        VILLAGES.put("Kgatleng", Arrays.asList("Mochudi", "Oodi", "Artesia"));
        VILLAGES.put("Kweneng", Arrays.asList("Molepolole", "Mogoditshane", "Thamaga"));
        VILLAGES.put("North-East", Arrays.asList("Masunga", "Tati Siding", "Matsiloje"));
        VILLAGES.put("North-West", Arrays.asList("Maun", "Shakawe", "Gumare"));
        VILLAGES.put("South-East", Arrays.asList("Ramotswa", "Tlokweng", "Otse"));
        VILLAGES.put("Southern", Arrays.asList("Kanye", "Moshupa", "Jwaneng"));
    }

    static void register(Backend backend) {
        backend.open("GET", "v1/districts", call -> {
            JsonArray data = new JsonArray();
            int id = 0;
            for (String name : VILLAGES.keySet()) {
                JsonObject district = new JsonObject();
                district.addProperty("id", String.valueOf(++id));
                district.addProperty("name", name);
                data.add(district);
            }
            return answer(data);
        });

        backend.open("GET", "v1/districts/{id}/villages", call -> {
            List<String> names = new ArrayList<>(VILLAGES.keySet());
            int index = Integer.parseInt(call.path.get(0)) - 1;
            if (index < 0 || index >= names.size()) {
                throw Backend.refuse(404, "No such district");
            }
            JsonArray data = new JsonArray();
            for (String name : VILLAGES.get(names.get(index))) {
                JsonObject village = new JsonObject();
                village.addProperty("name", name);
                data.add(village);
            }
            return answer(data);
        });
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
