package cn.com.qj.bff.domain.pay;

import lombok.Getter;
import lombok.Setter;

/**
 * 可选的支付通道(通道信息加用户在该通道的账户信息)
 */
@Getter
@Setter
public class PayChannel {
    /** 支付通道代码 */
    private String fchannelCode;
    /** 支付通道名称 */
    private String fchannelName;
    /** 通道类型 */
    private String fchannelType;
    /** 通道模式 */
    private String fchannelModel;
    /** 资金入账类型 */
    private String fundType;
    /** 扣款角色(BANK/BUY_B) */
    private String dicActorCode;
    /** 是否取平台余额(1:是) */
    private String ptfchannelAmt;
    /** 账户ID */
    private String faccountId;
    /** 账户类型 */
    private String faccountType;
}
