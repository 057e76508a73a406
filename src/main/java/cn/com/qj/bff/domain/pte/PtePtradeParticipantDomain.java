/*
 * Describes one payment channel taking part in a trade. It gives the channel and its
 * classification, the fund type, the debited role, the account and the account operator.
 * ptePtradeType tells a payment apart from a refund.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 交易参与方(一笔交易中的一个支付通道)
 */
@Getter
@Setter
public class PtePtradeParticipantDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 支付通道代码 */
    private String fchannelCode;
    private String fchannelName;
    /** 通道分类 */
    private String fchannelClassifyCode;
    /** 资金类型 */
    private String fundType;
    /** 扣款角色 */
    private String dicActorCode;
    /** 账户ID */
    private String faccountId;
    /** 账户操作人 */
    private String opuserCode;
    /** 0:支付 1:退款 */
    private String ptePtradeType;
    /**
     * Amount and price for this participant, kept as BigDecimal for exact money arithmetic.
     */
    private BigDecimal orderAmount;
    private BigDecimal orderPrice;
}
