/*
 * Holds one recharge entry for an institution account, tying a BigDecimal amount to an institution
 * code and an order code; BigDecimal keeps sums exact, so 0.10 plus 0.20 gives 0.30.
 */
package cn.com.qj.bff.domain.crms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 照顾机构充值账户
 */
@Getter
@Setter
public class CrmsURechargeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer urechargeId;
    private String urechargeCode;
    private String tenantCode;
    /** 机构编码 */
    private String userinfoCode;
    /** 充值金额(正向加减) */
    private BigDecimal rechargeAllmoney;
    /** 关联服务单编码 */
    private String orderCode;
}
