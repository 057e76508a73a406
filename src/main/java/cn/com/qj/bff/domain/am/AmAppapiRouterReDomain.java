/*
 * Subclass of AmAppapiRouterDomain that adds only its own serialVersionUID; all fields are
 * inherited.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 对外接口路由策略(返回)
 */
@Getter
@Setter
public class AmAppapiRouterReDomain extends AmAppapiRouterDomain {
    private static final long serialVersionUID = 1L;
}
