package com.kk.dict.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/** Feedback and skin uploads post their fields and the file part as multipart form data. */
@RunWith(RobolectricTestRunner.class)
public class MultipartUploaderTest {

    @Test
    public void fieldsAndFilePartArePostedAndTheAnswerIsReported() throws Exception {
        final String[] received = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            in.transferTo(body);
            received[0] = exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body.toString("UTF-8");
            byte[] answer = "{\"status\":200}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("content", "反馈");
            params.put("Content-Type", "image/jpeg");
            params.put("Key-Content-Name", "image");
            final StringBuilder events = new StringBuilder();
            MultipartUploader uploader = new MultipartUploader();
            uploader.setListener((event, uploaded, total, code, resp) -> {
                if (event != MultipartUploader.EVENT_PROGRESS) {
                    events.append(event).append(' ').append(code).append(' ').append(resp).append(';');
                }
            });
            String url = "http://localhost:" + server.getAddress().getPort() + "/upload";
            int status = uploader.upload(url, params, new ByteArrayInputStream(new byte[]{1, 2, 3}));

            assertEquals(200, status);
            assertEquals("100 0 null;102 200 {\"status\":200};", events.toString());
            assertTrue(received[0].startsWith("multipart/form-data; boundary="));
            assertTrue(received[0].contains("name=\"content\"\r\n\r\n反馈\r\n"));
            assertTrue(received[0].contains("name=\"image\"; filename=\"image\"\r\nContent-Type: image/jpeg\r\n\r\n\u0001\u0002\u0003\r\n"));
            assertFalse(received[0].contains("name=\"Content-Type\""));
        } finally {
            server.stop(0);
        }
    }
}
