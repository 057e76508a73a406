/*
 * Groups a contract bill code, a list of contract goods, a list of contract settlements and a
 * string-to-string promotion map into one holder with plain accessors.
 */
package cn.com.qj.bff.domain.pm;

import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import java.util.List;
import java.util.Map;

public class PmBpmBean {
	 /**
	  * The first three fields have package-private access, so code in this package can read or
	  * replace them directly without the setters.
	  */
	 String contractBillcode;
	 List<PmContractGoodsDomain> pmContractGoodsDomainList;
	 List<OcContractSettlDomain> ocContractSettlDomainList;
	 private Map<String, String> promotionPmMap;


	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public List<PmContractGoodsDomain> getPmContractGoodsDomainList() {
		return pmContractGoodsDomainList;
	}

	public void setPmContractGoodsDomainList(List<PmContractGoodsDomain> pmContractGoodsDomainList) {
		this.pmContractGoodsDomainList = pmContractGoodsDomainList;
	}

	public List<OcContractSettlDomain> getOcContractSettlDomainList() {
		return ocContractSettlDomainList;
	}

	public void setOcContractSettlDomainList(List<OcContractSettlDomain> ocContractSettlDomainList) {
		this.ocContractSettlDomainList = ocContractSettlDomainList;
	}

	/**
	 * Returns the map reference itself; entries a caller adds or removes change this bean's state.
	 */
	public Map<String, String> getPromotionPmMap() {
		return promotionPmMap;
	}

	public void setPromotionPmMap(Map<String, String> promotionPmMap) {
		this.promotionPmMap = promotionPmMap;
	}
}
