/*
 * Holds one sales-order line item as a flat, mutable record: identifiers of the order, goods, SKU
 * and parties, product attributes, quantities and weights, prices and amounts, shipping, return
 * and difference figures, warehouse and contact details. Nothing here computes or validates
 * anything; each accessor returns or assigns its field directly, so keeping related figures
 * consistent is left to the code that fills the object. Two child lists, of
 * OcContractPmGoodsDomain and OcContractGoodsGoodsDomain, are held by reference. Many fields carry
 * a @ColumnName label, a Chinese caption that is the only description this class gives of them.
 * The class is Serializable with a fixed serialVersionUID, so renaming or retyping fields affects
 * stored or transmitted instances.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.pm.OcContractPmGoodsDomain;
import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 销售订单商品表
 */
public class OcContractGoodsDomain extends BaseDomain implements Serializable{



    /**
     * 序列化
     */
    private static final long serialVersionUID = 6614786950106099296L;
    /**
     * Boxed Integer, so it is null until a caller sets it. Its label marks it as the
     * auto-increment column, a generated key, unlike the business code in contractGoodsCode.
     */
    @ColumnName("自增列")
    private Integer contractGoodsId;
    @ColumnName("商品号")
    private String contractGoodsCode;
    /**
     * The one field labelled as the order number. It is what ties this item to its order, because
     * the class holds no reference to an order object.
     */
    @ColumnName("订单号")
    private String contractBillcode;
    /**
     * Package code, stored as given; nothing here checks it against contractBillcode.
     */
    @ColumnName("包裹代码")
    private String packageCode;
    @ColumnName("SKU代码")
    private String skuCode;
    @ColumnName("条码")
    private String skuBarcode;
    private String skuName;
    /**
     * The "old" codes (goodsOldcode, skuOldcode, contractGoodsOldcode) sit beside the current
     * ones. Each is set independently, so nothing here keeps an old code and its current code in
     * step.
     */
    @ColumnName("老原始码单号")
    private String goodsOldcode;
    @ColumnName("老SKU代码")
    private String skuOldcode;
    @ColumnName("SPU代码")
    private String spuCode;
    /**
     * Four party pairs are kept apart by their labels: member (memberCode/Name), supplier
     * (memberCcode/Cname), buyer (memberBcode/Bname) and rights holder (memberMcode/Mname). Use
     * the matching pair rather than assuming one stands in for another.
     */
    @ColumnName("会员代码")
    private String memberCode;
    @ColumnName("会员名称")
    private String memberName;
    @ColumnName("供应商代码")
    private String memberCcode;
    @ColumnName("供应商名称")
    private String memberCname;
    /**
     * Display numbers for goods and SKU, distinct from goodsCode and skuCode. Only the field names
     * tell them apart.
     */
    private String goodsShowno;
    private String skuShowno;
    private String goodsNo;
    /**
     * Integer status with no label. It is separate from contractGoodsType, dataState and
     * dataOpbillstate, and this class defines none of its values.
     */
    private Integer goodsState;
    private String skuNo;
    @ColumnName("老商品号")
    private String contractGoodsOldcode;
    /**
     * Integer flag; its label gives 0 for normal and 1 for exchanged. As a boxed value it can be
     * null, so compare with equals or check for null before unboxing.
     */
    @ColumnName("商品状态0正常1被换货")
    private Integer contractGoodsType;
    /**
     * Type code held as a String, with labelled values 0 normal, 1 gift, 2 packaging, 3 set meal.
     * For a gift line, "1".equals(getContractGoodsGtype()) is true, while comparing against the
     * Integer 1 never matches.
     */
    @ColumnName("商品类型：0正常1赠品2包装 3套餐")
    private String contractGoodsGtype;
    /**
     * Codes from an external system for the SKU and the goods, kept alongside the internal skuCode
     * and goodsCode.
     */
    @ColumnName("外系统sku代码")
    private String skuEocode;
    @ColumnName("外系统商品代码")
    private String goodsEocode;
    @ColumnName("买家代码")
    private String memberBcode;
    @ColumnName("买家名称")
    private String memberBname;
    /**
     * Two channel pairs: mschannelCode/Name is labelled as the channel, and channelCode/Name as
     * the distribution channel.
     */
    @ColumnName("频道代码")
    private String mschannelCode;
    @ColumnName("频道名称")
    private String mschannelName;
    @ColumnName("分销渠道代码")
    private String channelCode;
    @ColumnName("分销渠道名称")
    private String channelName;
    /**
     * Its label reads as the original code number, the current counterpart of goodsOldcode.
     */
    @ColumnName("原始码单号")
    private String goodsCode;
    @ColumnName("商品名称")
    private String goodsName;
    @ColumnName("商品显示名称")
    private String goodsShowname;
    /**
     * Chosen quantity and chosen weight are separate BigDecimals. Nothing here converts one into
     * the other; the unit relation is only recorded as text in goodsUnitstr.
     */
    @ColumnName("选购数量")
    private BigDecimal goodsCamount;
    @ColumnName("选购重量")
    private BigDecimal goodsCweight;
    /**
     * String source code with labelled values 0 Excel import, 1 warehouse (consignment), 2 ERP, 3
     * warehouse (supervised). Compare as strings, for example "2" for ERP.
     */
    @ColumnName("资源来源：0Excel导入1仓库(寄售)2ERP3仓库（监管）")
    private String goodsOrigin;
    /**
     * String attribute with labelled values 0 normal and 1 virtual.
     */
    @ColumnName("资源属性0普通1虚拟")
    private String goodsPro;
    /**
     * String type code with labelled values 0 listed, 3 bidding, 4 market information, 5 group
     * buy. The label assigns no meaning to 1 or 2.
     */
    @ColumnName("资源类型0挂牌3竞价4商情5团购")
    private String goodsType;
    //    商品分类
    @ColumnName("分类代码")
    private String classtreeCode;
    /**
     * Platform category (classtreeCode/Name) and shop category (classtreeShopcode/Shopname) are
     * parallel pairs, each set on its own.
     */
    @ColumnName("商铺分类代码")
    private String classtreeShopcode;
    @ColumnName("商品分类名称")
    private String classtreeName;
    @ColumnName("商铺分类名称")
    private String classtreeShopname;
    //    包装
    @ColumnName("包装数量")
    private BigDecimal contractGoodsBoxnum;
    /**
     * Packaging count, unit price and amount are independent. Three boxes at 2.50 give an amount
     * of 7.50 only if the caller stores 7.50 in contractGoodsBoxamt.
     */
    @ColumnName("包装单价")
    private BigDecimal contractGoodsBoxprice;
    @ColumnName("包装金额")
    private BigDecimal contractGoodsBoxamt;
//    商品信息
    @ColumnName("分类代码")
    private String pntreeCode;
    /**
     * pntreeCode above carries the same "category code" label as classtreeCode, so only the field
     * name separates the product-name tree code from the goods category code.
     */
    @ColumnName("品名大类")
    private String pntreeName;
    @ColumnName("品名")
    private String partsnameName;
    @ColumnName("产地")
    private String productareaName;
    @ColumnName("材质")
    private String goodsMaterial;
    /**
     * goodsSpec and goodsSpec1 to goodsSpec5 are six parallel free-text slots. Which slot holds
     * which specification is up to the code that fills them.
     */
    @ColumnName("规格")
    private String goodsSpec;
    @ColumnName("规格1")
    private String goodsSpec1;
    @ColumnName("规格2")
    private String goodsSpec2;
    @ColumnName("规格3")
    private String goodsSpec3;
    @ColumnName("规格4")
    private String goodsSpec4;
    @ColumnName("规格5")
    private String goodsSpec5;
    /**
     * goodsProperty and goodsProperty1 to goodsProperty5 mirror the spec slots: six unrelated
     * strings labelled as material attributes.
     */
    @ColumnName("物资属性")
    private String goodsProperty;
    @ColumnName("物资属性1")
    private String goodsProperty1;
    @ColumnName("物资属性2")
    private String goodsProperty2;
    @ColumnName("物资属性3")
    private String goodsProperty3;
    @ColumnName("物资属性4")
    private String goodsProperty4;
    @ColumnName("物资属性5")
    private String goodsProperty5;
    /**
     * Minimum purchase amount, stored only. The setter accepts any value, including zero, negative
     * or null, so enforcing it falls to the callers.
     */
    @ColumnName("最小购买量")
    private BigDecimal goodsMinnum;
    /**
     * Unit weight and total weight are both stored. Nothing here checks that goodsWeight equals
     * goodsOneweight times goodsNum.
     */
    @ColumnName("单重")
    private BigDecimal goodsOneweight;
    @ColumnName("重量")
    private BigDecimal goodsWeight;
    @ColumnName("数量")
    private BigDecimal goodsNum;
    /**
     * Each stage has its own quantity/weight pair of independent BigDecimals: supply, listing
     * application, listing, group-buy cap and ordered.
     */
    @ColumnName("可供数量")
    private BigDecimal goodsSupplynum;
    @ColumnName("可供重量")
    private BigDecimal goodsSupplyweight;
    @ColumnName("挂牌申请数量")
    private BigDecimal goodsAhnum;
    @ColumnName("挂牌申请重量")
    private BigDecimal goodsAhweight;
    @ColumnName("挂牌数量")
    private BigDecimal goodsHangnum;
    @ColumnName("挂牌重量")
    private BigDecimal goodsHangweight;
    @ColumnName("团购上限数量")
    private BigDecimal goodsTopnum;
    @ColumnName("团购上限重量")
    private BigDecimal goodsTopweight;
    @ColumnName("订货数量")
    private BigDecimal goodsOrdnum;
    @ColumnName("订货重量")
    private BigDecimal goodsOrdweight;
    /**
     * Unit names as plain strings. The quantity fields carry no unit of their own, so their
     * meaning depends on these values.
     */
    @ColumnName("数量单位")
    private String partsnameNumunit;
    @ColumnName("重量单位")
    private String partsnameWeightunit;
    //    价格信息
    @ColumnName("优惠后单价")
    private BigDecimal contractGoodsPrice;
    /**
     * The discounted tax-inclusive amount. contractGoodsInmoney below holds the original-price
     * amount, and the gap between them is not computed in this class.
     */
    @ColumnName("优惠销售含税金额")
    private BigDecimal contractGoodsMoney;
    @ColumnName("原价销售含税金额")
    private BigDecimal contractGoodsInmoney;

    /**
     * Three unlabelled figures whose names echo contractGoodsInmoney, contractGoodsMoney and
     * contractGoodsPrice. They are stored independently of those fields.
     */
    private BigDecimal contractGoodsPefinmoney;
    private BigDecimal contractGoodsPefmoney;
    private BigDecimal contractGoodsPefprice;
    /**
     * Labelled as the current or listing original price. pricesetOldNprice, with no label, is kept
     * beside it, and neither is updated from the other.
     */
    @ColumnName("当前价/挂牌价原价")
    private BigDecimal pricesetNprice;

    private BigDecimal pricesetOldNprice;
    /**
     * Fixed sale price, floor price and appraisal price are labelled separately. No ordering
     * between them, such as floor at or below fixed, is checked here.
     */
    @ColumnName("销售定价/一口价")
    private BigDecimal pricesetMakeprice;
    @ColumnName("销售底价")
    private BigDecimal pricesetBaseprice;
    @ColumnName("销售考核价")
    private BigDecimal pricesetAsprice;
    /**
     * String sale-mode code; its label gives 0 for negotiable and 1 for not negotiable.
     */
    @ColumnName("dd属性,销售方式0洽谈1不洽谈")
    private String pricesetType;
    /**
     * Labelled as points, yet held as a BigDecimal like the prices. pricesetOldRefrice, with no
     * label, sits next to it.
     */
    @ColumnName("积分")
    private BigDecimal pricesetRefrice;

    private BigDecimal pricesetOldRefrice;
    /**
     * Concession price and internal price, stored as given with no relation enforced to the other
     * preset prices.
     */
    @ColumnName("可让价")
    private BigDecimal pricesetPrefprice;
    @ColumnName("内部价")
    private BigDecimal pricesetInsideprice;

    //    发送信息
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum;
    /**
     * Shipped weight, paired with contractGoodsSendnum. The unlabelled contractGoodsRefweight and
     * contractGoodsRefnum that follow hold the return-side figures by name only.
     */
    @ColumnName("发货重量")
    private BigDecimal contractGoodsSendweight;

    private BigDecimal contractGoodsRefweight;
    private BigDecimal contractGoodsRefnum;
//    仓库
    @ColumnName("仓库名称")
    private String warehouseName;
    /**
     * Area and warehouse codes and names are separate strings; nothing here checks that a code
     * matches its name.
     */
    @ColumnName("地区名称")
    private String areaName;
    @ColumnName("地区代码")
    private String areaCode;
    @ColumnName("仓库代码")
    private String warehouseCode;

    /**
     * Labelled as the purchase contract number, a separate string from contractBillcode, the order
     * number.
     */
    @ColumnName("采购合同号")
    private String goodsContract;
    /**
     * dataPic is labelled as the image URL and dataPicpath as the physical path. They are stored
     * apart, so updating one leaves the other unchanged.
     */
    @ColumnName("图片地址URL")
    private String dataPic;
    @ColumnName("图片物理地址")
    private String dataPicpath;
//    供应商
    @ColumnName("联系人")
    private String memberContact;
    /**
     * Contact phone and QQ are free-text strings with no format checks.
     */
    @ColumnName("联系人电话")
    private String memberContactPhone;
    /**
     * Integer business state; it is a separate status from goodsState, dataState and
     * contractState.
     */
    @ColumnName("业务状态")
    private Integer dataOpbillstate;
    @ColumnName("联系人QQ")
    private String memberContactQq;

    /**
     * Code labelled as the business identifier for tendering, bidding, group buying and similar
     * flows.
     */
    @ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;
    @ColumnName("appcode")
    private String appmanageIcode;
    /**
     * Integer appraisal state. contractAppraise further down is a String, so the two cannot be
     * compared directly.
     */
    @ColumnName("评价状态")
    private Integer contractGoodsAppraise;
    @ColumnName("订单商品备注")
    private String contractGoodsRemark;
    /**
     * Tenant code, stored as given; nothing in this class scopes any other field by it.
     */
    @ColumnName("租户ID")
    private String tenantCode;
    /**
     * Integer refund flag; it is null until set and the class defines no values for it.
     */
    @ColumnName("退款标识")
    private Integer refundFlag;
    @ColumnName("资源描述")
    private String goodsRemark;
    /**
     * Unlabelled Integer state. Like the other state fields it has no values defined here.
     */
    private Integer dataState;
    @ColumnName("资源类别")
    private String goodsClass;
    @ColumnName("物权用户代码")
    private String memberMcode;
    @ColumnName("物权用户名称")
    private String memberMname;
    /**
     * java.util.Date is mutable and the getter hands back the stored instance, so changing the
     * returned object changes this item.
     */
    @ColumnName("下单后多少天预计交货")
    private Date goodsDay;
    @ColumnName("预计交货时间说明")
    private String goodsDayinfo;
    /**
     * Primary and secondary currency codes. The amounts carry no currency of their own and rely on
     * these strings.
     */
    @ColumnName("主币种")
    private String pricesetCurrency;
    @ColumnName("辅币种")
    private String pricesetCurrency1;
    /**
     * goodsNum1 repeats the "quantity" label of goodsNum. The suffix-1 fields (goodsNum1,
     * goodsCamount1, contractGoodsSendnum1, contractGoodsRefnum1, contractGoodsOknum1) pair with
     * partsnameNumunit1, the second quantity unit that the goodsUnitstr label names.
     */
    @ColumnName("数量")
    private BigDecimal goodsNum1;
    @ColumnName("选购数量")
    private BigDecimal goodsCamount1;
    @ColumnName("数量单位")
    private String partsnameNumunit1;
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum1;
    @ColumnName("退货数量")
    private BigDecimal contractGoodsRefnum1;
    /**
     * Actual shipped quantity in the second unit. contractGoodsOknum and contractGoodsOkweight
     * below hold the same figure in the first unit and in weight.
     */
    @ColumnName("实发数量1")
    private BigDecimal contractGoodsOknum1;
    @ColumnName("实发数量")
    private BigDecimal contractGoodsOknum;
    @ColumnName("实发重量")
    private BigDecimal contractGoodsOkweight;
    /**
     * Shopping code and brand code/name are unlabelled strings, stored as given.
     */
    private String shoppingCode;
    private String brandCode;
    private String brandName;
    /**
     * Refund-related discount amount per its label, set independently of the other money fields.
     */
    @ColumnName("退会优惠金额")
    private BigDecimal refundPmmoney;
    /**
     * Public, so callers can assign it directly and bypass setOcContractPmGoodsDomainList. It is
     * null until something assigns it.
     */
    public  List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList;


    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this item's list.
     */
    public List<OcContractPmGoodsDomain> getOcContractPmGoodsDomainList() {
        return ocContractPmGoodsDomainList;
    }

    /**
     * Returns null if goodsState was never set, so unboxing without a check throws.
     */
    public Integer getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(Integer goodsState) {
        this.goodsState = goodsState;
    }
    /**
     * Stores the caller's list by reference. Later changes the caller makes to that list show
     * through this item.
     */
    public void setOcContractPmGoodsDomainList(List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList) {
        this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
    }

    public String getShoppingCode() {
        return shoppingCode;
    }

    public void setShoppingCode(String shoppingCode) {
        this.shoppingCode = shoppingCode;
    }

    /**
     * BigDecimal is immutable, so returning the stored instance lets no caller alter it. Compare
     * values with compareTo, because equals treats 2.0 and 2.00 as different.
     */
    public BigDecimal getGoodsNum1() {
        return goodsNum1;
    }

    public void setGoodsNum1(BigDecimal goodsNum1) {
        this.goodsNum1 = goodsNum1;
    }

    public BigDecimal getGoodsCamount1() {
        return goodsCamount1;
    }

    public void setGoodsCamount1(BigDecimal goodsCamount1) {
        this.goodsCamount1 = goodsCamount1;
    }

    public String getPartsnameNumunit1() {
        return partsnameNumunit1;
    }

    public void setPartsnameNumunit1(String partsnameNumunit1) {
        this.partsnameNumunit1 = partsnameNumunit1;
    }

    public BigDecimal getContractGoodsSendnum1() {
        return contractGoodsSendnum1;
    }

    public void setContractGoodsSendnum1(BigDecimal contractGoodsSendnum1) {
        this.contractGoodsSendnum1 = contractGoodsSendnum1;
    }

    public BigDecimal getContractGoodsRefnum1() {
        return contractGoodsRefnum1;
    }

    public void setContractGoodsRefnum1(BigDecimal contractGoodsRefnum1) {
        this.contractGoodsRefnum1 = contractGoodsRefnum1;
    }

    public BigDecimal getContractGoodsOknum1() {
        return contractGoodsOknum1;
    }

    public void setContractGoodsOknum1(BigDecimal contractGoodsOknum1) {
        this.contractGoodsOknum1 = contractGoodsOknum1;
    }

    public BigDecimal getContractGoodsOknum() {
        return contractGoodsOknum;
    }

    public void setContractGoodsOknum(BigDecimal contractGoodsOknum) {
        this.contractGoodsOknum = contractGoodsOknum;
    }

    public BigDecimal getContractGoodsOkweight() {
        return contractGoodsOkweight;
    }

    public void setContractGoodsOkweight(BigDecimal contractGoodsOkweight) {
        this.contractGoodsOkweight = contractGoodsOkweight;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPricesetCurrency() {
        return pricesetCurrency;
    }

    public void setPricesetCurrency(String pricesetCurrency) {
        this.pricesetCurrency = pricesetCurrency;
    }

    public String getPricesetCurrency1() {
        return pricesetCurrency1;
    }

    public void setPricesetCurrency1(String pricesetCurrency1) {
        this.pricesetCurrency1 = pricesetCurrency1;
    }

    public String getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(String goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getMemberMcode() {
        return memberMcode;
    }

    public void setMemberMcode(String memberMcode) {
        this.memberMcode = memberMcode;
    }

    public String getMemberMname() {
        return memberMname;
    }

    public void setMemberMname(String memberMname) {
        this.memberMname = memberMname;
    }

    public Date getGoodsDay() {
        return goodsDay;
    }

    /**
     * Stores the caller's Date instance; mutating it afterwards changes goodsDay.
     */
    public void setGoodsDay(Date goodsDay) {
        this.goodsDay = goodsDay;
    }

    public String getGoodsDayinfo() {
        return goodsDayinfo;
    }

    public void setGoodsDayinfo(String goodsDayinfo) {
        this.goodsDayinfo = goodsDayinfo;
    }

    /**
     * Returns null when no refund amount was set, not zero.
     */
    public BigDecimal getRefundPmmoney() {
        return refundPmmoney;
    }

    public void setRefundPmmoney(BigDecimal refundPmmoney) {
        this.refundPmmoney = refundPmmoney;
    }

    //    备注
    @ColumnName("备注")
    private String memo;
    /**
     * Unlabelled Integer state of the order as seen from this item, separate from the item-level
     * states.
     */
    private Integer contractState;
    /**
     * Labelled as the base price, independent of pricesetNprice and pricesetBaseprice.
     */
    @ColumnName("基础价")
    private BigDecimal pricesetAllprice;
    /**
     * Despite the name's likeness to pricesetNprice, its label is purchase price.
     */
    @ColumnName("采购价")
    private BigDecimal pricesetNprice1;
    /**
     * Difference group: price after difference, difference amount, difference quantity and
     * difference weight, each a separate BigDecimal with no formula linking them here.
     */
    @ColumnName("差额后单价")
    private BigDecimal contractGoodsOprice;
    @ColumnName("差额金额")
    private BigDecimal contractGoodsOremoney;
    @ColumnName("差额数量")
    private BigDecimal contractGoodsOrefnum;
    @ColumnName("差额重量")
    private BigDecimal contractGoodsOrefweight;

    /**
     * Return-application weight, quantity and amount record what was requested.
     * contractGoodsRemoney below records the return amount, and nothing here compares requested
     * with returned.
     */
    @ColumnName("退货申请重量")
    private BigDecimal contractGoodsArefweight;
    @ColumnName("退货申请数量")
    private BigDecimal contractGoodsArefnum;
    @ColumnName("退货申请金额")
    private BigDecimal contractGoodsAremoney;
    @ColumnName("退货金额")
    private BigDecimal contractGoodsRemoney;
    /**
     * Free text whose label names three parts: quantity unit, quantity unit 1 and weight unit.
     * This class never parses it; readers must split and interpret it themselves.
     */
    @ColumnName("单位转换关系 数量单位：数量单位1：重量单位")
    private String goodsUnitstr;
    /**
     * Weight range held as a string, so any bounds must be parsed by the reader.
     */
    @ColumnName("重量区间")
    private String goodsWeightstr;
    /**
     * Three unlabelled money fields. goodsMoney is distinct from contractGoodsMoney, and the two
     * are not kept equal here.
     */
    private BigDecimal dataBmoney;
    private BigDecimal goodsPmoney;
    private BigDecimal goodsMoney;
    /**
     * Receipt contact, phone and address strings for the item, with no format checks.
     */
    private String goodsReceiptMem;
    private String goodsReceiptPhone;
    private String goodsReceiptArrdess;
    /**
     * String appraisal value, separate from the Integer contractGoodsAppraise.
     */
    private String contractAppraise;
    /**
     * Declared with the fully qualified name but the same java.util.Date type as the imported Date
     * fields, and just as mutable.
     */
    private java.util.Date contractPaydate;
    private Integer contractInvstate;

    /**
     * Package-private with no modifier, so code in cn.com.qj.bff.domain.oc can assign it without
     * the setter.
     */
    List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList;

    /**
     * Unlabelled strings for a shopping promotion reference and a freight template code.
     */
    private String shoppingGoodsPm;
    private String freightTemCode;

    /**
     * Returns null when no freight template code was set.
     */
    public String getFreightTemCode() {
        return freightTemCode;
    }

    public void setFreightTemCode(String freightTemCode) {
        this.freightTemCode = freightTemCode;
    }

/**
 * Primitive int, unlike the BigDecimal quantities. It defaults to 0 and can never be null, so a
 * limit of 0 and a limit never set look the same.
 */
@ColumnName("限购数量")
private  int countsLimit;
/**
 * Per its label, the start time from which valid orders are counted against countsLimit. The
 * counting itself happens elsewhere.
 */
@ColumnName("最新有效限购时间:以此时间为开始时间,查询有效订单")
private Date countsLimitDate;

    /**
     * Returns 0 when setCountsLimit was never called.
     */
    public int getCountsLimit() {
        return countsLimit;
    }

    public void setCountsLimit(int countsLimit) {
        this.countsLimit = countsLimit;
    }

    /**
     * Returns the stored Date instance, or null if unset.
     */
    public Date getCountsLimitDate() {
        return countsLimitDate;
    }

    public void setCountsLimitDate(Date countsLimitDate) {
        this.countsLimitDate = countsLimitDate;
    }
    /**
     * Returns the live list, or null until setOcContractGoodsGoodsList runs.
     */
    public List<OcContractGoodsGoodsDomain> getOcContractGoodsGoodsList() {
        return ocContractGoodsGoodsList;
    }
    public String getShoppingGoodsPm() {
        return shoppingGoodsPm;
    }
    public void setShoppingGoodsPm(String shoppingGoodsPm) {
        this.shoppingGoodsPm = shoppingGoodsPm;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setOcContractGoodsGoodsList(List<OcContractGoodsGoodsDomain> ocContractGoodsGoodsList) {
        this.ocContractGoodsGoodsList = ocContractGoodsGoodsList;
    }

    /**
     * Paired with pricesetNprice; nothing here sets one from the other.
     */
    public BigDecimal getPricesetOldNprice() {
        return pricesetOldNprice;
    }

    public void setPricesetOldNprice(BigDecimal pricesetOldNprice) {
        this.pricesetOldNprice = pricesetOldNprice;
    }

    public BigDecimal getPricesetOldRefrice() {
        return pricesetOldRefrice;
    }

    public void setPricesetOldRefrice(BigDecimal pricesetOldRefrice) {
        this.pricesetOldRefrice = pricesetOldRefrice;
    }


    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
    /**
     * Returns null when dataState was never set.
     */
    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
    /**
     * Returns null until the key is assigned.
     */
    public Integer getContractGoodsId() {
        return contractGoodsId;
    }

    public void setContractGoodsId(Integer contractGoodsId) {
        this.contractGoodsId = contractGoodsId;
    }

    public String getContractGoodsCode(){
        return contractGoodsCode;
    }

    public void setContractGoodsCode(String contractGoodsCode){
        this.contractGoodsCode = contractGoodsCode;
    }

    /**
     * The order number that links this item to its order.
     */
    public String getContractBillcode(){
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode){
        this.contractBillcode = contractBillcode;
    }

    public String getPackageCode(){
        return packageCode;
    }

    public void setPackageCode(String packageCode){
        this.packageCode = packageCode;
    }

    public String getSkuCode(){
        return skuCode;
    }

    public void setSkuCode(String skuCode){
        this.skuCode = skuCode;
    }

    public String getSkuBarcode(){
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode){
        this.skuBarcode = skuBarcode;
    }

    public String getSkuName(){
        return skuName;
    }

    public void setSkuName(String skuName){
        this.skuName = skuName;
    }

    public String getGoodsOldcode(){
        return goodsOldcode;
    }

    public void setGoodsOldcode(String goodsOldcode){
        this.goodsOldcode = goodsOldcode;
    }

    public String getSkuOldcode(){
        return skuOldcode;
    }

    public void setSkuOldcode(String skuOldcode){
        this.skuOldcode = skuOldcode;
    }

    public String getSpuCode(){
        return spuCode;
    }

    public void setSpuCode(String spuCode){
        this.spuCode = spuCode;
    }

    public String getMemberCode(){
        return memberCode;
    }

    public void setMemberCode(String memberCode){
        this.memberCode = memberCode;
    }

    public String getMemberName(){
        return memberName;
    }

    public void setMemberName(String memberName){
        this.memberName = memberName;
    }

    public String getMemberCcode(){
        return memberCcode;
    }

    public void setMemberCcode(String memberCcode){
        this.memberCcode = memberCcode;
    }

    public String getMemberCname(){
        return memberCname;
    }

    public void setMemberCname(String memberCname){
        this.memberCname = memberCname;
    }

    public String getGoodsShowno() {
        return goodsShowno;
    }

    public void setGoodsShowno(String goodsShowno) {
        this.goodsShowno = goodsShowno;
    }

    public String getSkuShowno() {
        return skuShowno;
    }

    public void setSkuShowno(String skuShowno) {
        this.skuShowno = skuShowno;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getContractGoodsOldcode() {
        return contractGoodsOldcode;
    }

    public void setContractGoodsOldcode(String contractGoodsOldcode) {
        this.contractGoodsOldcode = contractGoodsOldcode;
    }

    public Integer getContractGoodsType() {
        return contractGoodsType;
    }

    public void setContractGoodsType(Integer contractGoodsType) {
        this.contractGoodsType = contractGoodsType;
    }

    /**
     * Returns the type code as a String, for example "0" for a normal line.
     */
    public String getContractGoodsGtype() {
        return contractGoodsGtype;
    }

    public void setContractGoodsGtype(String contractGoodsGtype) {
        this.contractGoodsGtype = contractGoodsGtype;
    }

    public String getSkuEocode() {
        return skuEocode;
    }

    public void setSkuEocode(String skuEocode) {
        this.skuEocode = skuEocode;
    }

    public String getGoodsEocode() {
        return goodsEocode;
    }

    public void setGoodsEocode(String goodsEocode) {
        this.goodsEocode = goodsEocode;
    }

    public String getMemberBcode() {
        return memberBcode;
    }

    public void setMemberBcode(String memberBcode) {
        this.memberBcode = memberBcode;
    }

    public String getMemberBname() {
        return memberBname;
    }

    public void setMemberBname(String memberBname) {
        this.memberBname = memberBname;
    }

    public String getMschannelCode() {
        return mschannelCode;
    }

    public void setMschannelCode(String mschannelCode) {
        this.mschannelCode = mschannelCode;
    }

    public String getMschannelName() {
        return mschannelName;
    }

    public void setMschannelName(String mschannelName) {
        this.mschannelName = mschannelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsShowname() {
        return goodsShowname;
    }

    public void setGoodsShowname(String goodsShowname) {
        this.goodsShowname = goodsShowname;
    }

    /**
     * Chosen quantity as set, or null; no default of zero is applied.
     */
    public BigDecimal getGoodsCamount() {
        return goodsCamount;
    }

    public void setGoodsCamount(BigDecimal goodsCamount) {
        this.goodsCamount = goodsCamount;
    }

    public BigDecimal getGoodsCweight() {
        return goodsCweight;
    }

    public void setGoodsCweight(BigDecimal goodsCweight) {
        this.goodsCweight = goodsCweight;
    }

    public String getGoodsOrigin() {
        return goodsOrigin;
    }

    public void setGoodsOrigin(String goodsOrigin) {
        this.goodsOrigin = goodsOrigin;
    }

    public String getGoodsPro() {
        return goodsPro;
    }

    public void setGoodsPro(String goodsPro) {
        this.goodsPro = goodsPro;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getClasstreeCode() {
        return classtreeCode;
    }

    public void setClasstreeCode(String classtreeCode) {
        this.classtreeCode = classtreeCode;
    }

    public String getClasstreeShopcode() {
        return classtreeShopcode;
    }

    public void setClasstreeShopcode(String classtreeShopcode) {
        this.classtreeShopcode = classtreeShopcode;
    }

    public String getClasstreeName() {
        return classtreeName;
    }

    public void setClasstreeName(String classtreeName) {
        this.classtreeName = classtreeName;
    }

    public String getClasstreeShopname() {
        return classtreeShopname;
    }

    public void setClasstreeShopname(String classtreeShopname) {
        this.classtreeShopname = classtreeShopname;
    }

    /**
     * Packaging count, unrelated here to goodsNum or goodsCamount.
     */
    public BigDecimal getContractGoodsBoxnum() {
        return contractGoodsBoxnum;
    }

    public void setContractGoodsBoxnum(BigDecimal contractGoodsBoxnum) {
        this.contractGoodsBoxnum = contractGoodsBoxnum;
    }

    public BigDecimal getContractGoodsBoxprice() {
        return contractGoodsBoxprice;
    }

    public void setContractGoodsBoxprice(BigDecimal contractGoodsBoxprice) {
        this.contractGoodsBoxprice = contractGoodsBoxprice;
    }

    public BigDecimal getContractGoodsBoxamt() {
        return contractGoodsBoxamt;
    }

    public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
        this.contractGoodsBoxamt = contractGoodsBoxamt;
    }

    public String getPntreeCode() {
        return pntreeCode;
    }

    public void setPntreeCode(String pntreeCode) {
        this.pntreeCode = pntreeCode;
    }

    public String getPntreeName() {
        return pntreeName;
    }

    public void setPntreeName(String pntreeName) {
        this.pntreeName = pntreeName;
    }

    public String getPartsnameName() {
        return partsnameName;
    }

    public void setPartsnameName(String partsnameName) {
        this.partsnameName = partsnameName;
    }

    public String getProductareaName() {
        return productareaName;
    }

    public void setProductareaName(String productareaName) {
        this.productareaName = productareaName;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSpec1() {
        return goodsSpec1;
    }

    public void setGoodsSpec1(String goodsSpec1) {
        this.goodsSpec1 = goodsSpec1;
    }

    public String getGoodsSpec2() {
        return goodsSpec2;
    }

    public void setGoodsSpec2(String goodsSpec2) {
        this.goodsSpec2 = goodsSpec2;
    }

    public String getGoodsSpec3() {
        return goodsSpec3;
    }

    public void setGoodsSpec3(String goodsSpec3) {
        this.goodsSpec3 = goodsSpec3;
    }

    public String getGoodsSpec4() {
        return goodsSpec4;
    }

    public void setGoodsSpec4(String goodsSpec4) {
        this.goodsSpec4 = goodsSpec4;
    }

    public String getGoodsSpec5() {
        return goodsSpec5;
    }

    public void setGoodsSpec5(String goodsSpec5) {
        this.goodsSpec5 = goodsSpec5;
    }

    public String getGoodsProperty() {
        return goodsProperty;
    }

    public void setGoodsProperty(String goodsProperty) {
        this.goodsProperty = goodsProperty;
    }

    public String getGoodsProperty1() {
        return goodsProperty1;
    }

    public void setGoodsProperty1(String goodsProperty1) {
        this.goodsProperty1 = goodsProperty1;
    }

    public String getGoodsProperty2() {
        return goodsProperty2;
    }

    public void setGoodsProperty2(String goodsProperty2) {
        this.goodsProperty2 = goodsProperty2;
    }

    public String getGoodsProperty3() {
        return goodsProperty3;
    }

    public void setGoodsProperty3(String goodsProperty3) {
        this.goodsProperty3 = goodsProperty3;
    }

    public String getGoodsProperty4() {
        return goodsProperty4;
    }

    public void setGoodsProperty4(String goodsProperty4) {
        this.goodsProperty4 = goodsProperty4;
    }

    public String getGoodsProperty5() {
        return goodsProperty5;
    }

    public void setGoodsProperty5(String goodsProperty5) {
        this.goodsProperty5 = goodsProperty5;
    }

    /**
     * Returns the stored minimum without applying it to any quantity.
     */
    public BigDecimal getGoodsMinnum() {
        return goodsMinnum;
    }

    public void setGoodsMinnum(BigDecimal goodsMinnum) {
        this.goodsMinnum = goodsMinnum;
    }

    public BigDecimal getGoodsOneweight() {
        return goodsOneweight;
    }

    public void setGoodsOneweight(BigDecimal goodsOneweight) {
        this.goodsOneweight = goodsOneweight;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsSupplynum() {
        return goodsSupplynum;
    }

    public void setGoodsSupplynum(BigDecimal goodsSupplynum) {
        this.goodsSupplynum = goodsSupplynum;
    }

    public BigDecimal getGoodsSupplyweight() {
        return goodsSupplyweight;
    }

    public void setGoodsSupplyweight(BigDecimal goodsSupplyweight) {
        this.goodsSupplyweight = goodsSupplyweight;
    }

    public BigDecimal getGoodsAhnum() {
        return goodsAhnum;
    }

    public void setGoodsAhnum(BigDecimal goodsAhnum) {
        this.goodsAhnum = goodsAhnum;
    }

    public BigDecimal getGoodsAhweight() {
        return goodsAhweight;
    }

    public void setGoodsAhweight(BigDecimal goodsAhweight) {
        this.goodsAhweight = goodsAhweight;
    }

    public BigDecimal getGoodsHangnum() {
        return goodsHangnum;
    }

    public void setGoodsHangnum(BigDecimal goodsHangnum) {
        this.goodsHangnum = goodsHangnum;
    }

    public BigDecimal getGoodsHangweight() {
        return goodsHangweight;
    }

    public void setGoodsHangweight(BigDecimal goodsHangweight) {
        this.goodsHangweight = goodsHangweight;
    }

    public BigDecimal getGoodsTopnum() {
        return goodsTopnum;
    }

    public void setGoodsTopnum(BigDecimal goodsTopnum) {
        this.goodsTopnum = goodsTopnum;
    }

    public BigDecimal getGoodsTopweight() {
        return goodsTopweight;
    }

    public void setGoodsTopweight(BigDecimal goodsTopweight) {
        this.goodsTopweight = goodsTopweight;
    }

    public BigDecimal getGoodsOrdnum() {
        return goodsOrdnum;
    }

    public void setGoodsOrdnum(BigDecimal goodsOrdnum) {
        this.goodsOrdnum = goodsOrdnum;
    }

    public BigDecimal getGoodsOrdweight() {
        return goodsOrdweight;
    }

    public void setGoodsOrdweight(BigDecimal goodsOrdweight) {
        this.goodsOrdweight = goodsOrdweight;
    }

    public String getPartsnameNumunit() {
        return partsnameNumunit;
    }

    public void setPartsnameNumunit(String partsnameNumunit) {
        this.partsnameNumunit = partsnameNumunit;
    }

    public String getPartsnameWeightunit() {
        return partsnameWeightunit;
    }

    public void setPartsnameWeightunit(String partsnameWeightunit) {
        this.partsnameWeightunit = partsnameWeightunit;
    }

    /**
     * The discounted unit price. The line amounts are not derived from it in this class.
     */
    public BigDecimal getContractGoodsPrice() {
        return contractGoodsPrice;
    }

    public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
        this.contractGoodsPrice = contractGoodsPrice;
    }

    /**
     * Returns the discounted tax-inclusive amount exactly as stored.
     */
    public BigDecimal getContractGoodsMoney() {
        return contractGoodsMoney;
    }

    public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
        this.contractGoodsMoney = contractGoodsMoney;
    }

    public BigDecimal getContractGoodsInmoney() {
        return contractGoodsInmoney;
    }

    public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
        this.contractGoodsInmoney = contractGoodsInmoney;
    }

    public BigDecimal getContractGoodsPefinmoney() {
        return contractGoodsPefinmoney;
    }

    public void setContractGoodsPefinmoney(BigDecimal contractGoodsPefinmoney) {
        this.contractGoodsPefinmoney = contractGoodsPefinmoney;
    }

    public BigDecimal getContractGoodsPefmoney() {
        return contractGoodsPefmoney;
    }

    public void setContractGoodsPefmoney(BigDecimal contractGoodsPefmoney) {
        this.contractGoodsPefmoney = contractGoodsPefmoney;
    }

    public BigDecimal getContractGoodsPefprice() {
        return contractGoodsPefprice;
    }

    public void setContractGoodsPefprice(BigDecimal contractGoodsPefprice) {
        this.contractGoodsPefprice = contractGoodsPefprice;
    }

    public BigDecimal getPricesetNprice() {
        return pricesetNprice;
    }

    public void setPricesetNprice(BigDecimal pricesetNprice) {
        this.pricesetNprice = pricesetNprice;
    }

    public BigDecimal getPricesetMakeprice() {
        return pricesetMakeprice;
    }

    public void setPricesetMakeprice(BigDecimal pricesetMakeprice) {
        this.pricesetMakeprice = pricesetMakeprice;
    }

    public BigDecimal getPricesetBaseprice() {
        return pricesetBaseprice;
    }

    public void setPricesetBaseprice(BigDecimal pricesetBaseprice) {
        this.pricesetBaseprice = pricesetBaseprice;
    }

    public BigDecimal getPricesetAsprice() {
        return pricesetAsprice;
    }

    public void setPricesetAsprice(BigDecimal pricesetAsprice) {
        this.pricesetAsprice = pricesetAsprice;
    }

    /**
     * Returns the negotiation code as a String, "0" or "1" per its label, or null.
     */
    public String getPricesetType() {
        return pricesetType;
    }

    public void setPricesetType(String pricesetType) {
        this.pricesetType = pricesetType;
    }

    public BigDecimal getPricesetRefrice() {
        return pricesetRefrice;
    }

    public void setPricesetRefrice(BigDecimal pricesetRefrice) {
        this.pricesetRefrice = pricesetRefrice;
    }

    public BigDecimal getPricesetPrefprice() {
        return pricesetPrefprice;
    }

    public void setPricesetPrefprice(BigDecimal pricesetPrefprice) {
        this.pricesetPrefprice = pricesetPrefprice;
    }

    public BigDecimal getPricesetInsideprice() {
        return pricesetInsideprice;
    }

    public void setPricesetInsideprice(BigDecimal pricesetInsideprice) {
        this.pricesetInsideprice = pricesetInsideprice;
    }

    public BigDecimal getContractGoodsSendnum() {
        return contractGoodsSendnum;
    }

    public void setContractGoodsSendnum(BigDecimal contractGoodsSendnum) {
        this.contractGoodsSendnum = contractGoodsSendnum;
    }

    public BigDecimal getContractGoodsSendweight() {
        return contractGoodsSendweight;
    }

    public void setContractGoodsSendweight(BigDecimal contractGoodsSendweight) {
        this.contractGoodsSendweight = contractGoodsSendweight;
    }

    /**
     * Returns the unlabelled return-side weight, separate from contractGoodsArefweight.
     */
    public BigDecimal getContractGoodsRefweight() {
        return contractGoodsRefweight;
    }

    public void setContractGoodsRefweight(BigDecimal contractGoodsRefweight) {
        this.contractGoodsRefweight = contractGoodsRefweight;
    }

    public BigDecimal getContractGoodsRefnum() {
        return contractGoodsRefnum;
    }

    public void setContractGoodsRefnum(BigDecimal contractGoodsRefnum) {
        this.contractGoodsRefnum = contractGoodsRefnum;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getGoodsContract() {
        return goodsContract;
    }

    public void setGoodsContract(String goodsContract) {
        this.goodsContract = goodsContract;
    }

    public String getDataPic() {
        return dataPic;
    }

    public void setDataPic(String dataPic) {
        this.dataPic = dataPic;
    }

    public String getDataPicpath() {
        return dataPicpath;
    }

    public void setDataPicpath(String dataPicpath) {
        this.dataPicpath = dataPicpath;
    }

    public String getMemberContact() {
        return memberContact;
    }

    public void setMemberContact(String memberContact) {
        this.memberContact = memberContact;
    }

    public String getMemberContactPhone() {
        return memberContactPhone;
    }

    public void setMemberContactPhone(String memberContactPhone) {
        this.memberContactPhone = memberContactPhone;
    }

    public Integer getDataOpbillstate() {
        return dataOpbillstate;
    }

    public void setDataOpbillstate(Integer dataOpbillstate) {
        this.dataOpbillstate = dataOpbillstate;
    }

    public String getMemberContactQq() {
        return memberContactQq;
    }

    public void setMemberContactQq(String memberContactQq) {
        this.memberContactQq = memberContactQq;
    }

    public String getGinfoCode() {
        return ginfoCode;
    }

    public void setGinfoCode(String ginfoCode) {
        this.ginfoCode = ginfoCode;
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode;
    }

    public Integer getContractGoodsAppraise() {
        return contractGoodsAppraise;
    }

    public void setContractGoodsAppraise(Integer contractGoodsAppraise) {
        this.contractGoodsAppraise = contractGoodsAppraise;
    }

    public String getContractGoodsRemark() {
        return contractGoodsRemark;
    }

    public void setContractGoodsRemark(String contractGoodsRemark) {
        this.contractGoodsRemark = contractGoodsRemark;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    /**
     * Returns null when no refund flag was set.
     */
    public Integer getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(Integer refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public Integer getContractState() {
        return contractState;
    }

    public void setContractState(Integer contractState) {
        this.contractState = contractState;
    }

    public BigDecimal getContractGoodsArefweight() {
        return contractGoodsArefweight;
    }

    public void setContractGoodsArefweight(BigDecimal contractGoodsArefweight) {
        this.contractGoodsArefweight = contractGoodsArefweight;
    }

    public BigDecimal getContractGoodsArefnum() {
        return contractGoodsArefnum;
    }

    public void setContractGoodsArefnum(BigDecimal contractGoodsArefnum) {
        this.contractGoodsArefnum = contractGoodsArefnum;
    }

    /**
     * Base price getter, independent of getPricesetBaseprice.
     */
    public BigDecimal getPricesetAllprice() {
        return pricesetAllprice;
    }

    public void setPricesetAllprice(BigDecimal pricesetAllprice) {
        this.pricesetAllprice = pricesetAllprice;
    }

    /**
     * Returns the value labelled as purchase price.
     */
    public BigDecimal getPricesetNprice1() {
        return pricesetNprice1;
    }

    public void setPricesetNprice1(BigDecimal pricesetNprice1) {
        this.pricesetNprice1 = pricesetNprice1;
    }

    public BigDecimal getContractGoodsOprice() {
        return contractGoodsOprice;
    }

    public void setContractGoodsOprice(BigDecimal contractGoodsOprice) {
        this.contractGoodsOprice = contractGoodsOprice;
    }

    public BigDecimal getContractGoodsOremoney() {
        return contractGoodsOremoney;
    }

    public void setContractGoodsOremoney(BigDecimal contractGoodsOremoney) {
        this.contractGoodsOremoney = contractGoodsOremoney;
    }

    public BigDecimal getContractGoodsOrefnum() {
        return contractGoodsOrefnum;
    }

    public void setContractGoodsOrefnum(BigDecimal contractGoodsOrefnum) {
        this.contractGoodsOrefnum = contractGoodsOrefnum;
    }

    public BigDecimal getContractGoodsOrefweight() {
        return contractGoodsOrefweight;
    }

    public void setContractGoodsOrefweight(BigDecimal contractGoodsOrefweight) {
        this.contractGoodsOrefweight = contractGoodsOrefweight;
    }

    /**
     * Returns the stored Date instance, so changes to the result affect this item.
     */
    public java.util.Date getContractPaydate() {
        return contractPaydate;
    }

    public void setContractPaydate(java.util.Date contractPaydate) {
        this.contractPaydate = contractPaydate;
    }

    public Integer getContractInvstate() {
        return contractInvstate;
    }

    public void setContractInvstate(Integer contractInvstate) {
        this.contractInvstate = contractInvstate;
    }

    public BigDecimal getDataBmoney() {
        return dataBmoney;
    }

    public void setDataBmoney(BigDecimal dataBmoney) {
        this.dataBmoney = dataBmoney;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public String getGoodsReceiptMem() {
        return goodsReceiptMem;
    }

    public void setGoodsReceiptMem(String goodsReceiptMem) {
        this.goodsReceiptMem = goodsReceiptMem;
    }

    public String getGoodsReceiptPhone() {
        return goodsReceiptPhone;
    }

    public void setGoodsReceiptPhone(String goodsReceiptPhone) {
        this.goodsReceiptPhone = goodsReceiptPhone;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getContractAppraise() {
        return contractAppraise;
    }

    public void setContractAppraise(String contractAppraise) {
        this.contractAppraise = contractAppraise;
    }

    /**
     * The requested return amount, separate from getContractGoodsRemoney.
     */
    public BigDecimal getContractGoodsAremoney() {
        return contractGoodsAremoney;
    }

    public void setContractGoodsAremoney(BigDecimal contractGoodsAremoney) {
        this.contractGoodsAremoney = contractGoodsAremoney;
    }

    public BigDecimal getContractGoodsRemoney() {
        return contractGoodsRemoney;
    }

    public void setContractGoodsRemoney(BigDecimal contractGoodsRemoney) {
        this.contractGoodsRemoney = contractGoodsRemoney;
    }

    /**
     * Returns the raw unit-relation text without splitting it.
     */
    public String getGoodsUnitstr() {
        return goodsUnitstr;
    }

    public void setGoodsUnitstr(String goodsUnitstr) {
        this.goodsUnitstr = goodsUnitstr;
    }

    /**
     * Returns the weight range text as stored.
     */
    public String getGoodsWeightstr() {
        return goodsWeightstr;
    }

    public void setGoodsWeightstr(String goodsWeightstr) {
        this.goodsWeightstr = goodsWeightstr;
    }

}
