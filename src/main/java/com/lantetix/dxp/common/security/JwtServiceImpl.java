/*
 * Checks a signed JWT and copies its claims into the injected UserSession bean, which parseToken
 * returns. Claim extraction failures become an unauthorized BusinessException. Every call writes
 * into that same injected object, so its fields reflect the most recent token parsed through it.
 */
package com.lantetix.dxp.common.security;

import com.lantetix.dxp.common.exception.BusinessException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JwtServiceImpl implements JwtService {

       /**
        * Base64 text that is decoded to raw bytes before it is used as the signing key.
        */
       @Value("${security.jwt.secret_key}")
       private String secretKey;

       @Autowired
       UserSession userSession;

       @Override
       public UserSession parseToken(String jwtToken) {
              // Null, empty or whitespace-only tokens are rejected before any parsing.
              if (jwtToken == null || jwtToken.trim().isEmpty()) {
                     throw BusinessException.unAuthorized();
              }

              // On success the returned value is the same injected userSession that is returned
              // below.
              if (this.extractUserSession(jwtToken) == null) {
                     throw BusinessException.unAuthorized();
              }
              return userSession;

       }

       private UserSession extractUserSession(String jwtToken) {
              // Parsing and signature checking sit outside the try block, so exceptions from the
              // JWT library propagate as they are rather than becoming unauthorized.
              final Claims claims = Jwts.parser().setSigningKey(DatatypeConverter.parseBase64Binary(secretKey))
                            .parseClaimsJws(jwtToken).getBody();
              // A missing required claim (toString on null), a non-numeric userId or committeeId,
              // or an unknown identityType name falls into the catch and yields null. Only
              // phoneNumber may be absent.
              try {
                     userSession.setId(Long.parseLong(claims.get("userId").toString()));
                     userSession.setFirstName(claims.get("firstName").toString());
                     userSession.setLastName(claims.get("lastName").toString());
                     if (claims.get("phoneNumber") != null) {
                            userSession.setPhoneNumber(claims.get("phoneNumber").toString());
                     }
                     userSession.setUserName(claims.get("userName").toString());
                     userSession.setIdentityType(IdentityType.valueOf(claims.get("identityType").toString()));
                     // parentId is taken from the committeeId claim.
                     userSession.setParentId(Long.parseLong(claims.get("committeeId").toString()));
                     userSession.setAllowedPermssions((List<String>) claims.get("permList"));

              } catch (Throwable th) {
                     th.printStackTrace();
                     return null;
              }
              return userSession;
       }

}
