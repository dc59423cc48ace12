/*
 * A callback for FreeMarker template errors. Its two shared constants are LoggingExceptionHandler
 * instances, with debug mode off and on respectively.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

public interface TemplateExceptionHandler {

    TemplateExceptionHandler LOG_HANDLER = new LoggingExceptionHandler(false);
    TemplateExceptionHandler DEBUG_LOG_HANDLER = new LoggingExceptionHandler(true);

    void handleTemplateException(TemplateException te, Environment env);
}
