/*
 * Stand-in for the Dropbox API v2 server, reached by dropbox-core-sdk through this HttpRequestor
 * (handed to DbxRequestConfig by DropboxClientFactory), so no request leaves the machine. Files
 * live in a folder on this machine (system property dropbox.v2.stub.root, default
 * <tmpdir>/dropbox-v2-stub): <root>/files holds the account's files, <root>/.journal one line per
 * change, which cursors count. Names keep the case they were given; paths compare without case.
 * Answers the routes the app calls: files/list_folder (+continue, longpoll), get_metadata, upload,
 * upload_session/start|append_v2|finish|finish_batch_v2, download, delete, delete_v2,
 * delete_batch (+check), users/get_current_account, users/get_space_usage, auth/token/revoke. Any
 * token but a revoked one is the one local account.
 */
package com.valtalio.Diaro.server;

import com.dropbox.core.http.HttpRequestor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Answers each request in the calling thread, so, unlike the Dropbox service, no listing is split
 * into pages and no batch job is still running when it is checked.
 */
public class DropboxServer extends HttpRequestor {

    private static final Object LOCK = new Object();
    private static final Map<String, JSONArray> JOBS = new HashMap<>();

    /** Thrown by a route to answer with an error status. */
    private static final class Failure extends Exception {
        final int status;

        Failure(int status, String tag, String sub) {
            super(tag);
            this.status = status;
            this.sub = sub;
        }

        final String sub;
    }

    public static File root() {
        return new File(System.getProperty("dropbox.v2.stub.root",
                new File(System.getProperty("java.io.tmpdir"), "dropbox-v2-stub").getPath()));
    }

    private static File files() {
        return new File(root(), "files");
    }

    @Override
    public Response doGet(String url, Iterable<Header> headers) throws IOException {
        return answer(url, headers, new byte[0]);
    }

    @Override
    public Uploader startPost(final String url, final Iterable<Header> headers) {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        return new Uploader() {
            public OutputStream getBody() {
                return body;
            }

            public void close() {
            }

            public void abort() {
            }

            public Response finish() throws IOException {
                return answer(url, headers, body.toByteArray());
            }
        };
    }

    @Override
    public Uploader startPut(String url, Iterable<Header> headers) {
        return startPost(url, headers);
    }

    private Response answer(String url, Iterable<Header> headers, byte[] body) throws IOException {
        String route = url.substring(url.indexOf("/2/") + 3);
        Map<String, String> h = new HashMap<>();
        for (Header header : headers) {
            h.put(header.getKey().toLowerCase(Locale.US), header.getValue());
        }
        Map<String, List<String>> out = new HashMap<>();
        try {
            String auth = h.get("authorization");
            if (!route.endsWith("longpoll") && (auth == null || revoked().contains(auth.substring(7)))) {
                throw new Failure(401, "invalid_access_token", null);
            }
            String arg = h.containsKey("dropbox-api-arg") ? h.get("dropbox-api-arg")
                    : new String(body, StandardCharsets.UTF_8);
            JSONObject a = arg.isEmpty() || arg.equals("null") ? new JSONObject() : new JSONObject(arg);
            Object result;
            if (route.equals("files/download")) {
                File f = file(a.getString("path"));
                // A folder also gives not_found here, where Dropbox answers path/not_file.
                if (!f.isFile()) throw new Failure(409, "path", "not_found");
                out.put("Dropbox-API-Result", Collections.singletonList(meta(f).toString()));
                return new Response(200, new ByteArrayInputStream(Files.readAllBytes(f.toPath())), out);
            } else if (route.equals("files/list_folder/longpoll")) {
                // The timeout is used as given with no range check, unlike Dropbox, which accepts
                // only 30 to 480 seconds.
                result = new JSONObject().put("changes", longpoll(a.getString("cursor"), a.optLong("timeout", 30)));
            } else {
                synchronized (LOCK) {
                    result = route(route, a, body, auth == null ? "" : auth.substring(7));
                }
            }
            return new Response(200, new ByteArrayInputStream(String.valueOf(result).getBytes(StandardCharsets.UTF_8)), out);
        } catch (Failure f) {
            JSONObject error = new JSONObject();
            try {
                error.put(".tag", f.getMessage());
                if (f.sub != null) error.put(f.getMessage(), new JSONObject().put(".tag", f.sub));
                String json = new JSONObject().put("error_summary", f.getMessage() + "/").put("error", error).toString();
                return new Response(f.status, new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), out);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } catch (JSONException e) {
            return new Response(400, new ByteArrayInputStream(e.toString().getBytes(StandardCharsets.UTF_8)), out);
        }
    }

    private Object route(String route, JSONObject a, byte[] body, String token) throws JSONException, IOException, Failure {
        switch (route) {
            case "files/list_folder": {
                String path = a.optString("path", "").toLowerCase(Locale.US);
                boolean recursive = a.optBoolean("recursive", false);
                File dir = path.isEmpty() ? files() : file(path);
                // A path that names a file gives not_found here, where Dropbox answers
                // path/not_folder.
                if (!path.isEmpty() && !dir.isDirectory()) throw new Failure(409, "path", "not_found");
                JSONArray entries = new JSONArray();
                list(dir, recursive, entries);
                return listResult(entries, journal().size() + ":" + (recursive ? 1 : 0) + ":" + path);
            }
            case "files/list_folder/continue": {
                String[] c = a.getString("cursor").split(":", 3);
                if (c.length < 3) throw new Failure(409, "reset", null);
                List<String> journal = journal();
                Map<String, String> changed = new LinkedHashMap<>();
                for (String p : journal.subList(Math.min(Integer.parseInt(c[0]), journal.size()), journal.size())) {
                    if (under(p, c[2], c[1].equals("1"))) changed.put(p.toLowerCase(Locale.US), p);
                }
                JSONArray entries = new JSONArray();
                for (String p : changed.values()) {
                    File f = file(p);
                    entries.put(f.isFile() ? meta(f) : new JSONObject().put(".tag", "deleted")
                            .put("name", f.getName()).put("path_lower", p.toLowerCase(Locale.US)).put("path_display", p));
                }
                return listResult(entries, journal.size() + ":" + c[1] + ":" + c[2]);
            }
            case "files/get_metadata": {
                File f = file(a.getString("path"));
                if (!f.exists()) throw new Failure(409, "path", "not_found");
                return meta(f);
            }
            case "files/upload":
                // The commit's mode and autorename are ignored and an existing file is
                // overwritten, unlike Dropbox, whose default add mode answers with a conflict.
                return write(a, body);
            case "files/upload_session/start": {
                String id = "session" + System.nanoTime();
                Files.write(session(id).toPath(), body);
                return new JSONObject().put("session_id", id);
            }
            // The cursor's offset is not checked, unlike Dropbox, which rejects a wrong offset
            // with incorrect_offset.
            case "files/upload_session/append_v2":
                append(a.getJSONObject("cursor"), body);
                return "null";
            case "files/upload_session/finish":
                append(a.getJSONObject("cursor"), body);
                return write(a.getJSONObject("commit"), Files.readAllBytes(session(a.getJSONObject("cursor").getString("session_id")).toPath()));
            case "files/upload_session/finish_batch_v2": {
                JSONArray entries = new JSONArray();
                JSONArray in = a.getJSONArray("entries");
                for (int i = 0; i < in.length(); i++) {
                    JSONObject e = in.getJSONObject(i);
                    File s = session(e.getJSONObject("cursor").getString("session_id"));
                    if (!s.isFile()) {
                        entries.put(new JSONObject().put(".tag", "failure").put("failure",
                                new JSONObject().put(".tag", "lookup_failed").put("lookup_failed", new JSONObject().put(".tag", "not_found"))));
                        continue;
                    }
                    JSONObject m = write(e.getJSONObject("commit"), Files.readAllBytes(s.toPath()));
                    m.remove(".tag");
                    entries.put(new JSONObject("{\".tag\":\"success\"," + m.toString().substring(1)));
                    s.delete();
                }
                return new JSONObject().put("entries", entries);
            }
            case "files/delete":
            case "files/delete_v2": {
                JSONObject m = delete(a.getString("path"));
                if (m == null) throw new Failure(409, "path_lookup", "not_found");
                return route.equals("files/delete") ? m : new JSONObject().put("metadata", m);
            }
            case "files/delete_batch": {
                JSONArray results = new JSONArray();
                JSONArray in = a.getJSONArray("entries");
                for (int i = 0; i < in.length(); i++) {
                    JSONObject m = delete(in.getJSONObject(i).getString("path"));
                    results.put(m != null ? new JSONObject().put(".tag", "success").put("metadata", m)
                            : new JSONObject().put(".tag", "failure").put("failure",
                            new JSONObject().put(".tag", "path_lookup").put("path_lookup", new JSONObject().put(".tag", "not_found"))));
                }
                // The deletes are already done when the job id is handed out, so check always
                // answers complete, while Dropbox may still be running the job and answer
                // in_progress.
                String id = "dbjob" + System.nanoTime();
                JOBS.put(id, results);
                return new JSONObject().put(".tag", "async_job_id").put("async_job_id", id);
            }
            case "files/delete_batch/check": {
                JSONArray results = JOBS.remove(a.getString("async_job_id"));
                if (results == null) throw new Failure(409, "invalid_async_job_id", null);
                return new JSONObject().put(".tag", "complete").put("entries", results);
            }
            case "users/get_current_account": {
                String name = System.getProperty("user.name", "user");
                String id = String.format("dbid:%35s", Integer.toHexString(name.hashCode())).replace(' ', 'A');
                return new JSONObject().put("account_id", id).put("email", name + "@localhost")
                        .put("name", new JSONObject().put("given_name", name).put("surname", "")
                                .put("familiar_name", name).put("display_name", name).put("abbreviated_name", name.substring(0, 1)))
                        .put("email_verified", true).put("disabled", false).put("locale", "en")
                        .put("referral_link", "file://" + root()).put("is_paired", false)
                        .put("account_type", new JSONObject().put(".tag", "basic"))
                        .put("root_info", new JSONObject().put(".tag", "user").put("root_namespace_id", "1").put("home_namespace_id", "1"));
            }
            case "users/get_space_usage":
                // allocated is the free disk space under the root folder, not an account quota as
                // Dropbox reports.
                return new JSONObject().put("used", size(files())).put("allocation",
                        new JSONObject().put(".tag", "individual").put("allocated", root().getFreeSpace()));
            case "auth/token/revoke":
                Files.write(new File(root(), ".revoked").toPath(), (token + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                return "null";
            default:
                throw new Failure(400, "unknown route " + route, null);
        }
    }

    private static JSONObject listResult(JSONArray entries, String cursor) throws JSONException {
        // has_more is always false, so every listing comes whole, unlike Dropbox, which splits a
        // large listing into pages fetched with list_folder/continue.
        return new JSONObject().put("entries", entries).put("cursor", cursor).put("has_more", false);
    }

    private static boolean under(String p, String dir, boolean recursive) {
        p = p.toLowerCase(Locale.US);
        if (!dir.isEmpty() && !p.startsWith(dir + "/")) return false;
        return recursive || p.indexOf('/', dir.length() + 1) < 0;
    }

    private boolean longpoll(String cursor, long timeoutSeconds) throws IOException {
        String[] c = cursor.split(":", 3);
        long end = System.currentTimeMillis() + timeoutSeconds * 1000;
        synchronized (LOCK) {
            while (true) {
                List<String> journal = journal();
                for (String p : journal.subList(Math.min(Integer.parseInt(c[0]), journal.size()), journal.size())) {
                    if (under(p, c[2], c[1].equals("1"))) return true;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                try {
                    LOCK.wait(left);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
    }

    private void list(File dir, boolean recursive, JSONArray entries) throws JSONException {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            entries.put(meta(f));
            if (recursive && f.isDirectory()) list(f, true, entries);
        }
    }

    private JSONObject meta(File f) throws JSONException {
        String path = f.getAbsolutePath().substring(files().getAbsolutePath().length());
        JSONObject m = new JSONObject().put(".tag", f.isDirectory() ? "folder" : "file").put("name", f.getName())
                .put("path_lower", path.toLowerCase(Locale.US)).put("path_display", path)
                .put("id", "id:" + Integer.toHexString(path.toLowerCase(Locale.US).hashCode()));
        if (f.isDirectory()) return m;
        String when = date(f.lastModified());
        // server_modified copies the file time, which is client_modified when the commit gave one,
        // whereas Dropbox sets it to the time of the upload; rev is that time in hex, for example
        // 1000 ms gives 00000000000003e8, so two uploads in the same second, or with the same
        // client_modified, get the same rev, while Dropbox gives each revision its own.
        return m.put("client_modified", when).put("server_modified", when)
                .put("rev", String.format("%016x", f.lastModified())).put("size", f.length());
    }

    private JSONObject write(JSONObject commit, byte[] data) throws JSONException, IOException {
        String path = commit.getString("path");
        File f = file(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        long when = System.currentTimeMillis() / 1000 * 1000;
        if (commit.has("client_modified")) {
            try {
                when = format().parse(commit.getString("client_modified")).getTime();
            } catch (java.text.ParseException e) {
                throw new JSONException(e.toString());
            }
        }
        f.setLastModified(when);
        changed(path);
        return meta(f);
    }

    private JSONObject delete(String path) throws JSONException, IOException {
        File f = file(path);
        if (!f.exists()) return null;
        JSONObject m = meta(f);
        List<File> all = new ArrayList<>();
        collect(f, all);
        for (File each : all) {
            String p = each.getAbsolutePath().substring(files().getAbsolutePath().length());
            if (each.delete() && !each.equals(f) && !each.isDirectory()) changed(p);
        }
        if (m.getString(".tag").equals("file")) changed(m.getString("path_display"));
        return m;
    }

    private static void collect(File f, List<File> out) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) collect(c, out);
        out.add(f);
    }

    private static long size(File f) {
        File[] children = f.listFiles();
        long n = f.isFile() ? f.length() : 0;
        if (children != null) for (File c : children) n += size(c);
        return n;
    }

    private void append(JSONObject cursor, byte[] data) throws JSONException, IOException {
        Files.write(session(cursor.getString("session_id")).toPath(), data, StandardOpenOption.APPEND);
    }

    private static File session(String id) {
        File dir = new File(root(), ".sessions");
        dir.mkdirs();
        return new File(dir, id);
    }

    /** The stored file of a path: a name matches one kept with other case. */
    private static File file(String path) {
        File f = files();
        for (String name : path.split("/")) {
            if (name.isEmpty()) continue;
            File next = new File(f, name);
            File[] children = f.listFiles();
            if (children != null) for (File c : children) if (c.getName().equalsIgnoreCase(name)) next = c;
            f = next;
        }
        return f;
    }

    private static List<String> journal() throws IOException {
        File j = new File(root(), ".journal");
        return j.isFile() ? Files.readAllLines(j.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
    }

    private static List<String> revoked() throws IOException {
        File r = new File(root(), ".revoked");
        return r.isFile() ? Files.readAllLines(r.toPath(), StandardCharsets.UTF_8) : new ArrayList<String>();
    }

    private static void changed(String path) throws IOException {
        root().mkdirs();
        Files.write(new File(root(), ".journal").toPath(), (path + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        LOCK.notifyAll();
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String date(long millis) {
        return format().format(new Date(millis));
    }
}
