package com.lantetix.dxp.common.config.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * Reads configuration values from the Spring Environment; the audit endpoint is the setting
 * audit.api.url.
 */
@Service
public class ConfigurationServiceImpl implements ConfigurationService {

    @Autowired
    private Environment environment;

    @Override
    public String getAuditApiUrl() {
        return getValue("audit.api.url");
    }

    @Override
    public String getValue(String key) {
        return environment.getProperty(key);
    }
}
