/*
 * Return form of the service configuration, with no fields added.
 */
package cn.com.qj.bff.domain.ocs;

import lombok.Getter;
import lombok.Setter;

/**
 * 在线客服服务配置(返回)
 */
@Getter
@Setter
public class OcsOcserviceConfReDomain extends OcsOcserviceConfDomain {
    private static final long serialVersionUID = 1L;
}
