/*
 * Return shape of AmAppmanageDomain: every inherited field plus a nullable dataState.
 */
package cn.com.qj.bff.domain.am;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用管理(返回)
 */
@Getter
@Setter
public class AmAppmanageReDomain extends AmAppmanageDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
