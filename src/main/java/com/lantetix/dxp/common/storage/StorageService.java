/*
 * Uploads return a location string that the download methods later take.
 */
package com.lantetix.dxp.common.storage;

public interface StorageService {

  String uploadFile(Base64File file);

  String uploadFile(byte[] fileBytes);
  
  byte[] downloadFile(String fileLocation);

  String downloadFileAsBase64(String fileLocation);
}
