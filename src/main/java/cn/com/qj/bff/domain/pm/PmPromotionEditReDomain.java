package cn.com.qj.bff.domain.pm;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销审核(返回)
 */
@Getter
@Setter
public class PmPromotionEditReDomain extends PmPromotionEditDomain {
    private static final long serialVersionUID = 1L;
    /** 审核明细 */
    private List<PmPromotionEditlistReDomain> promotionEditlistList;
}
