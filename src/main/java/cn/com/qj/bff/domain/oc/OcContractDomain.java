/*
 * Order aggregate passed between layers. It holds header fields for parties, organisation,
 * channel, warehouse, payment and receipt. It also nests lists of order goods, settlements, order
 * properties and packages, plus a TypeBean of flow settings. Money, quantity and weight values are
 * BigDecimal and dates are java.util.Date. Lombok generates a plain getter and setter for each
 * field, so nothing is checked when a value is set.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单
 */
@Getter
@Setter
public class OcContractDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contractId;
    private String contractCode;
    private String businessOrderno;
    private String channelClearSeqno;
    private String appmanageIcode;
    private String areaCode;
    private String areaName;
    private String channelCode;
    private String channelName;
    private String companyCode;
    private String companyShortname;
    private Integer contractAppraise;
    private String contractBbillcode;
    private String contractBillcode;
    private String contractBlance;
    private String contractDelcode;
    private String contractEcurl;
    /**
     * Date objects are mutable, and Lombok getters return the same instance. Changing a returned
     * date therefore changes this order.
     */
    private Date contractEffectivedate;
    private BigDecimal contractInmoney;
    private String contractInvoice;
    private BigDecimal contractMoney;
    private String contractNbbillcode;
    private String contractNbillcode;
    private Date contractPaydate;
    private BigDecimal contractPaymoney;
    private String contractPmode;
    private String contractProperty;
    private String contractPumode;
    private String contractRemark;
    private Integer contractShow;
    private String contractType;
    private String contractTypepro;
    private String contractUserurl;
    private Date contractValidate;
    private String custrelCode;
    private BigDecimal dataBmoney;
    private BigDecimal dataBnum;
    private BigDecimal dataBweight;
    private String ddTypeCurrency;
    private String departCode;
    private String departShortname;
    private String employeeCode;
    private String employeeName;
    private String faccountName;
    /**
     * This is a primitive boolean, so it is false unless set, and Lombok names its getter
     * isFreeFlag rather than getFreeFlag.
     */
    private boolean freeFlag;
    private String giftChange;
    private BigDecimal giftUserCamt;
    private BigDecimal giftUserCnum;
    private String goodsClass;
    /**
     * Goods lines of the order. The list is null until set, so callers must check it before
     * iterating.
     */
    private List<OcContractGoodsDomain> goodsList;
    private BigDecimal goodsLogmoney;
    private BigDecimal goodsMoney;
    private BigDecimal goodsNum;
    private String goodsPbillno;
    private String goodsPmbillno;
    private BigDecimal goodsPmoney;
    private String goodsReceiptArrdess;
    private String goodsReceiptMem;
    private String goodsReceiptPhone;
    private String goodsSupplierCode;
    private String goodsSupplierName;
    private BigDecimal goodsWeight;
    private String memberBcode;
    private String memberBname;
    private String memberCcode;
    private String memberCname;
    private String memberCode;
    private String memberGcode;
    private String memberGname;
    private String memberMcode;
    private String memberMname;
    private String memberName;
    private String mschannelCode;
    private String mschannelName;
    /**
     * Settlement lines of this order. Each OcContractSettlDomain carries its own contractBillcode.
     */
    private List<OcContractSettlDomain> ocContractSettlList;
    private List<OcContractproDomain> ocContractproDomainList;
    /**
     * Packages of this order. Each OcPackageDomain holds its own goods list and totals.
     */
    private List<OcPackageDomain> packageList;
    private String pmChannelCode;
    private String pricesetCurrency;
    private String pricesetCurrency1;
    private BigDecimal pricesetRefrice;
    private String ptradeSeqno;
    private BigDecimal surplus;
    private String tenantCode;
    /**
     * Flow settings for this order, all held as strings in TypeBean.
     */
    private TypeBean typeBean;
    private String userCode;
    private String userName;
    private String warehouseCode;
    private String warehouseName;
}
