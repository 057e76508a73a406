/*
 * Declares no accessors or fields of its own; everything comes from DdFalgSettingDomain.
 */
package cn.com.qj.bff.domain.dd;

/**
 * 标识设置(返回)
 */
public class DdFalgSettingReDomain extends DdFalgSettingDomain {
    private static final long serialVersionUID = 1L;
}
