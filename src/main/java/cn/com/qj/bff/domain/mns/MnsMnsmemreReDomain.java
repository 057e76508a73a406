/*
 * Return form of the SMS top-up record, which adds a data-state integer.
 */
package cn.com.qj.bff.domain.mns;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信充值记录(返回)
 */
@Getter
@Setter
public class MnsMnsmemreReDomain extends MnsMnsmemreDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
