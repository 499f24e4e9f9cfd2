/*
 * Contract for turning a JWT string into the UserSession it describes.
 */
package com.lantetix.dxp.common.security;

public interface JwtService {

  UserSession parseToken(String jwtToken);
}
