/*
 * Converts between raw bytes and Base64 text for documents. Encoding refuses null or empty arrays.
 * Decoding also requires Apache Tika to detect the content as PDF, so only PDF documents get
 * through.
 */
package com.lantetix.dxp.common.storage;

import com.lantetix.dxp.common.exception.BusinessException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.tika.Tika;
import org.springframework.http.MediaType;

public class Base64Utils {

       public static String encode(final byte[] bytes) {
              // Null or zero-length input raises invalidFileException instead of encoding to an
              // empty string.
              if (bytes == null || bytes.length < 1) {
                     throw BusinessException.invalidFileException();
              }
              return Base64.encodeBase64String(bytes);
       }

       public static byte[] decode(final String base64File) {

              byte[] fileBytes = null;
              String fileType;
              // isBase64 accepts only Base64 alphabet characters and whitespace. Anything else
              // goes to the else branch.
              if (Base64.isBase64(base64File)) {
                     fileBytes = Base64.decodeBase64(base64File);
                     // Input that decodes to zero bytes, such as whitespace only, raises
                     // emptyFileException rather than invalidFileException.
                     if (fileBytes == null || fileBytes.length == 0) {
                            throw BusinessException.emptyFileException();
                     }

                     // Tika reads the leading bytes to detect the type. The buffered wrapper gives
                     // the stream the mark/reset support Tika needs.
                     try (InputStream is = new BufferedInputStream(new ByteArrayInputStream(fileBytes));) {
                            fileType = new Tika().detect(is);
                     } catch (IOException e) {
                            throw BusinessException.invalidFileException();
                     }

                     System.out.println("File type is : " + fileType);
                     // Only an exact application/pdf result passes. Any other detected type,
                     // including the generic octet-stream, is rejected.
                     if (!MediaType.APPLICATION_PDF_VALUE.equals(fileType)) {
                            throw BusinessException.invalidFileException();
                     }
                     return fileBytes;
              } else {
                     throw BusinessException.invalidFileException();
              }
       }
}
