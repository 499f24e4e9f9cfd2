/*
 * Picks the client address: the first entry of the X-Forwarded-For header when present, otherwise
 * the remote address of the connection.
 */
package com.lantetix.dxp.common.utils;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WebUtil {

	public static Logger log = LoggerFactory.getLogger(WebUtil.class);

	public static String getClientIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip != null && !"".equals(ip)) {
			// Entries are split on a comma followed by a space, so list[0] is the leftmost entry,
			// which by convention is the originating client.
			String[] list = ip.split(", ");

			if (list != null && list.length > 0) {
				if (log.isDebugEnabled()) {
					log.debug("Log IP list of size #0", list.length);
					for (String item : list) {
						log.debug("IP item --> #0", item);
					}
				}

				ip = list[0];

				if (log.isDebugEnabled()) {
					log.debug("WebUtil: list[0]=" + list[0]);
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("WebUtil request.getRemoteAddr()=" + request.getRemoteAddr());
		}

		// An absent or empty header falls back to the remote address, which behind a proxy is the
		// proxy itself.
		if (ip == null || "".equals(ip)) {

			ip = request.getRemoteAddr();
			if (log.isDebugEnabled()) {
				log.debug("WebUtil ip from request object=" + ip);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("WebUtil: ip for =" + ip);
		}
		
		return ip;
	}

}
