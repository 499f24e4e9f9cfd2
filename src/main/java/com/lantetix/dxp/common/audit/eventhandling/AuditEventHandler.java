/*
 * Turns each published AuditEvent into a SaveAuditReq and posts it to the audit API.
 * handleAuditEvent first builds the request on the calling thread. It fills user fields from the
 * request-scoped UserSession and client fields from the current servlet request. It then runs
 * sendAuditRequest asynchronously through CompletableFuture, so the listener returns without
 * waiting for the HTTP call. The build must happen before that hand-off because
 * RequestContextHolder, which the request-scoped session bean also relies on, is bound to the
 * request thread.
 */
package com.lantetix.dxp.common.audit.eventhandling;

import com.lantetix.dxp.common.audit.event.AuditEvent;
import com.lantetix.dxp.common.config.service.ConfigurationService;
import com.lantetix.dxp.common.restcaller.RestApiCaller;
import com.lantetix.dxp.common.security.IdentityType;
import com.lantetix.dxp.common.security.UserSession;
import com.lantetix.dxp.common.utils.SessionInfo;

import java.util.concurrent.CompletableFuture;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class AuditEventHandler {

    @Autowired
    private RestApiCaller restApiCaller;
    @Autowired
    private UserSession user;
    @Autowired
    private ConfigurationService configurationService;

    @EventListener(AuditEvent.class)
    public void handleAuditEvent(final AuditEvent event) {
        SaveAuditReq saveAuditReq = prepareAuditRequest(event);
        CompletableFuture.supplyAsync(() -> sendAuditRequest(saveAuditReq));
    }

    private SaveAuditReq prepareAuditRequest(final AuditEvent event) {
        SaveAuditReq saveAuditReq =
                new SaveAuditReq(
                        event.getAuditConstant(), event.getAction(), event.getModule(), event.getArgs());
        if (user != null) {
            saveAuditReq.setAuditingUser(user.getUserName());
            saveAuditReq.setCustomerUniqueId(String.valueOf(user.getId()));
            saveAuditReq.setParentId(String.valueOf(user.getParentId()));
            // Any identity type other than ecareEmployee, including null, is recorded as the
            // corporate tier.
            saveAuditReq.setAuditTier(
                    (user.getIdentityType() == IdentityType.ecareEmployee)
                            ? IdentityType.ecareEmployee.name()
                            : IdentityType.corporate.name());
        }

        HttpServletRequest request =
                ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        if (request != null) {
            saveAuditReq.setSessionId(SessionInfo.getSessionId(request));
            saveAuditReq.setBrowserInfo(SessionInfo.getBrowserInfo(request));
            saveAuditReq.setCallerApiPath(SessionInfo.getApiPath(request));
            saveAuditReq.setClientIp(SessionInfo.getIpAddress(request));
        }
        return saveAuditReq;
    }

    public String sendAuditRequest(SaveAuditReq saveAuditReq) {
        // The URL is fetched from the configuration service on every call rather than cached here.
        String auditApiUrl = configurationService.getAuditApiUrl();
        // With swallowException false, a failed POST throws inside the async task instead of
        // returning null.
        ResponseEntity<Object> auditResponse = restApiCaller.callPostApi(auditApiUrl, saveAuditReq,
                Object.class, false);
        // The result is the ResponseEntity's text form, and handleAuditEvent does not read the
        // future that holds it.
        return auditResponse.toString();
    }
}
