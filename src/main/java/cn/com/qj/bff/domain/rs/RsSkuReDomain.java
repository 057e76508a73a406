/*
 * Extends the SKU record from RsSkuDomain with timestamps, a memo, a data state, redemption totals
 * and a linked RsResourceGoodsReDomain. All of these are plain fields behind getters and setters,
 * with no logic of their own.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RsSkuReDomain extends RsSkuDomain  implements Serializable {


	private static final long serialVersionUID = -1362618095823758034L;
	
    @ColumnName("创建时间")
	private Date gmtCreate;
    @ColumnName("修改时间")
	private Date gmtModified;
    @ColumnName("备注")
	private String memo;
    @ColumnName("状态")
	private Integer dataState;

	/**
	 * Labelled as the amount already redeemed and paired with giftUserCnum below; both are
	 * BigDecimal, so fractional values carry through without rounding.
	 */
	@ColumnName("已兑换金额")
	private BigDecimal giftUserCamt;

	@ColumnName("已兑换数量")
	private BigDecimal giftUserCnum;

	@ColumnName("兑换方式")
	private String giftChange;

	/**
	 * Unlike the other fields it has no ColumnName label, and the setter stores the reference it
	 * is given as is.
	 */
	private RsResourceGoodsReDomain rsResourceGoodsReDomain;

	public RsResourceGoodsReDomain getRsResourceGoodsReDomain() {
		return rsResourceGoodsReDomain;
	}

	public void setRsResourceGoodsReDomain(RsResourceGoodsReDomain rsResourceGoodsReDomain) {
		this.rsResourceGoodsReDomain = rsResourceGoodsReDomain;
	}

	public BigDecimal getGiftUserCamt() {
		return giftUserCamt;
	}

	public void setGiftUserCamt(BigDecimal giftUserCamt) {
		this.giftUserCamt = giftUserCamt;
	}

	public BigDecimal getGiftUserCnum() {
		return giftUserCnum;
	}

	public void setGiftUserCnum(BigDecimal giftUserCnum) {
		this.giftUserCnum = giftUserCnum;
	}

	public String getGiftChange() {
		return giftChange;
	}

	public void setGiftChange(String giftChange) {
		this.giftChange = giftChange;
	}

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public Date getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(Date gmtModified) {
		this.gmtModified = gmtModified;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Because these accessors override the parent's, callers that hold a RsSkuDomain reference
	 * also read and write this class's own dataState field.
	 */
	@Override
	public Integer getDataState() {
		return dataState;
	}

	@Override
	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}



}
