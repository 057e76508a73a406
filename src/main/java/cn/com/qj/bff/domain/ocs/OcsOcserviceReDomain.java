/*
 * Return form of the service, which adds a data state and its configuration list. The list is null
 * until set.
 */
package cn.com.qj.bff.domain.ocs;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线客服服务(返回)
 */
@Getter
@Setter
public class OcsOcserviceReDomain extends OcsOcserviceDomain {
    private static final long serialVersionUID = 1L;
    private List<OcsOcserviceConfReDomain> ocsOcserviceConfReDomainList;
    private Integer dataState;
}
