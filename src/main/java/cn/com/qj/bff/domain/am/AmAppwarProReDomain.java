/*
 * Return shape of AmAppwarProDomain, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 版本环境服务(返回)
 */
@Getter
@Setter
public class AmAppwarProReDomain extends AmAppwarProDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
