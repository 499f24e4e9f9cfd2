/*
 * Serializable body posted to the audit API, built by AuditEventHandler from an AuditEvent and
 * then filled through setters with user and servlet-request details. The event's string arguments
 * become a list of MapObject entries keyed by position. The remaining fields are plain properties,
 * several of them preset to empty or zero text so they carry a value even when no setter is
 * called.
 */
package com.lantetix.dxp.common.audit.eventhandling;

import com.lantetix.dxp.common.utils.AuditAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveAuditReq implements Serializable {

    private String event;

    private String browserInfo;
    private String clientIp;
    private String sessionId;
    private String customerUniqueId;
    /**
     * This default stays when no user is present, since AuditEventHandler sets parentId only
     * inside its user check.
     */
    private String parentId = "0";
    private String auditingUser;
    private String callerApiPath = "";
    private String instituationCode = "";
    private String auditTier;
    private String refrenceNumber = "";

    private List<MapObject> members;
    private AuditAction action;
    private String module;

    /**
     * Leaves members, event, action and module null.
     */
    public SaveAuditReq() {
    }

    /**
     * args must be non-null because its length is read; each element i is stored as a MapObject
     * keyed "#" + i, so the arguments A and B give entries #0 holding A and #1 holding B.
     */
    public SaveAuditReq(String event, AuditAction auditAction, String moduleName, String[] args) {
        this.event = event;
        this.action = auditAction;
        this.module = moduleName;
        members = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            members.add(new MapObject("#" + i, args[i]));
        }
    }

    public String getBrowserInfo() {
        return browserInfo;
    }

    public void setBrowserInfo(String browserInfo) {
        this.browserInfo = browserInfo;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAuditingUser() {
        return auditingUser;
    }

    public void setAuditingUser(String auditingUser) {
        this.auditingUser = auditingUser;
    }

    public String getCallerApiPath() {
        return callerApiPath;
    }

    public void setCallerApiPath(String callerApiPath) {
        this.callerApiPath = callerApiPath;
    }

    public String getAuditTier() {
        return auditTier;
    }

    public void setAuditTier(String auditTier) {
        this.auditTier = auditTier;
    }

    public List<MapObject> getMembers() {
        return members;
    }

    /**
     * Replaces the list reference outright, so a caller passing its own list shares it with this
     * object.
     */
    public void setMembers(List<MapObject> members) {
        this.members = members;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCustomerUniqueId() {
        return customerUniqueId;
    }

    public void setCustomerUniqueId(String customerUniqueId) {
        this.customerUniqueId = customerUniqueId;
    }

    public String getInstituationCode() {
        return instituationCode;
    }

    public void setInstituationCode(String instituationCode) {
        this.instituationCode = instituationCode;
    }

    public String getRefrenceNumber() {
        return refrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        this.refrenceNumber = refrenceNumber;
    }

    /**
     * action and module have no setters; only the four-argument constructor assigns them.
     */
    public AuditAction getAction() {
        return action;
    }

    public String getModule() {
        return module;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

}
