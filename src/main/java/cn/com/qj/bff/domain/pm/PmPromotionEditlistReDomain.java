/*
 * One detail row of a promotion review, holding a proposed new value as a String. Its
 * promotionEditCode ties it to the parent PmPromotionEditDomain, which collects these rows in
 * promotionEditlistList.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销审核明细(返回)
 */
@Getter
@Setter
public class PmPromotionEditlistReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer promotionEditlistId;
    /** 明细编码 */
    private String promotionEditlistCode;
    /** 审核编码 */
    private String promotionEditCode;
    /** 新值 */
    private String promotionEditlistNvalue;
    /** 租户CODE */
    private String tenantCode;
}
