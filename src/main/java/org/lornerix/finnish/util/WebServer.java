/*
 * startServer stops any earlier server, then a daemon thread runs serve, which binds the socket
 * and loops on accept. Each connection goes to answer, which reads the request line and replies
 * through send with either currentVerse or a file. serverThread and serverSocket are shared
 * between callers and that thread under the class lock; serverThread tells a running serve whether
 * it is still the current one.
 */
package org.lornerix.finnish.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;

/**
 * The presenter's small HTTP/1.0 server. It serves the files under rootPath ("/" gives index.html)
 * and, at "/verse", currentVerse, which the presenter page polls. One background thread answers
 * one request at a time and closes each connection after the answer.
 */
public class WebServer {

    /**
     * The body served at /verse: the verse last cast (AppUtils.castVerse sets it), as JSON with
     * text, reference, bg and fg, or as plain text.
     */
    public static volatile String currentVerse = "";

    /**
     * Identifies the current run; serve compares it with its own thread to learn whether
     * stopServer has run.
     */
    private static Thread serverThread;
    /**
     * Set only after binding succeeds; closing it is what ends the accept loop.
     */
    private static ServerSocket serverSocket;

    public static synchronized void startServer(final String ip, final int port, final String rootPath) {
        // Closing the previous socket first frees the port before the new thread binds it.
        stopServer();
        serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(ip, port, rootPath);
            }
        }, "WebServer");
        // A daemon thread does not keep the process alive on its own.
        serverThread.setDaemon(true);
        serverThread.start();
    }

    public static synchronized void stopServer() {
        // Clearing this makes a serve that is still binding discard its socket.
        serverThread = null;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    private static void serve(String ip, int port, String rootPath) {
        ServerSocket socket;
        try {
            // Not an address (no Wi-Fi): nothing listens.
            InetAddress address = InetAddress.getByName(ip);
            socket = new ServerSocket();
            // Lets a restart bind the same port right after the previous socket was closed.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(address, port));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        synchronized (WebServer.class) {
            // stopServer may have run while the socket was being bound.
            if (serverThread != Thread.currentThread()) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                return;
            }
            serverSocket = socket;
        }
        while (!socket.isClosed()) {
            // The client socket closes after each answer, so the next accept waits until then.
            try (Socket client = socket.accept()) {
                answer(client, rootPath);
            } catch (IOException e) {
                // accept fails once stopServer has closed the socket.
            }
        }
    }

    private static void answer(Socket client, String rootPath) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
        OutputStream out = client.getOutputStream();
        String line = in.readLine();
        // A connection closed before sending a line yields an empty array and a 400.
        String[] request = line == null ? new String[0] : line.split(" ");
        if (request.length < 2 || !request[0].equals("GET")) {
            send(out, "400 Bad Request", "text/plain", "Bad Request".getBytes("UTF-8"));
            return;
        }
        // The query is dropped before percent-decoding: "/a%20b.css?x=1" becomes "/a b.css"; a "+"
        // also decodes to a space.
        String path = URLDecoder.decode(request[1].split("\\?")[0], "UTF-8");
        if (path.equals("/verse")) {
            send(out, "200 OK", "text/plain; charset=utf-8", currentVerse.getBytes("UTF-8"));
            return;
        }
        File root = new File(rootPath);
        // A leading "/" in path is still resolved under root.
        File file = new File(root, path.equals("/") ? "index.html" : path);
        // The canonical path must lie inside root, so "../" paths or links leading out of it get a
        // 404, as do directories.
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            send(out, "404 Not Found", "text/plain", "Not Found".getBytes("UTF-8"));
            return;
        }
        // The whole file is read into memory so its length is known for Content-Length.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream fileIn = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int count; (count = fileIn.read(buffer)) != -1; )
                bytes.write(buffer, 0, count);
        }
        // Guessed from the file extension; an unknown one falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(out, "200 OK", type == null ? "application/octet-stream" : type, bytes.toByteArray());
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        // no-store keeps clients from caching, so each poll of /verse gets the current text.
        String header = "HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n";
        out.write(header.getBytes("UTF-8"));
        out.write(body);
        out.flush();
    }
}
