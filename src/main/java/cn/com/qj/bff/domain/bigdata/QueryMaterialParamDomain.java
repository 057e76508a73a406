/*
 * Serializable bean with six String fields, a category list and three Integer fields. Each field
 * has a plain getter and setter with no validation or defaults.
 */
package cn.com.qj.bff.domain.bigdata;

import java.io.Serializable;
import java.util.List;

public class QueryMaterialParamDomain implements Serializable {
    /**
     * Fixes the version of the serialized form; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6642088724708862046L;

    private String resourcePlaceId;

    /**
     * The getter and setter pass this list reference through without copying, so a caller that
     * changes the returned list changes this object, and serializing the object also writes every
     * element.
     */
    private List<CategoryInfoDomain> categoryList;

    /**
     * Integer rather than int, so null means the value was never set, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer requiredQuantity;

    private Integer pageNum;

    private Integer pageSize;

    private String triggerMaterialId;

    private String operatorNo;
    
    private String productNo;
    
    private String appManageCode;
    
    private String channelCode;

    


    public String getAppManageCode() {
		return appManageCode;
	}

	public void setAppManageCode(String appManageCode) {
		this.appManageCode = appManageCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getOperatorNo() {
		return operatorNo;
	}

	public void setOperatorNo(String operatorNo) {
		this.operatorNo = operatorNo;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getResourcePlaceId() {
        return resourcePlaceId;
    }

    public void setResourcePlaceId(String resourcePlaceId) {
        this.resourcePlaceId = resourcePlaceId;
    }

    public Integer getRequiredQuantity() {
        return requiredQuantity;
    }

    public void setRequiredQuantity(Integer requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getTriggerMaterialId() {
        return triggerMaterialId;
    }

    public void setTriggerMaterialId(String triggerMaterialId) {
        this.triggerMaterialId = triggerMaterialId;
    }

    public List<CategoryInfoDomain> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryInfoDomain> categoryList) {
        this.categoryList = categoryList;
    }
}
