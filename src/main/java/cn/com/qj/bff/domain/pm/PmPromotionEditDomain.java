/*
 * Describes one promotion review submission: the submitter, the promotion name, the reviewer name
 * and a memo, plus a list of detail rows. Each detail row is a PmPromotionEditlistReDomain tied
 * back to this review by the same promotionEditCode. PmPromotionEditReDomain extends this type
 * with the integer review state.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销审核
 */
@Getter
@Setter
public class PmPromotionEditDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer promotionEditId;
    /** 审核编码 */
    private String promotionEditCode;
    /** 提交人代码 */
    private String userCode;
    /** 提交人名称 */
    private String userName;
    /** 营销名称 */
    private String promotionName;
    /** 审核人名称 */
    private String promotionEditAname;
    /** 备注说明 */
    private String memo;
    /** 租户CODE */
    private String tenantCode;
    /** 审核明细 */
    private List<PmPromotionEditlistReDomain> promotionEditlistList;
}
