package cn.com.qj.bff.domain.pay;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付确认时提交的一笔支付(通道与金额)
 */
@Getter
@Setter
public class PayCommit {
    /** 支付通道代码 */
    private String fchannelCode;
    /** 支付通道名称 */
    private String fchannelName;
    /** 账户ID(账户支付时必填) */
    private String faccountId;
    /** 支付金额 */
    private BigDecimal orderAmount;
}
