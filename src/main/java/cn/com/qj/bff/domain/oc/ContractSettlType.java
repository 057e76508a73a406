/*
 * Lists the settlement kinds for a contract. Each constant holds a code equal to its own name, a
 * Chinese display name and a type code string.
 */
package cn.com.qj.bff.domain.oc;

public enum ContractSettlType {
	VD("VD", "账户", "0"),
	CAS("CAS", "现金", "0"),
	PAY("PAY", "支付", "0"),
	INT("INT", "积分", "3"),
	COP("COP", "优惠券", "3"),
	BPM("BPM", "跨店", "8"),
	BCOP("BCOP", "跨店券", "9"),
	PM("PM", "活动", "3"),
	SUB("SUB", "分次", "4"),
	UR("UR", "权益", "5"),
	CRP("CRP", "信保", "0"),
	REB("REB", "返利", "3");
	
	
	
    // 成员变量  
    private String code;
    private String name;
	/**
	 * Several constants share a type code: VD, CAS, PAY and CRP all carry "0", so a lookup by type
	 * can match more than one constant.
	 */
	private String type;
 
    // 构造方法  
    private ContractSettlType(String code,String name,String type) {  
        this.code = code;  
        this.name = name; 
        this.type = type;
    }  
    
    public String getType() {
		return type;
	}

	/**
	 * Each enum constant is a single shared instance, so a set call here changes the value that
	 * every user of that constant sees.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	} 
 
   
    
}
