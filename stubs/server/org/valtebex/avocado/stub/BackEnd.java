/*
 * Stand-in for the app's web server, for tests and local runs only. It is not the real service.
 * It answers the 21 calls the app makes (get/, set/, edit/, delete/) on 127.0.0.1 (free port),
 * keeps what the app writes in memory, and reads its reference data (stations, soils, growth
 * stages, resources; all made up) from reference-data.json beside this file, by a path relative
 * to the project root (the working directory of the tests).
 *
 * Every computed number comes from the formulas below, applied to the stored values, the
 * location and the date. Nothing is canned.
 *
 * Notation: t = a date (today = LocalDate.now()), N = day of year of t, E = epoch day of t,
 * h = hour of day (0-23), φ/λ = the field's (or request's) latitude/longitude in degrees.
 * round1/round2 = rounded to 1/2 decimal places.
 *
 *   ETo(φ,t)  [in/day] = max(0.05, 0.14 + 0.07·sin(2π(N−80)/365) − 0.003·(φ−27))
 *   EToPeak(φ)         = 0.21 − 0.003·(φ−27)                (the curve's summer maximum)
 *   rainDay(φ,λ,t) [in]= max(0, 0.5·sin(2π(E+φ+λ)/9) − 0.15) · (1 + 0.6·sin(2π(N−100)/365))
 *
 * Zone schedule at date t (field φ, soil fc/wp, stage kc of the zone's current phase):
 *   n  = number of distinct weekday digits in events (0 = Sunday … 6 = Saturday)
 *   f  = 0.8 if wcm = 2, or wcm = 1 and month(t) ∈ Nov..Apr; otherwise 1.0
 *   W  = ETo(φ,t) · kc · 7 · f                 weekly net need, in
 *   C  = max(0.01, (fc − wp) · rd)             net cap per event, in
 *   inches           = n > 0 ? round2(min(W/n, C) / (ef/100)) : 0        (gross, per event)
 *   need_more_events = max(0, ceil(W/C) − n)
 *   in/hr            = rate (type 2) | rate·1.604 / (π·(diameter/2)²·pattern/360) (type 1, gal/hr)
 *   duration [min]   = inches > 0 ? round1(inches / (in/hr) · 60 + pressurize_minutes) : 0
 *   wcs_applied      = "Y" if f < 1, else "N"
 *   phase_duration   = the zone's stage duration for its phase; phase_day clamped to 1..that
 *
 * Field:  rain [in] = round2(Σ_{k=0..6} rainDay(φ,λ,today−k))       (last 7 days)
 *
 * Weather at (φ,λ):
 *   Tmean(t) [°F] = 72 − 1.5·(φ−27) − 10·cos(2π(N−15)/365) + 3·sin(2π(E+λ)/6)
 *   T(t,h)        = Tmean(t) + 9·sin(2π(h−9)/24)
 *   humidity(t)   = round(72 + 12·sin(2π(N−100)/365))
 *   wind(t) [mph] = round1(7 + 3·cos(2π(E+φ)/5))
 *   precProb(t)   = min(100, round(200·rainDay(φ,λ,t)))
 *   current:  temp = round(T(today,hNow)), humidity = clamp(humidity(today) − round(15·sin(2π(hNow−9)/24)), 0, 100),
 *             windSpeed = wind(today), conditions = precProb ≥ 60 "Rain" | ≥ 30 "Chance of Rain" |
 *             hNow in 7..19 "Sunny" | "Clear"
 *   5 days (t = today … today+4, date yyyy-MM-dd): maxTemp = round1(Tmean+9), minTemp = round1(Tmean−9),
 *             humidity(t), wind(t), precProb(t)
 *   18 hours (from the current hour, time "3PM"): temp = round(T(t,h)),
 *             precProb = round(precProb(t)·(0.6 + 0.4·sin(2π(h−10)/24)))
 *
 * Savings (per zone of the field, weeks k = 0..3, week k = the 7 days ending today−7k, date = its
 * first day MM/dd/yyyy, newest first):
 *   inches_irrigated = round2(Σ over the week's days whose weekday is in events of inches(zone, day))
 *   inches_default   = round2(7 · EToPeak(φ) · kc / (ef/100))   (a fixed peak-season schedule)
 *   savings_gallons  = round((default − irrigated) · area[acres] · 27154)
 *   savings_percentage = default > 0 ? round1((default − irrigated) / default · 100) : 0
 *   area = round(area)
 *
 * Notifications (per field of the user, sorted by date desc, then field id, then zone name;
 * ids 1..n in that order; dates MM/dd/yyyy):
 *   - cold protection, dated today, zone "All zones": when the lowest 5-day minTemp < low_temp
 *   - weekly note per zone, dated the last Sunday on or before today: that day's inches, events
 *     per week and duration
 *
 * Kept records: users (e-mail matched case-insensitively, password hash compared exactly),
 * device tokens (upsert by token), password-change requests (known e-mails only), fields, zones
 * and one stage-duration record per zone (initialised from the stages' default durations).
 * Ids are counters. Deleting a field removes its zones and their stage records. The path and query
 * of each request are logged, for the tests. The user calls take the password from the query or
 * from the JSON body.
 * Every handled outcome is HTTP 200 (errors as text markers, e.g. -->ZoneNotFound<--,
 * -->InvalidParameter<--name); an unknown path is 404, an internal error 500.
 */
package org.valtebex.avocado.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class BackEnd {

    /** The reference data file, relative to the project root. */
    public static final String DATA_FILE = "stubs/server/org/valtebex/avocado/stub/reference-data.json";
    private static final String PREFIX = "/SIServices/SmartIrrigation/WebServices/";
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("ha", Locale.US);

    // ---- kept records (plain, public fields; the read methods hand out copies) ----

    public static class Rec implements Cloneable {
        Rec copy() {
            try {
                return (Rec) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class User extends Rec {
        public int id;
        public String name, surname, username, phone, password;
    }

    public static final class Token extends Rec {
        public String token, app;
        public int userId;
    }

    public static final class PasswordRequest extends Rec {
        public String email, time;
    }

    public static final class Field extends Rec {
        public int id, user, soil, station;
        public String description, updateSchedule = "N";
        public double lat, lon, lowTemp;
    }

    public static final class Zone extends Rec {
        public int id, field, irrigationType, numberTrees, ef, diameter, pattern, wcm, rd,
                pressurizeMinutes, phase, phaseDay, phaseDuration;
        public String description, events, weeklyReport;
        public double area, rate;
    }

    /** One per zone; durations[0..4] are the days of phases 1..5 (fbd, ff, fg, ah, d). */
    public static final class FieldPhenology extends Rec {
        public int id, zone, field;
        public int[] durations = new int[5];

        @Override
        Rec copy() {
            FieldPhenology c = (FieldPhenology) super.copy();
            c.durations = durations.clone();
            return c;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final Map<Integer, User> users = new TreeMap<>();
    private final List<Token> tokens = new ArrayList<>();
    private final List<PasswordRequest> passwordRequests = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<Integer, Field> fields = new TreeMap<>();
    private final Map<Integer, Zone> zones = new TreeMap<>();
    private final Map<Integer, FieldPhenology> phenologies = new TreeMap<>();
    private int userSeq, fieldSeq, zoneSeq, ffSeq;

    private BackEnd() throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
            if (data.getJSONArray("stations").length() < 4 || data.getJSONArray("soils").length() < 1
                    || data.getJSONArray("phenologies").length() != 5) {
                throw new IllegalStateException("reference data: need >= 4 stations, >= 1 soil, 5 stages");
            }
        } catch (org.json.JSONException e) {
            throw new IOException("bad " + DATA_FILE, e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackEnd start() throws IOException {
        BackEnd b = new BackEnd();
        b.server.start();
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String defaultUrl() {
        return "http://127.0.0.1:" + port() + PREFIX + "Avocado";
    }

    public String generalUrl() {
        return "http://127.0.0.1:" + port() + PREFIX + "General";
    }

    // ---- read methods for tests (copies, in id / arrival order) ----

    public synchronized List<User> users() { return copies(users.values()); }
    public synchronized List<Token> tokens() { return copies(tokens); }
    public synchronized List<PasswordRequest> passwordRequests() { return copies(passwordRequests); }
    public synchronized List<Field> fields() { return copies(fields.values()); }
    public synchronized List<Zone> zones() { return copies(zones.values()); }
    public synchronized List<FieldPhenology> fieldPhenologies() { return copies(phenologies.values()); }
    /** The path and query of every request, in arrival order. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    @SuppressWarnings("unchecked")
    private static <T extends Rec> List<T> copies(Collection<T> in) {
        List<T> out = new ArrayList<>();
        for (T r : in) out.add((T) r.copy());
        return out;
    }

    // ---- HTTP ----

    private static final class BadParam extends Exception {
        private static final long serialVersionUID = 1L;
        BadParam(String name) { super(name); }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            String body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            requests.add(ex.getRequestURI().toString());
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            reply = path.startsWith(PREFIX) ? route(path.substring(PREFIX.length()), q, body) : null;
            if (reply == null) {
                status = 404;
                reply = "-->NotFound<--";
            }
        } catch (BadParam e) {
            reply = "-->InvalidParameter<--" + e.getMessage();
        } catch (Exception e) {
            status = 500;
            reply = "-->ServerError<--" + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                (reply.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }

    private String route(String p, Map<String, String> q, String body) throws Exception {
        switch (p) {
            case "General/Get/getUser.php": return getUser(q, body);
            case "General/Get/getStations.php": return wrap("Stations", data.getJSONArray("stations"));
            case "General/Get/getResources.php": return wrap("Resources", data.getJSONArray("resources"));
            case "General/Get/getCurrentWeatherNWS.php": return currentWeather(dbl(q, "latitude"), dbl(q, "longitude"));
            case "General/Get/getForecastNWS.php": return forecast(dbl(q, "latitude"), dbl(q, "longitude"));
            case "General/Get/getHourlyForecastNWS.php": return hourly(dbl(q, "latitude"), dbl(q, "longitude"));
            case "General/Set/setUser.php": return setUser(q, body);
            case "General/PasswordChangeRequest/setPasswordChangeRequest.php": return passwordRequest(q);
            case "General/Set/addToken.php": return addToken(q);
            case "Avocado/Get/getFieldsAndZonesAvocado.php": return getFields(num(q, "userid"));
            case "Avocado/Get/getSoilTypesByOrder.php": return wrap("SoilType", data.getJSONArray("soils"));
            case "Avocado/Get/getAvocadoPhenologies.php": return wrap("Phenologies", data.getJSONArray("phenologies"));
            case "Avocado/Get/getNotifications.php": return notifications(num(q, "user"));
            case "Avocado/Get/getSavings.php": return savings(num(q, "system"));
            case "Avocado/Set/addFieldAvocado.php": return addField(q);
            case "Avocado/Set/addZoneAvocado.php": return addZone(q);
            case "Avocado/Edit/updateFieldAvocado.php": return updateField(q);
            case "Avocado/Edit/updateZoneAvocado.php": return updateZone(q);
            case "Avocado/Edit/updateZonePhenology.php": return updateZonePhenology(q);
            case "Avocado/Delete/deleteFieldAvocado.php": return deleteField(num(q, "fieldId"));
            case "Avocado/Delete/deleteZoneAvocado.php": return deleteZone(num(q, "zone"));
            default: return null;
        }
    }

    // ---- GENERAL calls ----

    private String getUser(Map<String, String> q, String body) throws Exception {
        String name = q.get("username"), pass = q.get("password");
        if ((name == null || pass == null) && body.trim().startsWith("{")) {
            JSONObject b = new JSONObject(body);
            if (name == null) name = b.optString("username", null);
            if (pass == null) pass = b.optString("password", null);
        }
        JSONArray out = new JSONArray();
        User u = findUser(name);
        if (u != null && u.password.equals(pass)) {
            out.put(new JSONObject().put("id", u.id).put("login", u.username).put("pass", u.password));
        }
        return wrap("User", out);
    }

    private String setUser(Map<String, String> q, String body) throws Exception {
        String name = text(q, "username"), pass = text(q, "password");
        if (pass.isEmpty() && body.trim().startsWith("{")) pass = new JSONObject(body).optString("password");
        if (name.isEmpty()) throw new BadParam("username");
        if (pass.isEmpty()) throw new BadParam("password");
        if (findUser(name) != null) return "-->UserAlreadyRegistered<--";
        User u = new User();
        u.id = ++userSeq;
        u.name = text(q, "name");
        u.surname = text(q, "surname");
        u.username = name;
        u.phone = text(q, "phone");
        u.password = pass;
        users.put(u.id, u);
        return "-->User<--" + u.id;
    }

    private String passwordRequest(Map<String, String> q) {
        String email = text(q, "email");
        if (findUser(email) == null) return "-->UserNotFound<--";
        PasswordRequest r = new PasswordRequest();
        r.email = email;
        r.time = LocalDateTime.now().toString();
        passwordRequests.add(r); // no e-mail is sent; the record is the log
        return "-->ChangePasswordEmailSent<--";
    }

    private String addToken(Map<String, String> q) throws BadParam {
        String token = text(q, "token");
        if (token.isEmpty()) throw new BadParam("token");
        Token t = null;
        for (Token x : tokens) if (x.token.equals(token)) t = x;
        if (t == null) {
            t = new Token();
            t.token = token;
            tokens.add(t);
        }
        t.userId = num(q, "userid");
        t.app = text(q, "app");
        return "-->TokenSaved<--";
    }

    private User findUser(String username) {
        if (username == null) return null;
        for (User u : users.values()) if (u.username.equalsIgnoreCase(username.trim())) return u;
        return null;
    }

    // ---- weather ----

    private static double tMean(double lat, double lon, LocalDate t) {
        return 72 - 1.5 * (lat - 27) - 10 * Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.0)
                + 3 * Math.sin(2 * Math.PI * (t.toEpochDay() + lon) / 6.0);
    }

    private static double tAt(double lat, double lon, LocalDate t, int h) {
        return tMean(lat, lon, t) + 9 * Math.sin(2 * Math.PI * (h - 9) / 24.0);
    }

    private static int humidity(LocalDate t) {
        return (int) Math.round(72 + 12 * Math.sin(2 * Math.PI * (t.getDayOfYear() - 100) / 365.0));
    }

    private static double wind(double lat, LocalDate t) {
        return round(7 + 3 * Math.cos(2 * Math.PI * (t.toEpochDay() + lat) / 5.0), 1);
    }

    private static double rainDay(double lat, double lon, LocalDate t) {
        double wave = Math.max(0, 0.5 * Math.sin(2 * Math.PI * (t.toEpochDay() + lat + lon) / 9.0) - 0.15);
        return wave * (1 + 0.6 * Math.sin(2 * Math.PI * (t.getDayOfYear() - 100) / 365.0));
    }

    private static int precProb(double lat, double lon, LocalDate t) {
        return (int) Math.min(100, Math.round(200 * rainDay(lat, lon, t)));
    }

    private String currentWeather(double lat, double lon) throws Exception {
        LocalDateTime now = LocalDateTime.now();
        LocalDate t = now.toLocalDate();
        int h = now.getHour();
        int prob = precProb(lat, lon, t);
        String conditions = prob >= 60 ? "Rain" : prob >= 30 ? "Chance of Rain" : (h >= 7 && h <= 19) ? "Sunny" : "Clear";
        long hum = humidity(t) - Math.round(15 * Math.sin(2 * Math.PI * (h - 9) / 24.0));
        JSONObject o = new JSONObject().put("conditions", conditions)
                .put("temp", Math.round(tAt(lat, lon, t, h)))
                .put("humidity", Math.max(0, Math.min(100, hum)))
                .put("windSpeed", wind(lat, t));
        return wrap("Forecast", new JSONArray().put(o));
    }

    private String forecast(double lat, double lon) throws Exception {
        JSONArray out = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 5; i++) {
            LocalDate t = today.plusDays(i);
            double m = tMean(lat, lon, t);
            out.put(new JSONObject().put("date", t.format(ISO_DAY))
                    .put("maxTemp", round(m + 9, 1)).put("minTemp", round(m - 9, 1))
                    .put("humidity", humidity(t)).put("windSpeed", wind(lat, t))
                    .put("precProb", precProb(lat, lon, t)));
        }
        return wrap("Forecast", out);
    }

    private String hourly(double lat, double lon) throws Exception {
        JSONArray out = new JSONArray();
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < 18; i++) {
            LocalDateTime at = start.plusHours(i);
            LocalDate t = at.toLocalDate();
            int h = at.getHour();
            long prob = Math.round(precProb(lat, lon, t) * (0.6 + 0.4 * Math.sin(2 * Math.PI * (h - 10) / 24.0)));
            out.put(new JSONObject().put("time", at.format(HOUR))
                    .put("temp", Math.round(tAt(lat, lon, t, h))).put("precProb", prob));
        }
        return wrap("HourlyForecast", out);
    }

    // ---- schedule ----

    private static double eto(double lat, LocalDate t) {
        return Math.max(0.05, 0.14 + 0.07 * Math.sin(2 * Math.PI * (t.getDayOfYear() - 80) / 365.0) - 0.003 * (lat - 27));
    }

    private static double etoPeak(double lat) {
        return 0.21 - 0.003 * (lat - 27);
    }

    private JSONObject soil(int id) throws Exception {
        JSONArray soils = data.getJSONArray("soils");
        for (int i = 0; i < soils.length(); i++) {
            if (soils.getJSONObject(i).getInt("id") == id) return soils.getJSONObject(i);
        }
        return null;
    }

    private double kc(int phase) throws Exception {
        JSONArray ph = data.getJSONArray("phenologies");
        for (int i = 0; i < ph.length(); i++) {
            if (ph.getJSONObject(i).getInt("phase_id") == phase) return ph.getJSONObject(i).getDouble("kc");
        }
        return ph.getJSONObject(0).getDouble("kc");
    }

    private static int eventCount(String events) {
        int n = 0;
        for (char c = '0'; c <= '6'; c++) if (events.indexOf(c) >= 0) n++;
        return n;
    }

    private static double efficiency(Zone z) {
        return z.ef > 0 ? z.ef / 100.0 : 1.0;
    }

    private static boolean conservation(Zone z, LocalDate t) {
        int m = t.getMonthValue();
        return z.wcm == 2 || (z.wcm == 1 && (m >= 11 || m <= 4));
    }

    /** {inches, duration minutes, need_more_events} for zone z of field f at date t. */
    private double[] schedule(Field f, Zone z, LocalDate t) throws Exception {
        JSONObject s = soil(f.soil);
        if (s == null) s = data.getJSONArray("soils").getJSONObject(0);
        int n = eventCount(z.events);
        double w = eto(f.lat, t) * kc(z.phase) * 7 * (conservation(z, t) ? 0.8 : 1.0);
        double cap = Math.max(0.01, (s.getDouble("fc") - s.getDouble("wp")) * z.rd);
        double inches = n > 0 ? round(Math.min(w / n, cap) / efficiency(z), 2) : 0;
        double inPerHr = z.irrigationType == 1
                ? z.rate * 1.604 / Math.max(0.01, Math.PI * Math.pow(z.diameter / 2.0, 2) * z.pattern / 360.0)
                : z.rate;
        double minutes = inches > 0 && inPerHr > 0 ? round(inches / inPerHr * 60 + z.pressurizeMinutes, 1) : 0;
        return new double[] {inches, minutes, Math.max(0, Math.ceil(w / cap) - n)};
    }

    private static double fieldRain(Field f, LocalDate today) {
        double sum = 0;
        for (int k = 0; k < 7; k++) sum += rainDay(f.lat, f.lon, today.minusDays(k));
        return round(sum, 2);
    }

    // ---- DEFAULT calls ----

    private String getFields(int userId) throws Exception {
        LocalDate today = LocalDate.now();
        JSONArray out = new JSONArray();
        for (Field f : fields.values()) {
            if (f.user != userId) continue;
            JSONObject s = soil(f.soil);
            JSONArray zs = new JSONArray();
            for (Zone z : zones.values()) {
                if (z.field == f.id) zs.put(zoneJson(f, z, today));
            }
            out.put(new JSONObject().put("field_id", f.id).put("description", f.description)
                    .put("lat", f.lat).put("lon", f.lon).put("soil", f.soil)
                    .put("soil_description", s == null ? "" : s.getString("description"))
                    .put("low_temp", f.lowTemp).put("user", f.user).put("station", f.station)
                    .put("rain", fieldRain(f, today)).put("zones", zs));
        }
        return wrap("Fields", out);
    }

    private JSONObject zoneJson(Field f, Zone z, LocalDate today) throws Exception {
        double[] s = schedule(f, z, today);
        FieldPhenology ff = phenologyOf(z.id);
        boolean micro = z.irrigationType == 1;
        return new JSONObject().put("zone", z.id).put("description", z.description)
                .put("diameter", z.diameter).put("pattern", z.pattern).put("area", z.area)
                .put("rate", z.rate).put("number_trees", z.numberTrees).put("ef", z.ef).put("rd", z.rd)
                .put("events", z.events).put("idesc", micro ? "Micro sprinkler" : "Solid sprinkler")
                .put("irrigation_type", z.irrigationType).put("duration", s[1]).put("inches", s[0])
                .put("wcs_applied", conservation(z, today) ? "Y" : "N").put("need_more_events", (int) s[2])
                .put("phenological_phase", z.phase).put("phase_day", z.phaseDay)
                .put("phase_duration", z.phaseDuration).put("pressurize_minutes", z.pressurizeMinutes)
                .put("system", z.field).put("wcm", z.wcm).put("unit", micro ? "gal/hr" : "in/hr")
                .put("weekly_report", z.weeklyReport).put("ff_id", ff.id)
                .put("ff_fbd_duration", ff.durations[0]).put("ff_ff_duration", ff.durations[1])
                .put("ff_fg_duration", ff.durations[2]).put("ff_ah_duration", ff.durations[3])
                .put("ff_d_duration", ff.durations[4]);
    }

    private FieldPhenology phenologyOf(int zoneId) {
        for (FieldPhenology ff : phenologies.values()) if (ff.zone == zoneId) return ff;
        throw new IllegalStateException("zone " + zoneId + " has no stage record");
    }

    private String savings(int fieldId) throws Exception {
        JSONArray out = new JSONArray();
        Field f = fields.get(fieldId);
        LocalDate today = LocalDate.now();
        for (Zone z : zones.values()) {
            if (f == null || z.field != fieldId) continue;
            double def = round(7 * etoPeak(f.lat) * kc(z.phase) / efficiency(z), 2);
            for (int k = 0; k < 4; k++) {
                LocalDate first = today.minusDays(7L * k + 6);
                double irrigated = 0;
                for (int d = 0; d < 7; d++) {
                    LocalDate t = first.plusDays(d);
                    if (z.events.indexOf((char) ('0' + t.getDayOfWeek().getValue() % 7)) >= 0) {
                        irrigated += schedule(f, z, t)[0];
                    }
                }
                irrigated = round(irrigated, 2);
                out.put(new JSONObject().put("zone", z.id).put("date", first.format(US_DAY))
                        .put("zone_description", z.description).put("inches_irrigated", irrigated)
                        .put("inches_default", def).put("area", Math.round(z.area))
                        .put("savings_gallons", (double) Math.round((def - irrigated) * z.area * 27154))
                        .put("savings_percentage", def > 0 ? round((def - irrigated) / def * 100, 1) : 0.0));
            }
        }
        return wrap("Savings", out);
    }

    private String notifications(int userId) throws Exception {
        LocalDate today = LocalDate.now();
        LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
        List<Object[]> rows = new ArrayList<>(); // {date, field id, zone name, text, field name}
        for (Field f : fields.values()) {
            if (f.user != userId) continue;
            double low = Double.MAX_VALUE;
            LocalDate lowDay = today;
            for (int i = 0; i < 5; i++) {
                double m = round(tMean(f.lat, f.lon, today.plusDays(i)) - 9, 1);
                if (m < low) { low = m; lowDay = today.plusDays(i); }
            }
            if (low < f.lowTemp) {
                rows.add(new Object[] {today, f.id, "All zones", "Cold protection: a low of " + low
                        + "°F is forecast for " + lowDay.format(US_DAY) + ", below this field's threshold of "
                        + round(f.lowTemp, 1) + "°F.", f.description});
            }
            for (Zone z : zones.values()) {
                if (z.field != f.id) continue;
                double[] s = schedule(f, z, sunday);
                rows.add(new Object[] {sunday, f.id, z.description, "Weekly schedule: " + s[0]
                        + " in per event, " + eventCount(z.events) + " event(s) per week, about "
                        + Math.round(s[1]) + " min per event.", f.description});
            }
        }
        rows.sort(Comparator.comparing((Object[] r) -> (LocalDate) r[0]).reversed()
                .thenComparing(r -> (Integer) r[1]).thenComparing(r -> (String) r[2]));
        JSONArray out = new JSONArray();
        int id = 0;
        for (Object[] r : rows) {
            out.put(new JSONObject().put("id", ++id).put("descr", r[3])
                    .put("date", ((LocalDate) r[0]).format(US_DAY)).put("system", r[1])
                    .put("zone", r[2]).put("system_name", r[4]));
        }
        return wrap("Notifications", out);
    }

    private String addField(Map<String, String> q) throws Exception {
        Field f = new Field();
        f.id = ++fieldSeq;
        f.user = num(q, "user");
        f.lowTemp = 40;
        applyField(f, q);
        fields.put(f.id, f);
        return wrap("FieldAdded", new JSONArray().put(new JSONObject().put("field_id", f.id)));
    }

    private String updateField(Map<String, String> q) throws BadParam {
        Field f = fields.get(num(q, "fieldid"));
        if (f == null) return "-->FieldNotFound<--";
        applyField(f, q);
        if (q.containsKey("update_schedule")) f.updateSchedule = text(q, "update_schedule");
        return "-->FieldUpdated<--";
    }

    private void applyField(Field f, Map<String, String> q) throws BadParam {
        f.description = description(q, "description", f.description == null ? "" : f.description);
        f.lat = optDbl(q, "lat", f.lat);
        f.lon = optDbl(q, "lon", f.lon);
        f.soil = optNum(q, "soil", f.soil);
        f.station = optNum(q, "station", f.station);
        f.lowTemp = optDbl(q, "low_temp", f.lowTemp);
    }

    private String addZone(Map<String, String> q) throws Exception {
        Field f = fields.get(num(q, "systemid"));
        if (f == null) return "-->FieldNotFound<--";
        Zone z = new Zone();
        z.id = ++zoneSeq;
        z.field = f.id;
        z.description = description(q, "description", "");
        z.irrigationType = optNum(q, "st", 1);
        z.events = text(q, "dw");
        z.area = optDbl(q, "area", 0);
        z.numberTrees = optNum(q, "ntrees", 0);
        z.rate = optDbl(q, "rate", 0);
        z.ef = optNum(q, "ef", 100);
        z.diameter = optNum(q, "diameter", 0);
        z.pattern = optNum(q, "pattern", 360);
        z.wcm = optNum(q, "wcs", 0);
        z.rd = optNum(q, "rt", 12);
        z.pressurizeMinutes = optNum(q, "pressurize_minutes", 0);
        z.weeklyReport = q.containsKey("weekly_report") ? text(q, "weekly_report") : "N";
        FieldPhenology ff = new FieldPhenology();
        ff.id = ++ffSeq;
        ff.zone = z.id;
        ff.field = f.id;
        JSONArray ph = data.getJSONArray("phenologies");
        for (int i = 0; i < 5; i++) ff.durations[i] = ph.getJSONObject(i).getInt("duration");
        setPhase(z, ff, optNum(q, "phase", 1), 1);
        zones.put(z.id, z);
        phenologies.put(ff.id, ff);
        return wrap("ZoneAdded", new JSONArray().put(new JSONObject().put("zone_id", z.id)
                .put("field_id", f.id).put("id", ff.id).put("fbd_duration", ff.durations[0])
                .put("ff_duration", ff.durations[1]).put("fg_duration", ff.durations[2])
                .put("ah_duration", ff.durations[3]).put("d_duration", ff.durations[4])));
    }

    /** Sets phase (clamped 1..5), phase_duration from the stage record and phase_day clamped to it. */
    private static void setPhase(Zone z, FieldPhenology ff, int phase, int day) {
        z.phase = Math.max(1, Math.min(5, phase));
        z.phaseDuration = ff.durations[z.phase - 1];
        z.phaseDay = Math.max(1, Math.min(z.phaseDuration, day));
    }

    private String updateZone(Map<String, String> q) throws BadParam {
        Zone z = zones.get(num(q, "zone"));
        if (z == null) return "-->ZoneNotFound<--";
        z.description = description(q, "description", z.description);
        z.irrigationType = optNum(q, "irrigation_type", z.irrigationType);
        if (q.containsKey("events")) z.events = text(q, "events");
        z.area = optDbl(q, "area", z.area);
        z.numberTrees = optNum(q, "ntrees", z.numberTrees);
        z.rate = optDbl(q, "rate", z.rate);
        z.ef = optNum(q, "ef", z.ef);
        z.diameter = optNum(q, "diameter", z.diameter);
        z.pattern = optNum(q, "pattern", z.pattern);
        z.wcm = optNum(q, "wcs", z.wcm);
        z.rd = optNum(q, "rd", z.rd);
        z.pressurizeMinutes = optNum(q, "pressurize_minutes", z.pressurizeMinutes);
        if (q.containsKey("weekly_report")) z.weeklyReport = text(q, "weekly_report");
        return "-->ZoneUpdated<--";
    }

    private String updateZonePhenology(Map<String, String> q) throws BadParam {
        FieldPhenology ff = phenologies.get(num(q, "ff_id"));
        Zone z = zones.get(num(q, "zone"));
        if (ff == null || z == null || ff.zone != z.id) return "-->ZonePhenologyNotFound<--";
        String[] keys = {"fbd_duration", "ff_duration", "fg_duration", "ah_duration", "d_duration"};
        for (int i = 0; i < 5; i++) ff.durations[i] = Math.max(1, optNum(q, keys[i], ff.durations[i]));
        setPhase(z, ff, optNum(q, "phase", z.phase), optNum(q, "phase_day", z.phaseDay));
        return "-->ZonePhenologyUpdated<--";
    }

    private String deleteField(int fieldId) {
        if (fields.remove(fieldId) == null) return "-->FieldNotFound<--";
        zones.values().removeIf(z -> z.field == fieldId);
        phenologies.values().removeIf(ff -> ff.field == fieldId);
        return "-->FieldDeleted<--";
    }

    private String deleteZone(int zoneId) {
        if (zones.remove(zoneId) == null) return "-->ZoneNotFound<--";
        phenologies.values().removeIf(ff -> ff.zone == zoneId);
        return "-->ZoneDeleted<--";
    }

    // ---- helpers ----

    private static String wrap(String key, JSONArray array) throws Exception {
        return new JSONObject().put(key, array).toString();
    }

    private static double round(double v, int dp) {
        double f = Math.pow(10, dp);
        return Math.round(v * f) / f;
    }

    private static String text(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v.trim();
    }

    /** Descriptions may arrive with '+' for each space even after decoding. */
    private static String description(Map<String, String> q, String name, String def) {
        return q.containsKey(name) ? text(q, name).replace('+', ' ') : def;
    }

    private static double dbl(Map<String, String> q, String name) throws BadParam {
        String v = q.get(name);
        if (v == null) throw new BadParam(name);
        try {
            return Double.parseDouble(v.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new BadParam(name);
        }
    }

    private static int num(Map<String, String> q, String name) throws BadParam {
        return (int) Math.round(dbl(q, name));
    }

    private static double optDbl(Map<String, String> q, String name, double def) throws BadParam {
        return q.containsKey(name) ? dbl(q, name) : def;
    }

    private static int optNum(Map<String, String> q, String name, int def) throws BadParam {
        return q.containsKey(name) ? num(q, name) : def;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // unencoded text with a stray '%': keep it as sent
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
