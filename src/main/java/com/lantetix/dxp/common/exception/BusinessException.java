/*
 * Unchecked exception carrying an HTTP status, a message and an optional error code, which
 * ExceptionConverter turns into an error response. Constructors chain down to the
 * status-and-message form. Static factories build common cases such as unauthorized, not-found and
 * file errors with fixed codes.
 */
package com.lantetix.dxp.common.exception;

import org.springframework.http.HttpStatus;

public class BusinessException extends RuntimeException {

    private final HttpStatus status;
    /**
     * Kept beside the superclass message so getMsg returns the constructor text.
     */
    private String msg;
    private String errorCode;

    /**
     * Defaults to status 400 and leaves errorCode null.
     */
    public BusinessException(String message) {
        super(message);
        this.msg = message;
        this.status = HttpStatus.BAD_REQUEST;
    }

    public BusinessException(HttpStatus status, String message) {
        super(message);
        this.msg = message;
        this.status = status;
    }

    /**
     * With two Strings the error code comes first, then the message, and the status is fixed at
     * 400.
     */
    public BusinessException(String errorCode, String message) {
        this(HttpStatus.BAD_REQUEST, message);
        this.errorCode = errorCode;
    }

    public BusinessException(HttpStatus status, String errorCode, String message) {
        this(status, message);
        this.errorCode = errorCode;
    }

    /**
     * The numeric code is stored as text, so error code 1001 becomes "1001".
     */
    public BusinessException(HttpStatus status, String message, int errorCode) {
        this(status, String.valueOf(errorCode), message);
    }

    public static BusinessException unAuthorized() {
        return new BusinessException(HttpStatus.UNAUTHORIZED, "UNAUTHR_000",
                "NOT ALLOWED ACTION");
    }

    /**
     * Entity name Account and code A1 give the message "Account with code: A1 not found", with
     * status 400.
     */
    public static BusinessException notFoundByCode(String errorCode, String entityName, String entityCode) {
        String msg = entityName + " with code: " + entityCode + " not found";
        return new BusinessException(errorCode, msg);
    }

    public static BusinessException notFoundById(String errorCode, String entityName, String id) {
        String msg = entityName + " with id: " + id + " not found";
        return new BusinessException(errorCode, msg);
    }

    /**
     * A null id is concatenated as the text null.
     */
    public static BusinessException notFoundById(String errorCode, String entityName, Long id) {
        String msg = entityName + " with id: " + id + " not found";
        return new BusinessException(errorCode, msg);
    }

    public static BusinessException emptyFileException() {
        return new BusinessException("EMPTY_FILE_001", "Empty file.");
    }

    public static BusinessException invalidFileException() {
        return new BusinessException("INVALID_FILE_001", "Invalid file.");
    }

    public HttpStatus getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
