/*
 * Names one promotion that a shopping-cart item may join, giving its promotion code, its display
 * name and its pbCode.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 购物车商品可参与的营销
 */
@Getter
@Setter
public class PromotionForOcReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 营销活动名字 */
    private String promotionName;
    /** 营销基本编号 */
    private String pbCode;
}
