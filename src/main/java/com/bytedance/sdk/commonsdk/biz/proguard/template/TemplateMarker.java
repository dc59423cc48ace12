/*
 * Declares no members, so implementing it only tags a type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.template;

public interface TemplateMarker {
}
