/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): DropboxAPI. No Dropbox server can be
 * reached, so the account lives in a folder on this machine: the Java system property
 * "dropbox.stub.root" names it (default: <java.io.tmpdir>/dropbox-stub). The app folder
 * (AccessType.APP_FOLDER) is its sub-folder "app_folder", the whole account (DROPBOX) is "dropbox".
 * Every change is also written to the journal file "journal.log" in the root folder (lines
 * "op TAB rev TAB path"; op W = file written, F = folder made, D = deleted); delta() reads it from
 * the cursor on, so program instances that share the folder see each other's changes, and
 * metadata() takes the files' revisions from it.
 *
 * TEST-ONLY: testServerError(path, error) and testReset() are for tests alone; nothing in the app may
 * call them. After testServerError, every request for that path or a path under it fails with that
 * server error (as when the server is out of service); testReset ends it.
 */
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;
import com.dropbox.client2.session.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DropboxAPI<SESS_T extends Session> {

    public static final String LOCAL_UID = "1";

    /** Journal lines handed out by one delta page at most. */
    private static final int DELTA_PAGE_LINES = 1000;

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Carries fewer fields than the SDK's Entry, which also has hash, icon, mimeType, root,
     * thumbExists and clientMtime; code reading those fields gets nothing from this stub.
     */
    public static class Entry {
        public long bytes;
        /** Size for people, e.g. "2.5 KB". */
        public String size;
        /** Last change, e.g. "Sat, 21 Aug 2010 22:31:20 +0000". */
        public String modified;
        public String path;
        public String rev;
        public boolean isDir;
        public boolean isDeleted;
        /** A folder's children, when it was asked for with list=true. */
        public List<Entry> contents;

        public String fileName() {
            int slash = path.lastIndexOf('/');
            return slash < 0 ? path : path.substring(slash + 1);
        }
    }

    public static class DeltaEntry<MD> {
        public final String lcPath;
        /** Null when the path was deleted. */
        public final MD metadata;

        public DeltaEntry(String lcPath, MD metadata) {
            this.lcPath = lcPath;
            this.metadata = metadata;
        }
    }

    public static class DeltaPage<MD> {
        public final boolean reset;
        public final List<DeltaEntry<MD>> entries;
        public final String cursor;
        public final boolean hasMore;

        public DeltaPage(boolean reset, List<DeltaEntry<MD>> entries, String cursor, boolean hasMore) {
            this.reset = reset;
            this.entries = entries;
            this.cursor = cursor;
            this.hasMore = hasMore;
        }
    }

    /**
     * Holds only displayName and uid, while the SDK's Account also carries the country, the quota
     * figures and the referral link.
     */
    public static class Account {
        public final String displayName;
        public final String uid;

        public Account(String displayName, String uid) {
            this.displayName = displayName;
            this.uid = uid;
        }
    }

    public static class DropboxFileInfo {
        private final Entry mMetadata;

        DropboxFileInfo(Entry metadata) {
            mMetadata = metadata;
        }

        public Entry getMetadata() {
            return mMetadata;
        }
    }

    public interface UploadRequest {
        void abort();

        Entry upload() throws DropboxException;
    }

    /** Set by a test: requests for this path (lower-cased) and below fail with sFaultError. */
    private static String sFaultPath = null;
    private static int sFaultError = 0;

    private final SESS_T mSession;

    public DropboxAPI(SESS_T session) {
        mSession = session;
    }

    /** TEST-ONLY: requests for path and the paths under it fail with this server error. Never called by the app. */
    public static synchronized void testServerError(String path, int error) {
        sFaultPath = path.toLowerCase(Locale.ENGLISH);
        sFaultError = error;
    }

    /** TEST-ONLY: requests work again. Never called by the app. */
    public static synchronized void testReset() {
        sFaultPath = null;
    }

    private static synchronized void checkFault(String path) throws DropboxServerException {
        String lc = path.toLowerCase(Locale.ENGLISH);
        if (sFaultPath != null && (lc.equals(sFaultPath) || lc.startsWith(sFaultPath + "/"))) {
            throw new DropboxServerException(sFaultError, "Server error for '" + path + "'");
        }
    }

    public SESS_T getSession() {
        return mSession;
    }

    public Account accountInfo() throws DropboxException {
        checkLinked();
        // The display name is the JVM's user.name property, or "Local user" when that property is
        // unset, and the uid is always LOCAL_UID; neither comes from a real account.
        return new Account(System.getProperty("user.name", "Local user"), LOCAL_UID);
    }

    /**
     * The hash and rev arguments are ignored here. The SDK answers a matching folder hash with a
     * 304 server error and returns the asked revision's metadata; this stub always describes the
     * current state of the path.
     */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
        checkLinked();
        path = normalize(path);
        checkFault(path);
        Map<String, String[]> lastOps = readLastOps();
        File file = toFile(path);
        if (!file.exists()) {
            String[] op = lastOps.get(path.toLowerCase(Locale.ENGLISH));
            if (op != null && op[0].equals("D")) {
                Entry deleted = new Entry();
                deleted.path = op[2];
                deleted.rev = op[1];
                deleted.isDeleted = true;
                deleted.size = readableSize(0);
                return deleted;
            }
            throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path '" + path + "' not found");
        }
        Entry entry = toEntry(file, path, lastOps);
        if (entry.isDir && list) {
            String[] names = file.list();
            if (names == null) {
                names = new String[0];
            }
            if (names.length > fileLimit) {
                throw new DropboxServerException(DropboxServerException._406_NOT_ACCEPTABLE, "Too many file entries to return");
            }
            Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
            entry.contents = new ArrayList<Entry>();
            for (String name : names) {
                String childPath = (path.equals("/") ? "" : path) + "/" + name;
                entry.contents.add(toEntry(new File(file, name), childPath, lastOps));
            }
        }
        return entry;
    }

    public DropboxFileInfo getFile(String path, String rev, OutputStream os, ProgressListener listener)
            throws DropboxException {
        checkLinked();
        path = normalize(path);
        checkFault(path);
        File file = toFile(path);
        Entry entry = file.isFile() ? toEntry(file, path, readLastOps()) : null;
        // Any rev other than the file's current one gives 404 here, whereas the SDK serves that
        // older revision.
        if (entry == null || (rev != null && !rev.equals(entry.rev))) {
            throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "File '" + path + "' not found");
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                copy(in, os, file.length(), listener, null);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new DropboxIOException(e);
        }
        return new DropboxFileInfo(entry);
    }

    public UploadRequest putFileOverwriteRequest(String path, InputStream is, long length,
            ProgressListener listener) throws DropboxException {
        checkLinked();
        String target = normalize(path);
        checkFault(target);
        if (target.equals("/")) {
            throw new DropboxServerException(DropboxServerException._400_BAD_REQUEST, "Can't write to the root");
        }
        return new LocalUploadRequest(target, is, length, listener);
    }

    private class LocalUploadRequest implements UploadRequest {
        private final String mTarget;
        private final InputStream mIn;
        private final long mLength;
        private final ProgressListener mListener;
        volatile boolean mAborted = false;

        LocalUploadRequest(String target, InputStream in, long length, ProgressListener listener) {
            mTarget = target;
            mIn = in;
            mLength = length;
            mListener = listener;
        }

        @Override
        public void abort() {
            mAborted = true;
        }

        /** Copies the stream to a temporary file, then moves it into place and writes the journal line. */
        @Override
        public Entry upload() throws DropboxException {
            checkLinked();
            File tmpDir = new File(root(), "tmp");
            tmpDir.mkdirs();
            File tmp = new File(tmpDir, newRev());
            try {
                OutputStream out = new FileOutputStream(tmp);
                try {
                    long copied = copy(mIn, out, mLength, mListener, this);
                    if (mAborted) {
                        throw new DropboxPartialFileException(copied);
                    }
                } finally {
                    out.close();
                }
                synchronized (LOCK) {
                    RandomAccessFile journal = openJournal();
                    FileLock lock = journal.getChannel().lock();
                    try {
                        File file = toFile(mTarget);
                        makeFolders(journal, mTarget.substring(0, mTarget.lastIndexOf('/')));
                        if (file.isDirectory()) {
                            throw new DropboxServerException(403, "A folder is at '" + mTarget + "'");
                        }
                        if (!tmp.renameTo(file)) {
                            throw new IOException("Could not write " + file);
                        }
                        appendJournal(journal, "W", newRev(), mTarget);
                    } finally {
                        lock.release();
                        journal.close();
                    }
                }
                return toEntry(toFile(mTarget), mTarget, readLastOps());
            } catch (IOException e) {
                throw new DropboxIOException(e);
            } finally {
                tmp.delete();
            }
        }
    }

    public void delete(String path) throws DropboxException {
        checkLinked();
        path = normalize(path);
        checkFault(path);
        if (path.equals("/")) {
            throw new DropboxServerException(DropboxServerException._400_BAD_REQUEST, "Can't delete the root");
        }
        try {
            synchronized (LOCK) {
                RandomAccessFile journal = openJournal();
                FileLock lock = journal.getChannel().lock();
                try {
                    File file = toFile(path);
                    if (!file.exists()) {
                        throw new DropboxServerException(DropboxServerException._404_NOT_FOUND, "Path '" + path + "' not found");
                    }
                    String[] last = readLastOps().get(path.toLowerCase(Locale.ENGLISH));
                    deleteTree(file);
                    appendJournal(journal, "D", last != null ? last[1] : newRev(), path);
                } finally {
                    lock.release();
                    journal.close();
                }
            }
        } catch (IOException e) {
            throw new DropboxIOException(e);
        }
    }

    /**
     * Changes since the cursor. An empty or null cursor gives a reset page listing every file and
     * folder; later pages list each changed path once, with its metadata now (null if deleted).
     */
    public DeltaPage<Entry> delta(String cursor) throws DropboxException {
        // Here the cursor is the byte offset of the journal read so far. A reset page always holds
        // the whole tree in one page with hasMore false, where the SDK may split a reset over
        // several pages.
        checkLinked();
        List<DeltaEntry<Entry>> entries = new ArrayList<DeltaEntry<Entry>>();
        try {
            File journalFile = new File(root(), "journal.log");
            byte[] data = journalFile.exists() ? readAll(journalFile) : new byte[0];
            int end = lastLineEnd(data, 0, data.length);
            Map<String, String[]> lastOps = parseOps(data, 0, end);
            if (cursor == null || cursor.equals("")) {
                addTree(toFile("/"), "", entries, lastOps);
                return new DeltaPage<Entry>(true, entries, String.valueOf(end), false);
            }
            int start;
            try {
                start = Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                start = -1;
            }
            if (start < 0 || start > end) {
                throw new DropboxServerException(DropboxServerException._400_BAD_REQUEST, "Invalid cursor");
            }
            // this page: up to DELTA_PAGE_LINES journal lines after the cursor
            int pageEnd = start;
            for (int lines = 0; pageEnd < end && lines < DELTA_PAGE_LINES; lines++) {
                pageEnd = nextLineEnd(data, pageEnd, end);
            }
            Map<String, String> changed = new LinkedHashMap<String, String>();
            for (String[] op : parseOps(data, start, pageEnd).values()) {
                changed.put(op[2].toLowerCase(Locale.ENGLISH), op[2]);
            }
            for (Map.Entry<String, String> change : changed.entrySet()) {
                File file = toFile(change.getValue());
                entries.add(new DeltaEntry<Entry>(change.getKey(),
                        file.exists() ? toEntry(file, change.getValue(), lastOps) : null));
            }
            return new DeltaPage<Entry>(false, entries, String.valueOf(pageEnd), pageEnd < end);
        } catch (IOException e) {
            throw new DropboxIOException(e);
        }
    }

    // ---- the local folder store ----

    private void checkLinked() throws DropboxUnlinkedException {
        if (mSession == null || !mSession.isLinked()) {
            throw new DropboxUnlinkedException();
        }
    }

    private static File root() {
        String root = System.getProperty("dropbox.stub.root");
        if (root == null || root.length() == 0) {
            root = new File(System.getProperty("java.io.tmpdir"), "dropbox-stub").getPath();
        }
        return new File(root);
    }

    private File toFile(String path) {
        File account = new File(root(), mSession.getAccessType() == Session.AccessType.APP_FOLDER ? "app_folder" : "dropbox");
        account.mkdirs();
        return path.equals("/") ? account : new File(account, path.substring(1));
    }

    /** "/a//b/" gives "/a/b"; "." and ".." parts are refused. */
    private static String normalize(String path) throws DropboxServerException {
        StringBuilder sb = new StringBuilder();
        for (String part : (path == null ? "" : path).split("/")) {
            if (part.length() == 0) {
                continue;
            }
            if (part.equals(".") || part.equals("..")) {
                throw new DropboxServerException(DropboxServerException._400_BAD_REQUEST, "Invalid path '" + path + "'");
            }
            sb.append('/').append(part);
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }

    private static String newRev() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    private Entry toEntry(File file, String path, Map<String, String[]> lastOps) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.bytes = entry.isDir ? 0 : file.length();
        entry.size = readableSize(entry.bytes);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        entry.modified = format.format(new Date(file.lastModified()));
        String[] op = lastOps.get(path.toLowerCase(Locale.ENGLISH));
        // a file put in the folder by hand has no journal line: its time stands for the revision
        entry.rev = op != null && !op[0].equals("D") ? op[1] : Long.toHexString(file.lastModified());
        return entry;
    }

    private static String readableSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " bytes";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    private void addTree(File folder, String path, List<DeltaEntry<Entry>> entries, Map<String, String[]> lastOps) {
        String[] names = folder.list();
        if (names == null) {
            return;
        }
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        for (String name : names) {
            File child = new File(folder, name);
            String childPath = path + "/" + name;
            entries.add(new DeltaEntry<Entry>(childPath.toLowerCase(Locale.ENGLISH), toEntry(child, childPath, lastOps)));
            if (child.isDirectory()) {
                addTree(child, childPath, entries, lastOps);
            }
        }
    }

    /** Makes the missing folders of path, each with its journal line. */
    private void makeFolders(RandomAccessFile journal, String path) throws IOException {
        if (path.length() == 0) {
            return;
        }
        File folder = toFile(path);
        if (folder.isDirectory()) {
            return;
        }
        makeFolders(journal, path.substring(0, path.lastIndexOf('/')));
        if (!folder.mkdir()) {
            throw new IOException("Could not make folder " + folder);
        }
        appendJournal(journal, "F", newRev(), path);
    }

    private static void deleteTree(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Could not delete " + file);
        }
    }

    /** Copies up to length bytes, telling the listener at most every progressInterval() ms. */
    private long copy(InputStream in, OutputStream out, long length, ProgressListener listener,
            LocalUploadRequest request) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        long lastReport = System.currentTimeMillis();
        while (copied < length) {
            if (request != null && request.mAborted) {
                break;
            }
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - copied));
            if (n < 0) {
                throw new IOException("Stream ended after " + copied + " of " + length + " bytes");
            }
            out.write(buffer, 0, n);
            copied += n;
            long now = System.currentTimeMillis();
            if (listener != null && (now - lastReport >= listener.progressInterval() || copied == length)) {
                listener.onProgress(copied, length);
                lastReport = now;
            }
        }
        out.flush();
        return copied;
    }

    private static RandomAccessFile openJournal() throws IOException {
        File root = root();
        root.mkdirs();
        return new RandomAccessFile(new File(root, "journal.log"), "rw");
    }

    private static void appendJournal(RandomAccessFile journal, String op, String rev, String path) throws IOException {
        journal.seek(journal.length());
        journal.write((op + "\t" + rev + "\t" + path + "\n").getBytes("UTF-8"));
    }

    /** Last journal line of each path (key: lower-cased path; value: op, rev, path). */
    private static Map<String, String[]> readLastOps() throws DropboxIOException {
        try {
            File journalFile = new File(root(), "journal.log");
            if (!journalFile.exists()) {
                return new HashMap<String, String[]>();
            }
            byte[] data = readAll(journalFile);
            return parseOps(data, 0, lastLineEnd(data, 0, data.length));
        } catch (IOException e) {
            throw new DropboxIOException(e);
        }
    }

    /** Parses the journal lines in data[start, end) into a map that keeps the order of last change. */
    private static Map<String, String[]> parseOps(byte[] data, int start, int end) throws IOException {
        Map<String, String[]> ops = new LinkedHashMap<String, String[]>();
        String text = new String(data, start, end - start, "UTF-8");
        for (String line : text.split("\n")) {
            String[] op = line.split("\t", 3);
            if (op.length == 3) {
                String key = op[2].toLowerCase(Locale.ENGLISH);
                ops.remove(key);
                ops.put(key, op);
                if (op[0].equals("D")) {
                    // a deleted folder takes its contents with it
                    Iterator<String> it = ops.keySet().iterator();
                    while (it.hasNext()) {
                        String other = it.next();
                        if (other.startsWith(key + "/")) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return ops;
    }

    private static byte[] readAll(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        } finally {
            in.close();
        }
    }

    /** End (after the '\n') of the last whole line in data[start, end), or start. */
    private static int lastLineEnd(byte[] data, int start, int end) {
        for (int i = end - 1; i >= start; i--) {
            if (data[i] == '\n') {
                return i + 1;
            }
        }
        return start;
    }

    /** End (after the '\n') of the line that starts at start, or end. */
    private static int nextLineEnd(byte[] data, int start, int end) {
        for (int i = start; i < end; i++) {
            if (data[i] == '\n') {
                return i + 1;
            }
        }
        return end;
    }
}
