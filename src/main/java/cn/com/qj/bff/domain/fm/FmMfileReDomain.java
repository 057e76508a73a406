/*
 * Declares no accessors or fields of its own; everything comes from FmMfileDomain.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 下载定义(返回)
 */
public class FmMfileReDomain extends FmMfileDomain {
    private static final long serialVersionUID = 1L;
}
