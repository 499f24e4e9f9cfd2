package com.lantetix.dxp.common.audit.eventhandling;

import java.io.Serializable;

/**
 * One key/value member of an audit request, such as ("#0", first arg).
 */
public class MapObject implements Serializable {

    private final String key;
    private final String value;

    public MapObject(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
