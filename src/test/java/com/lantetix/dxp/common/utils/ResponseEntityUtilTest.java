/*
 * Checks that getAsPdfFile wraps bytes in a 200 response typed application/pdf and offered as an
 * attachment named after the given base name plus .pdf.
 */
package com.lantetix.dxp.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ResponseEntityUtilTest {

    @Test
    void pdfFileIsAnAttachmentWithItsLength() {
        ResponseEntity<byte[]> response = ResponseEntityUtil.getAsPdfFile(new byte[] {1, 2, 3}, "letter");
        HttpHeaders headers = response.getHeaders();
        assertEquals(HttpStatus.OK, response.getStatusCode());
        assertEquals("application/pdf", headers.getFirst(HttpHeaders.CONTENT_TYPE));
        assertEquals("attachment; filename=\"letter.pdf\"", headers.getFirst(HttpHeaders.CONTENT_DISPOSITION));
        assertEquals(3, headers.getContentLength());
        // Null content is accepted and gives a Content-Length of 0, not an exception.
        assertEquals(0, ResponseEntityUtil.getAsPdfFile(null, "letter").getHeaders().getContentLength());
    }
}
