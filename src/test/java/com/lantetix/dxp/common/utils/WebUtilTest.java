/*
 * Checks how client details are read from a request: the remote address unless X-Forwarded-For is
 * set, the URI with the context path removed, and the User-Agent header.
 */
package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class WebUtilTest {

    @Test
    void clientIpPrefersTheFirstForwardedAddress() {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/letters-service/letters");
        request.setContextPath("/letters-service");
        request.setRemoteAddr("127.0.0.2");
        request.addHeader("User-Agent", "curl/8");
        assertEquals("127.0.0.2", WebUtil.getClientIp(request));
        // The context path /letters-service is removed from /letters-service/letters.
        assertEquals("/letters", SessionInfo.getApiPath(request));
        assertEquals("curl/8", SessionInfo.getBrowserInfo(request));

        // With several forwarded addresses, the first one in the list is taken.
        request.addHeader("X-Forwarded-For", "198.51.100.7, 127.0.0.3");
        assertEquals("198.51.100.7", SessionInfo.getIpAddress(request));
    }
}
