/*
 * A serializable wrapper around one TrackingStatusCode, with a static factory for each of the two
 * values so callers need not name the enum.
 */
package com.lantetix.dxp.common.restcaller.responsetemplates;

import java.io.Serializable;

public class TrackingStatusHolder implements Serializable {

       private TrackingStatusCode statusCode;

       /**
        * Leaves statusCode null until setStatusCode is called.
        */
       public TrackingStatusHolder() {
       }

       public TrackingStatusHolder(final TrackingStatusCode statusCode) {
              this.statusCode = statusCode;
       }

       /**
        * Each call returns a new instance, so changing one result's status never affects another.
        */
       public static TrackingStatusHolder withStatusNotFound() {
              return new TrackingStatusHolder(TrackingStatusCode.NOT_FOUND);
       }

       public static TrackingStatusHolder withStatusReceived() {
              return new TrackingStatusHolder(TrackingStatusCode.RECEIVED);
       }

       public void setStatusCode(final TrackingStatusCode statusCode) {
              this.statusCode = statusCode;
       }

       public TrackingStatusCode getStatusCode() {
              return statusCode;
       }
}
