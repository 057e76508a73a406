/*
 * Returned form of a security configuration entry, made of SmSeclistDomain plus an integer state.
 */
package cn.com.qj.bff.domain.sm;

import lombok.Getter;
import lombok.Setter;

/**
 * 安全配置(返回)
 */
@Getter
@Setter
public class SmSeclistReDomain extends SmSeclistDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
