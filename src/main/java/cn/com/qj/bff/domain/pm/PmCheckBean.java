/*
 * Carries the context for checking promotions on a purchase: channel and product codes, buy type,
 * payment mode, the user, tenant and freight amount, whether promotions may stack, and two
 * string-to-string promotion maps. A PmCalcBean can hold a reference to one instance; fields are
 * set and read through plain accessors with no checks.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class PmCheckBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 787709025077180966L;

	// 自动匹配活动
	private String autoHitPromotion;

	/**
	 * Separate from channelCode; the two are stored and read independently and nothing here keeps
	 * them consistent.
	 */
	private String tradeChannel;

	@ColumnName("渠道代码")
	private String channelCode;

	private String buyType;

	/**
	 * Primitive boolean, so it reads false until setSuperposition(true) is called.
	 */
	private boolean superposition;

	/**
	 * This map and bpmPromotionPmMap are package-private and held by reference; the getters return
	 * the same map objects, so caller edits change this bean.
	 */
	Map<String, String> promotionPmMap;

	Map<String, String> bpmPromotionPmMap;

	@ColumnName("产品代码")
	private String proappCode;

	@ColumnName("分销渠道名称")
	private String channelName;

	/**
	 * Per the annotation, in-venue or off-venue payment, that is online or offline; stored as a
	 * free String with no allowed-value check.
	 */
	@ColumnName("付款方式：场内、场外，即线上、线下")
	private String contractPmode;

	/**
	 * Package-private, so code in the same package can assign it directly without setUserBean.
	 */
	UserBean userBean;

	private String tenantCode;

	private BigDecimal logisMoney;

	public String getAutoHitPromotion() {
		return autoHitPromotion;
	}

	public void setAutoHitPromotion(String autoHitPromotion) {
		this.autoHitPromotion = autoHitPromotion;
	}

	public boolean isSuperposition() {
		return superposition;
	}

	public void setSuperposition(boolean superposition) {
		this.superposition = superposition;
	}

	public Map<String, String> getBpmPromotionPmMap() {
		return bpmPromotionPmMap;
	}

	public void setBpmPromotionPmMap(Map<String, String> bpmPromotionPmMap) {
		this.bpmPromotionPmMap = bpmPromotionPmMap;
	}

	public Map<String, String> getPromotionPmMap() {
		return promotionPmMap;
	}

	public void setPromotionPmMap(Map<String, String> promotionPmMap) {
		this.promotionPmMap = promotionPmMap;
	}

	public String getContractPmode() {
		return contractPmode;
	}

	public void setContractPmode(String contractPmode) {
		this.contractPmode = contractPmode;
	}

	public String getBuyType() {
		return buyType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public BigDecimal getLogisMoney() {
		return logisMoney;
	}

	public void setLogisMoney(BigDecimal logisMoney) {
		this.logisMoney = logisMoney;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getTradeChannel() {
		return tradeChannel;
	}

	public void setTradeChannel(String tradeChannel) {
		this.tradeChannel = tradeChannel;
	}
}
