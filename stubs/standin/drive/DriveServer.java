// Stands for the Google Drive v3 server: an HTTP server on 127.0.0.1 that keeps My Drive in a directory.
package standin.drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * Answers the requests of the Drive v3 client (files.list with a query, files.create of a folder or
 * a file with multipart, media or resumable upload, files.update with or without media, files.get
 * of metadata or of alt=media content) from a directory: a folder is a directory, a file is a file,
 * the id is the item's path below the directory (base64url) and "root" is the directory itself.
 * mimeType is the folder type for directories and follows the file name's extension otherwise;
 * modifiedTime is the file's time on disk; nothing is ever trashed. A folder holds one item per name.
 * Every request needs an "Authorization: Bearer ..." header.
 *
 * Start: new DriveServer(dir, port).start() (port 0 picks a free one), then point the client at
 * rootUrl(); from the command line: java stubs/standin/drive/DriveServer.java DIR [PORT]
 */
public final class DriveServer {
    public static final String FOLDER = "application/vnd.google-apps.folder";

    private final Path root;
    private final HttpServer server;
    /**
     * Resumable sessions live only in this map, so they vanish when the process ends, and a
     * session that never completes stays here until then.
     */
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    private static final class Upload {
        Map<String, Object> metadata;
        String fileId;
        String mediaType;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    private static final class Reply extends Exception {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public DriveServer(Path root, int port) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        Files.createDirectories(this.root);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public DriveServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give Drive.Builder.setRootUrl. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: DriveServer DIR [PORT]");
            System.exit(2);
        }
        DriveServer s = new DriveServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0).start();
        System.out.println("Drive stand-in serving " + s.root + " at " + s.rootUrl());
        System.out.println("point the app at it with -Ddrive.rootUrl=" + s.rootUrl());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null && method.equals("POST")) {
                method = override.toUpperCase();
            }
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted; Drive itself checks the token and answers
            // 401 when it is not valid.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                throw new Reply(401, "Request is missing required authentication credential.");
            }
            byte[] body = readBody(ex);
            if (path.equals("/drive/v3/files")) {
                if (method.equals("GET")) {
                    sendJson(ex, 200, list(query));
                } else if (method.equals("POST")) {
                    sendJson(ex, 200, fields(create(parseObject(body), null, null), query.get("fields")));
                } else {
                    throw new Reply(405, "Method not allowed.");
                }
            } else if (path.startsWith("/drive/v3/files/")) {
                Path item = resolve(path.substring("/drive/v3/files/".length()));
                if (method.equals("GET")) {
                    if ("media".equals(query.get("alt"))) {
                        sendMedia(ex, item);
                    } else {
                        sendJson(ex, 200, fields(describe(item), query.get("fields")));
                    }
                } else if (method.equals("PATCH")) {
                    sendJson(ex, 200, fields(update(item, parseObject(body), null), query.get("fields")));
                } else {
                    throw new Reply(405, "Method not allowed.");
                }
            } else if (path.equals("/upload/drive/v3/files") || path.startsWith("/upload/drive/v3/files/")) {
                String fileId = path.equals("/upload/drive/v3/files") ? null : path.substring("/upload/drive/v3/files/".length());
                upload(ex, method, fileId, query, body);
            } else {
                throw new Reply(404, "Not Found");
            }
        } catch (Reply r) {
            sendError(ex, r.code, r.getMessage());
        } catch (RuntimeException | IOException e) {
            sendError(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex, String method, String fileId, Map<String, String> query, byte[] body)
            throws IOException, Reply {
        String type = query.getOrDefault("uploadType", "media");
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (query.containsKey("upload_id")) {
            Upload up = uploads.get(query.get("upload_id"));
            if (up == null) {
                throw new Reply(404, "No upload session.");
            }
            String range = ex.getRequestHeaders().getFirst("Content-Range");
            // Each chunk is appended whatever start offset its Content-Range names, so a resent
            // chunk is counted twice here, where Drive places bytes by their offset.
            up.bytes.write(body);
            Matcher m = range == null ? null : Pattern.compile("bytes (?:\\d+-\\d+|\\*)/(\\d+)").matcher(range);
            if (m != null && m.matches() && up.bytes.size() < Long.parseLong(m.group(1))) {
                ex.getResponseHeaders().set("Range", "bytes=0-" + (up.bytes.size() - 1));
                ex.sendResponseHeaders(308, -1);
                return;
            }
            uploads.remove(query.get("upload_id"));
            Map<String, Object> done = up.fileId == null
                    ? create(up.metadata, up.bytes.toByteArray(), up.mediaType)
                    : update(resolve(up.fileId), up.metadata, up.bytes.toByteArray());
            sendJson(ex, 200, fields(done, query.get("fields")));
            return;
        }
        if (!(method.equals("POST") && fileId == null) && !(method.equals("PATCH") && fileId != null)) {
            throw new Reply(405, "Method not allowed.");
        }
        Map<String, Object> metadata = new LinkedHashMap<>();
        byte[] media = body;
        String mediaType = contentType;
        if (type.equals("resumable")) {
            Upload up = new Upload();
            up.metadata = body.length == 0 ? new LinkedHashMap<>() : parseObject(body);
            up.fileId = fileId;
            up.mediaType = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
            if (fileId != null) {
                resolve(fileId);
            }
            String id = UUID.randomUUID().toString();
            uploads.put(id, up);
            String q = ex.getRequestURI().getRawQuery();
            ex.getResponseHeaders().set("Location", rootUrl() + ex.getRequestURI().getRawPath().substring(1)
                    + "?" + q + "&upload_id=" + id);
            ex.sendResponseHeaders(200, -1);
            return;
        } else if (type.equals("multipart")) {
            List<byte[][]> parts = multipart(contentType, body);
            if (parts.size() != 2) {
                throw new Reply(400, "A multipart upload has two parts.");
            }
            metadata = parseObject(parts.get(0)[1]);
            mediaType = new String(parts.get(1)[0], StandardCharsets.UTF_8);
            media = parts.get(1)[1];
        } else if (!type.equals("media")) {
            throw new Reply(400, "Invalid uploadType " + type);
        }
        Map<String, Object> done = fileId == null ? create(metadata, media, mediaType) : update(resolve(fileId), metadata, media);
        sendJson(ex, 200, fields(done, query.get("fields")));
    }

    // ---- Drive operations on the directory ----

    private Map<String, Object> create(Map<String, Object> metadata, byte[] media, String mediaType)
            throws IOException, Reply {
        // Only name, parents and the folder mimeType are read from the metadata; any other
        // mimeType, description or modifiedTime is dropped, as is the upload's media type, so
        // describe reports a type guessed from the name instead of the one Drive would store.
        Object parents = metadata.get("parents");
        Path parent = root;
        if (parents instanceof List && !((List<?>) parents).isEmpty()) {
            if (((List<?>) parents).size() > 1) {
                throw new Reply(400, "A file can have only one parent.");
            }
            parent = resolve(String.valueOf(((List<?>) parents).get(0)));
        }
        if (!Files.isDirectory(parent)) {
            throw new Reply(400, "The parent is not a folder.");
        }
        String name = metadata.get("name") == null ? "Untitled" : checkName(String.valueOf(metadata.get("name")));
        Path target = parent.resolve(name);
        if (Files.exists(target)) {
            throw new Reply(409, "The stand-in keeps one item per name in a folder: " + name);
        }
        if (FOLDER.equals(metadata.get("mimeType"))) {
            if (media != null && media.length > 0) {
                throw new Reply(400, "A folder has no content.");
            }
            Files.createDirectory(target);
        } else {
            Files.write(target, media == null ? new byte[0] : media);
        }
        return describe(target);
    }

    /**
     * Only a new name and new content take effect; addParents and removeParents in the query and
     * other metadata such as trashed or description are ignored, so items cannot be moved or
     * trashed here as they can on Drive.
     */
    private Map<String, Object> update(Path item, Map<String, Object> metadata, byte[] media) throws IOException, Reply {
        if (item.equals(root)) {
            throw new Reply(403, "The root folder cannot be changed.");
        }
        if (media != null) {
            if (Files.isDirectory(item)) {
                throw new Reply(400, "A folder has no content.");
            }
            Files.write(item, media);
        }
        Object name = metadata.get("name");
        if (name != null && !name.equals(item.getFileName().toString())) {
            Path target = item.resolveSibling(checkName(String.valueOf(name)));
            if (Files.exists(target)) {
                throw new Reply(409, "The stand-in keeps one item per name in a folder: " + name);
            }
            // A rename moves the path, so the item and everything under a renamed folder get new
            // ids; Drive keeps an item's id across renames.
            item = Files.move(item, target);
        }
        return describe(item);
    }

    private Map<String, Object> list(Map<String, String> query) throws IOException, Reply {
        // pageSize, pageToken and orderBy are never read: every match comes back in one reply
        // sorted by path, with no nextPageToken, whereas Drive splits results into pages.
        List<Term> terms = parseQuery(query.getOrDefault("q", ""));
        List<Path> candidates = new ArrayList<>();
        Path parent = null;
        for (Term t : terms) {
            if (t.field.equals("parents")) {
                parent = resolve(t.value);
            }
        }
        if (parent != null) {
            if (Files.isDirectory(parent)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(parent)) {
                    ds.forEach(candidates::add);
                }
            }
        } else {
            try (Stream<Path> all = Files.walk(root)) {
                all.filter(p -> !p.equals(root)).forEach(candidates::add);
            }
        }
        candidates.sort((a, b) -> a.toString().compareTo(b.toString()));
        List<Object> files = new ArrayList<>();
        for (Path p : candidates) {
            Map<String, Object> f = describe(p);
            boolean all = true;
            for (Term t : terms) {
                all &= t.matches(f);
            }
            if (all) {
                files.add(f);
            }
        }
        String fields = query.get("fields");
        Map<String, Object> out = new LinkedHashMap<>();
        if (fields == null || fields.equals("*")) {
            out.put("kind", "drive#fileList");
            out.put("incompleteSearch", false);
        }
        String inner = null;
        if (fields != null) {
            Matcher m = Pattern.compile("(?:^|,)\\s*files(?:\\(([^)]*)\\))?\\s*(?:,|$)").matcher(fields);
            if (!fields.equals("*") && !m.find()) {
                return out;
            }
            inner = fields.equals("*") ? "*" : m.group(1) == null ? "*" : m.group(1);
        }
        List<Object> shown = new ArrayList<>();
        for (Object f : files) {
            @SuppressWarnings("unchecked")
            Map<String, Object> file = (Map<String, Object>) f;
            shown.add(fields(file, inner));
        }
        out.put("files", shown);
        return out;
    }

    /**
     * Only these properties exist here; fields such as createdTime or md5Checksum that Drive can
     * return are simply left out, even with fields=*.
     */
    private Map<String, Object> describe(Path p) throws IOException {
        Map<String, Object> f = new LinkedHashMap<>();
        boolean folder = Files.isDirectory(p);
        f.put("kind", "drive#file");
        f.put("id", idOf(p));
        f.put("name", p.equals(root) ? "My Drive" : p.getFileName().toString());
        f.put("mimeType", folder ? FOLDER : mimeOf(p.getFileName().toString()));
        if (!p.equals(root)) {
            List<Object> parents = new ArrayList<>();
            parents.add(idOf(p.getParent()));
            f.put("parents", parents);
        }
        f.put("trashed", false);
        f.put("modifiedTime", Instant.ofEpochMilli(Files.getLastModifiedTime(p).toMillis()).toString());
        if (!folder) {
            f.put("size", String.valueOf(Files.size(p)));
        }
        return f;
    }

    /** Keeps the fields named in a "fields" parameter; without one, what Drive v3 gives by default. */
    private static Map<String, Object> fields(Map<String, Object> f, String fields) {
        if ("*".equals(fields)) {
            return f;
        }
        // Keys are split on commas only, so a nested selection such as owners(emailAddress) or
        // capabilities/canEdit matches nothing and drops out, where Drive would return the
        // sub-fields.
        String[] keep = fields == null ? new String[]{"kind", "id", "name", "mimeType"} : fields.split(",");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keep) {
            if (f.containsKey(k.trim())) {
                out.put(k.trim(), f.get(k.trim()));
            }
        }
        return out;
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".zip")) {
            return "application/zip";
        } else if (lower.endsWith(".json")) {
            return "application/json";
        }
        String guess = URLConnection.guessContentTypeFromName(name);
        return guess != null ? guess : "application/octet-stream";
    }

    private String idOf(Path p) {
        if (p.equals(root)) {
            return "root";
        }
        String rel = root.relativize(p).toString().replace('\\', '/');
        return Base64.getUrlEncoder().withoutPadding().encodeToString(rel.getBytes(StandardCharsets.UTF_8));
    }

    private Path resolve(String id) throws Reply {
        if (id.equals("root")) {
            return root;
        }
        try {
            String rel = new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8);
            Path p = root.resolve(rel).normalize();
            if (p.startsWith(root) && !p.equals(root) && Files.exists(p)) {
                return p;
            }
        } catch (IllegalArgumentException ignored) {
            // not an id of this server
        }
        throw new Reply(404, "File not found: " + id + ".");
    }

    private static String checkName(String name) throws Reply {
        if (name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/") || name.contains("\\")
                || name.contains("\0")) {
            throw new Reply(400, "The stand-in cannot keep the name " + name);
        }
        return name;
    }

    private void sendMedia(HttpExchange ex, Path item) throws IOException, Reply {
        if (Files.isDirectory(item)) {
            throw new Reply(403, "Only files with binary content can be downloaded.");
        }
        byte[] all = Files.readAllBytes(item);
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only bytes=N- and bytes=N-M are honored; a suffix range such as bytes=-500 or a list of
        // ranges, both allowed by HTTP, gets the whole file with 200.
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        ex.getResponseHeaders().set("Content-Type", mimeOf(item.getFileName().toString()));
        if (m != null && m.matches() && all.length > 0) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? all.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), all.length - 1);
            if (from >= all.length) {
                throw new Reply(416, "Requested range not satisfiable.");
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            send(ex, 206, java.util.Arrays.copyOfRange(all, from, to + 1));
        } else {
            send(ex, 200, all);
        }
    }

    /**
     * The body carries only code and message; Drive's error object also holds an errors array with
     * domain and reason.
     */
    private static void sendError(HttpExchange ex, int code, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", error);
        sendJson(ex, code, out);
    }

    private static void sendJson(HttpExchange ex, int code, Map<String, Object> json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(ex, code, toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                out.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** The parts of a multipart/related body, each as {content type, content}. */
    private static List<byte[][]> multipart(String contentType, byte[] body) throws Reply {
        Matcher m = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (m == null || !m.find()) {
            throw new Reply(400, "Missing multipart boundary.");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw new Reply(400, "Unterminated multipart body.");
            }
            String raw = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headersEnd = raw.indexOf("\r\n\r\n");
            String type = "application/octet-stream";
            for (String h : raw.substring(0, Math.max(headersEnd, 0)).split("\r\n")) {
                if (h.toLowerCase().startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            int contentStart = start + headersEnd + 4;
            int contentEnd = next - 2; // the CRLF before the delimiter
            parts.add(new byte[][]{type.getBytes(StandardCharsets.UTF_8),
                    java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd))});
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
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

    // ---- the query language, in the forms the app uses ----

    private static final class Term {
        final String field;
        final String op;
        final String value;

        Term(String field, String op, String value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Map<String, Object> f) {
            if (field.equals("parents")) {
                return true; // already chosen by the listing
            }
            String actual = String.valueOf(f.get(field));
            switch (op) {
                case "=":
                    return actual.equals(value);
                case "!=":
                    return !actual.equals(value);
                // contains is a plain substring test here; Drive matches name contains only
                // against the start of the name, so 'World' finds HelloWorld here but not on
                // Drive.
                default:
                    return actual.contains(value);
            }
        }
    }

    private static final Pattern QUOTED = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern TERM = Pattern.compile(
            "(?:'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents)"
                    + "|(?:(name|mimeType)\\s*(=|!=|\\s+contains\\s+)\\s*'((?:[^'\\\\]|\\\\.)*)')"
                    + "|(?:trashed\\s*(=|!=)\\s*(true|false))");

    /**
     * Terms may only be joined by a lowercase and; or, not, parentheses and fields such as
     * modifiedTime or fullText make the query fail with 400, though Drive accepts them.
     */
    private static List<Term> parseQuery(String q) throws Reply {
        List<Term> terms = new ArrayList<>();
        // split on "and" outside quotes
        List<String> pieces = new ArrayList<>();
        Matcher quoted = QUOTED.matcher(q);
        StringBuilder masked = new StringBuilder(q);
        while (quoted.find()) {
            for (int i = quoted.start(); i < quoted.end(); i++) {
                masked.setCharAt(i, '_');
            }
        }
        Matcher and = Pattern.compile("\\s+and\\s+").matcher(masked);
        int from = 0;
        while (and.find()) {
            pieces.add(q.substring(from, and.start()));
            from = and.end();
        }
        pieces.add(q.substring(from));
        for (String piece : pieces) {
            String s = piece.trim();
            if (s.isEmpty() && pieces.size() == 1) {
                break;
            }
            Matcher m = TERM.matcher(s);
            if (!m.matches()) {
                throw new Reply(400, "Invalid Value: the stand-in does not know the query term " + s);
            }
            if (m.group(1) != null) {
                terms.add(new Term("parents", "in", unescape(m.group(1))));
            } else if (m.group(2) != null) {
                terms.add(new Term(m.group(2), m.group(3).trim(), unescape(m.group(4))));
            } else {
                // nothing is trashed here
                boolean wantTrashed = m.group(6).equals("true") == m.group(5).equals("=");
                terms.add(new Term("trashed", "=", String.valueOf(wantTrashed)));
            }
        }
        return terms;
    }

    private static String unescape(String s) {
        return s.replaceAll("\\\\(.)", "$1");
    }

    // ---- JSON ----

    private static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object v : (List<?>) o) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(sb, v);
            }
            sb.append(']');
        } else if (o instanceof String) {
            sb.append('"');
            for (char c : ((String) o).toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else {
            sb.append(o);
        }
    }

    private static Map<String, Object> parseObject(byte[] body) throws Reply {
        if (body.length == 0) {
            return new LinkedHashMap<>();
        }
        JsonReader r = new JsonReader(new String(body, StandardCharsets.UTF_8));
        Object o = r.value();
        if (!(o instanceof Map)) {
            throw new Reply(400, "The request body is not a JSON object.");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) o;
        return map;
    }

    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() throws Reply {
            skip();
            if (i >= s.length()) {
                throw new Reply(400, "Parse Error");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            } else if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            switch (word) {
                case "true":
                    return true;
                case "false":
                    return false;
                case "null":
                    return null;
                default:
                    return word;
            }
        }

        private String string() throws Reply {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            i++;
            return sb.toString();
        }

        private void expect(char c) throws Reply {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new Reply(400, "Parse Error");
            }
            i++;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
