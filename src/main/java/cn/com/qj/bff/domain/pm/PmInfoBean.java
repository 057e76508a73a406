/*
 * Promotion calculation result holding a flag, a message and the recalculated goods. It has the
 * same shape as OcInfoBean but lists PmContractGoodsDomain items.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销计算结果
 */
@Getter
@Setter
public class PmInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 结果标识 */
    private String flag;
    /** 信息 */
    private String msg;
    /** 计算后的商品 */
    private List<PmContractGoodsDomain> pmContractGoodsDomainList;
}
