/*
 * Controller advice that maps a BusinessException to an ErrorResponse with its own status, code
 * and message. Any java.lang.Error becomes a bare 500 response stamped with the current time.
 */
package com.lantetix.dxp.common.exception.handling;

import com.lantetix.dxp.common.exception.BusinessException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class ExceptionConverter extends ResponseEntityExceptionHandler {

    @ExceptionHandler(BusinessException.class)
    public ResponseEntity<ErrorResponse> handleBusinessException(BusinessException ex) {
        // Falls back to 400 when the status is null, which the constructors that take an
        // HttpStatus allow.
        HttpStatus httpStatus = ex.getStatus() != null ? ex.getStatus() : HttpStatus.BAD_REQUEST;
        String timestamp = getNowTimestamp();
        return new ResponseEntity<>(
                new ErrorResponse(ex.getErrorCode(), ex.getMsg(), timestamp), httpStatus);
    }

    @ExceptionHandler(Error.class)
    public ResponseEntity<ErrorResponse> handleError(Error er) {
        String timestamp = getNowTimestamp();
        return new ResponseEntity<>(new ErrorResponse(timestamp), HttpStatus.INTERNAL_SERVER_ERROR);
    }


    private String getNowTimestamp() {
        // Twelve digits in server local time, two each for year, month, day, hour, minute and
        // second, with no zone.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"));
    }
}
