/*
 * Sends search-engine requests to a remote service and turns the replies into SKU and goods domain
 * objects. Each request is a PostParamMap named by a route string and sent through
 * htmlIBaseService, which comes from SupperFacade along with logger. The lookup methods take
 * comma-separated codes or a parameter map. Each one builds a SearchDomain holding a list of
 * exact-match field filters, a page map, a bizType and a tenant code, sends it through find, and
 * converts the reply's sourcelist into typed objects. The member-price helpers hand their work to
 * the injected MpMpriceService, and no method keeps state between calls.
 */
package cn.com.qj.bff.service.es;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.es.AccurateQueryDomain;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
import cn.com.qj.bff.domain.es.SearchParamDomain;
import cn.com.qj.bff.domain.es.SkuSearchRespDomain;
import cn.com.qj.bff.domain.es.StoreDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import cn.com.qj.bff.service.mpr.MpMpriceService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring bean so that the autowired MpMpriceService field gets filled when the
 * container builds this class.
 */
@Repository
public class SearchengineService extends SupperFacade {
    /**
     * Used as the log-key prefix for the blank-input error in findReSkuListBySkuCode; the other
     * methods write their class and method names out in full.
     */
    public  static final String SYS_CODE = "SearchengineService";
@Autowired
    MpMpriceService mpMpriceService;
    /**
     * Puts storeDomain into the message as an object rather than JSON text, unlike find and
     * search, and returns the remote reply bean unchanged.
     */
    public HtmlJsonReBean store(StoreDomain storeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.store");

        pmap.putParam("storeDomain", storeDomain);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Central query call used by every lookup helper in this class. The SearchDomain is serialised
     * to JSON under the key searchDomain, and the reply is bound to ReturnBean. The callers below
     * treat a null reply and an empty sourcelist as no result.
     */
    public ReturnBean find(SearchDomain searchDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.find");

        pmap.putParamToJson("searchDomain", searchDomain);
        ReturnBean result =  (ReturnBean) htmlIBaseService.senReObject(pmap, ReturnBean.class);
        return result;
    }

    /**
     * Sends the same JSON payload shape as find but to the newFind route; the reply is bound to
     * ReturnBean in the same way.
     */
    public ReturnBean newFind(SearchDomain searchDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.newFind");

        pmap.putParamToJson("searchDomain", searchDomain);
        ReturnBean result =  (ReturnBean) htmlIBaseService.senReObject(pmap, ReturnBean.class);
        return result;
    }

    /**
     * Returns the given bean untouched when it is null, its sourcelist is empty or tenantCode is
     * blank. Otherwise it replaces the sourcelist in place with the list returned by
     * MpMpriceService and returns the same bean instance.
     */
    public ReturnBean makeMemPrice(ReturnBean returnBean,UserSession userSession,String channelCode,String tenantCode){
        if(null==returnBean|| ListUtil.isEmpty(returnBean.getSourcelist()) || StringUtils.isBlank(tenantCode) ){
            return returnBean;
        }
        returnBean.setSourcelist(mpMpriceService.makeMemPrice(returnBean.getSourcelist(),userSession,channelCode,tenantCode));
        return returnBean;
    }
    /**
     * A blank tenantCode gives null. Otherwise the result is whatever
     * MpMpriceService.makeMemPriceStr builds for the session, channel and tenant, with null passed
     * as its first argument.
     */
    public List<Map<String, Object>> makeMemPriceStr(ReturnBean returnBean,UserSession userSession,String channelCode,String tenantCode){
        if( StringUtils.isBlank(tenantCode) ){
            return null;
        }
        List<Map<String, Object>> list=  mpMpriceService.makeMemPriceStr(null,userSession,channelCode,tenantCode);
        return list;
    }


    /**
     * Typed variant of the query. SearchParamDomain goes out as JSON under searchParamDomain, and
     * the reply is bound to SkuSearchRespDomain rather than ReturnBean.
     */
    public SkuSearchRespDomain search(SearchParamDomain searchDomain){
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.search");
        pmap.putParamToJson("searchParamDomain", searchDomain);
        return (SkuSearchRespDomain)htmlIBaseService.senReObject(pmap, SkuSearchRespDomain.class);
    }

    /**
     * Uses the same JSON payload as find but returns the remote message bean instead of search
     * results.
     */
    public HtmlJsonReBean refresh(SearchDomain searchDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.refresh");

        pmap.putParamToJson("searchDomain", searchDomain);

        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The three arguments go out as plain parameters, not JSON, and the reply is bound to a raw
     * Map with no typed conversion.
     */
    public Map<String, Object> findByCode(String opcode, String bizType,String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.findByCode");

        pmap.putParam("opcode", opcode);
        pmap.putParam("bizType", bizType);
        pmap.putParam("tenantCode", tenantCode);
        return  (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class);

    }
    /**
     * Same route and parameters as findByCode, but the reply is bound straight to RsSkuReDomain
     * instead of a Map.
     */
    public RsSkuReDomain findByCodeReSku(String opcode, String bizType,String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("es.searchengine.findByCode");

        pmap.putParam("opcode", opcode);
        pmap.putParam("bizType", bizType);
        pmap.putParam("tenantCode", tenantCode);
        return (RsSkuReDomain) htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }
    /**
     * Looks up SKUs by a comma-separated list of SKU numbers, optionally narrowed by a
     * comma-separated channel list. It returns null on blank input, on a null reply or on an empty
     * sourcelist, and logs the last two. The query requests page 1 with rows 100. For example,
     * "A1,B2" with channel "C1" gives the filters flagSearch.keyword = "0", skuNo.keyword in [A1,
     * B2] and channelCode.keyword in [C1].
     */
    public List<RsSkuReDomain> findReSkuListBySkuNo(String skuNoStr, String channelCode,String tenantCode) {
        if(StringUtils.isBlank(skuNoStr)){
            return null;
        }
        SearchDomain searchDomain=new SearchDomain();
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        // This flagSearch.keyword = "0" filter goes first in the list and applies whatever codes
        // are passed.
        AccurateQueryDomain accurateQueryDomainFlagSearch = new AccurateQueryDomain();
        accurateQueryDomainFlagSearch.setAccurateField("flagSearch.keyword");
        accurateQueryDomainFlagSearch.setAccurateFieldValue("0");
        accurateQueryList.add(accurateQueryDomainFlagSearch);

        Map<String,Object> pageMap =new HashMap<>();
        pageMap.put("page",1);
        pageMap.put("rows",100);
        searchDomain.setPageMap(pageMap);
        // The blank check above has already returned, so this branch always runs here.
        if(StringUtils.isNotBlank(skuNoStr)){
            // Values are taken exactly as split, so spaces around commas stay in the value: "A1,
            // B2" yields "A1" and " B2".
            String[] gtyps = skuNoStr.split(",");
            List<String> gtypslist = Arrays.asList(gtyps);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("skuNo.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            accurateQueryList.add(accurateQueryDomain);
        }
        // A blank channelCode adds no channel filter, so SKUs from all channels can match. A comma
        // list such as "C1,C2" matches either channel.
        if(StringUtils.isNotBlank(channelCode)){
            String[] gtyps = channelCode.split(",");
            List<String> gtypslist = Arrays.asList(gtyps);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("channelCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            accurateQueryList.add(accurateQueryDomain);
        }
        searchDomain.setAccurateQueryList(accurateQueryList);
        // The tenant code is passed on as given, even when it is null.
        searchDomain.setBizType("sku");
        searchDomain.setTenantCode(tenantCode);
        ReturnBean returnBean = this.find(searchDomain);
        if(null == returnBean){
            logger.error("SearchengineService.findReSkuListBySkuNo" + " returnBean is null");
            return null;
        }
        if(ListUtil.isEmpty(returnBean.getSourcelist())){
            logger.error("SearchengineService.findReSkuListBySkuNo" + " returnBean.getlist is null");
            return null;
        }
        // Each source map becomes one RsSkuReDomain through the key-by-key copy in
        // makeRsSkuReDomainList.
        List<Map<String, Object>> sourcelist = returnBean.getSourcelist();
        return makeRsSkuReDomainList(sourcelist);
    }
    /**
     * Looks up goods by comma-separated goods codes with bizType goods. It returns null on blank
     * input, a null reply or an empty sourcelist, and logs the last two. The filter list ends up
     * as flagSearch = "0", goodsCode.keyword in the split codes, then flagSearch = "0" again.
     */
    public List<RsResourceGoodsReDomain> findReSkuListByGoodsCode(String goodsCodeStr,String tenantCode) {
        if(StringUtils.isBlank(goodsCodeStr)){
            return null;
        }
        SearchDomain searchDomain=new SearchDomain();
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        AccurateQueryDomain accurateQueryDomainFlagSearch = new AccurateQueryDomain();
        accurateQueryDomainFlagSearch.setAccurateField("flagSearch.keyword");
        accurateQueryDomainFlagSearch.setAccurateFieldValue("0");
        accurateQueryList.add(accurateQueryDomainFlagSearch);
        if(StringUtils.isNotBlank(goodsCodeStr)){
            String[] gtyps = goodsCodeStr.split(",");
            List<String> gtypslist = Arrays.asList(gtyps);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("goodsCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            accurateQueryList.add(accurateQueryDomain);
            AccurateQueryDomain accurateQueryFlagSearchDomain = new AccurateQueryDomain();
            accurateQueryFlagSearchDomain.setAccurateField("flagSearch.keyword");
            accurateQueryFlagSearchDomain.setAccurateFieldValue("0");
            accurateQueryList.add(accurateQueryFlagSearchDomain);
        }
        // A page map of page 1 and rows 100 is set only if the new SearchDomain carries none.
        if (null ==searchDomain.getPageMap()){
            Map<String,Object> pageMap =new HashMap<>();
            pageMap.put("page",1);
            pageMap.put("rows",100);
            searchDomain.setPageMap(pageMap);
        }

        searchDomain.setTenantCode(tenantCode);
        searchDomain.setAccurateQueryList(accurateQueryList);
        searchDomain.setBizType("goods");
        ReturnBean returnBean = this.find(searchDomain);
        if(null == returnBean){
            logger.error("SearchengineService.findReSkuListByGoodsCode" + " returnBean is null");
            return null;
        }
        if(ListUtil.isEmpty(returnBean.getSourcelist())){
            logger.error("SearchengineService.findReSkuListByGoodsCode" + " returnBean.getlist is null");
            return null;
        }
        List<Map<String, Object>> sourcelist = returnBean.getSourcelist();
        List<RsResourceGoodsReDomain> rsResourceGoodsReDomains =new ArrayList<>();
        // Each source map is serialised with the non-null binder and bound to
        // RsResourceGoodsReDomain, which fills the top-level fields. The nested entries are then
        // re-serialised and bound into typed lists one by one.
        for(Map<String, Object> source:sourcelist){
            RsResourceGoodsReDomain rsResourceGoodsReDomain =(RsResourceGoodsReDomain)JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNonNullBinder().toJson(source), RsResourceGoodsReDomain.class);
            // The key skuInfoList differs from the setter name setRsSkuDomainList, so it is bound
            // here explicitly to RsSkuReDomain elements. An absent key leaves the list as the
            // top-level bind left it.
            if(null != source.get("skuInfoList")){
                rsResourceGoodsReDomain.setRsSkuDomainList(
                        JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(source.get("skuInfoList")),RsSkuReDomain.class)
                );
            }
            // specList is likewise mapped by hand onto setRsSpecValueDomainList with
            // RsSpecValueDomain elements.
            if(null != source.get("specList")){
                rsResourceGoodsReDomain.setRsSpecValueDomainList(
                        JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(source.get("specList")), RsSpecValueDomain.class)
                );
            }
            // rsGoodsFileDomainList is re-bound here so that its elements come out as
            // RsGoodsFileDomain objects.
            if(null != source.get("rsGoodsFileDomainList")){
                rsResourceGoodsReDomain.setRsGoodsFileDomainList(
                        JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(source.get("rsGoodsFileDomainList")), RsGoodsFileDomain.class)
                );
            }
            rsResourceGoodsReDomains.add(rsResourceGoodsReDomain);
        }
        return rsResourceGoodsReDomains;
    }
    /**
     * Runs the same goods query as findReSkuListByGoodsCode, with the same filters, page map and
     * null returns. It differs only in conversion: the top-level bind is the only step, so
     * skuInfoList and specList are not mapped onto the typed lists.
     */
    public List<RsResourceGoodsReDomain> findReSkuListByGoodsCodeList(String goodsCodeStr,String tenantCode) {
        if(StringUtils.isBlank(goodsCodeStr)){
            return null;
        }
        SearchDomain searchDomain=new SearchDomain();
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        AccurateQueryDomain accurateQueryDomainFlagSearch = new AccurateQueryDomain();
        accurateQueryDomainFlagSearch.setAccurateField("flagSearch.keyword");
        accurateQueryDomainFlagSearch.setAccurateFieldValue("0");
        accurateQueryList.add(accurateQueryDomainFlagSearch);
        if(StringUtils.isNotBlank(goodsCodeStr)){
            String[] gtyps = goodsCodeStr.split(",");
            List<String> gtypslist = Arrays.asList(gtyps);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("goodsCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            accurateQueryList.add(accurateQueryDomain);
            AccurateQueryDomain accurateQueryFlagSearchDomain = new AccurateQueryDomain();
            accurateQueryFlagSearchDomain.setAccurateField("flagSearch.keyword");
            accurateQueryFlagSearchDomain.setAccurateFieldValue("0");
            accurateQueryList.add(accurateQueryFlagSearchDomain);
        }
        if (null ==searchDomain.getPageMap()){
            Map<String,Object> pageMap =new HashMap<>();
            pageMap.put("page",1);
            pageMap.put("rows",100);
            searchDomain.setPageMap(pageMap);
        }

        searchDomain.setTenantCode(tenantCode);
        searchDomain.setAccurateQueryList(accurateQueryList);
        searchDomain.setBizType("goods");
        ReturnBean returnBean = this.find(searchDomain);
        // These log messages carry the findReSkuListByGoodsCode name, so the log text alone
        // doesn't show which of the two methods wrote it.
        if(null == returnBean){
            logger.error("SearchengineService.findReSkuListByGoodsCode" + " returnBean is null");
            return null;
        }
        if(ListUtil.isEmpty(returnBean.getSourcelist())){
            logger.error("SearchengineService.findReSkuListByGoodsCode" + " returnBean.getlist is null");
            return null;
        }
        List<Map<String, Object>> sourcelist = returnBean.getSourcelist();
        List<RsResourceGoodsReDomain> rsResourceGoodsReDomains =new ArrayList<>();
        for(Map<String, Object> source:sourcelist){
            RsResourceGoodsReDomain rsResourceGoodsReDomain =(RsResourceGoodsReDomain)JsonUtil.buildNormalBinder().getJsonToObject(JsonUtil.buildNonNullBinder().toJson(source), RsResourceGoodsReDomain.class);
            rsResourceGoodsReDomains.add(rsResourceGoodsReDomain);
        }
        return rsResourceGoodsReDomains;
    }

    /**
     * Copies known keys from each search hit into a new RsSkuReDomain. A key is copied only when
     * its value is non-null, so absent keys leave the bean's default. The output keeps the input
     * order, one bean per map, and an empty input gives null rather than an empty list.
     */
    private List<RsSkuReDomain> makeRsSkuReDomainList(List<Map<String, Object>> sourcelist) {
        if(ListUtil.isEmpty(sourcelist)){
            return null;
        }
        ArrayList<RsSkuReDomain> rsSkuReDomains =new ArrayList<>();
        for(Map<String, Object> map:sourcelist){
            RsSkuReDomain rsSkuReDomain =new RsSkuReDomain();
            // The bean is added before it is filled. Later setters change the same instance
            // already in the list.
            rsSkuReDomains.add(rsSkuReDomain);
            if(null !=map.get("skuId")){
                // Integer fields are parsed from the value's text. A text that isn't a plain
                // integer, such as "12.0", throws NumberFormatException and ends the whole
                // conversion with no partial list returned.
                rsSkuReDomain.setSkuId(Integer.valueOf(map.get("skuId").toString()));
            }
            if(null !=map.get("ginfoCode")){
                // Text fields take toString() of whatever object the reply holds, so a number in
                // one of these keys becomes its decimal text.
                rsSkuReDomain.setGinfoCode(map.get("ginfoCode").toString());
            }
            if(null !=map.get("skuCode")){
                rsSkuReDomain.setSkuCode(map.get("skuCode").toString());
            }
            if(null !=map.get("skuName")){
                rsSkuReDomain.setSkuName(map.get("skuName").toString());
            }
            if(null !=map.get("goodsCode")){
                rsSkuReDomain.setGoodsCode(map.get("goodsCode").toString());
            }
            if(null !=map.get("brandCode")){
                rsSkuReDomain.setBrandCode(map.get("brandCode").toString());
            }
            if(null !=map.get("channelName")){
                rsSkuReDomain.setChannelName(map.get("channelName").toString());
            }
            if(null !=map.get("dataState")){
                rsSkuReDomain.setDataState(Integer.valueOf(map.get("dataState").toString()));
            }
            if(null !=map.get("channelCode")){
                rsSkuReDomain.setChannelCode(map.get("channelCode").toString());
            }
            if(null !=map.get("goodsClass")){
                rsSkuReDomain.setGoodsClass(map.get("goodsClass").toString());
            }
            if(null !=map.get("appmanageIcode")){
                rsSkuReDomain.setAppmanageIcode(map.get("appmanageIcode").toString());
            }
            if(null !=map.get("tenantCode")){
                rsSkuReDomain.setTenantCode(map.get("tenantCode").toString());
            }
            if(null !=map.get("partsnameNumunit")){
                rsSkuReDomain.setPartsnameNumunit(map.get("partsnameNumunit").toString());
            }
            if(null !=map.get("spuCode")){
                rsSkuReDomain.setSpuCode(map.get("spuCode").toString());
            }
            if(null !=map.get("pntreeCode")){
                rsSkuReDomain.setPntreeCode(map.get("pntreeCode").toString());
            }
            if(null !=map.get("pntreeName")){
                rsSkuReDomain.setPntreeName(map.get("pntreeName").toString());
            }
            if(null !=map.get("partsnameWeightunit")){
                rsSkuReDomain.setPartsnameWeightunit(map.get("partsnameWeightunit").toString());
            }
            if(null !=map.get("classtreeCode")){
                rsSkuReDomain.setClasstreeCode(map.get("classtreeCode").toString());
            }
            if(null !=map.get("classtreeShopcode")){
                rsSkuReDomain.setClasstreeShopcode(map.get("classtreeShopcode").toString());
            }
            if(null !=map.get("skuBarcode")){
                rsSkuReDomain.setSkuBarcode(map.get("skuBarcode").toString());
            }
            if(null !=map.get("skuNo")){
                rsSkuReDomain.setSkuNo(map.get("skuNo").toString());
            }
            if(null !=map.get("goodsNo")){
                rsSkuReDomain.setGoodsNo(map.get("goodsNo").toString());
            }
            if(null !=map.get("mschannelName")){
                rsSkuReDomain.setMschannelName(map.get("mschannelName").toString());
            }
            if(null !=map.get("mschannelCode")){
                rsSkuReDomain.setMschannelCode(map.get("mschannelCode").toString());
            }
            // channelCode is copied a second time here with the same value, so the result doesn't
            // change.
            if(null !=map.get("channelCode")){
                rsSkuReDomain.setChannelCode(map.get("channelCode").toString());
            }
            if(null !=map.get("skuCodeOld")){
                rsSkuReDomain.setSkuCodeOld(map.get("skuCodeOld").toString());
            }
            if(null !=map.get("goodsPro")){
                rsSkuReDomain.setGoodsPro(map.get("goodsPro").toString());
            }
            if(null !=map.get("goodsType")){
                rsSkuReDomain.setGoodsType(map.get("goodsType").toString());
            }
            if(null !=map.get("dataPic")){
                rsSkuReDomain.setDataPic(map.get("dataPic").toString());
            }
            if(null !=map.get("freightTemCode")){
                rsSkuReDomain.setFreightTemCode(map.get("freightTemCode").toString());
            }
            if(null !=map.get("goodsName")){
                rsSkuReDomain.setGoodsName(map.get("goodsName").toString());
            }
            if(null !=map.get("memberMcode")){
                rsSkuReDomain.setMemberMcode(map.get("memberMcode").toString());
            }
            if(null !=map.get("memberMname")){
                rsSkuReDomain.setMemberMname(map.get("memberMname").toString());
            }
            if(null !=map.get("memberCname")){
                rsSkuReDomain.setMemberCname(map.get("memberCname").toString());
            }
            if(null !=map.get("memberName")){
                rsSkuReDomain.setMemberName(map.get("memberName").toString());
            }
            if(null !=map.get("memberCode")){
                rsSkuReDomain.setMemberCode(map.get("memberCode").toString());
            }
            if(null !=map.get("memberCcode")){
                rsSkuReDomain.setMemberCcode(map.get("memberCcode").toString());
            }
            if(null !=map.get("goodsOrigin")){
                rsSkuReDomain.setGoodsOrigin(map.get("goodsOrigin").toString());
            }
            if(null !=map.get("skuEocode")){
                rsSkuReDomain.setSkuEocode(map.get("skuEocode").toString());
            }
            if(null !=map.get("goodsEocode")){
                rsSkuReDomain.setGoodsEocode(map.get("goodsEocode").toString());
            }
            if(null !=map.get("goodsShowname")){
                rsSkuReDomain.setGoodsShowname(map.get("goodsShowname").toString());
            }
            if(null !=map.get("classtreeName")){
                rsSkuReDomain.setClasstreeName(map.get("classtreeName").toString());
            }
            if(null !=map.get("classtreeShopname")){
                rsSkuReDomain.setClasstreeShopname(map.get("classtreeShopname").toString());
            }
            if(null !=map.get("goodsSp")){
                rsSkuReDomain.setGoodsSp(map.get("goodsSp").toString());
            }
            if(null !=map.get("externalBarcode")){
                rsSkuReDomain.setExternalBarcode(map.get("externalBarcode").toString());
            }
            if(null !=map.get("channelVer")){
                rsSkuReDomain.setChannelVer(Integer.valueOf(map.get("channelVer").toString()));
            }
            if(null !=map.get("channelTver")){
                rsSkuReDomain.setChannelTver(Integer.valueOf(map.get("channelTver").toString()));
            }
            if(null !=map.get("dataOpbillstate")){
                rsSkuReDomain.setDataOpbillstate(Integer.valueOf(map.get("dataOpbillstate").toString()));
            }
            if(null !=map.get("dataOpbillstate")){
                rsSkuReDomain.setDataOpbillstate(Integer.valueOf(map.get("dataOpbillstate").toString()));
            }
            if(null !=map.get("skuSort")){
                rsSkuReDomain.setSkuSort(Integer.valueOf(map.get("skuSort").toString()));
            }
            if(null !=map.get("dataOpnextbillstate")){
                rsSkuReDomain.setDataOpnextbillstate(Integer.valueOf(map.get("dataOpnextbillstate").toString()));
            }
            if(null !=map.get("dataOpnextbillstate")){
                rsSkuReDomain.setDataOpnextbillstate(Integer.valueOf(map.get("dataOpnextbillstate").toString()));
            }
            if(null !=map.get("pricesetNprice")){
                // Price and quantity fields are built with new BigDecimal from the value's text,
                // which keeps its scale: "12.50" stays scale 2 and 7 becomes 7 with scale 0.
                // Non-numeric text throws NumberFormatException.
                rsSkuReDomain.setPricesetNprice(new BigDecimal(map.get("pricesetNprice").toString()));
            }
            if(null !=map.get("pricesetMakeprice")){
                rsSkuReDomain.setPricesetMakeprice(new BigDecimal(map.get("pricesetMakeprice").toString()));
            }
            if(null !=map.get("pricesetBaseprice")){
                rsSkuReDomain.setPricesetBaseprice(new BigDecimal(map.get("pricesetBaseprice").toString()));
            }
            if(null !=map.get("pricesetAsprice")){
                rsSkuReDomain.setPricesetAsprice(new BigDecimal(map.get("pricesetAsprice").toString()));
            }
            if(null !=map.get("pricesetRefrice")){
                rsSkuReDomain.setPricesetRefrice(new BigDecimal(map.get("pricesetRefrice").toString()));
            }
            if(null !=map.get("goodsTopnum")){
                rsSkuReDomain.setGoodsTopnum(new BigDecimal(map.get("goodsTopnum").toString()));
            }
            if(null !=map.get("goodsTopweight")){
                rsSkuReDomain.setGoodsTopweight(new BigDecimal(map.get("goodsTopweight").toString()));
            }
            if(null !=map.get("pricesetPrefprice")){
                rsSkuReDomain.setPricesetPrefprice(new BigDecimal(map.get("pricesetPrefprice").toString()));
            }
            if(null !=map.get("pricesetInsideprice")){
                rsSkuReDomain.setPricesetInsideprice(new BigDecimal(map.get("pricesetInsideprice").toString()));
            }
            if(null !=map.get("goodsMinnum")){
                rsSkuReDomain.setGoodsMinnum(new BigDecimal(map.get("goodsMinnum").toString()));
            }
            if(null !=map.get("goodsOneweight")){
                rsSkuReDomain.setGoodsOneweight(new BigDecimal(map.get("goodsOneweight").toString()));
            }
            if(null !=map.get("goodsWeight")){
                rsSkuReDomain.setGoodsWeight(new BigDecimal(map.get("goodsWeight").toString()));
            }
            if(null !=map.get("goodsNum")){
                rsSkuReDomain.setGoodsNum(new BigDecimal(map.get("goodsNum").toString()));
            }
            if(null !=map.get("goodsSupplynum")){
                rsSkuReDomain.setGoodsSupplynum(new BigDecimal(map.get("goodsSupplynum").toString()));
            }
            if(null !=map.get("goodsSupplyweight")){
                rsSkuReDomain.setGoodsSupplyweight(new BigDecimal(map.get("goodsSupplyweight").toString()));
            }
            if(null !=map.get("goodsAhnum")){
                rsSkuReDomain.setGoodsAhnum(new BigDecimal(map.get("goodsAhnum").toString()));
            }
            if(null !=map.get("goodsAhweight")){
                rsSkuReDomain.setGoodsAhweight(new BigDecimal(map.get("goodsAhweight").toString()));
            }
            if(null !=map.get("goodsHangnum")){
                rsSkuReDomain.setGoodsHangnum(new BigDecimal(map.get("goodsHangnum").toString()));
            }
            if(null !=map.get("goodsHangweight")){
                rsSkuReDomain.setGoodsHangweight(new BigDecimal(map.get("goodsHangweight").toString()));
            }
            if(null !=map.get("goodsOrdnum")){
                rsSkuReDomain.setGoodsOrdnum(new BigDecimal(map.get("goodsOrdnum").toString()));
            }
            if(null !=map.get("goodsOrdweight")){
                rsSkuReDomain.setGoodsOrdweight(new BigDecimal(map.get("goodsOrdweight").toString()));
            }
            if(null !=map.get("goodsSalesvolume")){
                rsSkuReDomain.setGoodsSalesvolume(new BigDecimal(map.get("goodsSalesvolume").toString()));
            }
            if(null !=map.get("showWeight")){
                rsSkuReDomain.setShowWeight(new BigDecimal(map.get("showWeight").toString()));
            }
            if(null !=map.get("showNum")){
                rsSkuReDomain.setShowNum(new BigDecimal(map.get("showNum").toString()));
            }
            if(null !=map.get("goodsSenum")){
                rsSkuReDomain.setGoodsSenum(new BigDecimal(map.get("goodsSenum").toString()));
            }
            if(null !=map.get("goodsSeweight")){
                rsSkuReDomain.setGoodsSeweight(new BigDecimal(map.get("goodsSeweight").toString()));
            }
            if(null !=map.get("goodsSeweight")){
                rsSkuReDomain.setGoodsSeweight(new BigDecimal(map.get("goodsSeweight").toString()));
            }
            if(null !=map.get("countsLimit")){
                // countsLimit is parsed with Integer.parseInt and follows the same integer rule:
                // "5" gives 5, and "5.0" throws.
                rsSkuReDomain.setCountsLimit(Integer.parseInt(map.get("countsLimit").toString()));
            }
            if(null !=map.get("countsLimit")){
                rsSkuReDomain.setCountsLimit(Integer.parseInt(map.get("countsLimit").toString()));
            }
            if(null !=map.get("countsLimitDate")){
                // The value is read as epoch milliseconds and must already be a Long object, e.g.
                // 1700000000000L. An Integer or String here throws ClassCastException and aborts
                // the whole list.
                rsSkuReDomain.setCountsLimitDate(new Date((Long)map.get("countsLimitDate")));
            }
        }
        return rsSkuReDomains;
    }

    /**
     * Looks up SKUs by comma-separated SKU codes. Blank input is logged under the SYS_CODE prefix
     * and returns null. A null reply or an empty sourcelist also returns null after logging. The
     * query filters on flagSearch.keyword = "0" and skuCode.keyword in the split codes, requests
     * page 1 with 100 rows, and converts hits with makeRsSkuReDomainList, like
     * findReSkuListBySkuNo but with no channel filter.
     */
    public List<RsSkuReDomain> findReSkuListBySkuCode(String skuCodeStr,String tenantCode) {
        if(StringUtils.isBlank(skuCodeStr)){
            logger.error(SYS_CODE + "findReSkuListBySkuCode.params", "skuCodeStr is null");
            return null;
        }
        SearchDomain searchDomain=new SearchDomain();
        List<AccurateQueryDomain> accurateQueryList = new ArrayList<>();
        AccurateQueryDomain accurateQueryDomainFlagSearch = new AccurateQueryDomain();
        accurateQueryDomainFlagSearch.setAccurateField("flagSearch.keyword");
        accurateQueryDomainFlagSearch.setAccurateFieldValue("0");
        accurateQueryList.add(accurateQueryDomainFlagSearch);
        if(StringUtils.isNotBlank(skuCodeStr)){
            String[] gtyps = skuCodeStr.split(",");
            List<String> gtypslist = Arrays.asList(gtyps);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("skuCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(gtypslist);
            accurateQueryList.add(accurateQueryDomain);
        }
        Map<String,Object> pageMap =new HashMap<>();
        pageMap.put("page",1);
        pageMap.put("rows",100);
        searchDomain.setPageMap(pageMap);
        searchDomain.setAccurateQueryList(accurateQueryList);
        searchDomain.setBizType("sku");
        searchDomain.setTenantCode(tenantCode);
        ReturnBean returnBean = this.find(searchDomain);
        if(null == returnBean){
            logger.error("SearchengineService.findReSkuListBySkuCode" + " returnBean is null");
            return null;
        }
        if(ListUtil.isEmpty(returnBean.getSourcelist())){
            logger.error("SearchengineService.findReSkuListBySkuCode" + " returnBean.getlist is null");
            return null;
        }
        List<Map<String, Object>> sourcelist = returnBean.getSourcelist();
        return makeRsSkuReDomainList(sourcelist);
    }

    /**
     * Sends to a promotion route rather than a search route. The SKU list goes as JSON, the
     * channel, tenant and ipRid as plain parameters, and the reply is read as a list of SkuBean
     * via getForList.
     */
    public List<SkuBean>  queryPromotionPmBySkuPmList(List<SkuBean> skuBeanList,String channelCode,String tenantCode,String ipRid){
        PostParamMap<String, Object> pmap = new PostParamMap("busdata.busPmPromotion.queryPromotionPmBySkuPmList");
        pmap.putParamToJson("skuBeanList", skuBeanList);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("ipRid", ipRid);
        return (List<SkuBean>) htmlIBaseService.getForList(pmap, SkuBean.class);
    }
    /**
     * Queries SKU documents from a parameter map holding the optional keys channelCode,
     * tenantCode, goodsCodeList and skuCodeList. Unlike the other lookups it adds no flagSearch
     * filter and requests up to 10000 rows on page 1. It returns an empty list, never null, when
     * there is no reply or no hits.
     */
    public List<RsResourceGoodsReDomain> findEs(Map<String, Object> map) {
        List<RsResourceGoodsReDomain> list =new ArrayList<>();
        List<AccurateQueryDomain> accurateQueryList =new ArrayList<>();

        // A missing key gives null, and any other value is turned into text with String.valueOf,
        // so a number 5 becomes "5".
        String channelCode= null == map.get("channelCode") ? null : String.valueOf(map.get("channelCode"));
        String tenantCode= null == map.get("tenantCode") ? null : String.valueOf(map.get("tenantCode"));
        // The channel is matched as one value without splitting on commas, so "C1,C2" is looked up
        // as that literal string.
        if(StringUtils.isNotBlank(channelCode)){
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("channelCode.keyword");
            accurateQueryDomain.setAccurateFieldValue(channelCode);
            accurateQueryList.add(accurateQueryDomain);
        }
        SearchDomain searchDomain=new SearchDomain();
        // The value is round-tripped through JSON into List<String>, so a list or array of strings
        // both work. For example, ["G1","G2"] gives a goodsCode.keyword filter on G1 and G2.
        if(map.get("goodsCodeList")!=null && StringUtils.isNotBlank(JsonUtil.buildNormalBinder().toJson(map.get("goodsCodeList")))){

            List<String> goodsCodeList =JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(map.get("goodsCodeList")),String.class);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("goodsCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(goodsCodeList);
            accurateQueryList.add(accurateQueryDomain);
        }
        // SKU codes are handled the same way and yield a skuCode.keyword filter, which joins any
        // goods and channel filters in the same list.
        if(map.get("skuCodeList")!=null && StringUtils.isNotBlank(JsonUtil.buildNormalBinder().toJson(map.get("skuCodeList")))){

            List<String> goodsCodeList =JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(map.get("skuCodeList")),String.class);
            AccurateQueryDomain accurateQueryDomain =new AccurateQueryDomain();
            accurateQueryDomain.setAccurateField("skuCode.keyword");
            accurateQueryDomain.setAccurateFieldValues(goodsCodeList);
            accurateQueryList.add(accurateQueryDomain);
        }
        searchDomain.setBizType("sku");
        searchDomain.setTenantCode(tenantCode);
        Map<String,Object> pageMap =new HashMap<>();
        pageMap.put("page",1);
        pageMap.put("rows",10000);
        searchDomain.setPageMap(pageMap);
        searchDomain.setAccurateQueryList(accurateQueryList);

        // Logs the full query as non-null JSON before sending, which shows exactly which filters
        // were built.
        logger.info("makeEsByGoods.find.searchDomain.", JsonUtil.buildNonNullBinder().toJson(searchDomain));

        SupQueryResult qrs =new SupQueryResult();
        ReturnBean returnBean = this.find(searchDomain);
        if(null == returnBean || CollectionUtils.isEmpty(returnBean.getSourcelist())){
            return list;
        }
        // Each hit map becomes a new RsResourceGoodsReDomain filled by BeanUtils.copyAllPropertys,
        // and the list keeps the order of the hits.
        list=  returnBean.getSourcelist().stream().map(e ->{
            RsResourceGoodsReDomain resourceGoodsReDomain=new RsResourceGoodsReDomain();
            try {
                BeanUtils.copyAllPropertys(resourceGoodsReDomain,e);
            } catch (Exception exception) {
                // A copy failure is logged and the bean is still returned and kept in the list,
                // possibly with only some fields set, so one bad hit doesn't drop the rest.
                logger.error("makeEsByGoods.findRsResourceGoodsReDomainListByGoodsCode.error",exception);
            }
            return resourceGoodsReDomain;
        }).collect(Collectors.toList());
        return list;
    }
}
