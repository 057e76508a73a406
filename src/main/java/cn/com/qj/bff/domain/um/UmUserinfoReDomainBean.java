/*
 * Extends UmUserinfoDomainBean with timestamps, a memo, a data state, several account sums, audit
 * settings, a String-keyed map of VdFaccountInfo and a link to a parent record of this same type.
 * Every member is a plain field with a getter and setter, and nothing is computed or validated
 * here, so each value is whatever a caller last set, or null. In places fields are declared
 * between methods, which Java allows without changing behaviour.
 */
package cn.com.qj.bff.domain.um;

import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class UmUserinfoReDomainBean extends UmUserinfoDomainBean  implements Serializable {

	private static final long serialVersionUID = -8563294376606646461L;
    @ColumnName("创建时间")
	private Date gmtCreate;
    @ColumnName("修改时间")
	private Date gmtModified;
    @ColumnName("备注")
	private String memo;
    @ColumnName("状态")
	private Integer dataState;
    /**
     * vdSum and vdjifenSum are separate totals; neither is derived from vdBasicSum or vdFrozenSum
     * in this class, so keeping them consistent is up to whoever fills them.
     */
    private BigDecimal vdSum;
    private BigDecimal vdjifenSum;

	/**
	 * Audit settings kept as Strings, one for modifications and one for registration; their values
	 * are not checked here.
	 */
	private String checkModifyAudit;
	private String checkRegisterAudit;

	/**
	 * Although several names end in Str, every one of these fields is a BigDecimal, so they hold
	 * numbers, not text.
	 */
	private BigDecimal addToStr;
	private BigDecimal reduceStr;
	private BigDecimal addTo;
	private BigDecimal balance;
	private BigDecimal balanceStr;
	private BigDecimal start;
	private BigDecimal startStr;

	public String getShopdeCode() {
		return shopdeCode;
	}

	public void setShopdeCode(String shopdeCode) {
		this.shopdeCode = shopdeCode;
	}

	private String shopdeCode;

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getBalanceStr() {
		return balanceStr;
	}

	public void setBalanceStr(BigDecimal balanceStr) {
		this.balanceStr = balanceStr;
	}

	public BigDecimal getStart() {
		return start;
	}

	public void setStart(BigDecimal start) {
		this.start = start;
	}

	public BigDecimal getStartStr() {
		return startStr;
	}

	public void setStartStr(BigDecimal startStr) {
		this.startStr = startStr;
	}

	public BigDecimal getAddToStr() {
		return addToStr;
	}

	public void setAddToStr(BigDecimal addToStr) {
		this.addToStr = addToStr;
	}

	public BigDecimal getReduceStr() {
		return reduceStr;
	}

	public void setReduceStr(BigDecimal reduceStr) {
		this.reduceStr = reduceStr;
	}

	public BigDecimal getAddTo() {
		return addTo;
	}

	public void setAddTo(BigDecimal addTo) {
		this.addTo = addTo;
	}

	public BigDecimal getReduce() {
		return reduce;
	}

	public void setReduce(BigDecimal reduce) {
		this.reduce = reduce;
	}

	/**
	 * Pairs with addTo above; like the others it is only stored and is never applied to balance.
	 */
	private BigDecimal reduce;
    /**
     * Keyed by String; the setter stores the map by reference, so changes made to that map later
     * show through this bean.
     */
    private Map<String, VdFaccountInfo> vdFaccountInfoMap;
	public String getCheckRegisterAudit() {
		return checkRegisterAudit;
	}

	public void setCheckRegisterAudit(String checkRegisterAudit) {
		this.checkRegisterAudit = checkRegisterAudit;
	}

	public String getCheckModifyAudit() {


		return checkModifyAudit;


	}

	public void setCheckModifyAudit(String checkModifyAudit) {
		this.checkModifyAudit = checkModifyAudit;
	}


    public BigDecimal getVdSum() {
        return vdSum;
    }

    public void setVdSum(BigDecimal vdSum) {
        this.vdSum = vdSum;
    }

    public Map<String, VdFaccountInfo> getVdFaccountInfoMap() {
        return vdFaccountInfoMap;
    }

    public void setVdFaccountInfoMap(Map<String, VdFaccountInfo> vdFaccountInfoMap) {
        this.vdFaccountInfoMap = vdFaccountInfoMap;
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

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }
    
    /**
	 * 基本金
	 */
	private BigDecimal vdBasicSum;
	
	/**
	 * 冻结金
	 */
	private BigDecimal vdFrozenSum;


	public BigDecimal getVdBasicSum() {
		return vdBasicSum;
	}

	public void setVdBasicSum(BigDecimal vdBasicSum) {
		this.vdBasicSum = vdBasicSum;
	}

	public BigDecimal getVdFrozenSum() {
		return vdFrozenSum;
	}

	public void setVdFrozenSum(BigDecimal vdFrozenSum) {
		this.vdFrozenSum = vdFrozenSum;
	}

	public BigDecimal getVdjifenSum() {
		return vdjifenSum;
	}

	public void setVdjifenSum(BigDecimal vdjifenSum) {
		this.vdjifenSum = vdjifenSum;
	}

	/**
	 * Typed as this same class, so records can link into a chain of parents; the setter accepts
	 * any instance, this one included, so code that walks the chain must bound its own traversal.
	 */
	private UmUserinfoReDomainBean userinfoParentDomain;

 	public UmUserinfoReDomainBean getUserinfoParentDomain() {
        return userinfoParentDomain;
    }

    public void setUserinfoParentDomain(UmUserinfoReDomainBean userinfoParentDomain) {
        this.userinfoParentDomain = userinfoParentDomain;
    }
}
