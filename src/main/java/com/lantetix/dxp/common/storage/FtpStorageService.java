/*
 * Stores and fetches documents on an FTP server set by the ftp.sever properties. Each operation
 * opens a fresh client through initConnection, does one transfer and closes it in a finally block.
 * Base64 uploads are first decoded and checked as PDF by Base64Utils. Every upload gets a random
 * file name under the configured path, and that full location is returned.
 */
package com.lantetix.dxp.common.storage;

import com.lantetix.dxp.common.exception.BusinessException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class FtpStorageService implements StorageService {

  @Value("${ftp.sever.ip}")
  private String server;

  @Value("${ftp.sever.port}")
  private int port;

  @Value("${ftp.sever.username}")
  private String user;

  @Value("${ftp.sever.password}")
  private String password;

  @Value("${ftp.sever.storage.path}")
  private String path;

  @Override
  public String uploadFile(final Base64File file) {
    final byte[] fileBytes = Base64Utils.decode(file.getLetterDoc());
    return upload(fileBytes);
  }

  private String upload(final byte[] fileBytes) {
    final FTPClient client = initConnection();
    // path is joined with no separator, so it must end with one. For example, "/docs/" gives
    // "/docs/letter_<uuid>.pdf".
    final String fileLocation = path + "letter_" + UUID.randomUUID() + ".pdf";
    try (InputStream inputStream = new ByteArrayInputStream(fileBytes);) {
      boolean done = client.storeFile(fileLocation, inputStream);
      System.out.println(client.getReplyCode());
      // storeFile returns false on a negative server reply, which becomes a 500 BusinessException.
      // IOExceptions become one too.
      if (!done) {
        throw new BusinessException(HttpStatus.INTERNAL_SERVER_ERROR, "Failed to upload File");
      }
      return fileLocation;
    } catch (IOException e) {
      e.printStackTrace();
      throw new BusinessException(HttpStatus.INTERNAL_SERVER_ERROR, "Error in finding FTP File : " + e.getMessage());
    } finally {
      closeConnection(client);
    }
  }

  /**
   * Connection or login IOExceptions are only printed and the client is returned anyway, so
   * failure surfaces only in the later transfer.
   */
  private FTPClient initConnection() {
    final FTPClient ftpClient = new FTPClient();
    try {
      ftpClient.connect(server, port);
      ftpClient.login(user, password);
      // commons-net takes this value in seconds, so keep-alives go on the control connection every
      // 3000 seconds during transfers.
      ftpClient.setControlKeepAliveTimeout(3000);
      ftpClient.enterLocalPassiveMode();
      ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return ftpClient;
  }

  private void closeConnection(final FTPClient client) {
    try {
      // Logout and disconnect run only for a connected client. Errors here are printed, not
      // thrown.
      if (client.isConnected()) {
        client.logout();
        client.disconnect();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public String uploadFile(final byte[] fileBytes) {
    return upload(fileBytes);
  }

  @Override
  public byte[] downloadFile(final String fileLocation) {
    byte[] fileBytes = null;
    final FTPClient client = initConnection();
    try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();) {
      // The boolean result is ignored, so a failed retrieve still returns whatever bytes reached
      // the stream, possibly none. An IOException returns null instead.
      client.retrieveFile(fileLocation, outputStream);
      fileBytes = outputStream.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      closeConnection(client);
    }
    return fileBytes;
  }

  @Override
  public String downloadFileAsBase64(final String fileLocation) {
    final byte[] fileBytes = downloadFile(fileLocation);
    // A null or empty download makes encode throw invalidFileException.
    return Base64Utils.encode(fileBytes);
  }

}
