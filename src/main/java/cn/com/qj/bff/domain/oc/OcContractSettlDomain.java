/*
 * Settlement line of an order, carrying the order's contractBillcode and its own settlement bill
 * code, payment mode and settlement type. It also holds two BigDecimal amounts
 * (contractSettlGmoney and contractSettlPmoney), operator number and memo fields, and member
 * codes.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单结算
 */
@Getter
@Setter
public class OcContractSettlDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String contractSettlCode;
    private String appmanageIcode;
    private String contractBillcode;
    private String contractPmode;
    private String contractSettlBillcode;
    private String contractSettlBlance;
    private BigDecimal contractSettlGmoney;
    private Integer contractSettlId;
    private String contractSettlOpemo;
    private String contractSettlOpno;
    private BigDecimal contractSettlPmoney;
    private String contractSettlType;
    private String memberBcode;
    private String memberBname;
    private String memberCode;
    private String tenantCode;
}
