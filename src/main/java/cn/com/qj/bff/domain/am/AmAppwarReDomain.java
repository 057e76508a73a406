/*
 * Return shape of AmAppwarDomain, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用包(WAR)管理(返回)
 */
@Getter
@Setter
public class AmAppwarReDomain extends AmAppwarDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
