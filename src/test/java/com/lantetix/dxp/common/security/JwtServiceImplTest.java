/*
 * Checks that parseToken accepts a token signed with the configured Base64 secret, copies its
 * claims into the request-scoped UserSession and returns that same bean. It also checks that a
 * blank token, or a token missing a claim, fails with 401 and code UNAUTHR_000. Tokens are built
 * here with the jjwt builder, so each test controls the exact claim set.
 */
package com.lantetix.dxp.common.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lantetix.dxp.common.exception.BusinessException;
import com.lantetix.dxp.example.ExampleService;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;

@SpringBootTest(classes = ExampleService.class)
class JwtServiceImplTest {

    @Autowired
    private JwtService jwtService;
    @Autowired
    private UserSession userSession;
    /**
     * Base64 text, decoded to raw key bytes before signing, so the property must hold valid
     * Base64.
     */
    @Value("${security.jwt.secret_key}")
    private String secretKey;

    private String token(Map<String, Object> claims) {
        return Jwts.builder().setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, Base64.getDecoder().decode(secretKey)).compact();
    }

    /**
     * Builds a new mutable map on each call, so a test can drop one claim without affecting the
     * others; committeeId is expected to become parentId, and permList the permissions.
     */
    private static Map<String, Object> claims() {
        Map<String, Object> claims = new HashMap<>();
        claims.put("userId", 7);
        claims.put("firstName", "Jane");
        claims.put("lastName", "Doe");
        claims.put("phoneNumber", "0100");
        claims.put("userName", "jdoe");
        claims.put("identityType", "corporateEmployee");
        claims.put("committeeId", 3);
        claims.put("permList", List.of("letters.upload"));
        return claims;
    }

    private static void assertUnauthorized(BusinessException ex) {
        assertEquals(HttpStatus.UNAUTHORIZED, ex.getStatus());
        assertEquals("UNAUTHR_000", ex.getErrorCode());
    }

    @Test
    void signedTokenFillsTheRequestsSession() {
        UserSession session = jwtService.parseToken(token(claims()));
        // Same instance: the service fills the injected session and returns it, not a new object.
        assertSame(userSession, session);
        assertEquals(7, userSession.getId());
        assertEquals("Jane", userSession.getFirstName());
        assertEquals("Doe", userSession.getLastName());
        assertEquals("0100", userSession.getPhoneNumber());
        assertEquals("jdoe", userSession.getUserName());
        assertEquals(IdentityType.corporateEmployee, userSession.getIdentityType());
        assertEquals(3L, userSession.getParentId());
        assertEquals(List.of("letters.upload"), userSession.getAllowedPermssions());
    }

    @Test
    void blankTokenOrMissingClaimIsUnauthorized() {
        // A token of only whitespace is rejected with the same status and code as a bad one.
        assertUnauthorized(assertThrows(BusinessException.class, () -> jwtService.parseToken(" ")));
        Map<String, Object> claims = claims();
        // Removing userName alone is enough to reject a token that is otherwise correctly signed.
        claims.remove("userName");
        String token = token(claims);
        assertUnauthorized(assertThrows(BusinessException.class, () -> jwtService.parseToken(token)));
    }
}
