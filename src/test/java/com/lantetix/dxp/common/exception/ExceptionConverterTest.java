/*
 * Checks how thrown exceptions become JSON error responses, using MockMvc against a controller
 * imported only for this test. A BusinessException with a status and a code gives that status plus
 * id, description and a twelve-digit timestamp. One built from a message alone gives 400 with that
 * message. An Error gives 500 and only the timestamp.
 */
package com.lantetix.dxp.common.exception;

import static org.hamcrest.Matchers.matchesPattern;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lantetix.dxp.example.ExampleService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpStatus;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@SpringBootTest(classes = ExampleService.class)
@AutoConfigureMockMvc
@Import(ExceptionConverterTest.FailingController.class)
class ExceptionConverterTest {

    /**
     * Mapped by its type-level RequestMapping only, so the example service's component scan never
     * picks it up.
     */
    @RequestMapping("/failing")
    static class FailingController {

        @GetMapping("/business")
        String business() {
            // Status, text and numeric code; the code is expected back in the id field, so 404
            // here.
            throw new BusinessException(HttpStatus.NOT_FOUND, "Letter missing", 404);
        }

        @GetMapping("/message")
        String message() {
            // Message only: no status is given, and the test expects 400 Bad Request.
            throw new BusinessException("Letter missing");
        }

        @GetMapping("/error")
        String error() {
            // An Error, not an Exception, so the test also covers throwables outside the Exception
            // hierarchy.
            throw new OutOfMemoryError("test");
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Test
    void businessExceptionGivesItsStatusCodeAndText() throws Exception {
        mockMvc.perform(get("/failing/business"))
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.id").value("404"))
                .andExpect(jsonPath("$.description").value("Letter missing"))
                .andExpect(jsonPath("$.timestamp").value(matchesPattern("\\d{12}")));
        mockMvc.perform(get("/failing/message"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.description").value("Letter missing"));
    }

    @Test
    void errorGivesServerErrorWithOnlyATimestamp() throws Exception {
        // The id and description must be absent, not merely empty; only the timestamp is sent for
        // an Error.
        mockMvc.perform(get("/failing/error"))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.id").doesNotExist())
                .andExpect(jsonPath("$.description").doesNotExist())
                .andExpect(jsonPath("$.timestamp").value(matchesPattern("\\d{12}")));
    }
}
