/*
 * Pairs a contract bill code with a list of user coupon records through plain accessors that
 * neither copy nor check values.
 */
package cn.com.qj.bff.domain.pm;

import java.util.List;

public class UserPmInfoBpmBean {
	String contractBillcode;
	/**
	 * Package-private and null until set; the getter returns this same list rather than a copy.
	 */
	List<PmUserCouponReDomain> pmUserCouponList;
	public String getContractBillcode() {
		return contractBillcode;
	}
	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}
	public List<PmUserCouponReDomain> getPmUserCouponList() {
		return pmUserCouponList;
	}
	public void setPmUserCouponList(List<PmUserCouponReDomain> pmUserCouponList) {
		this.pmUserCouponList = pmUserCouponList;
	}
}
