// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt:
// a custom dislike dialog type (the app only passes it along).
package com.bytedance.sdk.openadsdk;

public abstract class TTDislikeDialogAbstract {
}
