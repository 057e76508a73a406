/*
 * Result of an order goods check: a flag string, a message, and the list of order goods that comes
 * back.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单商品的价格与活动校验结果
 */
@Getter
@Setter
public class OcInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String flag;
    private String msg;
    private List<OcContractGoodsDomain> pmContractGoodsDomainList;
}
