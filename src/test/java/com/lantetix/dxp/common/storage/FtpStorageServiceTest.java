/*
 * Checks StorageService against an in-process FTP server. A Base64 PDF uploads to a generated path
 * under /letters and downloads back unchanged, and raw bytes round-trip the same way. Non-PDF or
 * empty input is rejected with an error code. The server starts inside the property-source method,
 * before the context exists, so the service gets the server's real port.
 */
package com.lantetix.dxp.common.storage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantetix.dxp.common.exception.BusinessException;
import com.lantetix.dxp.example.ExampleService;

import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(classes = ExampleService.class)
class FtpStorageServiceTest {

    /**
     * A minimal document that starts with the %PDF header; it passes the upload's type check,
     * which plain text fails.
     */
    private static final String PDF =
            Base64.getEncoder().encodeToString("%PDF-1.4\n1 0 obj\n<<>>\nendobj\n%%EOF\n".getBytes());
    private static FakeFtpServer ftpServer;

    @Autowired
    private StorageService storageService;

    /**
     * An FTP server on a free port, reached on loopback, with the example's user and storage folder.
     */
    @DynamicPropertySource
    static void ftpServer(DynamicPropertyRegistry registry) {
        ftpServer = new FakeFtpServer();
        // 0 lets the server take a free port, which can only be read after start.
        ftpServer.setServerControlPort(0);
        // User dxp, password dxp, home at the root; the /letters folder added below is where
        // uploads land in this test.
        ftpServer.addUserAccount(new UserAccount("dxp", "dxp", "/"));
        UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
        fileSystem.add(new DirectoryEntry("/letters"));
        ftpServer.setFileSystem(fileSystem);
        ftpServer.start();
        // A method reference, so the port is read when the context asks for it, after start has
        // bound it.
        registry.add("ftp.sever.port", ftpServer::getServerControlPort);
    }

    @AfterAll
    static void stopFtpServer() {
        ftpServer.stop();
    }

    @Test
    void filesGoUpAndComeBackTheSame() {
        String location = storageService.uploadFile(new Base64File(PDF));
        // Expected form: /letters/letter_, then 36 characters of lowercase hex and dashes, then
        // .pdf.
        assertTrue(location.matches("/letters/letter_[0-9a-f-]{36}\\.pdf"), location);
        assertEquals(PDF, storageService.downloadFileAsBase64(location));

        byte[] bytes = {1, 2, 3};
        // The byte-array methods accept any content, even three bytes that are not a PDF.
        assertArrayEquals(bytes, storageService.downloadFile(storageService.uploadFile(bytes)));
    }

    @Test
    void onlyNonEmptyPdfIsAccepted() {
        Base64File text = new Base64File(Base64.getEncoder().encodeToString("plain text".getBytes()));
        assertEquals("INVALID_FILE_001",
                assertThrows(BusinessException.class, () -> storageService.uploadFile(text)).getErrorCode());
        // An empty Base64 string decodes to zero bytes and fails with EMPTY_FILE_001, not with the
        // type error.
        assertEquals("EMPTY_FILE_001",
                assertThrows(BusinessException.class, () -> storageService.uploadFile(new Base64File(""))).getErrorCode());
    }
}
