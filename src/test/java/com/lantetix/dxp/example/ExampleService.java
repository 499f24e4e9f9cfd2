/*
 * A minimal Spring Boot application that component-scans the library and exposes upload and
 * download of letters. Each handler first passes the Authorization header to JwtService, which
 * fills the request's user session or throws, and only then calls StorageService. An upload also
 * publishes an AuditEvent whose members are the tracking id and the stored location.
 */
package com.lantetix.dxp.example;

import com.lantetix.dxp.common.audit.event.AuditEvent;
import com.lantetix.dxp.common.restcaller.requesttemplates.Base64FileHolder;
import com.lantetix.dxp.common.security.JwtService;
import com.lantetix.dxp.common.storage.StorageService;
import com.lantetix.dxp.common.utils.AuditAction;
import com.lantetix.dxp.common.utils.ResponseEntityUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example of a consuming service: it component-scans the library, as the platform's services do,
 * and stores and fetches letters. The tests start their Spring context from this class.
 */
@SpringBootApplication(scanBasePackages = "com.lantetix.dxp.common")
@RestController
public class ExampleService {

    @Autowired
    private JwtService jwtService;
    @Autowired
    private StorageService storageService;
    @Autowired
    private ApplicationEventPublisher publisher;

    public static void main(String[] args) {
        SpringApplication.run(ExampleService.class, args);
    }

    /**
     * Stores the letter and audits the upload; returns the stored location.
     */
    @PostMapping("/letters")
    public String uploadLetter(@RequestHeader(value = HttpHeaders.AUTHORIZATION, required = false) String token,
            @RequestBody Base64FileHolder holder) {
        // Runs first, so a rejected token stops the request before anything is stored, and the
        // session already holds the user that the audit record reports.
        jwtService.parseToken(token);
        String location = storageService.uploadFile(holder.getFile());
        // Published only after the upload succeeded; its members are the tracking id and then the
        // location, in that order.
        publisher.publishEvent(
                new AuditEvent("LETTER_UPLOADED", AuditAction.CREATE, "letters", holder.getTrackingId(), location));
        return location;
    }

    @GetMapping("/letters")
    public ResponseEntity<byte[]> downloadLetter(
            @RequestHeader(value = HttpHeaders.AUTHORIZATION, required = false) String token,
            @RequestParam String location) {
        jwtService.parseToken(token);
        // The bytes go out as a 200 response typed application/pdf, as an attachment named
        // letter.pdf.
        return ResponseEntityUtil.getAsPdfFile(storageService.downloadFile(location), "letter");
    }
}
