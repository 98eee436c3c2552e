package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import kotlin.text.Charsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkServerTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] request(int port, String line) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            socket.getOutputStream().write((line + "\r\nHost: x\r\n\r\n").getBytes(Charsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = socket.getInputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void servesTheApkUntilCleanedUp() throws Exception {
        File apk = folder.newFile("app.apk");
        byte[] body = new byte[100_000];
        Arrays.fill(body, (byte) 7);
        Files.write(apk.toPath(), body);
        ApkServer server = new ApkServer(apk, "chess.apk");
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        server.socket = socket;
        Thread accept = RuntimeUtils.startThread("apk-share-accept", new AcceptTask(7, socket, server));
        int port = socket.getLocalPort();

        byte[] reply = request(port, "GET / HTTP/1.1");
        String text = new String(reply, Charsets.UTF_8);
        int headEnd = text.indexOf("\r\n\r\n") + 4;
        String head = text.substring(0, headEnd);
        assertTrue(head, head.startsWith("HTTP/1.0 200 OK\r\n"));
        assertTrue(head.contains("Content-Type: application/vnd.android.package-archive\r\n"));
        assertTrue(head.contains("Content-Length: 100000\r\n"));
        assertTrue(head.contains("filename=\"chess.apk\""));
        assertArrayEquals(body, Arrays.copyOfRange(reply, headEnd, reply.length));
        assertTrue(new String(request(port, "GET /other HTTP/1.1"), Charsets.UTF_8).startsWith("HTTP/1.0 404"));

        View view = new View(RuntimeEnvironment.getApplication());
        view.setKeepScreenOn(true);
        new ShareCleanup(5, server, view).dispose();
        accept.join(5000);
        assertFalse(accept.isAlive());
        assertTrue(socket.isClosed());
        assertFalse(view.getKeepScreenOn());
    }
}
