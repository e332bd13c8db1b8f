package com.dropbox.client2;

import com.dropbox.client2.a.f;
import com.dropbox.client2.a.h;
import com.dropbox.client2.a.j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the Dropbox SDK v1's API (obfuscated a_2). No Dropbox server can be had: the app's
 * folder is a local directory, named by the system property "dropbox.folder" (by default "Dropbox"
 * in the temporary directory). Every call needs a linked session.
 */
public class a_2 {
    private final com.dropbox.client2.android.a_2 session;

    public a_2(com.dropbox.client2.android.a_2 session) {
        this.session = session;
    }

    /** getSession. */
    public com.dropbox.client2.android.a_2 a() {
        return session;
    }

    /** metadata: the entry at the path, and a folder's entries. */
    public e a(String path) throws com.dropbox.client2.a.a_2 {
        File file = file(path);
        e entry = entry(file, path);
        if (entry.d) {
            entry.m = new ArrayList<>();
            for (String name : file.list())
                entry.m.add(entry(new File(file, name), (path.endsWith("/") ? path : path + "/") + name));
        }
        return entry;
    }

    /** getFile: writes the stored file into the stream. */
    public void a(String path, OutputStream out, ProgressListener listener) throws com.dropbox.client2.a.a_2 {
        File file = file(path);
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out, file.length(), listener, null);
        } catch (IOException e) {
            throw new f(e.getMessage());
        }
    }

    /** putFileOverwriteRequest: a request that stores the stream at the path once it runs. */
    public g a(String path, InputStream in, long length, ProgressListener listener) throws com.dropbox.client2.a.a_2 {
        return new g(in, length, new File(folder(), path), listener);
    }

    /** The stored file at the path. */
    private File file(String path) throws com.dropbox.client2.a.a_2 {
        File file = new File(folder(), path);
        if (!file.exists())
            throw new h(404, "Nothing at " + path);
        return file;
    }

    /** The app's folder, made when first asked for. */
    private File folder() throws j {
        if (!session.g())
            throw new j();
        File folder = new File(System.getProperty("dropbox.folder",
                new File(System.getProperty("java.io.tmpdir"), "Dropbox").getPath()));
        folder.mkdirs();
        return folder;
    }

    private static e entry(File file, String path) {
        e entry = new e();
        entry.a = file.length();
        entry.d = file.isDirectory();
        entry.f = path;
        return entry;
    }

    /** Copies in parts, telling the listener after each, until the end or the request's abort. */
    static void copy(InputStream in, OutputStream out, long total, ProgressListener listener, g request)
            throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (request == null || !request.aborted()) && (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
            done += n;
            if (listener != null)
                listener.onProgress(done, total);
        }
    }
}
