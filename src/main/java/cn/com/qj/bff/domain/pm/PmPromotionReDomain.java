/*
 * Returned form of a promotion: PmPromotionDomain plus its integer state and the covered SKUs,
 * given as RsSkuReDomain objects from the rs package.
 */
package cn.com.qj.bff.domain.pm;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销(返回)
 */
@Getter
@Setter
public class PmPromotionReDomain extends PmPromotionDomain {
    private static final long serialVersionUID = 1L;
    /** 状态 */
    private Integer dataState;
    /** 营销商品SKU */
    private List<RsSkuReDomain> rsSkuReDomainList;
}
