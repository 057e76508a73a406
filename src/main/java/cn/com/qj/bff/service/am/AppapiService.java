/*
 * Wraps remote calls for managing external APIs and their parameters, routing strategies and error
 * strategies. Each method builds a fresh PostParamMap named by a route code string, adds its
 * arguments, and passes it to the htmlIBaseService inherited from SupperFacade; no state is kept
 * between calls, so call order does not matter here. Domain objects, lists and query maps go in
 * through putParamToJson, while ids, codes, states and memos go in through putParam. The helper
 * chosen sets the result shape: sendMesReBean gives a status bean, sendReSupObject a paged
 * SupQueryResult, getForList a plain List, and senReObject a single object that the method casts.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmAppapiDomain;
import cn.com.qj.bff.domain.am.AmAppapiErrorDomain;
import cn.com.qj.bff.domain.am.AmAppapiErrorReDomain;
import cn.com.qj.bff.domain.am.AmAppapiParamDomain;
import cn.com.qj.bff.domain.am.AmAppapiParamReDomain;
import cn.com.qj.bff.domain.am.AmAppapiReDomain;
import cn.com.qj.bff.domain.am.AmAppapiRouterDomain;
import cn.com.qj.bff.domain.am.AmAppapiRouterReDomain;
import cn.com.qj.bff.domain.am.AmAppapimngDomain;
import cn.com.qj.bff.domain.am.AmAppapimngParamDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 描述： 对外接口应用管理服务
 */
@Repository
public class AppapiService extends SupperFacade {

	// 插入接口参数
	public HtmlJsonReBean saveAppapiParam(AmAppapiParamDomain amAppapiParam) {
		// The key "amAppapiParam" is what the request carries the whole domain object under, so
		// renaming it here alone changes what the receiving side sees.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.saveAppapiParam");
		pmap.putParamToJson("amAppapiParam", amAppapiParam);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 插入接口路由策略
	public HtmlJsonReBean saveAppapiRouter(AmAppapiRouterDomain amAppapiRouter) {
		// The router domain goes as one value under "amAppapiRouter"; the caller gets only the
		// HtmlJsonReBean back, not a typed saved record.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.saveAppapiRouter");
		pmap.putParamToJson("amAppapiRouter", amAppapiRouter);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 插入接口异常策略
	public HtmlJsonReBean saveAppapiError(AmAppapiErrorDomain amAppapiError) {
		// Same shape as the other saves, with the error domain sent under the key "amAppapiError".
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.saveAppapiError");
		pmap.putParamToJson("amAppapiError", amAppapiError);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 加载API同步
	public HtmlJsonReBean queryApiLoadCache() {
		// No arguments are added, so the request holds only the route code; this code sits under
		// "am.baser" rather than "am.appmanage" like most calls in this class.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.baser.sendApiCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 加载APIJava缓存路由策略
	public HtmlJsonReBean queryApiRouterCache() {
		// Another argument-free "am.baser" call; only the route code differs from
		// queryApiLoadCache.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.baser.sendApiRouterCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 加载APIJava异常策略
	public HtmlJsonReBean queryApiErrorCache() {
		// Argument-free like the two calls above, using the error-strategy route code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.baser.sendApiErrorCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 分页
	public SupQueryResult<AmAppapiReDomain> queryAppapiPage(Map<String, Object> map) {
		// The caller's map goes whole under the key "map", so any paging or filter entries it
		// holds pass through untouched; this method adds none of its own.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiReDomain.class);
	}

	// 模糊分页
	public SupQueryResult<AmAppapiReDomain> queryAppapiPageFuzzy(Map<String, Object> map) {
		// Differs from queryAppapiPage only in route code; the map and result type are the same.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiPageFuzzy");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiReDomain.class);
	}

	// 接口参数-分页
	public SupQueryResult<AmAppapiParamReDomain> queryAppapiParamPage(Map<String, Object> map) {
		// Parameter rows come back wrapped in SupQueryResult, typed by the class argument given to
		// sendReSupObject.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiParamPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiParamReDomain.class);
	}

	// 接口参数列表
	public List<AmAppapiParamReDomain> queryAppapiParamList(Map<String, Object> map) {
		// getForList returns a bare List, so unlike the paged calls there is no SupQueryResult
		// wrapper around the rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiParamList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, AmAppapiParamReDomain.class);
	}

	// 接口列表
	public List<AmAppapiReDomain> queryAppapiList(Map<String, Object> map) {
		// Same list shape as queryAppapiParamList, typed as AmAppapiReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiList");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.getForList(pmap, AmAppapiReDomain.class);
	}

	// 接口路由-分页
	public SupQueryResult<AmAppapiRouterReDomain> queryAppapiRouterPage(Map<String, Object> map) {
		// Router rows come back paged, typed as AmAppapiRouterReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiRouterPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiRouterReDomain.class);
	}

	// 接口异常策略-分页
	public SupQueryResult<AmAppapiErrorReDomain> queryAppapiErrorPage(Map<String, Object> map) {
		// Error-strategy rows come back paged, typed as AmAppapiErrorReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryAppapiErrorPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiErrorReDomain.class);
	}

	// 修改请求状态
	public HtmlJsonReBean updateAppapiState(Integer appapiId, Integer dataState, Integer oldDataState) {
		// Both the target state and oldDataState are sent; for example, moving API 7 from state 0
		// to 1 sends appapiId 7, dataState 1, oldDataState 0. This class does not compare the two
		// values itself.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiState");
		pmap.putParam("appapiId", appapiId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 批量修改请求状态
	public HtmlJsonReBean updateAppapiBatchState(String appapiIdStrs, Integer dataState, Integer oldDataState) {
		// appapiIdStrs is one String passed as-is, with no splitting here; its format is whatever
		// the receiving side parses.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiBatchState");
		pmap.putParam("appapiIdStrs", appapiIdStrs);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 审核
	public HtmlJsonReBean updateAppapiCheck(Integer appapiId, Integer dataState, Integer oldDataState, String memo) {
		// Carries the same three values as updateAppapiState plus memo, all as separate plain
		// parameters.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiCheck");
		pmap.putParam("appapiId", appapiId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParam("memo", memo);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 批量审核
	public HtmlJsonReBean updateAppapiBatchCheck(String appapiIdStrs, Integer dataState, Integer oldDataState,
			String memo) {
		// The batch form of the check call: the id string goes unsplit, with the state pair and
		// memo.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiBatchCheck");
		pmap.putParam("appapiIdStrs", appapiIdStrs);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParam("memo", memo);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 参数状态更新
	public HtmlJsonReBean updateAppapiParamState(Integer appapiParamId, Integer dataState, Integer dataCstate,
			Integer oldDataState) {
		// Sends dataCstate as a fourth value next to the dataState and oldDataState pair.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiParamState");
		pmap.putParam("appapiParamId", appapiParamId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("dataCstate", dataCstate);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据编码和版本批量更新参数状态
	public HtmlJsonReBean updateAppapiParamStateBatch(String appapiCode, String appapiVersion, Integer dataState,
			Integer oldDataState) {
		// Targets parameters by the appapiCode and appapiVersion pair instead of by id.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiParamStateBatch");
		pmap.putParam("appapiCode", appapiCode);
		pmap.putParam("appapiVersion", appapiVersion);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 路由状态更新
	public HtmlJsonReBean updateAppapiRouterState(Integer appapiRouterId, Integer dataState, Integer oldDataState) {
		// The router id travels with the state pair, just as in updateAppapiState.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiRouterState");
		pmap.putParam("appapiRouterId", appapiRouterId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 错误策略状态更新
	public HtmlJsonReBean updateAppapiErrorState(Integer errorId, Integer dataState, Integer oldDataState) {
		// The error id is sent under the key "errorId", matching the key used by deleteAppapiError
		// and getAppapiError.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiErrorState");
		pmap.putParam("errorId", errorId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 获取报文加密接口
	public AmAppapiReDomain getApiForSafety(Integer appapiId) {
		// The class passed to senReObject and the cast must name the same type; if they differ,
		// the cast can throw ClassCastException.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getApiForSafety");
		pmap.putParam("appapiId", appapiId);
		return (AmAppapiReDomain) htmlIBaseService.senReObject(pmap, AmAppapiReDomain.class);
	}

	// 根据Id修改接口参数
	public HtmlJsonReBean updateAppapiParam(AmAppapiParamDomain amAppapiParam) {
		// The whole domain goes under one key, so the id that picks the row has to be set inside
		// amAppapiParam.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiParam");
		pmap.putParamToJson("amAppapiParam", amAppapiParam);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id修改接口路由
	public HtmlJsonReBean updateAppapiRouter(AmAppapiRouterDomain amAppapiRouter) {
		// Same pattern: the router id has to be inside the domain object, since no separate id
		// parameter is sent.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiRouter");
		pmap.putParamToJson("amAppapiRouter", amAppapiRouter);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id修改接口异常策略
	public HtmlJsonReBean updateAppapiError(AmAppapiErrorDomain amAppapiError) {
		// The error-strategy domain carries its own id; nothing else is added to the request.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapiError");
		pmap.putParamToJson("amAppapiError", amAppapiError);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id删除接口参数
	public HtmlJsonReBean deleteAppapiParam(Integer appapiParamId) {
		// Only the id is sent; the reply reports the outcome through HtmlJsonReBean.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.deleteAppapiParam");
		pmap.putParam("appapiParamId", appapiParamId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id删除接口路由
	public HtmlJsonReBean deleteAppapiRouter(Integer appapiRouterId) {
		// Deletes a single router by its id.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.deleteAppapiRouter");
		pmap.putParam("appapiRouterId", appapiRouterId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据路由方向删除接口路由
	public HtmlJsonReBean deleteAppapiRouterByDire(Integer routerDire) {
		// Selects routers by routerDire rather than by id, so one call can match more than one
		// row.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.deleteAppapiRouterByDire");
		pmap.putParam("routerDire", routerDire);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id删除接口异常策略
	public HtmlJsonReBean deleteAppapiError(Integer errorId) {
		// Deletes one error strategy by its id.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.deleteAppapiError");
		pmap.putParam("errorId", errorId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Code和版本获取接口明细
	public AmAppapiReDomain getAppapiAllByCode(String appapiCode, String appapiVersion) {
		// The code and version are sent as two separate parameters, and the result is cast to
		// AmAppapiReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapiAllByCode");
		pmap.putParam("appapiCode", appapiCode);
		pmap.putParam("appapiVersion", appapiVersion);
		return (AmAppapiReDomain) htmlIBaseService.senReObject(pmap, AmAppapiReDomain.class);
	}

	// 根据Id获取接口参数
	public AmAppapiParamReDomain getAppapiParam(Integer appapiParamId) {
		// The result is cast to AmAppapiParamReDomain, matching the class argument.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapiParam");
		pmap.putParam("appapiParamId", appapiParamId);
		return (AmAppapiParamReDomain) htmlIBaseService.senReObject(pmap, AmAppapiParamReDomain.class);
	}

	// 根据Id获取接口路由
	public AmAppapiRouterReDomain getAppapiRouter(Integer appapiRouterId) {
		// The result is cast to AmAppapiRouterReDomain, matching the class argument.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapiRouter");
		pmap.putParam("appapiRouterId", appapiRouterId);
		return (AmAppapiRouterReDomain) htmlIBaseService.senReObject(pmap, AmAppapiRouterReDomain.class);
	}

	// 根据Id获取接口异常策略
	public AmAppapiErrorReDomain getAppapiError(Integer errorId) {
		// The result is cast to AmAppapiErrorReDomain, matching the class argument.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapiError");
		pmap.putParam("errorId", errorId);
		return (AmAppapiErrorReDomain) htmlIBaseService.senReObject(pmap, AmAppapiErrorReDomain.class);
	}

	// 根据appapiId更新安全验证设置
	public HtmlJsonReBean safetyApiUpdate(AmAppapiDomain amAppapiDomain) {
		// The key "amAppapiDomain" differs from "amAppapi" used by saveAppapi and updateAppapi for
		// the same type, so these keys must not be unified without the receiving side.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.safetyApiUpdate");
		pmap.putParamToJson("amAppapiDomain", amAppapiDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 发布同步Api
	public HtmlJsonReBean updateReleaseSyncApi(List<AmAppapimngDomain> amAppapimngList,
			List<AmAppapimngParamDomain> amAppapimngParamList) {
		// Both lists travel in one request, so the release sends API rows and their parameter rows
		// together in a single call.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateReleaseSyncApi");
		pmap.putParamToJson("amAppapimngList", amAppapimngList);
		pmap.putParamToJson("amAppapimngParamList", amAppapimngParamList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据appapiCode、appapiVersion来获取API/APIMNG
	public SupQueryResult<AmAppapiReDomain> queryApiByCodes(Map<String, Object> map) {
		// The map is sent whole under "map", and results are paged as AmAppapiReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryApiByCodes");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiReDomain.class);
	}

	// 根据appapiCode、appapiVersion、paramName、paramDire来获取API/APIMNG参数
	public SupQueryResult<AmAppapiParamReDomain> queryApiParamByCodes(Map<String, Object> map) {
		// Same pass-through map handling, with paged results typed as parameter rows.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryApiParamByCodes");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, AmAppapiParamReDomain.class);
	}

	// 插入对外接口
	public HtmlJsonReBean saveAppapi(AmAppapiDomain amAppapi) {
		// Sends the domain under "amAppapi", the same key updateAppapi uses.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.saveAppapi");
		pmap.putParamToJson("amAppapi", amAppapi);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id修改对外接口
	public HtmlJsonReBean updateAppapi(AmAppapiDomain amAppapi) {
		// The id for the update has to be inside amAppapi, since only that object is sent.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.updateAppapi");
		pmap.putParamToJson("amAppapi", amAppapi);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 加载API同步
	public HtmlJsonReBean queryApiCache() {
		// Unlike queryApiLoadCache, this argument-free call uses an "am.appmanage" route code.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.queryApiCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id获取对外接口明细
	public AmAppapiReDomain getAppapiAll(Integer appapiId) {
		// Uses its own route code, distinct from getAppapi, although both take an appapiId and
		// return AmAppapiReDomain.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapiAll");
		pmap.putParam("appapiId", appapiId);
		return (AmAppapiReDomain) htmlIBaseService.senReObject(pmap, AmAppapiReDomain.class);
	}

	// 根据ID删除对外接口
	public HtmlJsonReBean deleteAppapi(Integer appapiId) {
		// Deletes one API by its id; the outcome comes back in HtmlJsonReBean.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.deleteAppapi");
		pmap.putParam("appapiId", appapiId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 插入API信息带参数明细
	public HtmlJsonReBean saveAppapiAll(List<AmAppapiDomain> amAppapiList,
			List<AmAppapiParamDomain> amAppapiParamList, List<AmAppapiRouterDomain> amAppapiRouterList,
			List<AmAppapiErrorDomain> amAppapiErrorList) {
		// All four lists go in one request under separate keys, so the API rows and their
		// parameter, router and error rows are sent together.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.saveAppapiAll");
		pmap.putParamToJson("amAppapiList", amAppapiList);
		pmap.putParamToJson("amAppapiParamList", amAppapiParamList);
		pmap.putParamToJson("amAppapiRouterList", amAppapiRouterList);
		pmap.putParamToJson("amAppapiErrorList", amAppapiErrorList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 根据Id获取对外接口
	public AmAppapiReDomain getAppapi(Integer appapiId) {
		// A different route code from getAppapiAll with the same argument and result type.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("am.appmanage.getAppapi");
		pmap.putParam("appapiId", appapiId);
		return (AmAppapiReDomain) htmlIBaseService.senReObject(pmap, AmAppapiReDomain.class);
	}

	// 根据编码更新状态
	public HtmlJsonReBean updateAppapiStateByCodeVersion(String appapiCode, String appapiVersion, Integer dataState,
			Integer oldDataState) {
		// The route code string is only wrapped onto the next line; the constructor works as it
		// does in the other methods.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"am.appmanage.updateAppapiStateByCodeVersion");
		pmap.putParam("appapiCode", appapiCode);
		pmap.putParam("appapiVersion", appapiVersion);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	// 更新接口参数状态
	public HtmlJsonReBean updateAppapiParamStateByUnique(String appapiCode, String appapiVersion, String paramName,
			String paramDire, Integer dataState, Integer dataCstate, Integer oldDataState) {
		// Seven values are sent; paramName and paramDire, together with the code and version,
		// select the parameter, and dataCstate goes along as in updateAppapiParamState.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>(
				"am.appmanage.updateAppapiParamStateByUnique");
		pmap.putParam("appapiCode", appapiCode);
		pmap.putParam("appapiVersion", appapiVersion);
		pmap.putParam("paramName", paramName);
		pmap.putParam("paramDire", paramDire);
		pmap.putParam("dataState", dataState);
		pmap.putParam("dataCstate", dataCstate);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

}
