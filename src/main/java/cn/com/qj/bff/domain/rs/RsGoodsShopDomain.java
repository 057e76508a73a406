/*
 * Relation record between one goods item, named by goodsCode, and a shop goods category, with its
 * own id and code within a tenant.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 店铺商品分类关系
 */
@Getter
@Setter
public class RsGoodsShopDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer goodsShopId;
    private String goodsShopCode;
    private String goodsCode;
    private String tenantCode;
}
