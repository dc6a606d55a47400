/*
 * Stand-in for the Aliment back end: the app's REST server (every endpoint of web/RestApi.java,
 * under /api/) and the Dynamics NAV SOAP loyalty service (operation MemberMgmt, at
 * /soap/MemberMgmt). Neither can be had here. It listens on 127.0.0.1, starts from the data in
 * stubs/server/seed.json and keeps what the app sends in memory, so later answers show it.
 * Uploaded files are kept under target/backend-files/ (or a temp dir) and served at /files/<name>.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The server. Each REST answer carries "success": 1 with its data, 0 with a "msg", or 2 with a
 * fresh "token" when the request's token has expired. Request fields arrive Base64-encoded and
 * signed by "hashCode", the SHA-256 of chosen plain values joined in the app's order.
 */
public class BackEndServer {

    private static final int SUCCESS = 1;
    private static final int ERROR = 0;
    private static final int TOKEN_EXPIRE = 2;
    /** Rows per page of notification/list and checklist/submitted. */
    private static final int PAGE_SIZE = 5;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final JsonObject mData;
    private final Path mFilesDir;
    private final String mFilePrefix = UUID.randomUUID().toString().substring(0, 8);
    private final Map<String, Session> mTokens = new HashMap<>();
    private final AtomicInteger mFileCount = new AtomicInteger();
    private boolean mVerbose;

    /** A token and the user it was issued to. */
    private static final class Session {
        final int userId;
        boolean expired;
        /** The token handed out in place of this one once it expired. */
        String replacement;

        Session(int userId) {
            this.userId = userId;
        }
    }

    /** A request's fields (JSON body, query string, multipart text parts) and uploaded files. */
    private static final class Req {
        final Map<String, String> fields = new HashMap<>();
        /** Part name, e.g. "attach_file[1001]", to the served urls of its files. */
        final Map<String, List<String>> files = new LinkedHashMap<>();
    }

    /** Thrown to answer at once, e.g. with an error or an expired-token answer. */
    private static final class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject body;

        Answer(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private BackEndServer(int port, Path seed) throws IOException {
        mData = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        mFilesDir = Files.isDirectory(Paths.get("target"))
                ? Files.createDirectories(Paths.get("target", "backend-files")).toAbsolutePath()
                : Files.createTempDirectory("backend-files");
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 picks a free one) with the seed file named by the
     * system property backend.seed, default stubs/server/seed.json.
     */
    public static BackEndServer start(int port) throws IOException {
        return new BackEndServer(port, Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackEndServer server = start(port);
        server.mVerbose = true;
        System.out.println("Back-end stand-in: REST http://127.0.0.1:" + server.port() + "/api/ , SOAP http://127.0.0.1:"
                + server.port() + "/soap/MemberMgmt , files in " + server.mFilesDir);
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Makes every token issued so far expired: its next use answers API_TOKEN_EXPIRE. */
    public synchronized void expireTokens() {
        for (Session session : mTokens.values()) {
            session.expired = true;
        }
    }

    /**
     * A copy of one list of the data, as seeded and as changed since: "surveys", "customers",
     * "tasks", "submitted", "checklists", "notifications", ...
     */
    public synchronized JsonArray data(String name) {
        return list(name).deepCopy();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                Path file = mFilesDir.resolve(path.substring("/files/".length())).normalize();
                if (!file.startsWith(mFilesDir) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.toString());
                    send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                }
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/soap/MemberMgmt")) {
                soap(exchange);
            } else if (path.startsWith("/api/")) {
                Req req = read(exchange);
                JsonObject answer;
                synchronized (this) {
                    try {
                        answer = api(path.substring("/api/".length()), req);
                    } catch (Answer a) {
                        answer = a.body;
                    }
                }
                if (answer == null) {
                    send(exchange, 404, "text/plain", "No such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    if (mVerbose) {
                        System.out.println("POST " + path + " -> " + answer.get("success"));
                    }
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Collects the query fields, then the JSON body's fields or the multipart parts. */
    private Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                readMultipart(body, m.group(1), req, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/");
            }
        } else if (type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    req.fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return req;
    }

    /**
     * Splits a multipart/form-data body. A part with a file name and content is saved and its
     * served url recorded under the part's name; any other part is a text field.
     */
    private void readMultipart(byte[] body, String boundary, Req req, String baseUrl) throws IOException {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headerEnd = indexOf(body, blank, pos);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            int start = headerEnd + blank.length;
            String file = fileName.find() ? fileName.group(1) : null;
            if (name.find() && file == null) {
                req.fields.put(name.group(1), new String(body, start, next - start, StandardCharsets.UTF_8));
            } else if (file != null && !file.isEmpty() && next > start) {
                String saved = mFilePrefix + "-" + mFileCount.incrementAndGet() + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(mFilesDir.resolve(saved), Arrays.copyOfRange(body, start, next));
                req.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(baseUrl + saved);
            }
            pos = next + delimiter.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- checks and helpers

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain value of a Base64 field; "" when the field is absent. */
    private static String dec(Req req, String key) {
        String value = req.fields.get(key);
        if (value == null) {
            return "";
        }
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Answer(error("Field " + key + " is not Base64"));
        }
    }

    private static int decInt(Req req, String key) {
        try {
            return Integer.parseInt(dec(req, key).trim());
        } catch (NumberFormatException e) {
            throw new Answer(error("Field " + key + " is not a number"));
        }
    }

    /** Checks that hashCode signs the decoded values of the given fields, in that order. */
    private static void checkHash(Req req, String... hashed) {
        StringBuilder plain = new StringBuilder();
        for (String key : hashed) {
            plain.append(dec(req, key));
        }
        if (!sha256(plain.toString()).equals(req.fields.get("hashCode"))) {
            throw new Answer(error("Invalid hash code"));
        }
    }

    /**
     * Checks the hash and the token; returns the token's user. An expired token is replaced: each
     * use of it answers API_TOKEN_EXPIRE with the same fresh token, so calls made at once with it
     * all retry with that one.
     */
    private JsonObject auth(Req req, String... hashed) {
        checkHash(req, hashed);
        String token = req.fields.get("token");
        Session session = token == null ? null : mTokens.get(token);
        if (session == null) {
            throw new Answer(error("Invalid token, please log in again"));
        }
        if (session.expired) {
            if (session.replacement == null) {
                session.replacement = issueToken(session.userId);
            }
            JsonObject answer = answer(TOKEN_EXPIRE, "Token expired");
            answer.addProperty("token", session.replacement);
            throw new Answer(answer);
        }
        return find("users", "userId", session.userId);
    }

    private String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, new Session(userId));
        return token;
    }

    private static JsonObject answer(int success, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject ok(String msg) {
        return answer(SUCCESS, msg);
    }

    private static JsonObject error(String msg) {
        return answer(ERROR, msg);
    }

    private JsonArray list(String name) {
        if (!mData.has(name)) {
            mData.add(name, new JsonArray());
        }
        return mData.getAsJsonArray(name);
    }

    private JsonObject find(String list, String idKey, int id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(idKey).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The nameKey of the row of list with that id; "" when there is none. */
    private String name(String list, String idKey, int id, String nameKey) {
        JsonObject row = find(list, idKey, id);
        return row == null ? "" : row.get(nameKey).getAsString();
    }

    private int nextId(String list, String idKey) {
        int max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
        }
        return max + 1;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        if (values != null) {
            values.forEach(array::add);
        }
        return array;
    }

    // ---------------------------------------------------------------- REST endpoints

    /** The answer of one endpoint, or null for an unknown one. */
    private JsonObject api(String endpoint, Req req) {
        switch (endpoint) {
            case "login": return login(req);
            case "login/check": return checkCustomer(req);
            case "customer/fields": return customerFields(req);
            case "branch/details": return branchDetails(req);
            case "questions/list": return questions(req);
            case "save/survey": return saveSurvey(req);
            case "checklist/info": return checklistInfo(req);
            case "checklist/list": return checklistList(req);
            case "checklist/save": return checklistSave(req);
            case "checklist/submitted": return checklistSubmitted(req);
            case "notification/list": return notifications(req);
            case "task/pending": return pendingTasks(req);
            case "task/completed": return completedTasks(req);
            case "task/create_task": return createTask(req);
            case "task/update": return updateTask(req, false);
            case "task/markcomplete": return updateTask(req, true);
            default: return null;
        }
    }

    /** Hash: userName, password, deviceToken, deviceType, appVersion. No token. */
    private JsonObject login(Req req) {
        checkHash(req, "userName", "password", "deviceToken", "deviceType", "appVersion");
        String userName = dec(req, "userName");
        JsonObject user = null;
        for (JsonElement e : list("users")) {
            if (str(e.getAsJsonObject(), "userName").equalsIgnoreCase(userName)) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null || !str(user, "password").equals(dec(req, "password"))) {
            return error("Invalid user name or password");
        }
        user.addProperty("deviceToken", dec(req, "deviceToken"));
        JsonObject userData = pick(user, "userId", "brandId", "countryId", "cityId", "branchId", "deptId");
        userData.addProperty("token", issueToken(num(user, "userId")));
        userData.add("surveyApp", user.get("surveyApp"));
        userData.add("checklistApp", user.get("checklistApp"));
        userData.add("taskApp", user.get("taskApp"));
        JsonArray info = new JsonArray();
        JsonObject branch = find("branches", "branchId", num(user, "branchId"));
        info.add(info("Brand", name("brands", "brandId", num(user, "brandId"), "brandName")));
        info.add(info("Country", name("countries", "countryId", num(user, "countryId"), "countryName")));
        info.add(info("City", name("cities", "cityId", num(user, "cityId"), "cityName")));
        info.add(info("Branch", branch == null ? "" : str(branch, "branchName")));
        if (branch != null && branch.has("info")) {
            info.addAll(branch.getAsJsonArray("info").deepCopy());
        }
        userData.add("branchInfo", info);
        JsonObject answer = ok("Login successful");
        answer.add("userData", userData);
        return answer;
    }

    private static JsonObject info(String title, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("value", value);
        return row;
    }

    /** Hash: brandId, mobileNumber; mCountryCode is matched when the customer has one. */
    private JsonObject checkCustomer(Req req) {
        auth(req, "brandId", "mobileNumber");
        JsonObject customer = customerByMobile(dec(req, "mobileNumber"), dec(req, "mCountryCode"));
        JsonObject answer = ok(customer == null ? "Customer not found" : "Customer found");
        answer.addProperty("isExist", customer == null ? 0 : 1);
        if (customer != null) {
            answer.addProperty("customerId", num(customer, "customerId"));
            answer.add("customerInfo", pick(customer, "firstName", "familyName", "emailId", "gender", "dateOfBirth",
                    "nationalityId", "nationality", "organizationId", "organization", "organizationIdNumber", "mobileNumber"));
        }
        return answer;
    }

    private JsonObject customerByMobile(String mobile, String countryCode) {
        for (JsonElement e : list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "mobileNumber").equals(mobile.trim())
                    && (str(c, "countryCode").isEmpty() || countryCode.isEmpty() || str(c, "countryCode").equals(countryCode.trim()))) {
                return c;
            }
        }
        return null;
    }

    /** Hash: brandId. */
    private JsonObject customerFields(Req req) {
        auth(req, "brandId");
        JsonObject answer = ok("Customer fields");
        answer.add("customerFields", list("customerFields").deepCopy());
        return answer;
    }

    /** Hash: userId, branchId, brandId. */
    private JsonObject branchDetails(Req req) {
        auth(req, "userId", "branchId", "brandId");
        JsonObject answer = ok("Branch details");
        answer.add("organisationModel", list("organisations").deepCopy());
        answer.add("languages", list("languages").deepCopy());
        answer.add("tablesList", list("tables").deepCopy());
        answer.add("waiterList", list("waiters").deepCopy());
        answer.add("gender", list("genders").deepCopy());
        answer.add("nationalityList", list("nationalities").deepCopy());
        answer.add("supervisor_list", list("supervisors").deepCopy());
        return answer;
    }

    /** Hash: brandId, langId. */
    private JsonObject questions(Req req) {
        auth(req, "brandId", "langId");
        int langId = decInt(req, "langId");
        JsonElement questions = mData.getAsJsonObject("questions").get(String.valueOf(langId));
        JsonObject answer = ok("Questions");
        answer.addProperty("langId", langId);
        answer.add("questions", questions == null ? new JsonArray() : questions.deepCopy());
        return answer;
    }

    /**
     * Hash: userId, brandId, countryId, cityId, branchId, waiterId. answers is a plain JSON array
     * (or ""), customerId Base64 or "". A survey of a mobile number no customer has registers one.
     */
    private JsonObject saveSurvey(Req req) {
        JsonObject user = auth(req, "userId", "brandId", "countryId", "cityId", "branchId", "waiterId");
        JsonObject survey = new JsonObject();
        survey.addProperty("surveyId", nextId("surveys", "surveyId"));
        survey.addProperty("date", now());
        survey.addProperty("userId", num(user, "userId"));
        for (String key : new String[]{"brandId", "countryId", "cityId", "branchId", "waiterId", "waiterCode", "tableNumber",
                "invoiceNumber", "invoiceAmount", "lang", "mobileNumber", "organisationId", "organisationText", "comment",
                "firstName", "familyName", "customerEmailId", "gender", "nationality", "dateofbirth", "organizationIdNumber"}) {
            survey.addProperty(key, dec(req, key));
        }
        String answers = req.fields.get("answers");
        try {
            survey.add("answers", answers == null || answers.isEmpty() ? new JsonArray() : JsonParser.parseString(answers).getAsJsonArray());
        } catch (RuntimeException e) {
            return error("Invalid answers");
        }
        String customerId = dec(req, "customerId");
        JsonObject customer = customerId.matches("\\d+") ? find("customers", "customerId", Integer.parseInt(customerId))
                : customerByMobile(dec(req, "mobileNumber"), "");
        if (customer == null && !dec(req, "mobileNumber").isEmpty()) {
            customer = newCustomer(dec(req, "mobileNumber"));
        }
        if (customer != null) {
            // The survey fills in what the customer's record lacks, e.g. after a SOAP registration.
            fillBlank(customer, "firstName", dec(req, "firstName"));
            fillBlank(customer, "familyName", dec(req, "familyName"));
            fillBlank(customer, "emailId", dec(req, "customerEmailId"));
            fillBlank(customer, "gender", byId("genders", "genderId", dec(req, "gender"), "genderName"));
            fillBlank(customer, "dateOfBirth", dec(req, "dateofbirth"));
            if (num(customer, "nationalityId") == 0) {
                setNationality(customer, dec(req, "nationality"));
            }
            String organisation = dec(req, "organisationId");
            if (num(customer, "organizationId") == 0 && organisation.matches("[1-9]\\d*")) {
                customer.addProperty("organizationId", Integer.parseInt(organisation));
                customer.addProperty("organization", byId("organisations", "organisationId", organisation, "organisationName"));
                customer.addProperty("organizationIdNumber", dec(req, "organizationIdNumber"));
            }
        }
        survey.addProperty("customerId", customer == null ? 0 : num(customer, "customerId"));
        list("surveys").add(survey);
        if (mVerbose) {
            System.out.println("  stored " + survey + "\n  customer " + customer);
        }
        return ok("Thank you, the survey is saved");
    }

    /** A new customer with that mobile number and empty details, added to the customers. */
    private JsonObject newCustomer(String mobile) {
        JsonObject c = new JsonObject();
        c.addProperty("customerId", nextId("customers", "customerId"));
        c.addProperty("countryCode", "");
        c.addProperty("mobileNumber", mobile.trim());
        for (String key : new String[]{"firstName", "familyName", "emailId", "gender", "dateOfBirth", "nationality",
                "organization", "organizationIdNumber"}) {
            c.addProperty(key, "");
        }
        c.addProperty("nationalityId", 0);
        c.addProperty("organizationId", 0);
        list("customers").add(c);
        return c;
    }

    private static void fillBlank(JsonObject customer, String key, String value) {
        if (str(customer, key).isEmpty()) {
            customer.addProperty(key, value);
        }
    }

    /** The name for an id sent as text (e.g. "2" -> "Female"); other text is taken as the name. */
    private String byId(String list, String idKey, String value, String nameKey) {
        return value.matches("\\d+") ? name(list, idKey, Integer.parseInt(value), nameKey) : value;
    }

    /** Sets nationalityId and nationality from an id or a name. */
    private void setNationality(JsonObject customer, String value) {
        JsonObject row = null;
        for (JsonElement e : list("nationalities")) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "nationalityId").equals(value) || str(n, "nationalityName").equalsIgnoreCase(value)) {
                row = n;
            }
        }
        customer.addProperty("nationalityId", row == null ? 0 : num(row, "nationalityId"));
        customer.addProperty("nationality", row == null ? value : str(row, "nationalityName"));
    }

    /** Hash: brandId (countryId, cityId, branchId ride along). */
    private JsonObject checklistInfo(Req req) {
        auth(req, "brandId");
        JsonObject answer = ok("Checklist info");
        answer.add("citylist", list("cities").deepCopy());
        answer.add("categorylist", list("categories").deepCopy());
        answer.add("departmentlist", list("departments").deepCopy());
        JsonArray branches = new JsonArray();
        list("branches").forEach(b -> branches.add(pick(b.getAsJsonObject(), "branchId", "branchName")));
        answer.add("branchlist", branches);
        JsonArray checkLists = new JsonArray();
        for (JsonElement e : list("checklists")) {
            JsonObject row = new JsonObject();
            row.add("checklistId", e.getAsJsonObject().get("checklistId"));
            row.add("CheckListName", e.getAsJsonObject().get("checklistName"));
            checkLists.add(row);
        }
        answer.add("checkLists", checkLists);
        return answer;
    }

    /** Hash: brandId, countryId, cityId, branchId, userId. The checklists of the user's brand. */
    private JsonObject checklistList(Req req) {
        JsonObject user = auth(req, "brandId", "countryId", "cityId", "branchId", "userId");
        JsonArray checklists = new JsonArray();
        for (JsonElement e : list("checklists")) {
            if (num(e.getAsJsonObject(), "brandId") == num(user, "brandId")) {
                checklists.add(pick(e.getAsJsonObject(), "checklistId", "checklistName", "checklistDate", "lastSubmittedDate", "sections"));
            }
        }
        JsonObject answer = ok("Checklists");
        answer.add("checklist", checklists);
        return answer;
    }

    private JsonObject checklistQuestion(int questionId) {
        for (JsonElement c : list("checklists")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement q : s.getAsJsonObject().getAsJsonArray("checklistQuestions")) {
                    if (num(q.getAsJsonObject(), "questionId") == questionId) {
                        return q.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Query fields; hash: userId, checklistId. qAnswers is plain JSON: [{questionId, answers,
     * task: {description, priority, cityId, branchId, departmentId, categoryId} or {},
     * comment_data: {comment}}]; a question's photo is the part attach_file[questionId]. A task
     * given for a question is created as a pending task.
     */
    private JsonObject checklistSave(Req req) {
        JsonObject user = auth(req, "userId", "checklistId");
        JsonObject checklist = find("checklists", "checklistId", decInt(req, "checklistId"));
        if (checklist == null) {
            return error("Checklist not found");
        }
        JsonArray qAnswers;
        try {
            qAnswers = JsonParser.parseString(req.fields.getOrDefault("qAnswers", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error("Invalid answers");
        }
        String date = now();
        JsonArray answers = new JsonArray();
        for (JsonElement e : qAnswers) {
            JsonObject qa = e.getAsJsonObject();
            int questionId = num(qa, "questionId");
            JsonObject question = checklistQuestion(questionId);
            List<String> files = req.files.get("attach_file[" + questionId + "]");
            String image = files == null ? "" : files.get(0);
            JsonObject row = new JsonObject();
            row.addProperty("questionId", questionId);
            row.addProperty("answer", num(qa, "answers"));
            JsonObject task = qa.has("task") ? qa.getAsJsonObject("task") : new JsonObject();
            if (task.has("departmentId")) {
                JsonObject created = addTask(user, question == null ? "" : str(question, "question"), str(task, "description"),
                        str(task, "priority"), num(task, "cityId"), num(task, "branchId"), num(task, "categoryId"),
                        num(task, "departmentId"), "", image);
                row.addProperty("comment", "");
                row.addProperty("image", "");
                row.addProperty("taskId", num(created, "id"));
            } else {
                row.addProperty("comment", qa.has("comment_data") ? str(qa.getAsJsonObject("comment_data"), "comment") : "");
                row.addProperty("image", image);
                row.addProperty("taskId", 0);
            }
            answers.add(row);
        }
        JsonObject submitted = new JsonObject();
        submitted.addProperty("id", nextId("submitted", "id"));
        submitted.addProperty("checklistId", num(checklist, "checklistId"));
        submitted.addProperty("userId", num(user, "userId"));
        submitted.addProperty("submitedBy", dec(req, "submitedBy"));
        submitted.addProperty("branchId", dec(req, "branchId"));
        submitted.addProperty("submittedDate", date);
        submitted.add("answers", answers);
        list("submitted").add(submitted);
        checklist.addProperty("lastSubmittedDate", date);
        return ok("Checklist submitted successfully");
    }

    /**
     * Hash: userId, start. start is the page (from 1); fBranch (branch id), fCheckListType
     * (checklist id) and fFrom/fTo (yyyy-MM-dd, inclusive) filter when sent. Newest first.
     */
    private JsonObject checklistSubmitted(Req req) {
        JsonObject user = auth(req, "userId", "start");
        int page = Math.max(1, decInt(req, "start"));
        String branch = dec(req, "fBranch");
        String type = dec(req, "fCheckListType");
        String from = dec(req, "fFrom");
        String to = dec(req, "fTo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("submitted")) {
            JsonObject s = e.getAsJsonObject();
            String day = str(s, "submittedDate").substring(0, 10);
            if (num(s, "userId") == num(user, "userId")
                    && (branch.isEmpty() || str(s, "branchId").equals(branch))
                    && (type.isEmpty() || str(s, "checklistId").equals(type))
                    && (from.isEmpty() || day.compareTo(from) >= 0)
                    && (to.isEmpty() || day.compareTo(to) <= 0)) {
                rows.add(0, s);
            }
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            pageRows.add(submittedWire(rows.get(i)));
        }
        JsonObject answer = ok("Submitted checklists");
        answer.add("checklist", pageRows);
        answer.addProperty("total", rows.size());
        return answer;
    }

    private JsonObject submittedWire(JsonObject s) {
        JsonObject checklist = find("checklists", "checklistId", num(s, "checklistId"));
        JsonObject wire = new JsonObject();
        wire.addProperty("checklistName", checklist == null ? "" : str(checklist, "checklistName"));
        wire.addProperty("createdDate", checklist == null ? "" : str(checklist, "checklistDate"));
        wire.addProperty("submittedDate", str(s, "submittedDate"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject question = checklistQuestion(num(a, "questionId"));
            JsonObject q = new JsonObject();
            q.addProperty("question", question == null ? "" : str(question, "question"));
            q.addProperty("answer", num(a, "answer"));
            JsonObject commentData = new JsonObject();
            commentData.addProperty("comment", str(a, "comment"));
            commentData.addProperty("commentImages", str(a, "image"));
            q.add("commentData", commentData);
            JsonObject task = find("tasks", "id", num(a, "taskId"));
            q.add("task", task == null ? emptyTaskData() : taskData(task, false));
            questions.add(q);
        }
        wire.add("questions", questions);
        return wire;
    }

    /** Hash: userId, type, start. start is the page (from 1). Newest first. */
    private JsonObject notifications(Req req) {
        JsonObject user = auth(req, "userId", "type", "start");
        int page = Math.max(1, decInt(req, "start"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("notifications")) {
            if (num(e.getAsJsonObject(), "userId") == num(user, "userId")) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JsonObject n = rows.get(i);
            JsonObject task = find("tasks", "id", num(n, "taskId"));
            JsonObject wire = new JsonObject();
            wire.addProperty("notification_type", str(n, "type"));
            wire.addProperty("title", str(n, "title"));
            wire.addProperty("message", str(n, "message"));
            wire.add("details", task == null ? emptyTaskData() : taskData(task, !"task_completed".equals(str(n, "type"))));
            pageRows.add(wire);
        }
        JsonObject answer = ok("Notifications");
        answer.addProperty("total_records", rows.size());
        answer.add("notificationlist", pageRows);
        return answer;
    }

    // ---------------------------------------------------------------- tasks

    /** A user sees the tasks they created and those assigned to their department. */
    private static boolean sees(JsonObject user, JsonObject task) {
        return num(task, "createdBy") == num(user, "userId") || num(task, "deptId") == num(user, "deptId");
    }

    private JsonObject addTask(JsonObject user, String title, String description, String priority, int cityId, int branchId,
                               int categoryId, int deptId, String dueDate, String image) {
        JsonObject task = new JsonObject();
        task.addProperty("id", nextId("tasks", "id"));
        task.addProperty("task", title);
        task.addProperty("description", description);
        task.addProperty("priority", priority);
        task.addProperty("status", "Pending");
        task.addProperty("cityId", cityId);
        task.addProperty("branchId", branchId);
        task.addProperty("categoryId", categoryId);
        task.addProperty("deptId", deptId);
        task.addProperty("createdBy", num(user, "userId"));
        task.addProperty("created", now());
        task.addProperty("dueDate", dueDate);
        task.addProperty("image", image);
        task.addProperty("completed", false);
        task.addProperty("completedDate", "");
        task.addProperty("completedImage", "");
        task.add("comments", new JsonArray());
        list("tasks").add(task);
        return task;
    }

    private String userName(int userId) {
        return name("users", "userId", userId, "name");
    }

    /** The comments, oldest first or newest first. */
    private static List<JsonObject> comments(JsonObject task, boolean newestFirst) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement e : task.getAsJsonArray("comments")) {
            if (newestFirst) {
                comments.add(0, e.getAsJsonObject());
            } else {
                comments.add(e.getAsJsonObject());
            }
        }
        return comments;
    }

    /** CommentModel. */
    private JsonObject commentModel(JsonObject task, JsonObject c) {
        JsonObject wire = new JsonObject();
        wire.addProperty("commentId", num(c, "commentId"));
        wire.addProperty("comment", str(c, "comment"));
        wire.addProperty("submission_date", str(c, "date"));
        wire.addProperty("CommentedBy", userName(num(c, "userId")));
        wire.addProperty("taskPostedBy", userName(num(task, "createdBy")));
        wire.add("files", c.getAsJsonArray("files").deepCopy());
        return wire;
    }

    /** CompleteTaskCommentModel, or with CommentedBy ComCommentModel. */
    private JsonObject closedComment(JsonObject task, JsonObject c, boolean withCommentedBy) {
        JsonObject wire = new JsonObject();
        String by = userName(num(c, "userId"));
        wire.addProperty("comment", str(c, "comment"));
        wire.addProperty("submission_date", str(c, "date"));
        wire.addProperty("completedBy", c.has("closing") ? by : "");
        wire.addProperty("updatedBy", by);
        wire.addProperty("taskPostedBy", userName(num(task, "createdBy")));
        if (withCommentedBy) {
            wire.addProperty("CommentedBy", by);
        }
        wire.add("files", c.getAsJsonArray("files").deepCopy());
        return wire;
    }

    /** PendingModel: the task as task/pending lists it for that user, comments newest first. */
    private JsonObject pendingModel(JsonObject t, JsonObject user) {
        String dept = name("departments", "departmentId", num(t, "deptId"), "departmentName");
        String category = name("categories", "categoryId", num(t, "categoryId"), "categoryName");
        String created = str(t, "created");
        JsonObject wire = new JsonObject();
        wire.addProperty("id", num(t, "id"));
        wire.addProperty("question", str(t, "task"));
        wire.addProperty("priority", str(t, "priority"));
        wire.addProperty("status", str(t, "status"));
        wire.addProperty("branchName", name("branches", "branchId", num(t, "branchId"), "branchName"));
        wire.addProperty("categoryName", category);
        wire.addProperty("departmentName", dept);
        wire.addProperty("request_type", num(t, "createdBy") == num(user, "userId") ? "self" : "asssign");
        wire.addProperty("date_created", created.length() >= 10 ? created.substring(0, 10) : created);
        wire.addProperty("created_time", created.length() > 11 ? created.substring(11) : "");
        wire.addProperty("due_date", str(t, "dueDate"));
        JsonObject task = new JsonObject();
        task.addProperty("issue_name", str(t, "task"));
        task.addProperty("assigned_to", dept);
        task.addProperty("task_description", str(t, "description"));
        task.addProperty("task_image", str(t, "image"));
        task.addProperty("priority", str(t, "priority"));
        task.addProperty("category_id", category);
        task.addProperty("taskPostedBy", userName(num(t, "createdBy")));
        JsonArray comments = new JsonArray();
        comments(t, true).forEach(c -> comments.add(commentModel(t, c)));
        task.add("comments", comments);
        wire.add("task", task);
        return wire;
    }

    /**
     * CompleteTaskModelData: names stand in the *_id fields, as the screens show them. Comments
     * newest first for TaskDetailsActivity, oldest first (newest last) for ViewTaskActivity.
     */
    private JsonObject taskData(JsonObject t, boolean newestFirst) {
        JsonObject wire = new JsonObject();
        wire.addProperty("id", num(t, "id"));
        wire.addProperty("date_created", str(t, "created"));
        wire.addProperty("status", str(t, "status"));
        wire.addProperty("completed_date", str(t, "completedDate"));
        wire.addProperty("issue_name", str(t, "task"));
        wire.addProperty("assigned_to", name("departments", "departmentId", num(t, "deptId"), "departmentName"));
        wire.addProperty("task_description", str(t, "description"));
        wire.addProperty("task_image", str(t, "image"));
        wire.addProperty("completed_task_image", str(t, "completedImage"));
        wire.addProperty("priority", str(t, "priority"));
        wire.addProperty("city_id", name("cities", "cityId", num(t, "cityId"), "cityName"));
        wire.addProperty("branch_id", name("branches", "branchId", num(t, "branchId"), "branchName"));
        wire.addProperty("department_id", name("departments", "departmentId", num(t, "deptId"), "departmentName"));
        wire.addProperty("category_id", name("categories", "categoryId", num(t, "categoryId"), "categoryName"));
        JsonArray comments = new JsonArray();
        comments(t, newestFirst).forEach(c -> comments.add(closedComment(t, c, true)));
        wire.add("comments", comments);
        wire.addProperty("due_date", str(t, "dueDate"));
        wire.addProperty("taskPostedBy", userName(num(t, "createdBy")));
        return wire;
    }

    /** The task of a checklist answer that raised none: every text empty, no department. */
    private static JsonObject emptyTaskData() {
        JsonObject wire = new JsonObject();
        wire.addProperty("id", 0);
        for (String key : new String[]{"date_created", "status", "completed_date", "issue_name", "assigned_to", "task_description",
                "task_image", "completed_task_image", "priority", "city_id", "branch_id", "department_id", "category_id",
                "due_date", "taskPostedBy"}) {
            wire.addProperty(key, "");
        }
        wire.add("comments", new JsonArray());
        return wire;
    }

    /** Hash: brandId, deptId, userId. The user's open tasks, newest first. */
    private JsonObject pendingTasks(Req req) {
        JsonObject user = auth(req, "brandId", "deptId", "userId");
        JsonArray tasks = new JsonArray();
        for (int i = list("tasks").size() - 1; i >= 0; i--) {
            JsonObject t = list("tasks").get(i).getAsJsonObject();
            if (!t.get("completed").getAsBoolean() && sees(user, t)) {
                tasks.add(pendingModel(t, user));
            }
        }
        JsonObject answer = ok("Pending tasks");
        answer.add("pendingTask", tasks);
        return answer;
    }

    /**
     * Hash: brandId, deptId, userId. timestamp (plain) is the "timestamp" of the last answer, or
     * "": the tasks completed after it, and the timestamp to send next (epoch millis).
     */
    private JsonObject completedTasks(Req req) {
        JsonObject user = auth(req, "brandId", "deptId", "userId");
        String since = req.fields.getOrDefault("timestamp", "");
        long after = since.matches("\\d+") ? Long.parseLong(since) : 0;
        long latest = after;
        JsonArray tasks = new JsonArray();
        for (JsonElement e : list("tasks")) {
            JsonObject t = e.getAsJsonObject();
            long done = t.has("completedAt") ? t.get("completedAt").getAsLong() : millis(str(t, "completedDate"));
            if (t.get("completed").getAsBoolean() && sees(user, t) && done > after) {
                latest = Math.max(latest, done);
                JsonObject task = pick(taskData(t, false), "task_description", "department_id", "date_created", "priority",
                        "completed_date", "task_image", "issue_name", "completed_task_image", "category_id", "branch_id",
                        "assigned_to", "city_id");
                task.addProperty("status", str(t, "status"));
                JsonArray comments = new JsonArray();
                comments(t, false).forEach(c -> comments.add(closedComment(t, c, false)));
                task.add("comments", comments);
                JsonObject wire = new JsonObject();
                wire.addProperty("id", num(t, "id"));
                wire.addProperty("question", str(t, "task"));
                wire.addProperty("category", task.get("category_id").getAsString());
                wire.addProperty("branch", task.get("branch_id").getAsString());
                wire.addProperty("assignedTo", task.get("assigned_to").getAsString());
                wire.addProperty("dateRange", str(t, "completedDate"));
                wire.addProperty("submission_date", str(t, "completedDate"));
                wire.addProperty("questionId", 0);
                wire.addProperty("date", done);
                wire.add("task", task);
                tasks.add(wire);
            }
        }
        JsonObject answer = ok("Completed tasks");
        answer.add("completedTask", tasks);
        answer.addProperty("timestamp", latest == 0 ? since : String.valueOf(latest));
        return answer;
    }

    /** Query fields, all Base64; hash: userId, brandId, deptId. Optional file part attach_file. */
    private JsonObject createTask(Req req) {
        JsonObject user = auth(req, "userId", "brandId", "deptId");
        List<String> files = req.files.get("attach_file");
        addTask(user, dec(req, "task"), dec(req, "description"), dec(req, "priority"), decInt(req, "cityId"),
                decInt(req, "branchId"), decInt(req, "categoryId"), decInt(req, "assigndeptId"), dec(req, "duedate"),
                files == null ? "" : files.get(0));
        return ok("Task created successfully");
    }

    /**
     * task/update (files attach_file[]) and task/markcomplete (file attach_file): query fields
     * userId, id, comment (Base64); hash: id. Adds the comment; markcomplete also closes the task.
     */
    private JsonObject updateTask(Req req, boolean complete) {
        JsonObject user = auth(req, "id");
        JsonObject task = find("tasks", "id", decInt(req, "id"));
        if (task == null || task.get("completed").getAsBoolean() || !sees(user, task)) {
            return error("Task not found");
        }
        List<String> files = req.files.get(complete ? "attach_file" : "attach_file[]");
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", nextCommentId());
        comment.addProperty("comment", dec(req, "comment"));
        comment.addProperty("date", now());
        comment.addProperty("userId", num(user, "userId"));
        comment.add("files", strings(files));
        if (complete) {
            comment.addProperty("closing", true);
            task.addProperty("completed", true);
            task.addProperty("status", "Completed");
            task.addProperty("completedDate", str(comment, "date"));
            task.addProperty("completedAt", System.currentTimeMillis());
            task.addProperty("completedImage", files == null ? "" : files.get(0));
        }
        task.getAsJsonArray("comments").add(comment);
        JsonObject answer = ok(complete ? "Task marked as completed" : "Task updated successfully");
        answer.add("commentModel", commentModel(task, comment));
        return answer;
    }

    private int nextCommentId() {
        int max = 0;
        for (JsonElement t : list("tasks")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("comments")) {
                max = Math.max(max, num(c.getAsJsonObject(), "commentId"));
            }
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- SOAP

    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * MemberMgmt: reads firstName, lastName, mobileNo, email, birthDate, nationality from the
     * SOAP 1.1 request, registers (or updates) the member as a customer marked loyaltyMember, and answers
     * {@code <MemberMgmtResponse><return_value>...</return_value></MemberMgmtResponse>}. When the
     * request carries Basic credentials they must be the seed's "soap" user.
     */
    private void soap(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Element method;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            Node bodyNode = document.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
            method = bodyNode == null ? null : firstElement(bodyNode.getFirstChild());
        } catch (Exception e) {
            method = null;
        }
        if (method == null) {
            fault(exchange, 400, "soap:Client", "No SOAP 1.1 body");
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject soap = mData.getAsJsonObject("soap");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (str(soap, "userName") + ":" + str(soap, "password")).getBytes(StandardCharsets.UTF_8));
        if (auth != null && !auth.equals(expected)) {
            fault(exchange, 401, "soap:Client", "Access denied: wrong user name or password");
            return;
        }
        if (!"MemberMgmt".equals(method.getLocalName())) {
            fault(exchange, 500, "soap:Client", "Unknown operation " + method.getLocalName());
            return;
        }
        Map<String, String> args = new HashMap<>();
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                args.put(n.getLocalName(), n.getTextContent().trim());
            }
        }
        String mobile = args.getOrDefault("mobileNo", "");
        if (mobile.isEmpty()) {
            fault(exchange, 500, "soap:Client", "mobileNo is required");
            return;
        }
        String result;
        synchronized (this) {
            JsonObject customer = customerByMobile(mobile, "");
            boolean known = customer != null;
            if (!known) {
                customer = newCustomer(mobile);
            }
            customer.addProperty("firstName", args.getOrDefault("firstName", ""));
            customer.addProperty("familyName", args.getOrDefault("lastName", ""));
            customer.addProperty("emailId", args.getOrDefault("email", ""));
            String birthDate = args.getOrDefault("birthDate", "");
            customer.addProperty("dateOfBirth", birthDate.length() >= 10 ? birthDate.substring(0, 10) : birthDate);
            setNationality(customer, args.getOrDefault("nationality", ""));
            customer.addProperty("loyaltyMember", true);
            result = "Member " + num(customer, "customerId") + (known ? " updated" : " registered");
        }
        String ns = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Soap:Envelope xmlns:Soap=\"" + SOAP_ENV + "\"><Soap:Body>"
                + "<MemberMgmtResponse xmlns=\"" + escape(ns) + "\"><return_value>" + escape(result)
                + "</return_value></MemberMgmtResponse></Soap:Body></Soap:Envelope>";
        if (mVerbose) {
            System.out.println("POST /soap/MemberMgmt -> " + result);
        }
        send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstElement(Node node) {
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private void fault(HttpExchange exchange, int code, String faultCode, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP_ENV + "\"><s:Body><s:Fault>"
                + "<faultcode>" + faultCode.replace("soap:", "s:") + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></s:Fault></s:Body></s:Envelope>";
        if (mVerbose) {
            System.out.println("POST /soap/MemberMgmt -> fault: " + message);
        }
        send(exchange, code, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
