/*
 * Body returned by ExceptionConverter: an error id, a description and a timestamp string.
 */
package com.lantetix.dxp.common.exception.handling;

public class ErrorResponse {
    private String id;
    private String description;
    private String timestamp;

    public ErrorResponse(String id, String description, String timestamp) {
        this.id = id;
        this.description = description;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id and description null; ExceptionConverter uses it when only the time of failure is
     * reported.
     */
    public ErrorResponse(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
