/*
 * Order types, each binding a string code to a display name. Stored order-type strings are
 * compared against getCode() with equals, because the codes are text.
 */
package cn.com.qj.bff.domain.oc;

/**
 * 订单类型
 */
public enum ContractType {
    CON("00", "普通订单"),
    ASSE("06", "拼团订单"),
    GROUP("28", "团购订单");

    private final String code;
    private final String name;

    ContractType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
