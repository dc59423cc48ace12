/*
 * A FreeMarker template model that can hand back an underlying object, using a class as a hint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.template.TemplateModel;

public interface AdaptableModel extends TemplateModel {

    Object getAdaptedObject(Class<?> hint);

}
