/*
 * Stores one applicability rule for a payment mode as three Strings: a user attribute name, a
 * comparison operator and a value. ptfpmodeCode links the rule to the PtePtfpmodeDomain carrying
 * the same code.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付方式的适用条件(用户属性 条件 值)
 */
@Getter
@Setter
public class PtePtfpmodeConfDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ptfpmodeConfId;
    private String ptfpmodeConfCode;
    private String ptfpmodeCode;
    private String tenantCode;
    /** 用户属性名 */
    private String ptfpmodeConfType;
    /** 条件(=, !=, <, >, >=, =<) */
    private String ptfpmodeConfTerm;
    /** 值 */
    private String ptfpmodeConfValue;
}
