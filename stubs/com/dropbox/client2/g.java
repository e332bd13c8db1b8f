package com.dropbox.client2;

import com.dropbox.client2.a.c_2;
import com.dropbox.client2.a.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Dropbox SDK v1's upload request (obfuscated g): upload (b()) writes the stream to
 * a file of its own and puts it in place of the stored file only when all of it came; abort (a())
 * stops it, and the stored file stays as it was.
 */
public class g {
    private final InputStream in;
    private final long length;
    private final File target;
    private final ProgressListener listener;
    private volatile boolean aborted;

    g(InputStream in, long length, File target, ProgressListener listener) {
        this.in = in;
        this.length = length;
        this.target = target;
        this.listener = listener;
    }

    /** abort. */
    public void a() {
        aborted = true;
    }

    /** upload. */
    public void b() throws com.dropbox.client2.a.a_2 {
        File part;
        try {
            part = File.createTempFile("upload", ".part");
        } catch (IOException e) {
            throw new c_2(e.getMessage());
        }
        try {
            try (InputStream from = in; OutputStream to = new FileOutputStream(part)) {
                a_2.copy(from, to, length, listener, this);
            }
            if (aborted)
                throw new f("Upload aborted");
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new c_2(e.getMessage());
        } finally {
            part.delete();
        }
    }

    boolean aborted() {
        return aborted;
    }
}
