package com.lantetix.dxp.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example of a consuming service: it component-scans the library, as the platform's services do.
 * The tests start their Spring context from this class.
 */
@SpringBootApplication(scanBasePackages = "com.lantetix.dxp.common")
public class ExampleService {

    public static void main(String[] args) {
        SpringApplication.run(ExampleService.class, args);
    }
}
