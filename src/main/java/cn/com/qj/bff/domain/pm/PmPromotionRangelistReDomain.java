/*
 * Returned form of a promotion range entry. It adds no fields to PmPromotionRangelistDomain.
 */
package cn.com.qj.bff.domain.pm;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销范围(返回)
 */
@Getter
@Setter
public class PmPromotionRangelistReDomain extends PmPromotionRangelistDomain {
    private static final long serialVersionUID = 1L;
}
