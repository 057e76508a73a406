/*
 * Holds one goods line of a contract or order as a serializable data object: prices and amounts as
 * BigDecimal, flags and states as Integer or String codes, and lists of related promotion data. It
 * extends PmGoodsBean and redeclares several of its properties, overriding their getters and
 * setters so that any PmGoodsBean code calling them on this object reads and writes the fields
 * declared here. No method computes or checks anything; each accessor only stores or returns its
 * field, so callers must keep related values consistent.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PmContractGoodsDomain extends PmGoodsBean implements Serializable {

	/**
	 * Fixed serial version so serialized copies stay readable across builds; changing it makes
	 * older serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 5004912892196741623L;

	@ColumnName("招标、竞价、团购等业务代号")
    private String ginfoCode;  //招标、竞价、团购等业务代号
	
    /**
     * Carries no column label, unlike its neighbours; it is plain state set and read only through
     * its own accessors.
     */
    private String shoppingType;

    @ColumnName("优惠后单价")
    private BigDecimal contractGoodsPrice;  //优惠后单价
    @ColumnName("优惠销售含税金额")
    private BigDecimal contractGoodsMoney;	//优惠销售含税金额
    @ColumnName("原价销售含税金额")
    private BigDecimal contractGoodsInmoney;	//原价销售含税金额

    @ColumnName("默认营销代码")
    private String shoppingGoodsPm;	//默认营销代码

    /**
     * Integer, so null is possible alongside the codes 0 and 1; callers should compare with equals
     * rather than unboxing.
     */
    @ColumnName("选择0选择1未选择")
    private Integer shoppingGoodsCheck;	//选择0选择1未选择

    /**
     * 购物车代码
     */
    private String shoppingCode;

    /**
     * Null until a value is assigned, since nothing here generates it.
     */
    @ColumnName("自增列")
    private Integer contractGoodsId;  //自增列

    @ColumnName("商品号")
    private String contractGoodsCode;  //商品号

    @ColumnName("订单号")
    private String contractBillcode;  //订单号
    
	@ColumnName("包装代码")
	private String packageCode;

    /**
     * The type codes are strings, so "0", "1" and "2" must be compared as text, not as numbers.
     */
    @ColumnName("商品类型：0正常1赠品2包装")
    private String contractGoodsGtype;  //商品类型：0正常1赠品2包装

    /**
     * Box count, box price and box amount are independent fields; setting count and price does not
     * fill in the amount.
     */
    @ColumnName("包装数量")
    private BigDecimal contractGoodsBoxnum;	//包装数量
    @ColumnName("包装单价")
    private BigDecimal contractGoodsBoxprice;	//包装单价
    @ColumnName("包装金额")
    private BigDecimal contractGoodsBoxamt;	//包装金额

    //契约商品扩展
    private BigDecimal contractGoodsPefinmoney;	//含税无营销金额
    private BigDecimal contractGoodsPefmoney;	//含税营销金额
    /**
     * Kept apart from contractGoodsPrice; setting one never changes the other.
     */
    private BigDecimal contractGoodsPefprice;	//优惠后单价
    
    @ColumnName("发货数量")
    private BigDecimal contractGoodsSendnum; //发货数量
    @ColumnName("发货重量")
    private BigDecimal contractGoodsSendweight; //发货重量
    /**
     * Return weight and count are held separately from the sent values and are not checked against
     * them.
     */
    private BigDecimal contractGoodsRefweight;  //退货重量
    private BigDecimal contractGoodsRefnum;  //退货数量

    @ColumnName("评价状态")
    private Integer contractGoodsAppraise; //评价状态
    @ColumnName("订单商品备注")
    private String contractGoodsRemark;
	
    /**
     * Declared without an access modifier, so classes in this package can read or replace it
     * directly as well as through its accessors.
     */
    List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList;
    
    @ColumnName("营销分类名称")
    private String shoppingGoodsPmname;
    
    @ColumnName("营销分类")
    private String shoppingGoodsPmclass;
    
    /**
     * Holds the code of the goods this line replaced when it comes from an exchange.
     */
    @ColumnName("老商品号")
    private String contractGoodsOldcode; //换货商品号   
    
    /**
     * Integer state, separate from the string contractGoodsGtype; 1 marks a line that has been
     * exchanged.
     */
    @ColumnName("商品状态0正常1被换货")
    private Integer contractGoodsType; //商品是否被换货商品状态0正常1被换货
    
    /**
     * Null by default; nothing here creates an empty list.
     */
    private List<PmPromotionDomain> pmPromotionList;
    
	/**
	 * Overrides the PmGoodsBean accessor so the value is kept in this class's own ginfoCode field.
	 */
	@Override
	public String getGinfoCode() {
		return ginfoCode;
	}
	
	@Override
	public void setGinfoCode(String ginfoCode) {
		this.ginfoCode = ginfoCode;
	}
	
	/**
	 * BigDecimal values are stored as given; no scale or rounding is applied, and equals on
	 * BigDecimal treats 1.0 and 1.00 as different.
	 */
	@Override
	public BigDecimal getContractGoodsPrice() {
		return contractGoodsPrice;
	}
	
	@Override
	public void setContractGoodsPrice(BigDecimal contractGoodsPrice) {
		this.contractGoodsPrice = contractGoodsPrice;
	}
	
	@Override
	public BigDecimal getContractGoodsMoney() {
		return contractGoodsMoney;
	}
	
	@Override
	public void setContractGoodsMoney(BigDecimal contractGoodsMoney) {
		this.contractGoodsMoney = contractGoodsMoney;
	}
	
	@Override
	public BigDecimal getContractGoodsInmoney() {
		return contractGoodsInmoney;
	}
	
	@Override
	public void setContractGoodsInmoney(BigDecimal contractGoodsInmoney) {
		this.contractGoodsInmoney = contractGoodsInmoney;
	}
	
	@Override
	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}
	
	@Override
	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}
	
	/**
	 * Returns null when the flag was never set.
	 */
	@Override
	public Integer getShoppingGoodsCheck() {
		return shoppingGoodsCheck;
	}
	
	@Override
	public void setShoppingGoodsCheck(Integer shoppingGoodsCheck) {
		this.shoppingGoodsCheck = shoppingGoodsCheck;
	}

	/**
	 * Not an override; shoppingType exists only on this class.
	 */
	public String getShoppingType() {
		return shoppingType;
	}

	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}

	public String getShoppingCode() {
		return shoppingCode;
	}

	public void setShoppingCode(String shoppingCode) {
		this.shoppingCode = shoppingCode;
	}

	/**
	 * Returns the stored list itself, so changes made through it are seen by this object.
	 */
	public List<OcContractPmGoodsDomain> getOcContractPmGoodsDomainList() {
		return ocContractPmGoodsDomainList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setOcContractPmGoodsDomainList(List<OcContractPmGoodsDomain> ocContractPmGoodsDomainList) {
		this.ocContractPmGoodsDomainList = ocContractPmGoodsDomainList;
	}

	public Integer getContractGoodsId() {
		return contractGoodsId;
	}

	public void setContractGoodsId(Integer contractGoodsId) {
		this.contractGoodsId = contractGoodsId;
	}

	public String getContractGoodsCode() {
		return contractGoodsCode;
	}

	public void setContractGoodsCode(String contractGoodsCode) {
		this.contractGoodsCode = contractGoodsCode;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	/**
	 * Overridden like the other redeclared properties, so PmGoodsBean code sees this class's
	 * string code.
	 */
	@Override
	public String getContractGoodsGtype() {
		return contractGoodsGtype;
	}

	@Override
	public void setContractGoodsGtype(String contractGoodsGtype) {
		this.contractGoodsGtype = contractGoodsGtype;
	}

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

	/**
	 * Returns the stored amount, which may not equal count times price, because nothing derives
	 * it.
	 */
	public BigDecimal getContractGoodsBoxamt() {
		return contractGoodsBoxamt;
	}

	public void setContractGoodsBoxamt(BigDecimal contractGoodsBoxamt) {
		this.contractGoodsBoxamt = contractGoodsBoxamt;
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

	/**
	 * Sent and returned quantities are not compared, so a return count larger than the sent count
	 * is accepted.
	 */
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

	/**
	 * May return null when no promotions were attached.
	 */
	public List<PmPromotionDomain> getPmPromotionList() {
		return pmPromotionList;
	}

	public void setPmPromotionList(List<PmPromotionDomain> pmPromotionList) {
		this.pmPromotionList = pmPromotionList;
	}

	public String getShoppingGoodsPmname() {
		return shoppingGoodsPmname;
	}

	public void setShoppingGoodsPmname(String shoppingGoodsPmname) {
		this.shoppingGoodsPmname = shoppingGoodsPmname;
	}

	public String getShoppingGoodsPmclass() {
		return shoppingGoodsPmclass;
	}

	public void setShoppingGoodsPmclass(String shoppingGoodsPmclass) {
		this.shoppingGoodsPmclass = shoppingGoodsPmclass;
	}
	
	/**
	 * Null for lines that are not exchanges.
	 */
	public String getContractGoodsOldcode() {
		return contractGoodsOldcode;
	}

	public void setContractGoodsOldcode(String contractGoodsOldcode) {
		this.contractGoodsOldcode = contractGoodsOldcode;
	}

	/**
	 * Returns the exchange state, not the goods type held in contractGoodsGtype.
	 */
	public Integer getContractGoodsType() {
		return contractGoodsType;
	}

	public void setContractGoodsType(Integer contractGoodsType) {
		this.contractGoodsType = contractGoodsType;
	}
    
	
	
}
