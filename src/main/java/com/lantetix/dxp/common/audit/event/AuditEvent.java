/*
 * Carries one audit record's message constant, action, module and positional string arguments to
 * AuditEventHandler, which listens for this type.
 */
package com.lantetix.dxp.common.audit.event;

import com.lantetix.dxp.common.utils.AuditAction;

public class AuditEvent {

    private String auditConstant;
    private String[] args;
    private AuditAction action;
    private String module;

    /**
     * args is the varargs array as passed, kept without copying; SaveAuditReq later numbers its
     * elements from #0.
     */
    public AuditEvent(String auditConstant, AuditAction action, String module, String... args) {
        this.auditConstant = auditConstant;
        this.action = action;
        this.module = module;
        this.args = args;
    }

    public String getAuditConstant() {
        return auditConstant;
    }

    public AuditAction getAction() {
        return action;
    }

    public String getModule() {
        return module;
    }

    public String[] getArgs() {
        return args;
    }
}
