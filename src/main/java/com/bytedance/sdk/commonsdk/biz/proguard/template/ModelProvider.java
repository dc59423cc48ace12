/*
 * A single-method interface through which an implementor supplies a FreeMarker TemplateModel.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.template.TemplateModel;

public interface ModelProvider {
    TemplateModel getModel();
}
