/*
 * Carries one service order: header codes, buyer, seller and service-provider parties, staff and
 * ownership, money totals, and two child lists of PackageDomain entries and CrmsSOrderGoodsDomain
 * lines. Every field starts as null, including the lists. No code here sums the goods lines into
 * the header totals or checks that a party code matches its name.
 */
package cn.com.qj.bff.domain.crms;

import cn.com.qj.bff.domain.oc.PackageDomain;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务单
 */
@Getter
@Setter
public class CrmsSOrderDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer sorderId;
    /** 服务单编码 */
    private String sorderCode;
    private String tenantCode;
    /** 合同类型 */
    private String contractType;
    /** 合同性质 */
    private String contractProperty;
    /** 合同备注 */
    private String contractRemark;
    /** 合同验证码 */
    private String contractDelcode;
    private String contractUserurl;
    private String appmanageIcode;
    private String userCode;
    private String userName;
    /** 会员(买家) */
    private String memberBcode;
    private String memberBname;
    /** 卖家 */
    private String memberCode;
    private String memberName;
    /** 服务商 */
    private String memberCcode;
    private String memberCname;
    private String channelCode;
    private String channelName;
    private String mschannelCode;
    private String mschannelName;
    /** 业务专员 */
    private String employeeCode;
    private String employeeName;
    /** 归属部门 */
    private String departCode;
    private String departShortname;
    /** 归属公司 */
    private String companyCode;
    private String companyShortname;
    /** 币种 */
    private String pricesetCurrency;
    /** 合同金额 */
    private BigDecimal contractMoney;
    /** 合同原金额 */
    private BigDecimal contractInmoney;
    /**
     * contractPaymoney sits beside contractMoney and contractInmoney, and nothing here keeps the
     * three in step.
     */
    private BigDecimal contractPaymoney;
    private BigDecimal pricesetRefrice;
    /**
     * Quantity and weight are BigDecimal, so fractions are allowed; compare them with compareTo,
     * because equals also weighs scale and treats 1.0 and 1.00 as unequal.
     */
    private BigDecimal goodsNum;
    private BigDecimal goodsWeight;
    private BigDecimal goodsMoney;
    /** 物流费 */
    private BigDecimal goodsLogmoney;
    /** 优惠金额 */
    private BigDecimal goodsPmoney;
    /**
     * The dataB totals are kept apart from the goods totals above, and neither is derived from the
     * other here.
     */
    private BigDecimal dataBnum;
    private BigDecimal dataBweight;
    /** 总业务金额 */
    private BigDecimal dataBmoney;
    /** 套码 */
    private List<PackageDomain> packageList;
    /** 服务单商品 */
    private List<CrmsSOrderGoodsDomain> crmsSOrderGoodsDomainList;
}
