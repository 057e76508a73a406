/*
 * Adds dataState and a list of user-info result beans from the um package to the user-warehouse
 * binding for returned data.
 */
package cn.com.qj.bff.domain.wh;

import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户关联仓库同步库存(返回)
 */
@Getter
@Setter
public class WhUserwhReDomain extends WhUserwhDomain {
    private static final long serialVersionUID = 1L;
    private List<UmUserinfoReDomainBean> umUserinfoReDomainBean;
    private Integer dataState;
}
