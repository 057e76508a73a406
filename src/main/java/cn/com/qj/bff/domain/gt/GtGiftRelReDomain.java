/*
 * Return shape of a gift-SKU link, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.gt;

import lombok.Getter;
import lombok.Setter;

/**
 * 礼包商品关系(返回)
 */
@Getter
@Setter
public class GtGiftRelReDomain extends GtGiftRelDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
