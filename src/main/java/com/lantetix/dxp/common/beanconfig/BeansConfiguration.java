package com.lantetix.dxp.common.beanconfig;

import com.lantetix.dxp.common.restcaller.RestApiCaller;
import com.lantetix.dxp.common.restcaller.RestApiCallerImpl;
import com.lantetix.dxp.common.security.UserSession;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;

/**
 * this class is used for change the default behavior or customize bean creation.
 */
@Configuration
public class BeansConfiguration {

    /**
     * One UserSession per HTTP request. The class-based proxy lets singletons such as
     * AuditEventHandler inject it, and each call resolves to the current request's instance. Using
     * it outside an active request fails.
     */
    @Bean
    @Scope(value = "request", proxyMode = ScopedProxyMode.TARGET_CLASS)
    public UserSession userSession() {
        return new UserSession();
    }

    /**
     * The caller behind AuditEventHandler; both timeouts are milliseconds.
     */
    @Bean
    public RestApiCaller restApiCaller(@Value("${rest.api.connection.timeout}") int connectionTimeout,
            @Value("${rest.api.read.timeout}") int readTimeout) {
        return new RestApiCallerImpl(connectionTimeout, readTimeout);
    }

}
