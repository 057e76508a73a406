/*
 * Returns one goods item together with the data a goods view reads. That covers identity,
 * classification, member and channel data, BigDecimal amounts and prices, and three attached
 * lists: image files, SKUs and spec values. The SKU list holds returned RsSkuReDomain objects,
 * while files and spec values use the plain domain types. Lombok generates the accessors, and the
 * class holds no logic.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品(返回), 带SKU、图片与规格
 */
@Getter
@Setter
public class RsResourceGoodsReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String brandCode;
    private String channelCode;
    private String channelName;
    private String classtreeCode;
    private String classtreeFullName;
    private Integer dataOpbillstate;
    private String dataPic;
    private Integer flagAddCar;
    private String freightTemCode;
    private String ginfoCode;
    private String goodsClass;
    private String goodsCode;
    private Integer goodsId;
    private BigDecimal goodsMinnum;
    private String goodsName;
    private String goodsNo;
    private BigDecimal goodsNum;
    private String goodsPro;
    private String goodsProperty;
    private String goodsProperty1;
    private String goodsProperty2;
    private String goodsProperty3;
    private String goodsProperty4;
    private String goodsRemark;
    private String goodsSpec;
    private BigDecimal goodsSupplynum;
    private String goodsType;
    private String memberCcode;
    private String memberCname;
    private String memberCode;
    private String memberMcode;
    private String memberName;
    private String mschannelCode;
    private String mschannelName;
    private String partsnameNumunit;
    private BigDecimal pricesetMakeprice;
    private BigDecimal pricesetNprice;
    private List<RsGoodsFileDomain> rsGoodsFileDomainList;
    /**
     * The field is named rsSkuDomainList but its elements are RsSkuReDomain. Lombok names the
     * accessors after the field, so callers use getRsSkuDomainList and setRsSkuDomainList.
     */
    private List<RsSkuReDomain> rsSkuDomainList;
    private List<RsSpecValueDomain> rsSpecValueDomainList;
    private String skuNo;
    private String tenantCode;
}
