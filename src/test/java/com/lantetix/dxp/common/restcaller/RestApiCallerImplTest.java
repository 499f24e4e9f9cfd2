/*
 * Checks that the last argument of callPostApi decides whether a connection failure is swallowed,
 * which returns null, or thrown as ResourceAccessException.
 */
package com.lantetix.dxp.common.restcaller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lantetix.dxp.example.ExampleService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.client.ResourceAccessException;

@SpringBootTest(classes = ExampleService.class)
class RestApiCallerImplTest {

    @Autowired
    private RestApiCaller restApiCaller;

    @Test
    void failedCallIsSwallowedOnlyWhenAsked() throws IOException {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port that was free a moment ago
        // and now has no listener, so the POST cannot connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort + "/audit";
        assertNull(restApiCaller.callPostApi(url, "{}", String.class, true));
        assertThrows(ResourceAccessException.class, () -> restApiCaller.callPostApi(url, "{}", String.class, false));
    }
}
