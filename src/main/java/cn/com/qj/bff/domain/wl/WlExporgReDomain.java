/*
 * Adds dataState to the logistics entry bean for results returned by the service.
 */
package cn.com.qj.bff.domain.wl;

import lombok.Getter;
import lombok.Setter;

/**
 * 物流接口服务(返回)
 */
@Getter
@Setter
public class WlExporgReDomain extends WlExporgDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
