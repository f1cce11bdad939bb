// Stand-in for the school portal server: answers the app's api types on 127.0.0.1 from in-memory data seeded from seed.json.
package schoolportal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SchoolPortalServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A refused request: its HTTP and status code and the reason shown to the user. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Path folder;
    private final String base;
    private final JsonObject db;
    private int uploads;
    private int submissions;

    private SchoolPortalServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.folder = Files.createTempDirectory("school-portal");
        try (InputStream seed = SchoolPortalServer.class.getResourceAsStream("/schoolportal/seed.json");
             InputStream pdf = SchoolPortalServer.class.getResourceAsStream("/schoolportal/notes.pdf")) {
            db = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
            Files.copy(pdf, folder.resolve("notes.pdf"));
        }
        for (Map.Entry<String, JsonElement> file : db.getAsJsonObject("files").entrySet()) {
            Files.write(folder.resolve(file.getKey()), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : db.getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            exam.addProperty("open_time", date(now + exam.get("open_minutes").getAsLong() * 60000));
            exam.addProperty("close_time", date(now + exam.get("close_minutes").getAsLong() * 60000));
        }
        db.add("submissions", new JsonArray());
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static SchoolPortalServer start(int port) {
        try {
            SchoolPortalServer server = new SchoolPortalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL with its trailing slash, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        try (var files = Files.list(folder)) {
            for (Path file : (Iterable<Path>) files::iterator) Files.deleteIfExists(file);
            Files.deleteIfExists(folder);
        } catch (IOException ignored) {
            // a temp folder left behind does no harm
        }
    }

    public static void main(String[] args) {
        SchoolPortalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Form form = new Form(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            send(ex, 200, api(path.substring(1), form));
        } catch (Refusal r) {
            send(ex, r.code, reply(r.code, r.getMessage(), JsonNull.INSTANCE));
        } catch (RuntimeException e) {
            send(ex, 400, reply(400, "bad request: " + e.getMessage(), JsonNull.INSTANCE));
        }
    }

    private JsonObject api(String type, Form f) throws IOException {
        switch (type) {
            case "register": return register(f);
            case "login": return login(f);
            case "getMetaData": return metaData();
            case "getSubjectData": return subjectData(f);
            case "getChapterData": return ok("Videos", pickAll(find("chapters", "chapter_id", f.get("chapter_id"))
                    .getAsJsonArray("videos"), "title", "youtube_link"));
            case "getExams": return exams(f);
            case "getExamData": return examData(f);
            case "uploadAnswerImage": return ok(store(f.files.get("image"), true), JsonNull.INSTANCE);
            case "submitExam": return submitExam(f);
            case "getExamResults": return examResults(f);
            case "fetchExamByExamId": return examDetails(f);
            case "getAssignmentData": return assignments(f);
            case "getDoubtsDataUser": return ok("Doubts", pickAll(where("doubts", "user_id", f.get("user_id")),
                    "doubt", "answer", "created", "doubt_image", "answer_image"));
            case "submitDoubt": return submitDoubt(f);
            case "updateUser": return updateUser(f);
            case "changePassword": return changePassword(f);
            default: throw new Refusal(404, "unknown api type: " + type);
        }
    }

    // ---- users

    private JsonObject register(Form f) {
        if (f.get("contact").isEmpty() || f.get("password").isEmpty()) throw refuse("mobile number and password are required");
        if (findOrNull("users", "contact", f.get("contact")) != null) throw refuse("mobile number is already registered");
        JsonObject user = newUser(f);
        user.addProperty("contact", f.get("contact"));
        user.addProperty("city", f.get("city"));
        user.addProperty("password", f.get("password"));
        return ok("Registered successfully", publicUser(user));
    }

    private JsonObject login(Form f) {
        String loginType = f.get("login_type");
        if (loginType.equals("fb") || loginType.equals("google")) {
            String key = loginType.equals("fb") ? "fb_id" : "google_id";
            if (f.get(key).isEmpty()) throw refuse(key + " is required");
            JsonObject user = findOrNull("users", key, f.get(key));
            if (user == null) {
                user = newUser(f);
                user.addProperty(key, f.get(key));
            }
            return ok("Login successful", publicUser(user));
        }
        JsonObject user = findOrNull("users", "contact", f.get("contact"));
        if (user == null || f.get("contact").isEmpty()) throw refuse("mobile number is not registered");
        if (!text(user, "password").equals(f.get("password"))) throw refuse("wrong password");
        return ok("Login successful", publicUser(user));
    }

    private JsonObject newUser(Form f) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(db.getAsJsonArray("users").size() + 1));
        for (String key : new String[]{"fname", "lname", "email"}) user.addProperty(key, f.get(key));
        for (String key : new String[]{"contact", "city", "image", "password", "fb_id", "google_id"}) user.addProperty(key, "");
        db.getAsJsonArray("users").add(user);
        return user;
    }

    private JsonObject updateUser(Form f) throws IOException {
        JsonObject user = find("users", "user_id", f.get("user_id"));
        JsonObject other = findOrNull("users", "contact", f.get("contact"));
        if (other != null && other != user && !f.get("contact").isEmpty()) throw refuse("mobile number is already registered");
        for (String key : new String[]{"fname", "lname", "contact", "email", "city"}) user.addProperty(key, f.get(key));
        String image = store(f.files.get("image"), false);
        if (image != null) user.addProperty("image", image);
        return ok("Profile updated successfully", publicUser(user));
    }

    private JsonObject changePassword(Form f) {
        JsonObject user = find("users", "user_id", f.get("user_id"));
        if (!text(user, "password").equals(f.get("old_password"))) throw refuse("old password is wrong");
        user.addProperty("password", f.get("new_password"));
        return ok("Password changed successfully", JsonNull.INSTANCE);
    }

    private static JsonObject publicUser(JsonObject user) {
        return pick(user, "user_id", "fname", "lname", "email", "contact", "city", "image");
    }

    // ---- classes, subjects, chapters, assignments

    private JsonObject metaData() {
        JsonObject data = new JsonObject();
        data.add("classes", pickAll(db.getAsJsonArray("classes"), "class_id", "numeric_name"));
        data.add("subjects", pickAll(db.getAsJsonArray("subjects"), "subject_id", "class_id", "name", "subject_img"));
        JsonObject live = new JsonObject();
        live.addProperty("url", base + text(db, "live_url"));
        JsonArray liveUrl = new JsonArray();
        liveUrl.add(live);
        data.add("live_url", liveUrl);
        return ok("Meta data", data);
    }

    private JsonObject subjectData(Form f) {
        JsonArray chapters = new JsonArray();
        for (JsonObject c : where("chapters", "subject_id", f.get("subject_id"))) {
            if (!text(c, "class_id").equals(f.get("class_id"))) continue;
            JsonObject row = pick(c, "chapter_id", "chapter_name");
            row.addProperty("count", String.valueOf(c.getAsJsonArray("videos").size()));
            row.addProperty("notes", c.get("notes").isJsonNull() ? null : base + text(c, "notes"));
            chapters.add(row);
        }
        return ok(chapters.size() > 0 ? "Chapters" : "No chapter found", chapters);
    }

    private JsonObject assignments(Form f) {
        JsonArray list = new JsonArray();
        for (JsonObject a : where("assignments", "subject_id", f.get("subject_id"))) {
            if (!text(a, "class_id").equals(f.get("class_id"))) continue;
            JsonObject row = pick(a, "assignment_name", "path");
            row.addProperty("class_name", text(find("classes", "class_id", text(a, "class_id")), "numeric_name"));
            row.addProperty("subject_name", text(find("subjects", "subject_id", text(a, "subject_id")), "name"));
            list.add(row);
        }
        return ok(list.size() > 0 ? "Assignments" : "No assignment found", list);
    }

    // ---- exams

    private JsonObject exams(Form f) {
        JsonArray papers = new JsonArray();
        for (JsonObject e : where("exams", "subject_id", f.get("subject_id"))) {
            if (text(e, "class_id").equals(f.get("class_id"))) papers.add(pick(e, "exam_id", "exam_name", "open_time", "close_time"));
        }
        JsonArray submitted = new JsonArray();
        for (JsonObject s : where("submissions", "user_id", f.get("user_id"))) submitted.add(pick(s, "exam_id"));
        JsonObject reply = ok(papers.size() > 0 ? "Model papers" : "No model paper found", papers);
        reply.add("examSubmittedData", submitted);
        return reply;
    }

    private JsonObject examData(Form f) {
        JsonObject exam = find("exams", "exam_id", f.get("exam_id"));
        JsonArray questions = new JsonArray();
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            JsonObject row = pick(q.getAsJsonObject(), "question_id", "question", "question_marks");
            row.addProperty("exam_id", text(exam, "exam_id"));
            questions.add(row);
        }
        JsonObject reply = ok("Questions", questions);
        reply.addProperty("exam_duration", exam.get("duration_minutes").getAsLong() * 60000);
        return reply;
    }

    private JsonObject submitExam(Form f) {
        find("users", "user_id", f.get("user_id"));
        JsonObject exam = find("exams", "exam_id", f.get("exam_id"));
        JsonArray answers = f.get("answers").isEmpty() ? new JsonArray()
                : JsonParser.parseString(f.get("answers")).getAsJsonObject().getAsJsonArray("answer");
        JsonArray copy = new JsonArray();
        boolean photo = false;
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject();
            JsonObject answer = null;
            for (JsonElement a : answers) {
                if (text(a.getAsJsonObject(), "question_id").equals(text(question, "question_id"))) answer = a.getAsJsonObject();
            }
            String typed = answer == null ? "" : text(answer, "answer");
            String image = answer == null ? "" : text(answer, "answer_image");
            photo |= !image.isEmpty();
            boolean right = !typed.isEmpty() && normal(typed).equals(normal(text(question, "model_answer")));
            JsonObject row = pick(question, "question", "question_marks");
            row.addProperty("answer", typed);
            row.addProperty("answer_marks", right ? text(question, "question_marks") : "0");
            row.addProperty("answer_image", image);
            copy.add(row);
        }
        JsonObject submission = new JsonObject();
        submission.addProperty("exam_submitted_id", String.valueOf(++submissions));
        submission.addProperty("user_id", f.get("user_id"));
        submission.addProperty("exam_id", text(exam, "exam_id"));
        submission.addProperty("created", date(System.currentTimeMillis()));
        submission.addProperty("status", photo ? "0" : "1");
        submission.add("copy", copy);
        db.getAsJsonArray("submissions").add(submission);
        return ok(photo ? "Exam submitted, the result will be declared after checking" : "Exam submitted, the result is declared",
                pick(submission, "exam_submitted_id", "status"));
    }

    private JsonObject examResults(Form f) {
        JsonArray list = new JsonArray();
        for (JsonObject s : where("submissions", "user_id", f.get("user_id"))) {
            JsonObject exam = find("exams", "exam_id", text(s, "exam_id"));
            JsonObject row = pick(s, "exam_submitted_id", "created", "status");
            row.addProperty("exam_name", text(exam, "exam_name"));
            row.addProperty("class_name", text(find("classes", "class_id", text(exam, "class_id")), "numeric_name"));
            row.addProperty("subject_name", text(find("subjects", "subject_id", text(exam, "subject_id")), "name"));
            list.add(row);
        }
        return ok(list.size() > 0 ? "Results" : "No result found", list);
    }

    private JsonObject examDetails(Form f) {
        JsonObject submission = find("submissions", "exam_submitted_id", f.get("exam_submitted_id"));
        int questionsTotal = 0;
        int answerTotal = 0;
        for (JsonElement row : submission.getAsJsonArray("copy")) {
            questionsTotal += Integer.parseInt(text(row.getAsJsonObject(), "question_marks"));
            answerTotal += Integer.parseInt(text(row.getAsJsonObject(), "answer_marks"));
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("questionsTotal", String.valueOf(questionsTotal));
        totals.addProperty("answerTotal", String.valueOf(answerTotal));
        JsonArray resultDetails = new JsonArray();
        resultDetails.add(totals);
        JsonObject data = new JsonObject();
        data.add("resultDetails", resultDetails);
        data.add("copyDetails", submission.getAsJsonArray("copy"));
        return ok("Result", data);
    }

    // ---- doubts

    private JsonObject submitDoubt(Form f) throws IOException {
        find("users", "user_id", f.get("user_id"));
        if (f.get("doubt").isEmpty()) throw refuse("doubt is required");
        String image = store(f.files.get("image"), false);
        JsonObject doubt = new JsonObject();
        doubt.addProperty("user_id", f.get("user_id"));
        doubt.addProperty("doubt", f.get("doubt"));
        doubt.add("answer", JsonNull.INSTANCE);
        doubt.addProperty("created", date(System.currentTimeMillis()));
        doubt.addProperty("doubt_image", image == null ? "" : image);
        doubt.addProperty("answer_image", "");
        db.getAsJsonArray("doubts").add(doubt);
        return ok("Doubt submitted successfully", JsonNull.INSTANCE);
    }

    // ---- files

    /** Saves an uploaded file and returns its path relative to the base URL; null (or a refusal) when none came. */
    private String store(Form.Upload upload, boolean required) throws IOException {
        if (upload == null || upload.bytes.length == 0) {
            if (required) throw refuse("image is required");
            return null;
        }
        String name = "upload-" + (++uploads) + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(folder.resolve(name), upload.bytes);
        return "files/" + name;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = folder.resolve(name).normalize();
        if (!file.getParent().equals(folder) || !Files.isRegularFile(file)) throw new Refusal(404, "no such file: " + name);
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        ex.getResponseHeaders().set("Content-Type", type);
        writeBody(ex, 200, Files.readAllBytes(file));
    }

    // ---- helpers

    private static JsonObject ok(String messages, JsonElement data) {
        return reply(200, messages, data);
    }

    private static JsonObject reply(int code, String messages, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status_code", code);
        reply.addProperty("messages", messages);
        reply.add("data", data);
        return reply;
    }

    private static Refusal refuse(String reason) {
        return new Refusal(400, reason);
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        writeBody(ex, code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void writeBody(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (text(e.getAsJsonObject(), key).equals(value)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private JsonObject findOrNull(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row whose key has this value; a refusal names what was not found. */
    private JsonObject find(String table, String key, String value) {
        JsonObject row = findOrNull(table, key, value);
        if (row == null) throw refuse("unknown " + key + ": " + value);
        return row;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) copy.add(key, o.has(key) ? o.get(key).deepCopy() : JsonNull.INSTANCE);
        return copy;
    }

    private static JsonArray pickAll(Iterable<?> rows, String... keys) {
        JsonArray list = new JsonArray();
        for (Object row : rows) list.add(pick((JsonObject) row, keys));
        return list;
    }

    private static String normal(String answer) {
        return answer.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
