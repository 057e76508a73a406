package cn.com.qj.bff.domain.pte;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付下单后交易引擎返回的支付表单
 */
@Getter
@Setter
public class BankHtmlForm {
    /** 交易流水号 */
    private String ptradeSeqno;
    /** 业务订单号 */
    private String businessOrder;
}
