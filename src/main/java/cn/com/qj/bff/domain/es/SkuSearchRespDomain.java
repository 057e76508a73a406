/*
 * Declares only serialVersionUID, so any result data comes from BaseDomain.
 */
package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

/**
 * 搜索引擎商品搜索结果
 */
public class SkuSearchRespDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
