/*
 * Pairs a tracking identifier with a Base64File that holds an encoded document, as a mutable
 * request body.
 */
package com.lantetix.dxp.common.restcaller.requesttemplates;

import com.lantetix.dxp.common.storage.Base64File;

public class Base64FileHolder {

       private String          trackingId;

       private Base64File file;

       /**
        * Leaves both fields null until the setters run.
        */
       public Base64FileHolder() {
       }

       public Base64FileHolder(String trackingId, String base64File) {
              this.trackingId = trackingId;
              // The raw string is wrapped as it is, and nothing here checks that it is valid
              // Base64.
              this.file = new Base64File(base64File);
       }

       public String getTrackingId() {
              return trackingId;
       }

       public void setTrackingId(final String trackingId) {
              this.trackingId = trackingId;
       }

       public Base64File getFile() {
              return file;
       }

       public void setFile(final Base64File file) {
              this.file = file;
       }

}
