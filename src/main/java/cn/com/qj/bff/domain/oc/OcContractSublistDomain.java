/*
 * Detail line of an instalment payment. It points to its order through contractBillcode and to its
 * OcContractSubReDomain through contractSubCode. It also carries its own BigDecimal amounts, an
 * operator memo and number, and member and tenant codes.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单分次支付明细
 */
@Getter
@Setter
public class OcContractSublistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contractSublistId;
    private String contractSublistCode;
    private String appmanageIcode;
    private String contractBillcode;
    private String contractSubCode;
    private BigDecimal contractSublistGmoney;
    private String contractSublistOpemo;
    private String contractSublistOpno;
    private BigDecimal contractSublistPmoney;
    private String memberCode;
    private String memberName;
    private String tenantCode;
}
