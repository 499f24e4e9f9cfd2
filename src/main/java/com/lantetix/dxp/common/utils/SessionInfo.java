/*
 * Reads request details: the client IP through WebUtil, the session id (getSession creates a
 * session if none exists), the User-Agent header, and the request URI with the context path
 * removed.
 */
package com.lantetix.dxp.common.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;

public class SessionInfo {
	
	public static String getIpAddress(HttpServletRequest request) {
		return WebUtil.getClientIp(request);
	}
	
	public static String getSessionId(HttpServletRequest request) {
		return request.getSession().getId();
	}
	
	public static String getBrowserInfo(HttpServletRequest request) {
		return request.getHeader(HttpHeaders.USER_AGENT);
	}
	
	public static String getApiPath(HttpServletRequest request) {
		return request.getRequestURI().substring(request.getContextPath().length());
	}
	

}
