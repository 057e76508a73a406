/*
 * Carries the result of checking an order batch: a success flag with an error message, a batch
 * flag, two contract codes, a BigDecimal total and a list of OcContractReDomain records. It only
 * holds state, and every accessor reads or writes one field with no checks, so nulls pass straight
 * through.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CheckOrderBatchBean implements Serializable{

	
    /**
     * A fixed serialVersionUID keeps instances serialized under this value readable while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 4368555671138217408L;
    
    /**
     * This is a primitive boolean, so a new instance reports false until setSuccess(true) is
     * called.
     */
    private boolean success;
    private String errorMsg;
    
	
	/**
	 * This is a boxed Boolean, so it stays null rather than false when never set, and unboxing it
	 * then throws a NullPointerException.
	 */
	private Boolean batchFlag;
	/** 合同基础资料表编码 */
	private String contractBbillcode;
	/** 合同编号 */
	private String contractBillcode;
	/** 成交额 */
	private BigDecimal sumDataBmoney;
	
	/**
	 * The getter hands out this same list object, so changes made through it change the bean.
	 */
	private List<OcContractReDomain> ocContractReDomainList;
	public Boolean getBatchFlag() {
		return batchFlag;
	}
	public void setBatchFlag(Boolean batchFlag) {
		this.batchFlag = batchFlag;
	}

	
	public String getContractBillcode() {
		return contractBillcode;
	}
	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}
	public String getContractBbillcode() {
		return contractBbillcode;
	}
	public void setContractBbillcode(String contractBbillcode) {
		this.contractBbillcode = contractBbillcode;
	}
	public BigDecimal getSumDataBmoney() {
		return sumDataBmoney;
	}
	public void setSumDataBmoney(BigDecimal sumDataBmoney) {
		this.sumDataBmoney = sumDataBmoney;
	}
	
	public List<OcContractReDomain> getOcContractReDomainList() {
		return ocContractReDomainList;
	}
	public void setOcContractReDomainList(List<OcContractReDomain> ocContractReDomainList) {
		this.ocContractReDomainList = ocContractReDomainList;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
    
    
}
