package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import kotlin.io.ByteStreamsKt;
import kotlin.text.Charsets;

/**
 * A small HTTP server that hands out one APK file: {@code GET /} answers with the file, every
 * other request with 404. The share screen opens {@link #socket} and runs the accept loop
 * ({@link AcceptTask}) on a thread of its own.
 */
public final class ApkServer {
    private final File apk;
    private final String name;
    /**
     * Set by the share screen before the accept loop starts; stop() does nothing while it is null.
     */
    public ServerSocket socket;

    public ApkServer(File apk, String name) {
        this.apk = apk;
        this.name = name;
    }

    /** Answers one request on the client socket and closes it. */
    public final void serve(Socket client) throws IOException {
        // try-with-resources closes the client on every path, including the 404 return.
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), Charsets.UTF_8));
            String requestLine = in.readLine();
            // The headers are read up to the blank line so that closing does not reset the
            // connection under the client.
            String line;
            do {
                line = in.readLine();
            } while (line != null && !line.isEmpty());
            OutputStream out = s.getOutputStream();
            // Only the exact path "/" matches: "GET /index.html" or "GET /?x" fails the prefix
            // "GET / " and gets 404.
            if (requestLine == null || !requestLine.startsWith("GET / ")) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(Charsets.UTF_8));
                out.flush();
                return;
            }
            // Content-Length is the file's size when the head is written; HTTP/1.0 and the close
            // that follows also mark the end of the body.
            String head = "HTTP/1.0 200 OK\r\n"
                    + "Content-Type: application/vnd.android.package-archive\r\n"
                    + "Content-Length: " + apk.length() + "\r\n"
                    + "Content-Disposition: attachment; filename=\"" + name + "\"\r\n\r\n";
            out.write(head.getBytes(Charsets.UTF_8));
            try (InputStream file = new FileInputStream(apk)) {
                // Copies in chunks of 64 * 1024 = 65536 bytes.
                ByteStreamsKt.copyTo(file, out, 64 * 1024);
            }
            out.flush();
        }
    }

    /** Closes the server socket, which ends the accept loop. */
    public final void stop() {
        ServerSocket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
