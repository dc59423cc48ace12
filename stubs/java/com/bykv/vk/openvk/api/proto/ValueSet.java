// Stand-in for the Pangle bridge API (com.bykv.vk.openvk.api.proto), which is not rebuilt:
// the argument bundle of a bridge call (the app only passes it along).
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
