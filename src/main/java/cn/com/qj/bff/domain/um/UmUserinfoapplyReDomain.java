/*
 * Adds dataState to the application bean for results returned by the service.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户资质申请(返回)
 */
@Getter
@Setter
public class UmUserinfoapplyReDomain extends UmUserinfoapplyDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
