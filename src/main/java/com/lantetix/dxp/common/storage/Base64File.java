/*
 * Mutable holder for one document as Base64 text in letterDoc. FtpStorageService decodes this text
 * before uploading.
 */
package com.lantetix.dxp.common.storage;

public class Base64File {

  private String letterDoc;

  public Base64File() {
  }

  public Base64File(final String letterDoc) {
    this.letterDoc = letterDoc;
  }

  public void setLetterDoc(final String letterDoc) {
    this.letterDoc = letterDoc;
  }

  public String getLetterDoc() {
    return letterDoc;
  }
}
