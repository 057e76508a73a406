/*
 * Declares only serialVersionUID, so any data it carries comes from BaseDomain.
 */
package cn.com.qj.bff.domain.bigdata;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

/**
 * 按分类查询大数据商品的结果
 */
public class QueryMaterialResDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
