/*
 * Exposes a List as a FreeMarker sequence by reference, with no copy. get casts each element, so
 * the list must hold TemplateModel instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateSequenceModel;

import java.util.List;

public class ListSequenceModel implements TemplateSequenceModel {
    private List items;
    public ListSequenceModel(List items) {
        this.items = items;
    }
    @Override
    public TemplateModel get(int i) {
        return (TemplateModel) items.get(i);
    }
    @Override
    public int size() {
        return items.size();
    }
}
