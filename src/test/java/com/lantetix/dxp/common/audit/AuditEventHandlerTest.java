/*
 * Checks end to end that publishing an AuditEvent leads to one JSON record POSTed to the audit
 * URL, carrying the event's fields plus the current user and client details. A JDK HttpServer on a
 * loopback port chosen by the OS receives each post and pushes its body onto a static queue. Its
 * address is registered as audit.api.url before the Spring context starts, and the test then
 * blocks on the queue for each event it publishes. The request and user session beans are filled
 * first, so their values can be checked in the record.
 */
package com.lantetix.dxp.common.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lantetix.dxp.common.audit.event.AuditEvent;
import com.lantetix.dxp.common.security.IdentityType;
import com.lantetix.dxp.common.security.UserSession;
import com.lantetix.dxp.common.utils.AuditAction;
import com.lantetix.dxp.example.ExampleService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(classes = ExampleService.class)
class AuditEventHandlerTest {

    /**
     * Static because the handler is created in a static method; a blocking queue lets the test
     * wait for a body that the server's own thread adds.
     */
    private static final BlockingQueue<String> RECORDS = new LinkedBlockingQueue<>();
    private static HttpServer auditApi;

    @Autowired
    private ApplicationEventPublisher publisher;
    @Autowired
    private UserSession userSession;
    @Autowired
    private MockHttpServletRequest request;

    @DynamicPropertySource
    static void auditApiUrl(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the OS pick a free port, which is read back after start when the URL is
        // built.
        auditApi = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        auditApi.createContext("/audit", exchange -> {
            RECORDS.add(new String(exchange.getRequestBody().readAllBytes()));
            byte[] body = "{\"saved\":true}".getBytes();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        auditApi.start();
        registry.add("audit.api.url", () -> "http://127.0.0.1:" + auditApi.getAddress().getPort() + "/audit");
    }

    @AfterAll
    static void stopAuditApi() {
        auditApi.stop(0);
    }

    private JsonNode publishAndReceive() throws Exception {
        // The trailing constructor arguments become the record's members in order, keyed #0, #1
        // and so on, as the assertions below check.
        publisher.publishEvent(new AuditEvent("LETTER_UPLOADED", AuditAction.CREATE, "letters", "T-1", "/letters/a.pdf"));
        // Waits up to ten seconds, because the post need not happen on the publishing thread; null
        // means nothing arrived, and the assertion then fails.
        String record = RECORDS.poll(10, TimeUnit.SECONDS);
        assertNotNull(record, "no audit record was posted");
        return new ObjectMapper().readTree(record);
    }

    @Test
    void publishedEventIsPostedWithTheRequestsUserAndClient() throws Exception {
        request.setRequestURI("/letters");
        request.setRemoteAddr("127.0.0.5");
        request.addHeader("User-Agent", "curl/8");
        userSession.setUserName("jdoe");
        userSession.setId(7);
        userSession.setParentId(3L);
        userSession.setIdentityType(IdentityType.ecareEmployee);

        JsonNode record = publishAndReceive();
        assertEquals("LETTER_UPLOADED", record.get("event").asText());
        assertEquals("CREATE", record.get("action").asText());
        assertEquals("letters", record.get("module").asText());
        assertEquals("#0", record.get("members").get(0).get("key").asText());
        assertEquals("T-1", record.get("members").get(0).get("value").asText());
        assertEquals("/letters/a.pdf", record.get("members").get(1).get("value").asText());
        assertEquals("jdoe", record.get("auditingUser").asText());
        assertEquals("7", record.get("customerUniqueId").asText());
        assertEquals("3", record.get("parentId").asText());
        // ecareEmployee is sent under its own name, while corporateEmployee, checked at the end,
        // becomes corporate.
        assertEquals("ecareEmployee", record.get("auditTier").asText());
        assertEquals("/letters", record.get("callerApiPath").asText());
        assertEquals("127.0.0.5", record.get("clientIp").asText());
        assertEquals("curl/8", record.get("browserInfo").asText());
        // The id comes from the session that this same request bean creates, so the handler and
        // the test must see one request object.
        assertEquals(request.getSession().getId(), record.get("sessionId").asText());

        userSession.setIdentityType(IdentityType.corporateEmployee);
        assertEquals("corporate", publishAndReceive().get("auditTier").asText());
    }
}
