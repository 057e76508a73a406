/*
 * Carries no fields of its own; all of its members come from BaseDomain.
 */
package cn.com.qj.bff.domain.bigdata;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

/**
 * 分类信息
 */
public class CategoryInfoDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
