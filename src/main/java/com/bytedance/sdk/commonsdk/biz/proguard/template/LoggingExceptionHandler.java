package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

import freemarker.log.Logger;

/**
 * Logs the exceptions with a logger named {@code "freemarker.runtime"}:
 * through {@code error} normally, through {@code warn} when debug mode was requested.
 */
class LoggingExceptionHandler implements TemplateExceptionHandler {

    private static final Logger LOG = Logger.getLogger("freemarker.runtime");

    private final boolean debugMode;

    public LoggingExceptionHandler(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public void handleTemplateException(TemplateException te, Environment env) {
        if (!debugMode) {
            LOG.error("Error executing FreeMarker template part in the #attempt block", te);
        } else {
            LOG.warn("Error executing FreeMarker template part in the #attempt block", te);
        }
    }

}
