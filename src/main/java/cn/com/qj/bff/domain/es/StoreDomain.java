/*
 * Declares only serialVersionUID, so any stored data comes from BaseDomain.
 */
package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

/**
 * 搜索引擎存储数据
 */
public class StoreDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
