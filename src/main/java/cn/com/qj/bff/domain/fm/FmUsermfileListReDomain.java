/*
 * Return shape of a download request detail, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.fm;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户下载申请明细(返回)
 */
@Getter
@Setter
public class FmUsermfileListReDomain extends FmUsermfileListDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
