// A stand-in for the app's GPS server (and for the Baidu reverse geocoder reached through the
// JVM proxy settings): it answers every call of network/*API.java from its data file, on this
// machine.
package gpsstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Every answer of the app's API is a JSON object with "status" (the ResultStatus ordinal: 0
 * success, 1 failure, 2 unauthorized) and "message", plus the fields of the model's Response.
 * Times sent to the app are "yyyy-MM-dd'T'HH:mm:ss" in this JVM's time zone; times in the GPS log
 * query are UTC "yyyyMMddHHmmss".
 */
public class GpsServer {

    private static final int SUCCESS = 0;
    private static final int FAILURE = 1;
    private static final int UNAUTHORIZED = 2;

    private static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject config;
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<Integer, String> groups = new HashMap<Integer, String>();
    private final Map<Integer, Car> cars = new TreeMap<Integer, Car>();
    private final List<Place> places = new ArrayList<Place>();
    private final Map<String, Token> tokens = new HashMap<String, Token>();
    private final List<JsonObject> pushedpositions = new ArrayList<JsonObject>();
    private String latestversion;
    private int updatetype;

    private static class User {
        String name;
        String password;
        String userrecno;
        int carlistshowtype;
        List<Integer> cars = new ArrayList<Integer>();
        TreeSet<Integer> activecars = new TreeSet<Integer>();
    }

    private static class Car {
        int id;
        JsonObject info;
        int group;
        Point gps;
        List<Point> log = new ArrayList<Point>();
    }

    private static class Point {
        long time;
        JsonObject data;
    }

    private static class Place {
        String name;
        double lat;
        double lng;
    }

    private static class Token {
        String user;
        long expiresat;
    }

    private GpsServer(int port) throws IOException {
        String datafile = System.getProperty("gpsstub.data", "stubs/server/data.json");
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(datafile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        long now = System.currentTimeMillis();

        config = data.getAsJsonObject("config");
        latestversion = config.get("latestversion").getAsString();
        updatetype = config.get("updatetype").getAsInt();

        for (JsonElement e : data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            groups.put(g.get("id").getAsInt(), g.get("name").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            Car car = new Car();
            car.id = c.get("Car_ID").getAsInt();
            car.group = c.has("group") ? c.remove("group").getAsInt() : 0;
            if (c.has("gps")) {
                car.gps = point(c.remove("gps").getAsJsonObject(), now);
            }
            if (c.has("log")) {
                for (JsonElement p : c.remove("log").getAsJsonArray()) {
                    car.log.add(point(p.getAsJsonObject(), now));
                }
                car.log.sort((a, b) -> Long.compare(a.time, b.time));
            }
            car.info = c;
            cars.put(car.id, car);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.name = u.get("name").getAsString();
            user.password = u.get("password").getAsString();
            user.userrecno = u.get("userrecno").getAsString();
            user.carlistshowtype = u.get("carlistshowtype").getAsInt();
            for (JsonElement id : u.getAsJsonArray("cars")) {
                user.cars.add(id.getAsInt());
            }
            for (JsonElement id : u.getAsJsonArray("activecars")) {
                user.activecars.add(id.getAsInt());
            }
            users.put(user.name, user);
        }
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            Place place = new Place();
            place.name = p.get("name").getAsString();
            place.lat = p.get("lat").getAsDouble();
            place.lng = p.get("lng").getAsDouble();
            places.add(place);
        }

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * A point's time is either "utc" (yyyyMMddHHmmss) or "minutesago", counted from the load.
     */
    private static Point point(JsonObject p, long now) {
        Point point = new Point();
        if (p.has("utc")) {
            point.time = LocalDateTime.parse(p.get("utc").getAsString(), UTC_TIME).toInstant(ZoneOffset.UTC).toEpochMilli();
        } else {
            point.time = now - p.get("minutesago").getAsLong() * 60000L;
        }
        point.data = p;
        return point;
    }

    public static GpsServer start(int port) throws IOException {
        GpsServer gpsserver = new GpsServer(port);
        gpsserver.server.start();
        return gpsserver;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        GpsServer gpsserver = start(Integer.parseInt(System.getProperty("gpsstub.port", "8765")));
        System.out.println("GPS stand-in server on " + gpsserver.rooturl());
        Thread.currentThread().join();
    }

    // region for tests

    public synchronized boolean isTokenLive(String token) {
        return liveuser(token) != null;
    }

    public synchronized String password(String user) {
        User u = users.get(user);
        return u == null ? null : u.password;
    }

    public synchronized List<String> activeCarIds(String user) {
        List<String> ids = new ArrayList<String>();
        User u = users.get(user);
        if (u != null) {
            for (Integer id : u.activecars) {
                ids.add(Integer.toString(id));
            }
        }
        return ids;
    }

    public synchronized List<JsonObject> pushedPositions() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : pushedpositions) {
            list.add(p.deepCopy());
        }
        return list;
    }

    /**
     * updatetype 2 forces the update; any other value lets the user postpone it.
     */
    public synchronized void setLatestVersion(String version, int updatetype) {
        this.latestversion = version;
        this.updatetype = updatetype;
    }

    /**
     * Tokens issued from now on end that many seconds after their login.
     */
    public synchronized void setTokenLifetime(long seconds) {
        config.addProperty("tokenlifetimeseconds", seconds);
    }

    // endregion

    private String rooturl() {
        return "http://127.0.0.1:" + port();
    }

    private User liveuser(String token) {
        Token t = token == null ? null : tokens.get(token.trim());
        if (t == null || System.currentTimeMillis() >= t.expiresat) {
            return null;
        }
        return users.get(t.user);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                route(exchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String method = exchange.getRequestMethod();
        String rootpath = config.get("rootpath").getAsString();

        // Baidu's geocoder; through the proxy the request line holds the absolute URL.
        if (path.equals("/geocoder/v2/") || path.equals("/geocoder/v2")) {
            sendJson(exchange, 200, baidugeocoder(query(uri)));
            return;
        }
        if (path.equals(rootpath) || path.startsWith(rootpath + "/")) {
            page(exchange, path.substring(rootpath.length()));
            return;
        }
        if (path.equals(config.get("updatepath").getAsString())) {
            sendPage(exchange, 200, "下载新版本", "最新版本 " + latestversion);
            return;
        }

        boolean authcall = path.equals("/auth/login") || path.equals("/auth/checkversion") || path.equals("/auth/pushpositiondata");
        boolean regularcall = path.equals("/auth/logout") || path.equals("/getcarlist") || path.equals("/getactivecargpsinfo")
                || path.equals("/operationactivecarlist") || path.equals("/updatepassword") || path.equals("/getaddress")
                || path.startsWith("/getcargpslogbyutc/");
        if (!authcall && !regularcall) {
            sendJson(exchange, 404, result(FAILURE, "没有这个接口"));
            return;
        }
        boolean getcall = path.equals("/auth/logout") || path.equals("/getactivecargpsinfo") || path.startsWith("/getcargpslogbyutc/");
        if (!method.equals(getcall ? "GET" : "POST")) {
            sendJson(exchange, 405, result(FAILURE, "请求方法错误"));
            return;
        }
        if (exchange.getRequestHeaders().getFirst("ApiId") == null) {
            sendJson(exchange, 400, result(FAILURE, "缺少ApiId"));
            return;
        }
        JsonObject body = new JsonObject();
        if (!getcall) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.trim().isEmpty()) {
                try {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    sendJson(exchange, 400, result(FAILURE, "请求格式错误"));
                    return;
                }
            }
        }

        if (authcall) {
            if (path.equals("/auth/login")) {
                sendJson(exchange, 200, login(body));
            } else if (path.equals("/auth/checkversion")) {
                sendJson(exchange, 200, checkversion(body));
            } else {
                sendJson(exchange, 200, pushpositiondata(body));
            }
            return;
        }

        String token = exchange.getRequestHeaders().getFirst("Authorization");
        User user = liveuser(token);
        if (user == null) {
            sendJson(exchange, 401, result(UNAUTHORIZED, "未授权或登录已过期"));
            return;
        }
        if (path.equals("/auth/logout")) {
            tokens.remove(token.trim());
            send(exchange, 200, null, new byte[0]);
        } else if (path.equals("/getcarlist")) {
            sendJson(exchange, 200, getcarlist(user));
        } else if (path.equals("/getactivecargpsinfo")) {
            sendJson(exchange, 200, getactivecargpsinfo(user));
        } else if (path.equals("/operationactivecarlist")) {
            sendJson(exchange, 200, operationactivecarlist(user, body));
        } else if (path.equals("/updatepassword")) {
            sendJson(exchange, 200, updatepassword(user, body));
        } else if (path.equals("/getaddress")) {
            sendJson(exchange, 200, getaddress(body));
        } else {
            String[] parts = path.substring("/getcargpslogbyutc/".length()).split("/");
            if (parts.length != 4) {
                sendJson(exchange, 404, result(FAILURE, "没有这个接口"));
                return;
            }
            try {
                sendJson(exchange, 200, getcargpslog(user, parts[0], Integer.parseInt(parts[1]),
                        LocalDateTime.parse(parts[2], UTC_TIME).toInstant(ZoneOffset.UTC).toEpochMilli(),
                        LocalDateTime.parse(parts[3], UTC_TIME).toInstant(ZoneOffset.UTC).toEpochMilli()));
            } catch (RuntimeException e) {
                sendJson(exchange, 400, result(FAILURE, "参数错误"));
            }
        }
    }

    // region API

    private JsonObject login(JsonObject body) {
        User user = users.get(text(body, "email"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            return result(FAILURE, "用户名或密码错误");
        }
        long lifetime = config.get("tokenlifetimeseconds").getAsLong();
        Token token = new Token();
        token.user = user.name;
        token.expiresat = System.currentTimeMillis() + lifetime * 1000L;
        String accesstoken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(accesstoken, token);

        JsonObject r = result(SUCCESS, "登录成功");
        r.addProperty("accessToken", accesstoken);
        r.addProperty("tokenType", "bearer");
        // The app adds expires to its clock in milliseconds (DataStore.setExpires).
        r.addProperty("expires", lifetime * 1000L);
        r.addProperty("userrecno", user.userrecno);
        r.addProperty("carlistshowtype", user.carlistshowtype);
        return r;
    }

    private JsonObject checkversion(JsonObject body) {
        boolean needupdate = compareversion(latestversion, text(body, "curversion")) > 0;
        String rooturl = rooturl();
        JsonObject r = result(SUCCESS, "");
        r.addProperty("needupdate", needupdate ? 1 : 0);
        r.addProperty("version", latestversion);
        r.addProperty("updateurl", rooturl + config.get("updatepath").getAsString());
        r.addProperty("updatetype", needupdate ? updatetype : 0);
        r.addProperty("rooturl", rooturl);
        r.addProperty("rootpathurl", rooturl + config.get("rootpath").getAsString());
        r.addProperty("configversion", config.get("configversion").getAsString());
        r.addProperty("mydatapathurl", config.get("mydatapath").getAsString());
        r.addProperty("morepathurl", config.get("morepath").getAsString());
        r.addProperty("headercolor", config.get("headercolor").getAsString());
        r.addProperty("pushregstatus", config.get("pushregstatus").getAsString());
        r.addProperty("pulldatainterval", config.get("pulldatainterval").getAsString());
        return r;
    }

    /**
     * Compares dotted versions number by number; a missing or non-numeric part counts as 0.
     */
    private static int compareversion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(number(pa, i), number(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject pushpositiondata(JsonObject body) {
        int count = 0;
        if (body.has("positiondatalist") && body.get("positiondatalist").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("positiondatalist")) {
                pushedpositions.add(e.getAsJsonObject());
                count++;
            }
        }
        return result(SUCCESS, "收到" + count + "条位置数据");
    }

    private JsonObject getcarlist(User user) {
        JsonArray list = new JsonArray();
        for (Integer id : user.cars) {
            Car car = cars.get(id);
            JsonObject item = car.info.deepCopy();
            String groupname = groups.containsKey(car.group) ? groups.get(car.group) : "";
            item.addProperty("Mobile_Consumer_ID", car.group);
            item.addProperty("Mobile_Consumer_Name", groupname);
            item.addProperty("CLZB", groupname);
            list.add(item);
        }
        JsonObject r = result(SUCCESS, "");
        r.add("carlist", list);
        return r;
    }

    /**
     * Cars that never reported a position are left out.
     */
    private JsonObject getactivecargpsinfo(User user) {
        JsonArray list = new JsonArray();
        for (Integer id : user.activecars) {
            Car car = cars.get(id);
            if (car.gps == null) {
                continue;
            }
            JsonObject p = car.gps.data;
            JsonObject position = new JsonObject();
            position.addProperty("MobileID", mobileid(car));
            position.addProperty("Longitude", p.get("lng").getAsDouble());
            position.addProperty("Latitude", p.get("lat").getAsDouble());
            position.addProperty("Speed", p.get("speed").getAsDouble());
            position.addProperty("Head", p.get("head").getAsInt());
            position.addProperty("GpsValid", p.get("valid").getAsBoolean());
            position.addProperty("GpsState", p.get("state").getAsString());
            position.addProperty("UserStatu", p.get("userstatu").getAsString());
            position.addProperty("Flag", p.get("flag").getAsInt());
            position.addProperty("Mileages", p.get("mileages").getAsDouble());
            position.addProperty("OilCapacity", p.get("oil").getAsDouble());
            position.addProperty("Temperature", p.get("temperature").getAsDouble());
            position.addProperty("GpsTime", APP_TIME.format(Instant.ofEpochMilli(car.gps.time)));
            position.addProperty("RecvTime", APP_TIME.format(Instant.ofEpochMilli(car.gps.time + 3000L)));
            position.addProperty("Address", nearest(p.get("lat").getAsDouble(), p.get("lng").getAsDouble()).name);
            JsonObject item = new JsonObject();
            item.addProperty("Car_ID", car.id);
            item.add("Car_Position", position);
            list.add(item);
        }
        JsonObject r = result(SUCCESS, "");
        r.add("activecargpsinfolist", list);
        return r;
    }

    /**
     * Entries are car ids, or "id,status" for Update (status 1 monitors the car, 0 drops it).
     * Ids of cars the user does not have are skipped. Answers with the resulting active set.
     */
    private JsonObject operationactivecarlist(User user, JsonObject body) {
        if (!body.has("operationtype") || body.get("operationtype").isJsonNull()) {
            return result(FAILURE, "操作类型错误");
        }
        int operationtype = body.get("operationtype").getAsInt();
        List<String[]> entries = new ArrayList<String[]>();
        if (body.has("activecaridlist") && body.get("activecaridlist").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("activecaridlist")) {
                String[] parts = e.getAsString().split(",");
                try {
                    if (user.cars.contains(Integer.parseInt(parts[0].trim()))) {
                        entries.add(parts);
                    }
                } catch (NumberFormatException ex) {
                    // not a car id
                }
            }
        }
        switch (operationtype) {
            case 0: // Add
                for (String[] parts : entries) {
                    user.activecars.add(Integer.parseInt(parts[0].trim()));
                }
                break;
            case 1: // Remove
                for (String[] parts : entries) {
                    user.activecars.remove(Integer.parseInt(parts[0].trim()));
                }
                break;
            case 2: // Reset
                user.activecars.clear();
                for (String[] parts : entries) {
                    user.activecars.add(Integer.parseInt(parts[0].trim()));
                }
                break;
            case 3: // AddAll
                user.activecars.addAll(user.cars);
                break;
            case 4: // RemoveAll
                user.activecars.clear();
                break;
            case 5: // ShowActiveCar
                break;
            case 6: // Update
                for (String[] parts : entries) {
                    int id = Integer.parseInt(parts[0].trim());
                    if (parts.length > 1 && parts[1].trim().equals("1")) {
                        user.activecars.add(id);
                    } else {
                        user.activecars.remove(id);
                    }
                }
                break;
            default:
                return result(FAILURE, "操作类型错误");
        }
        JsonArray ids = new JsonArray();
        for (Integer id : user.activecars) {
            ids.add(Integer.toString(id));
        }
        JsonObject r = result(SUCCESS, "操作成功");
        r.add("activecaridlist", ids);
        return r;
    }

    private JsonObject updatepassword(User user, JsonObject body) {
        if (!user.password.equals(text(body, "oldpassword"))) {
            return result(FAILURE, "原密码错误");
        }
        String newpassword = text(body, "newpassword");
        if (newpassword == null || newpassword.isEmpty()) {
            return result(FAILURE, "新密码不能为空");
        }
        user.password = newpassword;
        return result(SUCCESS, "密码修改成功");
    }

    /**
     * Points of the car whose flag equals the asked flag and whose time lies in [start, end].
     */
    private JsonObject getcargpslog(User user, String carid, int flag, long start, long end) {
        Car car;
        try {
            car = user.cars.contains(Integer.parseInt(carid)) ? cars.get(Integer.parseInt(carid)) : null;
        } catch (NumberFormatException e) {
            car = null;
        }
        if (car == null) {
            return result(FAILURE, "车辆不存在");
        }
        JsonArray list = new JsonArray();
        for (Point point : car.log) {
            long second = point.time - Math.floorMod(point.time, 1000L);
            JsonObject p = point.data;
            if (p.get("flag").getAsInt() != flag || second < start || second > end) {
                continue;
            }
            JsonObject item = new JsonObject();
            // The app takes a log point's MobileID for the car's id (track markers, cargpslog rows).
            item.addProperty("MobileID", car.id);
            item.addProperty("GpsTime", APP_TIME.format(Instant.ofEpochMilli(point.time)));
            item.addProperty("RecvTime", APP_TIME.format(Instant.ofEpochMilli(point.time + 3000L)));
            item.addProperty("Longitude", p.get("lng").getAsDouble());
            item.addProperty("Latitude", p.get("lat").getAsDouble());
            item.addProperty("Speed", p.get("speed").getAsDouble());
            item.addProperty("Head", p.get("head").getAsInt());
            item.addProperty("GpsState", p.get("state").getAsString());
            item.addProperty("UserStatu", p.get("userstatu").getAsString());
            item.addProperty("Flag", flag);
            item.addProperty("Mileages", p.get("mileages").getAsDouble());
            item.addProperty("Oilcapacity", p.get("oil").getAsDouble());
            item.addProperty("Temperature", p.get("temperature").getAsDouble());
            item.addProperty("GpsValid", p.get("valid").getAsBoolean());
            item.addProperty("RecId", list.size() + 1);
            list.add(item);
        }
        JsonObject r = result(SUCCESS, "");
        r.add("cargpsloglist", list);
        return r;
    }

    private JsonObject getaddress(JsonObject body) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(text(body, "latitude"));
            lng = Double.parseDouble(text(body, "longitude"));
        } catch (RuntimeException e) {
            return result(FAILURE, "坐标错误");
        }
        JsonObject address = new JsonObject();
        address.addProperty("formatted_address", nearest(lat, lng).name);
        JsonObject r = result(SUCCESS, "");
        r.add("result", address);
        return r;
    }

    /**
     * Baidu's reply: status 0 with result.formatted_address of the nearest place; 101 without an
     * ak, 2 for a location that is not "lat,lng". pois=1 adds the places within 1000 m.
     */
    private JsonObject baidugeocoder(Map<String, String> query) {
        JsonObject r = new JsonObject();
        // Any non-blank ak is accepted here, whereas Baidu's service rejects a key that is not
        // registered to an application.
        String ak = query.get("ak");
        if (ak == null || ak.trim().isEmpty()) {
            r.addProperty("status", 101);
            r.addProperty("message", "AK参数不存在");
            return r;
        }
        double lat;
        double lng;
        try {
            // Only ak, location and pois are read, so the point is taken as given, whereas Baidu's
            // geocoder first converts it from the coordtype parameter (bd09ll by default).
            String[] location = query.get("location").split(",");
            lat = Double.parseDouble(location[0].trim());
            lng = Double.parseDouble(location[1].trim());
        } catch (RuntimeException e) {
            r.addProperty("status", 2);
            r.addProperty("message", "请求参数非法");
            return r;
        }
        // The address here is the name of the data file's place with the smallest great-circle
        // distance, while Baidu's service resolves any point from its own map data.
        Place place = nearest(lat, lng);
        JsonObject location = new JsonObject();
        location.addProperty("lng", lng);
        location.addProperty("lat", lat);
        JsonObject result = new JsonObject();
        result.add("location", location);
        result.addProperty("formatted_address", place.name);
        // Always empty here, where Baidu lists the business districts around the point.
        result.addProperty("business", "");
        result.addProperty("sematic_description", place.name + "附近" + Math.round(distance(lat, lng, place.lat, place.lng)) + "米");
        JsonArray pois = new JsonArray();
        if ("1".equals(query.get("pois"))) {
            for (Place p : places) {
                long d = Math.round(distance(lat, lng, p.lat, p.lng));
                if (d <= 1000) {
                    // Each entry carries only name, distance and point, while Baidu's POI entries
                    // also carry fields such as address, uid and type.
                    JsonObject poi = new JsonObject();
                    poi.addProperty("name", p.name);
                    poi.addProperty("distance", Long.toString(d));
                    JsonObject point = new JsonObject();
                    point.addProperty("x", p.lng);
                    point.addProperty("y", p.lat);
                    poi.add("point", point);
                    pois.add(poi);
                }
            }
        }
        result.add("pois", pois);
        r.addProperty("status", 0);
        r.add("result", result);
        return r;
    }

    // endregion

    // region pages

    private void page(HttpExchange exchange, String rest) throws IOException {
        String mydatapath = config.get("mydatapath").getAsString();
        String carpath = config.get("morepath").getAsString() + "/carid/";
        if (rest.isEmpty() || rest.equals("/")) {
            sendPage(exchange, 200, "车辆监控", "欢迎使用车辆监控");
        } else if (rest.equals(mydatapath)) {
            sendPage(exchange, 200, "我的", "我的资料");
        } else if (rest.startsWith(carpath)) {
            Car car;
            try {
                car = cars.get(Integer.parseInt(rest.substring(carpath.length())));
            } catch (NumberFormatException e) {
                car = null;
            }
            if (car == null) {
                sendPage(exchange, 404, "未找到", "车辆不存在");
                return;
            }
            String reg = car.info.get("Mobile_VehicleRegistration").getAsString();
            String gpstime = car.gps == null ? "无定位" : APP_TIME.format(Instant.ofEpochMilli(car.gps.time)).replace('T', ' ');
            sendPage(exchange, 200, "车辆 " + reg, "车牌号：" + reg + "<br>联系人：" + car.info.get("LinkMan1").getAsString()
                    + "<br>分组：" + (groups.containsKey(car.group) ? groups.get(car.group) : "未分组") + "<br>定位时间：" + gpstime);
        } else {
            sendPage(exchange, 404, "未找到", "页面不存在");
        }
    }

    private void sendPage(HttpExchange exchange, int code, String title, String content) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1><p>" + content + "</p></body></html>\n";
        send(exchange, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // endregion

    // region helpers

    private static JsonObject result(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int mobileid(Car car) {
        try {
            return Integer.parseInt(car.info.get("Mobile_ID").getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Place nearest(double lat, double lng) {
        Place best = null;
        double bestdistance = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestdistance) {
                bestdistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dlat = Math.toRadians(lat2 - lat1);
        double dlng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dlat / 2) * Math.sin(dlat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dlng / 2) * Math.sin(dlng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> map = new HashMap<String, String>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contenttype, byte[] body) throws IOException {
        if (contenttype != null) {
            exchange.getResponseHeaders().set("Content-Type", contenttype);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // endregion
}
