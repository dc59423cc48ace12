/*
 * Holds the two tier lists of the withdraw screen, cash tiers of type c and coin-to-VIP tiers of
 * type h; it has getters only.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.e3;

import java.util.List;

/**
 * 提现兑换配置：现金提现档位与金币兑换VIP档位。字段名即接口 JSON 的键名。
 */
public class b {
    /**
     * 现金提现档位
     */
    private List<c> cashDrawConfigVOS;
    /**
     * 金币兑换VIP档位
     */
    private List<h> vipChangeConfigVOS;

    public List<c> getCashDrawConfigVOS() {
        return cashDrawConfigVOS;
    }

    public List<h> getVipChangeConfigVOS() {
        return vipChangeConfigVOS;
    }
}
