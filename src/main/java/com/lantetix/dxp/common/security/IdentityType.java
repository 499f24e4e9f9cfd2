/*
 * Identity kinds. JwtServiceImpl matches the identityType claim to these names exactly, case
 * included.
 */
package com.lantetix.dxp.common.security;

public enum IdentityType {

       corporate,

       corporateDepartement,

       corporateEmployee,

       user,

       ecareEmployee
}
