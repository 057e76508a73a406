/*
 * Each constant holds a fixed Integer code returned by getCode; compare codes with equals, because
 * they are boxed.
 */
package cn.com.qj.bff.domain.crms;

/**
 * 服务单状态
 */
public enum OrderStateEnums {
    /** 审核失败 */
    AUDIT_FAILURE(3),
    /** 订单关闭 */
    ORDER_CLOSED(-1);

    private final Integer code;

    OrderStateEnums(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
