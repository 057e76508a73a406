/*
 * Forwards pte.ptfpmode requests for modes and their configuration entries to a remote service,
 * and filters a page of modes against the current user session. Each CRUD, state and query method
 * packs its arguments into a PostParamMap under a fixed API code, with plain values as parameters
 * and domain objects, lists and maps as JSON, and hands it to the inherited htmlIBaseService.
 * makePtePtfmode fetches the configuration entries of each mode and keeps the mode when it has
 * none, or when checkMem finds that no entry group matches the session. The matching runs
 * makeObject to turn the session into a map, then makeMem to group entry values by property and
 * operator, then checkConf and cond to test them.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pte.PtePtfpmodeConfDomain;
import cn.com.qj.bff.domain.pte.PtePtfpmodeConfReDomain;
import cn.com.qj.bff.domain.pte.PtePtfpmodeDomain;
import cn.com.qj.bff.domain.pte.PtePtfpmodeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Declares no fields of its own; each call keeps its request state in a fresh PostParamMap.
 */
@Repository
public class PtePtfpmodeService extends SupperFacade {
	public PtePtfpmodeReDomain getPtfpmode(Integer ptfpmodeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.getPtfpmode");
		pmap.putParam("ptfpmodeId", ptfpmodeId);
		// senReObject converts the reply into the class passed in, which is why the cast to that
		// same class holds.
		return (PtePtfpmodeReDomain) this.htmlIBaseService.senReObject(pmap, PtePtfpmodeReDomain.class);
	}

	public HtmlJsonReBean savePtfpmode(PtePtfpmodeDomain ptePtfpmodeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.savePtfpmode");
		// The domain object is sent as one JSON-encoded parameter rather than field by field.
		pmap.putParamToJson("ptePtfpmodeDomain", ptePtfpmodeDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePtfpmode(PtePtfpmodeDomain ptePtfpmodeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmode");
		pmap.putParamToJson("ptePtfpmodeDomain", ptePtfpmodeDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends the target state and the expected current state side by side, plus an extra map
	 * encoded as JSON.
	 */
	public HtmlJsonReBean updatePtfpmodeConfState(Integer ptfpmodeConfId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmodeConfState");
		pmap.putParam("ptfpmodeConfId", ptfpmodeConfId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The by-code variants identify a record by tenant code plus business code, while the id
	 * variants send only the numeric id.
	 */
	public HtmlJsonReBean deletePtfpmodeByCode(String tenantCode, String ptfpmodeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.deletePtfpmodeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeCode", ptfpmodeCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public PtePtfpmodeReDomain getPtfpmodeByCode(String tenantCode, String ptfpmodeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.getPtfpmodeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeCode", ptfpmodeCode);
		return (PtePtfpmodeReDomain) this.htmlIBaseService.senReObject(pmap, PtePtfpmodeReDomain.class);
	}

	public PtePtfpmodeConfReDomain getPtfpmodeConfByCode(String tenantCode, String ptfpmodeConfCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.getPtfpmodeConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeConfCode", ptfpmodeConfCode);
		return (PtePtfpmodeConfReDomain) this.htmlIBaseService.senReObject(pmap, PtePtfpmodeConfReDomain.class);
	}

	public HtmlJsonReBean updatePtfpmodeConfStateByCode(String tenantCode, String ptfpmodeConfCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmodeConfStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeConfCode", ptfpmodeConfCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePtfpmodeConf(PtePtfpmodeConfDomain ptePtfpmodeConfDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmodeConf");
		pmap.putParamToJson("ptePtfpmodeConfDomain", ptePtfpmodeConfDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public PtePtfpmodeConfReDomain getPtfpmodeConf(Integer ptfpmodeConfId) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.getPtfpmodeConf");
		pmap.putParam("ptfpmodeConfId", ptfpmodeConfId);
		return (PtePtfpmodeConfReDomain) this.htmlIBaseService.senReObject(pmap, PtePtfpmodeConfReDomain.class);
	}

	/**
	 * Filter and paging keys are whatever the caller puts in map; makePtePtfmode calls the conf
	 * version of this with only ptfpmodeCode and tenantCode.
	 */
	public SupQueryResult<PtePtfpmodeReDomain> queryPtfpmodePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.queryPtfpmodePage");
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendReSupObject(pmap, PtePtfpmodeReDomain.class);
	}

	public HtmlJsonReBean savePtfpmodeBatch(List<PtePtfpmodeDomain> ptePtfpmodeDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.savePtfpmodeBatch");
		pmap.putParamToJson("ptePtfpmodeDomainList", ptePtfpmodeDomainList);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePtfpmodeState(Integer ptfpmodeId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmodeState");
		pmap.putParam("ptfpmodeId", ptfpmodeId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean savePtfpmodeConf(PtePtfpmodeConfDomain ptePtfpmodeConfDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.savePtfpmodeConf");
		pmap.putParamToJson("ptePtfpmodeConfDomain", ptePtfpmodeConfDomain);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<PtePtfpmodeConfReDomain> queryPtfpmodeConfPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.queryPtfpmodeConfPage");
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendReSupObject(pmap, PtePtfpmodeConfReDomain.class);
	}

	public HtmlJsonReBean deletePtfpmode(Integer ptfpmodeId) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.deletePtfpmode");
		pmap.putParam("ptfpmodeId", ptfpmodeId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deletePtfpmodeConfByCode(String tenantCode, String ptfpmodeConfCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.deletePtfpmodeConfByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeConfCode", ptfpmodeConfCode);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deletePtfpmodeConf(Integer ptfpmodeConfId) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.deletePtfpmodeConf");
		pmap.putParam("ptfpmodeConfId", ptfpmodeConfId);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean savePtfpmodeConfBatch(List<PtePtfpmodeConfDomain> ptePtfpmodeConfDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.savePtfpmodeConfBatch");
		pmap.putParamToJson("ptePtfpmodeConfDomainList", ptePtfpmodeConfDomainList);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePtfpmodeStateByCode(String tenantCode, String ptfpmodeCode, Integer dataState, Integer oldDataState,
			Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.updatePtfpmodeStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("ptfpmodeCode", ptfpmodeCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return this.htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Unlike the page queries, this returns a plain list via getForList, with the user map sent as
	 * JSON and the tenant code as a plain parameter.
	 */
	public List<PtePtfpmodeReDomain> queryByUser(Map<String, Object> userMap, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfpmode.queryByUser");
		pmap.putParamToJson("userMap", userMap);
		pmap.putParam("tenantCode", tenantCode);
		return this.htmlIBaseService.getForList(pmap, PtePtfpmodeReDomain.class);
	}

	/**
	 * Returns a new result holding the kept modes in input order, and only its list is set. It
	 * costs one remote conf query per mode. A mode that has conf entries is dropped when
	 * userSession is null, because checkMem then returns false.
	 */
	public SupQueryResult<PtePtfpmodeReDomain> makePtePtfmode(SupQueryResult<PtePtfpmodeReDomain> ptfpmodeDomainList, UserSession userSession,
			String tenantCode) {
		// One map is reused for every mode; both keys are overwritten on each pass, so nothing
		// carries over from the previous mode.
		HashMap param = new HashMap();
		SupQueryResult<PtePtfpmodeConfReDomain> ptfpmodeConfDomainList = new SupQueryResult();
		SupQueryResult<PtePtfpmodeReDomain> ptfpmodDomainList = new SupQueryResult();
		List<PtePtfpmodeReDomain> pteList = new ArrayList();

		// Iterates only the list of the page passed in; a null list throws NullPointerException.
		for (PtePtfpmodeReDomain ptfpmode : ptfpmodeDomainList.getList()) {
			param.put("ptfpmodeCode", ptfpmode.getPtfpmodeCode());
			param.put("tenantCode", tenantCode);
			ptfpmodeConfDomainList = this.queryPtfpmodeConfPage(param);
			// A mode with no entries is kept for any session, including a null one.
			if (ListUtil.isEmpty(ptfpmodeConfDomainList.getList())) {
				pteList.add(ptfpmode);
			} else if (this.checkMem(ptfpmodeConfDomainList.getList(), userSession)) {
				pteList.add(ptfpmode);
			}
		}

		ptfpmodDomainList.setList(pteList);
		return ptfpmodDomainList;
	}

	/**
	 * Returns true only when the list is non-empty, the session is non-null and no
	 * property|operator group matches the session; a match in any group yields false. Example: an
	 * entry with type T, blank term and value 2 rejects a session whose T field is 2 and keeps one
	 * where it is 3.
	 */
	private boolean checkMem(List<PtePtfpmodeConfReDomain> ptePtfpmodeConfList, UserSession userSession) {
		if (!ListUtil.isEmpty(ptePtfpmodeConfList) && null != userSession) {
			Map<String, Object> objMap = this.makeObject(userSession);
			Map<String, List<String>> map = this.makeMem(ptePtfpmodeConfList);
			return !this.checkConf(map, objMap);
		} else {
			return false;
		}
	}

	/**
	 * Returns true as soon as any group's condition holds for obj and false when none does; a null
	 * or empty map counts as true.
	 */
	private boolean checkConf(Map<String, List<String>> map, Object obj) {
		if (null != map && !map.isEmpty()) {
			boolean flag = false;
			String term = "";
			String key = "";

			// keys have the form "property|term"
			for (String keys : map.keySet()) {
				// split takes a regex, so the pipe is escaped. Trailing empty parts are dropped,
				// so a key like "T|" yields one element and term keeps its earlier value; makeMem
				// always fills a blank term with "=", so its keys carry one.
				String[] keyStr = keys.split("\\|");
				if (null == keyStr || keyStr.length == 0) {
					continue;
				}

				key = keyStr[0];
				if (keyStr.length > 1) {
					term = keyStr[1];
				}

				// key is looked up on obj, which in this class is the map built by makeObject.
				Object objValue = BeanUtils.newForceGetProperty(obj, key);
				List<String> valueList = map.get(keys);
				// A string with a comma after its first character is treated as a list, and the
				// group matches if any single part satisfies cond. A leading comma (index 0) is
				// not split. Example: "3,5" against an "=" group of ["5"] matches on the second
				// part.
				if (objValue instanceof String && null != objValue && objValue.toString().indexOf(",") > 0) {
					String[] otrs = objValue.toString().split("\\,");
					flag = false;
					for (String o : otrs) {
						if (this.cond(valueList, term, o)) {
							flag = true;
							break;
						}
					}
					// A match on a split value ends the whole scan, just as the unsplit branch
					// below does.
					if (flag) {
						break;
					}
				} else if (this.cond(valueList, term, objValue)) {
					flag = true;
					break;
				}
			}
			return flag;
		} else {
			// makeMem returns null only for an empty list, which checkMem has already ruled out.
			return true;
		}
	}

	private Map<String, Object> makeObject(UserSession userSession) {
		if (null == userSession) {
			return null;
		} else {
			// Round-trips the session through JSON, so the map keys are its serialized field names
			// and values come back as the binder's types; cond compares them through toString.
			Map<String, Object> obj = JsonUtil.buildNormalBinder().getJsonToMap(JsonUtil.buildNormalBinder().toJson(userSession), String.class, Object.class);
			return obj;
		}
	}

	/**
	 * Groups entry values under "type|term". Entries sharing both type and operator pool their
	 * values, and duplicates are kept. Writes "=" into any entry with a blank term, which changes
	 * the objects in the caller's list.
	 */
	private Map<String, List<String>> makeMem(List<PtePtfpmodeConfReDomain> ptePtfpmodeConfList) {
		if (ListUtil.isEmpty(ptePtfpmodeConfList)) {
			return null;
		} else {
			Map<String, List<String>> map = new HashMap();

			for (PtePtfpmodeConfDomain ptePtfpmodeConf : ptePtfpmodeConfList) {
				if (StringUtils.isBlank(ptePtfpmodeConf.getPtfpmodeConfTerm())) {
					ptePtfpmodeConf.setPtfpmodeConfTerm("=");
				}

				List<String> list = map.get(ptePtfpmodeConf.getPtfpmodeConfType() + "|" + ptePtfpmodeConf.getPtfpmodeConfTerm());
				if (null == list) {
					list = new ArrayList();
					map.put(ptePtfpmodeConf.getPtfpmodeConfType() + "|" + ptePtfpmodeConf.getPtfpmodeConfTerm(), list);
				}

				list.add(ptePtfpmodeConf.getPtfpmodeConfValue());
			}

			return map;
		}
	}

	/**
	 * An empty list never matches, and a blank term means equality. The numeric operators read
	 * only the first value and parse both sides with Integer.valueOf, treating a blank value or a
	 * null objValue as 0; a non-integer on either side throws NumberFormatException. Each puts the
	 * configured value on the left and the session value on the right.
	 */
	private boolean cond(List<String> valueList, String term, Object objValue) {
		if (ListUtil.isEmpty(valueList)) {
			return false;
		} else {
			if (StringUtils.isBlank(term)) {
				term = "=";
			}

			boolean flag = true;
			String value = valueList.get(0);
			// "<" holds when value < objValue: with value 18 and session 20, 18 >= 20 is false, so
			// flag stays true.
			if ("<".equals(term)) {
				if (StringUtils.isBlank(value)) {
					value = "0";
				}

				if (null == objValue) {
					objValue = "0";
				}

				if (Integer.valueOf(value) >= Integer.valueOf(objValue.toString())) {
					flag = false;
				}
			} else if (">".equals(term)) {
				if (StringUtils.isBlank(value)) {
					value = "0";
				}

				if (null == objValue) {
					objValue = "0";
				}

				if (Integer.valueOf(value) <= Integer.valueOf(objValue.toString())) {
					flag = false;
				}
			} else if (">=".equals(term)) {
				if (StringUtils.isBlank(value)) {
					value = "0";
				}

				if (null == objValue) {
					objValue = "0";
				}

				if (Integer.valueOf(value) < Integer.valueOf(objValue.toString())) {
					flag = false;
				}
			} else if ("=<".equals(term)) {
				if (StringUtils.isBlank(value)) {
					value = "0";
				}

				if (null == objValue) {
					objValue = "0";
				}

				if (Integer.valueOf(value) > Integer.valueOf(objValue.toString())) {
					flag = false;
				}
			} else if ("!=".equals(term)) {
				if (null == objValue) {
					objValue = "";
				}

				if (valueList.contains(objValue.toString())) {
					flag = false;
				}
			} else {
				// Any other term, "=" included, holds when the text of the session value equals
				// one of the listed values; an operator spelled "<=" also lands here.
				if (null == objValue) {
					objValue = "";
				}

				if (!valueList.contains(objValue.toString())) {
					flag = false;
				}
			}

			return flag;
		}
	}
}
