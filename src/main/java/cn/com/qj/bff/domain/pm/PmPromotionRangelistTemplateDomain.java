/*
 * Minimal range entry for the editor template, with only a range code and a SKU code.
 * PmPromotionInTemplateDomain holds a list of these as its goods.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销范围(编辑器模板)
 */
@Getter
@Setter
public class PmPromotionRangelistTemplateDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 范围代码 */
    private String rangeCode;
    /** SKU代码 */
    private String skuCode;
}
