package cn.com.qj.bff.domain.lt;

/**
 * 用户抽奖(返回)
 */
public class LtLtuserReDomain extends LtLtuserDomain {
    private static final long serialVersionUID = 1L;
}
