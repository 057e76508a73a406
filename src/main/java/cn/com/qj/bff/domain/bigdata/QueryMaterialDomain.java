/*
 * Serializable holder that pairs an ipRid string with a nested QueryMaterialParamDomain. The
 * getters return the stored references, so changes to the returned param object alter this
 * holder's state.
 */
package cn.com.qj.bff.domain.bigdata;

import java.io.Serializable;

public class QueryMaterialDomain implements Serializable {
    private static final long serialVersionUID = -9192263160347211506L;


    private String ipRid;

    private QueryMaterialParamDomain param;

    public String getIpRid() {
        return ipRid;
    }

    public void setIpRid(String ipRid) {
        this.ipRid = ipRid;
    }

    public QueryMaterialParamDomain getParam() {
        return param;
    }

    public void setParam(QueryMaterialParamDomain param) {
        this.param = param;
    }
}
