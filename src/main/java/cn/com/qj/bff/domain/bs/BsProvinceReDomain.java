/*
 * Return shape of BsProvinceDomain, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.bs;

import lombok.Getter;
import lombok.Setter;

/**
 * 省份(返回)
 */
@Getter
@Setter
public class BsProvinceReDomain extends BsProvinceDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
