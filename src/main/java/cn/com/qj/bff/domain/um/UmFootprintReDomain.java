/*
 * Adds a dataState value to the footprint bean for returned results.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户足迹(返回)
 */
@Getter
@Setter
public class UmFootprintReDomain extends UmFootprintDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
