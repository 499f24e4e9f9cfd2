/*
 * Five identity kinds; name() and valueOf use these exact spellings.
 */
package com.lantetix.dxp.common.utils;

public enum IdentityType{
	corporate,
	corporateDepartement,
	corporateEmployee,
	user,
	ecareEmployee;
	
	
}
