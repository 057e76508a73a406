/*
 * Return shape of a recharge entry, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.crms;

import lombok.Getter;
import lombok.Setter;

/**
 * 照顾机构充值账户(返回)
 */
@Getter
@Setter
public class CrmsURechargeReDomain extends CrmsURechargeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
