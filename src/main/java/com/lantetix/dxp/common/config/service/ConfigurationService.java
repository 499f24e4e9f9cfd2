/*
 * Supplies the audit endpoint URL and other configuration values by key.
 */
package com.lantetix.dxp.common.config.service;

public interface ConfigurationService {

    String getAuditApiUrl();

    String getValue(String key);
}
