/*
 * Return record of an order instalment payment. It holds a sub code under an order's
 * contractBillcode, the BigDecimal contractSubGmoney, a data state, member codes and names, and a
 * ptradeSeqno string that OcContractDomain also has.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单分次支付单
 */
@Getter
@Setter
public class OcContractSubReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contractSubId;
    private String appmanageIcode;
    private String contractBillcode;
    private String contractSubCode;
    private BigDecimal contractSubGmoney;
    private Integer dataState;
    private String memberBcode;
    private String memberBname;
    private String memberCode;
    private String memberName;
    private String ptradeSeqno;
    private String tenantCode;
}
