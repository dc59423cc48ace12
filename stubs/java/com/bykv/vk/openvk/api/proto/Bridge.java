// Stand-in for the Pangle bridge API (com.bykv.vk.openvk.api.proto), which is not rebuilt.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);

    ValueSet values();
}
