package cn.com.qj.bff.domain.fm;

/**
 * 用户下载申请明细(返回)
 */
public class FmUsermfileListReDomain extends FmUsermfileListDomain {
    private static final long serialVersionUID = 1L;
}
