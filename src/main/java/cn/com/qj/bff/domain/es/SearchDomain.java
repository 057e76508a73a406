/*
 * Bundles one search request: search and business types, a page map and a list of
 * AccurateQueryDomain conditions; every field stays null until set.
 */
package cn.com.qj.bff.domain.es;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索引擎查询条件
 */
@Getter
@Setter
public class SearchDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String searchType;
    private String bizType;
    private Map<String, Object> pageMap;
    private List<AccurateQueryDomain> accurateQueryList;
    private String tenantCode;
}
