/*
 * One goods category, linked to a category-tree node through classtreeCode and scoped by tenant
 * code.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品分类
 */
@Getter
@Setter
public class RsGoodsClassDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer goodsClassId;
    private String goodsClassCode;
    private String classtreeCode;
    private String goodsClassLast;
    private String tenantCode;
}
