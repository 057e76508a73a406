package cn.com.qj.bff.service.oc;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OcService extends OcContractEngineService {

	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;

	@Autowired
	private SearchengineService searchengineService;

	private static String CODE = "oc.OcService";

	protected Map<String, Object> getRsSkuDomainByList(List<SkuDomain> skuDomainList, String channelCode, String tenantCode) {

		if (ListUtil.isEmpty(skuDomainList)){
			return null;
		}
		String skuCodeStr = "";
		for (SkuDomain skuDomain : skuDomainList) {
			if (StringUtils.isBlank(skuDomain.getSkuCode())){
				continue;
			}
			if (StringUtils.isNotBlank(skuCodeStr)){
				skuCodeStr += ",";
			}
			skuCodeStr += skuDomain.getSkuCode();
		}


		String goodsCodeStr = "";
		Map<String, Object> remap = new HashMap<>();
		if (StringUtils.isNotBlank(skuCodeStr)){
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuCode(skuCodeStr, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put("sku-" + rsSkuReDomain.getSkuCode() + "-" + tenantCode, rsSkuReDomain);
					if (StringUtils.isBlank(rsSkuReDomain.getGoodsCode())){
						continue;
					}
					if (StringUtils.isNotBlank(goodsCodeStr)){
						goodsCodeStr += ",";
					}
					goodsCodeStr += rsSkuReDomain.getGoodsCode();
				}
			}
		}


		if (StringUtils.isNotBlank(goodsCodeStr)){
			List<RsResourceGoodsReDomain> relist = searchengineService.findReSkuListByGoodsCode(goodsCodeStr, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				for (RsResourceGoodsReDomain rsResourceGoodsReDomain : relist) {
					remap.put("goods-" + rsResourceGoodsReDomain.getGoodsCode() + "-" + tenantCode, rsResourceGoodsReDomain);
				}
			}else{
				logger.error(CODE + ".findReSkuListByGoodsCode es query is null","goodsCodeStr:" + goodsCodeStr);
				//search engine found nothing, fall back to the resource goods service
				Map<String, Object> map=new HashMap<>();
				map.put("goodsCode",goodsCodeStr);
				map.put("tenantCode",tenantCode);
				SupQueryResult<RsResourceGoodsReDomain> queryGoodsResult =rsResourceGoodsService.queryResourceGoodsPage(map);
				if(queryGoodsResult!=null&&ListUtil.isNotEmpty(queryGoodsResult.getList())) {
					for (RsResourceGoodsReDomain rsResourceGoodsReDomain : queryGoodsResult.getList()) {
						remap.put("goods-" + rsResourceGoodsReDomain.getGoodsCode() + "-" + tenantCode, rsResourceGoodsReDomain);
					}
				}else{
					logger.error(CODE + ".findReSkuListByGoodsCode query is null",map);
				}

			}
		}
		return remap;
	}

	protected Map<String, RsSkuReDomain> getRsSkuDomain(List<OcContractGoodsDomain> goodsList) {

		if (ListUtil.isEmpty(goodsList)){
			return null;
		}

		String channelCode = "";
		String skuCodeStr = "";
		String skuNoStr = "";
		String tenantCode = "";
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			tenantCode = ocContractGoodsDomain.getTenantCode();
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getChannelCode())){
				channelCode = ocContractGoodsDomain.getChannelCode();
			}
			if("1".equals(ocContractGoodsDomain.getContractGoodsGtype()) || StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())){
				if (StringUtils.isNotBlank(skuNoStr)){
					skuNoStr += ",";
				}
				skuNoStr += ocContractGoodsDomain.getSkuNo();
			}else{
				if (StringUtils.isNotBlank(skuCodeStr)){
					skuCodeStr += ",";
				}
				skuCodeStr += ocContractGoodsDomain.getSkuCode();
			}
		}
		Map<String, RsSkuReDomain> remap = new HashMap<>();
		if (StringUtils.isNotBlank(skuNoStr)) {
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuNo(skuNoStr, channelCode, tenantCode);
			if (ListUtil.isNotEmpty(relist)) {
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put(rsSkuReDomain.getSkuNo() + "-" + channelCode + "-" + tenantCode, rsSkuReDomain);
				}
			}
		}
		if (StringUtils.isNotBlank(skuCodeStr)){
			List<RsSkuReDomain> relist = searchengineService.findReSkuListBySkuCode(skuCodeStr, tenantCode);
			logger.debug(CODE + "获取sku通过Es2：", JsonUtil.buildNormalBinder().toJson(relist));
			if (ListUtil.isNotEmpty(relist)) {
				for (RsSkuReDomain rsSkuReDomain : relist) {
					remap.put(rsSkuReDomain.getSkuCode()  + "-" + tenantCode, rsSkuReDomain);
				}
			}
		}
		return remap;
	}

	protected Map<String, RsSkuReDomain> getRsSkuDomainAndGoods(List<OcContractGoodsDomain> goodsList,Map<String,RsResourceGoodsReDomain> goodsReDomainMap,UserSession userSession) {

		if (ListUtil.isEmpty(goodsList)){
			return null;
		}
		String ipRid = null != userSession?userSession.getUserPcode() : null;
		String channelCode = "";
		String tenantCode = "";
		String skuNoStr = "";
		List<String> skuNo=new ArrayList<>();
		Map<String, RsSkuReDomain> remap = new HashMap<>();
		List<String> goodsCodeList=new ArrayList<>();
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			tenantCode = ocContractGoodsDomain.getTenantCode();
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getChannelCode())){
				channelCode = ocContractGoodsDomain.getChannelCode();
			}
			if (StringUtils.isNotBlank(ocContractGoodsDomain.getGoodsCode())){
				goodsCodeList.add(ocContractGoodsDomain.getGoodsCode());
			}
			if("1".equals(ocContractGoodsDomain.getContractGoodsGtype()) || StringUtils.isBlank(ocContractGoodsDomain.getSkuCode())){
				if (StringUtils.isNotBlank(skuNoStr)){
					skuNoStr += ",";
				}
				skuNoStr += ocContractGoodsDomain.getSkuNo();
			}
		}

		if (StringUtils.isNotBlank(skuNoStr)) {
			List<RsSkuReDomain> relist=null;
			try {
				relist = searchengineService.findReSkuListBySkuNo(skuNoStr, channelCode, tenantCode);
			}catch (Exception e){
				logger.error(CODE + ". getRsSkuDomainAndGoods findReSkuListBySkuNo ", e);
			}
			if (ListUtil.isNotEmpty(relist)) {
				//过滤父码重复
				for (RsSkuReDomain rsSkuReDomain : relist) {
					if(!goodsCodeList.contains(rsSkuReDomain.getGoodsCode())){
						goodsCodeList.add(rsSkuReDomain.getGoodsCode());
						skuNo.add(rsSkuReDomain.getSkuNo());
					}
				}
			}
		}

		if (ListUtil.isNotEmpty(goodsCodeList)){
			List<RsResourceGoodsReDomain> rsResourceGoodsReDomainListByGoodsCode=null;
			if (ListUtil.isNotEmpty(rsResourceGoodsReDomainListByGoodsCode)) {
				for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsResourceGoodsReDomainListByGoodsCode) {
					if(ListUtil.isNotEmpty(rsResourceGoodsReDomain.getRsSkuDomainList())) {

						for (RsSkuReDomain rsSkuDomain : rsResourceGoodsReDomain.getRsSkuDomainList()) {
							//根据租户，skucode为key
							remap.put(rsSkuDomain.getSkuCode() + "-" + tenantCode, rsSkuDomain);
							if (skuNo.contains(rsSkuDomain.getSkuNo())) {
								//根据租户，渠道编码，skuNo为key
								remap.put(rsSkuDomain.getSkuNo() + "-" + channelCode + "-" + tenantCode, rsSkuDomain);
							}
						}
					}
					//商品的key值 goodsCode,租户
					goodsReDomainMap.put(rsResourceGoodsReDomain.getGoodsCode() + "-" + rsResourceGoodsReDomain.getTenantCode(), rsResourceGoodsReDomain);
				}
			}
		}
		return remap;
	}

}
