/*
 * Describes one order inside a batch payment. It names the partner, the merchant, the business
 * order number and order, the payment mode, and the operator fields. orderAmount holds the amount
 * and orderOamount the order's original amount, both as BigDecimal so they can be compared
 * exactly.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 交易明细(批量支付中的一笔订单)
 */
@Getter
@Setter
public class PtePtradeInfoDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String tenantCode;
    /** 合作方 */
    private String partnerCode;
    /** 商户 */
    private String merchantCode;
    /** 业务单号 */
    private String businessOrderno;
    /** 业务订单 */
    private String businessOrder;
    /**
     * Free-text memo for this order's payment. The two following fields carry the opuser code and
     * name as given.
     */
    private String paymentMemo;
    private String opuserCode;
    private String opuserName;
    /** 支付方式 */
    private String fchannelPmodeCode;
    /** 金额 */
    private BigDecimal orderAmount;
    /** 订单原始金额 */
    private BigDecimal orderOamount;
}
