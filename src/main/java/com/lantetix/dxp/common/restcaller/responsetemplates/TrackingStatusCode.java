/*
 * The two status values a TrackingStatusHolder can carry back.
 */
package com.lantetix.dxp.common.restcaller.responsetemplates;

public enum TrackingStatusCode {

       NOT_FOUND,
       
       RECEIVED;
}
