/*
 * Return shape of BsAreaDomain, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.bs;

import lombok.Getter;
import lombok.Setter;

/**
 * 地区(返回)
 */
@Getter
@Setter
public class BsAreaReDomain extends BsAreaDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
