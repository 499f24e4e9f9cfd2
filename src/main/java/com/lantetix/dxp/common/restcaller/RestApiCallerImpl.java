/*
 * Performs each POST with a new RestTemplate built on a fresh request factory, using the timeouts
 * fixed at construction.
 */
package com.lantetix.dxp.common.restcaller;

import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class RestApiCallerImpl implements RestApiCaller {

    private final int requestConnectionTimeout;
    private final int readTimeout;

    public RestApiCallerImpl(final int requestConnectionTimeout, final int readTimeout) {
        this.requestConnectionTimeout = requestConnectionTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public <T> ResponseEntity<T> callPostApi(String apiUrl, Object requestBody, Class<T> clazz, boolean swallowException) {
        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        // Timeouts are in milliseconds; zero means no limit for this factory.
        requestFactory.setConnectTimeout(requestConnectionTimeout);
        requestFactory.setReadTimeout(readTimeout);
        RestTemplate restTemplate = new RestTemplate(requestFactory);
        ResponseEntity<T> res = null;

        // When exceptions are not swallowed, any RestTemplate exception, such as an HTTP error
        // status or a timeout, reaches the caller.
        if (!swallowException) {
            return restTemplate.postForEntity(apiUrl, requestBody, clazz);
        }

        // In swallow mode every Throwable is caught and printed, and null is returned in place of
        // a response.
        try {
            res = restTemplate.postForEntity(apiUrl, requestBody, clazz);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }

}
