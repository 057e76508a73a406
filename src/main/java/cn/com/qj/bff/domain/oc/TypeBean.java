/*
 * Flow settings for an order type, each stored as a String. Settings such as freight, pmode or
 * mobileEncrypt are therefore read as text, and callers must parse any yes/no meaning.
 * OcContractDomain carries one of these in its typeBean field.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单类型流程配置
 */
@Getter
@Setter
public class TypeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String blance;
    private String checkChannelCode;
    private String freight;
    private String freightapi;
    private String giftMemberMcode;
    private String intFreight;
    private String intpay;
    private String memberGcodeVd;
    private String mobileEncrypt;
    private String ocIntpay;
    private String org;
    private String pmode;
    private String pmpay;
    private String quasku;
    private String saleminnum;
    private String tgUserCode;
}
