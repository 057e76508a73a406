/*
 * Client facade for remote nvr records and one shopping-goods page query, reached through the
 * inherited htmlIBaseService. Most methods build a PostParamMap for a named route and return the
 * typed reply: a paged SupQueryResult, a single domain object, or an HtmlJsonReBean status.
 * getNvrByMap is the only method that adds local logic. It reuses querynvrPage and turns the first
 * row, or an empty domain, into a reply bean.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcNvrDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcNvrService extends SupperFacade{
	/**
	 * The route is in the shopping namespace, not nvr, and the rows are returned as
	 * OcShoppingGoodsReDomain.
	 */
	public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(Map<String, Object> map){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.shopping.queryShoppingGoodsPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcShoppingGoodsReDomain.class);
	}


	/**
	 * Looks up one record by numeric id. The reply from senReObject is cast to OcNvrReDomain.
	 */
	public OcNvrReDomain getnvr(Integer nvrId){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.getnvr");
        pmap.putParam("nvrId", nvrId);
        return (OcNvrReDomain) htmlIBaseService.senReObject(pmap, OcNvrReDomain.class);
	}


	/**
	 * The whole list is sent as one JSON parameter in a single call.
	 */
	public HtmlJsonReBean savenvrBatch(List<OcNvrDomain> ocNvrDomainList){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.savenvrBatch");
        pmap.putParamToJson("ocNvrDomainList", ocNvrDomainList);
  	    return htmlIBaseService.sendMesReBean(pmap);
	}


	public HtmlJsonReBean updatenvr(OcNvrDomain ocNvrDomain){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.updatenvr");
        pmap.putParamToJson("ocNvrDomain", ocNvrDomain);
  	    return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	 * The filter map is sent as JSON, and the paged result is mapped to OcNvrReDomain rows.
	 */
	public SupQueryResult<OcNvrReDomain> querynvrPage(Map<String, Object> map){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.querynvrPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcNvrReDomain.class);
    }

    /**
     * Builds its reply locally from querynvrPage. No separate "get" route is called.
     */
    public HtmlJsonReBean getNvrByMap(Map<String, Object> map){
        // The same map serves as the page filter, so any paging keys in it also limit which row
        // comes first.
        SupQueryResult < OcNvrReDomain > supQueryResult=querynvrPage(map);
        OcNvrReDomain reDomain;
        // With three matching rows, the first row in the returned order is used. Any others are
        // discarded.
        if (supQueryResult !=null && supQueryResult.getList().size()>0){
            reDomain=supQueryResult.getList().get(0);
        }else {
            // A null result or an empty list yields a blank domain, so the bean never wraps null.
            reDomain=new OcNvrReDomain();
        }
        return new HtmlJsonReBean(reDomain);
    }



	public HtmlJsonReBean savenvr(OcNvrDomain ocNvrDomain){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.savenvr");
        pmap.putParamToJson("ocNvrDomain", ocNvrDomain);
  	    return htmlIBaseService.sendMesReBean(pmap);
   	}


	/**
	 * Records are identified by the pair tenantCode and nvrCode, not by the numeric id.
	 */
	public OcNvrReDomain getnvrByCode(String tenantCode, String nvrCode){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.getnvrByCode");
       	pmap.putParam("tenantCode", tenantCode);
       	pmap.putParam("nvrCode", nvrCode);
        return (OcNvrReDomain) htmlIBaseService.senReObject(pmap, OcNvrReDomain.class);
	}

	public HtmlJsonReBean deletenvr(Integer nvrId){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.deletenvr");
        pmap.putParam("nvrId", nvrId);
  	    return htmlIBaseService.sendMesReBean(pmap);
	}


	/**
	 * Sends both the target and the previous state. Any check between them is left to the remote
	 * side.
	 */
	public HtmlJsonReBean updatenvrStateByCode(String tenantCode, String nvrCode,Integer dataState,Integer oldDataState,Map<String,Object> map){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.updatenvrStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("nvrCode", nvrCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Same as updatenvrStateByCode, but the record is identified by nvrId.
	 */
	public HtmlJsonReBean updatenvrState(Integer nvrId,Integer dataState,Integer oldDataState,Map<String,Object> map){
       	PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.updatenvrState");
		pmap.putParam("nvrId", nvrId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
  	    return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Deletes by the tenantCode and nvrCode pair. deletenvr deletes by id.
	 */
	public HtmlJsonReBean deletenvrByCode(String tenantCode, String nvrCode){
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.nvr.deletenvrByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("nvrCode", nvrCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

}
