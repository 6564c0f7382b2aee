// Stand-in for the watch backend: body temperature (readings per day, the automatic measuring, measure now).
package watchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Locale;
import java.util.Map;

final class TemperatureCalls {
    /** How long the watch takes to measure and report. */
    private static final long MEASURE_MILLIS = 2000;
    private static final JsonObject REFUSED = WatchServer.fail(401, "token invalid, watch not linked or wrong type");

    private TemperatureCalls() {
    }

    static void register(WatchServer server) {
        server.handle("api/health/query", p -> query(server.state(), p));
        server.handle("api/health/set", p -> set(server.state(), p));
        server.handle("api/health/measure", p -> measure(server, p));
    }

    /** JokeNetApi.getLastHeartOrTemperature: the last reading, the settings, the limits and the readings of the date (today without one). */
    private static Object query(State state, Map<String, String> p) {
        synchronized (state) {
            JsonObject t = temperature(state, p, "temperature");
            if (t == null) {
                return REFUSED;
            }
            JsonObject a = new JsonObject();
            a.addProperty("switchOption", t.get("switch").getAsInt());
            for (String key : new String[]{"frequency", "lower", "upper"}) {
                a.add(key, t.get(key));
            }
            JsonArray readings = t.getAsJsonArray("readings");
            if (readings.size() > 0) {
                JsonObject last = readings.get(readings.size() - 1).getAsJsonObject();
                a.add("lastData", last.get("data"));
                a.add("lastDataTime", last.get("timestamp"));
            }
            String date = p.containsKey("date") ? p.get("date") : LocalDate.now().toString();
            JsonArray day = new JsonArray();
            for (JsonElement r : readings) {
                long seconds = r.getAsJsonObject().get("timestamp").getAsLong();
                if (date.equals(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toString())) {
                    day.add(r);
                }
            }
            JsonObject dict = new JsonObject();
            dict.add(date, day);
            a.add("dataListDict", dict);
            return WatchServer.ok(a);
        }
    }

    /** JokeNetApi.setGetHeartOrTemperature: the switch (0/1) and/or the report frequency in whole minutes. */
    private static Object set(State state, Map<String, String> p) {
        synchronized (state) {
            JsonObject t = temperature(state, p, "setTemperature");
            String onoff = p.get("switch");
            String frequency = p.get("frequency");
            if (t == null) {
                return REFUSED;
            } else if (onoff == null && frequency == null) {
                return WatchServer.fail(400, "nothing to set");
            } else if (onoff != null && !onoff.matches("[01]") || frequency != null && !frequency.matches("\\d+")) {
                return WatchServer.fail(400, "switch is 0 or 1, frequency whole minutes");
            }
            if (onoff != null) {
                t.addProperty("switch", Integer.parseInt(onoff));
            }
            if (frequency != null) {
                t.addProperty("frequency", frequency);
            }
            return WatchServer.ok(null);
        }
    }

    /**
     * JokeNetApi.cmdGetHeartOrTemperature: accepted at once; the watch then measures, its reading is recorded and
     * pushed (upBodyTemperature) to the user who asked. Each measurement moves 0.1 from the last reading towards
     * the middle of the limits.
     */
    private static Object measure(WatchServer server, Map<String, String> p) {
        State state = server.state();
        JsonObject t;
        synchronized (state) {
            t = temperature(state, p, "setTemperature");
            if (t == null) {
                return REFUSED;
            }
        }
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(MEASURE_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            String value;
            synchronized (state) {
                JsonArray readings = t.getAsJsonArray("readings");
                double middle = (t.get("lower").getAsDouble() + t.get("upper").getAsDouble()) / 2;
                double last = readings.size() == 0 ? middle
                        : readings.get(readings.size() - 1).getAsJsonObject().get("data").getAsDouble();
                value = String.format(Locale.US, "%.1f", last == middle ? middle : last + (last < middle ? 0.1 : -0.1));
                readings.add(reading(value, System.currentTimeMillis() / 1000));
            }
            JsonObject message = new JsonObject();
            message.addProperty("type", "upBodyTemperature");
            message.addProperty("imei", p.get("imei"));
            message.addProperty("data", value);
            JsonObject push = new JsonObject();
            push.addProperty("type", "accountMessage");
            push.add("message", message);
            server.publish(p.get("openid"), push.toString());
        }, "watch-measure");
        watch.setDaemon(true);
        watch.start();
        return WatchServer.ok(null);
    }

    /**
     * The temperature record of the watch, or null when the user's token or link to the watch is wrong or the type
     * is not {@code type}. Made with the automatic measuring off when missing; seeded readings given as a day
     * relative to today and a time get their timestamp (Unix seconds) at the first call.
     */
    private static JsonObject temperature(State state, Map<String, String> p, String type) {
        JsonObject watch = state.watch(p.get("imei"));
        if (state.user(p) == null || watch == null || state.link(p.get("openid"), p.get("imei")) == null
                || !type.equals(p.get("type"))) {
            return null;
        }
        if (!watch.has("temperature")) {
            JsonObject t = new JsonObject();
            t.addProperty("switch", 0);
            t.addProperty("frequency", "60");
            t.addProperty("lower", "36.0");
            t.addProperty("upper", "37.3");
            t.add("readings", new JsonArray());
            watch.add("temperature", t);
        }
        JsonArray readings = watch.getAsJsonObject("temperature").getAsJsonArray("readings");
        for (int i = 0; i < readings.size(); i++) {
            JsonObject r = readings.get(i).getAsJsonObject();
            if (!r.has("timestamp")) {
                readings.set(i, reading(r.get("data").getAsString(), LocalDate.now().plusDays(r.get("day").getAsInt())
                        .atTime(LocalTime.parse(r.get("time").getAsString())).atZone(ZoneId.systemDefault()).toEpochSecond()));
            }
        }
        return watch.getAsJsonObject("temperature");
    }

    private static JsonObject reading(String data, long seconds) {
        JsonObject r = new JsonObject();
        r.addProperty("data", data);
        r.addProperty("timestamp", seconds);
        return r;
    }
}
