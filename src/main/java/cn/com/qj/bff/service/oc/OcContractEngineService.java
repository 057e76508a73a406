/*
 * Client facade for a remote contract engine and related order services, reached through the
 * inherited htmlIBaseService. Each method packs its arguments into a PostParamMap named after a
 * remote route and returns the reply bean without reading it. Two methods do more locally.
 * sendContractNext may first call updateContractEcurl, then strips that key before forwarding the
 * map. yuShiSendData reads a "cause" from the reply and writes it into the caller's domain object.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;

import com.yqbsoft.laser.service.tool.json.JSONObject;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OcContractEngineService extends SupperFacade {
	/**
	 * The whole map goes as a single "map" parameter. The reply from sendMesReBean is cast to
	 * HtmlJsonReBean.
	 */
	public HtmlJsonReBean updateContractEcurl(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractEcurl");
		pmap.putParamToJson("map", map);
		return (HtmlJsonReBean) htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * The map must not be null, because it is read before anything is sent.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendContractNext(String contractBillcode, String tenantCode,Map<String,Object> map) {
		// A non-null "contractEcurl" is saved through a separate route before the engine call. The
		// reply from that save is ignored, so a failed save does not stop the next step.
		if(null != map.get("contractEcurl")) {
			Map<String,Object> contractMap = new HashMap<String,Object>();
			contractMap.put("contractBillcode", contractBillcode);
			contractMap.put("tenantCode", tenantCode);
			contractMap.put("contractEcurl", map.get("contractEcurl"));
			updateContractEcurl(contractMap);
			// This removes the key from the caller's own map, so the engine call never carries it
			// and the caller sees the map changed afterwards.
			map.remove("contractEcurl");
		}
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendContractNext");
		pmap.putParam("contractBillcode", contractBillcode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * nextflag goes through putParam as a plain value, while the domain goes through
	 * putParamToJson.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendUpdateContract(OcContractDomain ocContractDomain,boolean nextflag) {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendUpdateContract");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		pmap.putParam("nextflag", nextflag);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Both maps are sent as separate JSON parameters. querymap and map are not merged.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendContractPayNext(Map<String,Object> querymap,Map<String,Object> map) {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendContractPayNext");
		pmap.putParamToJson("querymap", querymap);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * The route name here has no contractEngine segment, unlike its neighbours.
	 */
	public HtmlJsonReBean senDecidedMoney(OcContractDomain ocContractDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("oc.senDecidedMoney");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * Returns nothing. Its only visible effect is on ocContractDomain, which is changed in place.
	 */
	public void yuShiSendData(OcContractDomain ocContractDomain, OcContractReDomain ocContractReDomain) {
		PostParamMap<String, Object> paramMap = new PostParamMap<String, Object>("unvportal.PortalOrder.masterOrderCheck");
		paramMap.putParamToJson("ocContractReDomain", ocContractReDomain);
		// Only ocContractReDomain is sent. ocContractDomain is used only to receive the result.
		HtmlJsonReBean htmlBean = htmlIBaseService.sendMesReBean(paramMap);
		Object obj = htmlBean.getDataObj();
		// The data object is turned into text and parsed as JSON so that its "cause" field can be
		// read.
		if(obj!= null){
			JSONObject jsonObject = JSONObject.json2object(obj.toString());
			String cause = jsonObject.getString("cause");
			// The cause is appended only when both strings are non-blank. For example,
			// faccountName "A" with cause "X" becomes "A|X". A blank faccountName leaves the field
			// unchanged and the cause is dropped.
			if(StringUtils.isNotBlank(cause) && StringUtils.isNotBlank(ocContractDomain.getFaccountName())){
				ocContractDomain.setFaccountName(ocContractDomain.getFaccountName()+"|"+cause);
			}
		}
	}
	
	/**
	 * Sends one settlement record. sendSaveOffPayOkBatch below does the same for a list through
	 * its own route.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendSaveOffPayOk(OcContractSettlDomain ocContractSettlDomain) {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendSaveOffPayOk");
		pmap.putParamToJson("ocContractSettlDomain", ocContractSettlDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendSaveOffPayOkBatch(List<OcContractSettlDomain> ocContractSettlDomainList) {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendSaveOffPayOkBatch");
		pmap.putParamToJson("ocContractSettlDomainList", ocContractSettlDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * dataState is put straight into the map with put, not through putParam or putParamToJson.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean sendSavePayBack(Object dataState) {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.sendSavePayBack");
		pmap.put("dataState", dataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	/**
	 * Sends a route name with no parameters.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public HtmlJsonReBean queryPprocessLoadDb() {
		PostParamMap pmap = new PostParamMap("oc.contractEngine.queryPprocessLoadDb");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
