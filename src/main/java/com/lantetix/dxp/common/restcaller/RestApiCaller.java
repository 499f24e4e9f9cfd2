/*
 * POSTs a body to a URL and returns the typed response.
 */
package com.lantetix.dxp.common.restcaller;

import org.springframework.http.ResponseEntity;

public interface RestApiCaller {

    <T> ResponseEntity<T> callPostApi(String apiUrl, Object requestBody, Class<T> returnClass, boolean swallowException);
}
