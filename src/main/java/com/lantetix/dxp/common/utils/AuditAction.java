package com.lantetix.dxp.common.utils;

/**
 * The kind of action that an audit entry records.
 */
public enum AuditAction {

    CREATE,

    UPDATE,

    DELETE,

    VIEW
}
