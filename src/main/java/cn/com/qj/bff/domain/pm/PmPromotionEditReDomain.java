/*
 * Returned form of a promotion review, made of every field of PmPromotionEditDomain plus the
 * integer review state.
 */
package cn.com.qj.bff.domain.pm;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销审核(返回)
 */
@Getter
@Setter
public class PmPromotionEditReDomain extends PmPromotionEditDomain {
    private static final long serialVersionUID = 1L;
    /** 状态: 0待审核1通过2拒绝 */
    private Integer dataState;
}
