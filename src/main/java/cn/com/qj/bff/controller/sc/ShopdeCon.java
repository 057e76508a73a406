/*
 * Serves the shop ("shopde") HTTP endpoints under /web/sc/shopde. It turns request parameters into
 * a map with assemMapParam, usually adds the order and fuzzy flags, and passes the map to
 * ScShopdeService for paging, saving, updating and deleting. Two query endpoints fill blank shop
 * logos with the owning user's logo. They read that logo from the DisUtil cache key
 * "UmUserinfo-<memberCode>-<tenantCode>" and, on a miss, load it through UserService and write it
 * back to the cache. Both update endpoints go through fetchUpdate, which checks that a changed
 * shop name is not already taken in the tenant.
 */
package cn.com.qj.bff.controller.sc;

import cn.com.qj.bff.convert.BffQueryResult;
import cn.com.qj.bff.convert.PureCglibCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.es.AccurateQueryDomain;
import cn.com.qj.bff.domain.es.ReturnBean;
import cn.com.qj.bff.domain.es.SearchDomain;
import cn.com.qj.bff.domain.sc.ScShopdeDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/sc/shopde", name = "店铺服务")
public class ShopdeCon extends SpringmvcController {
  /**
   * Prefix for every log message in this controller, followed by the method name.
   */
  private static String CODE = "sc.shopde.con";

  @Override
  protected String getContext() {
    // Returns the context name "shopde" to the SpringmvcController base class.
    return "shopde";
  }

  @Autowired
  private ScShopdeService scShopdeService;

  @Autowired
  private UserService userService;

  @Autowired
  private SearchengineService searchengineService;

  @Autowired
  private PureCglibCopier pureCglibCopier;

  /**
   * 根据条件分页查询店铺信息
   * 
   * @param request
   */
  @RequestMapping(value = "queryShopdePage.json", name = "查询店铺服务分页列表")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryShopdePage(HttpServletRequest request) {
    return queryShopdePageCom(request);
  }

  /**
   * Shared by queryShopdePage, queryScShopdePageByAgPlant and queryShopdePageForCms. It adds order
   * and fuzzy to the request parameters and pages through the service; if assemMapParam returns
   * null, that null is passed on to the service.
   */
  private SupQueryResult<ScShopdeReDomain> queryShopdePageCom(HttpServletRequest request) {
    // 参数组合
    Map<String, Object> param = assemMapParam(request);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
    }
    return scShopdeService.queryShopdePage(param);
  }

  /**
   * 查询店铺和商品
   * 
   * @param request
   */
  @RequestMapping(value = "queryShopdePageAndGoods.json", name = "查询店铺和商品")
  @ResponseBody
  public BffQueryResult<ScShopdeReDomain> queryShopdePageAndGoods(HttpServletRequest request)
      throws Exception {
    // 参数组合
    Map<String, Object> param = assemMapParam(request);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
      // Only shops with dataState 0 are paged by this endpoint.
      param.put("dataState", 0);
    }
    // memberCode is required, and a missing value throws ApiException before any cache or service
    // call.
    if (null == (param.get("memberCode"))) {
      throw new ApiException("参数错误");
    }
    String memberCode = param.get("memberCode").toString();
    String logo = "";
    // 从缓存获取用户的LOGO
    String cache = DisUtil.getRemot("UmUserinfo-" + memberCode + "-" + getTenantCode(request));
    if (StringUtils.isBlank(cache) || "null".equals(cache)) {
      // 缓存未命中，查询用户信息
      logger.info(CODE + ".queryShopdePageAndGoods 缓存未命中  ", memberCode);
      UmUserinfoReDomainBean userinfoByCode =
          userService.getUserinfoByCode(memberCode, getTenantCode(request));
      // The user is cached as JSON only when found, so queryShopdeByMerchant and later calls can
      // reuse it. If the user is unknown, nothing is cached and logo stays "".
      if (null != userinfoByCode) {
        DisUtil.set("UmUserinfo-" + memberCode + "-" + getTenantCode(request),
            JsonUtil.buildNormalBinder().toJson(userinfoByCode));
        logo = userinfoByCode.getUserinfoLogo();
      }
    } else {
      // The cached JSON is parsed as UmUserinfoDomain, and only userinfoLogo is taken from it.
      UmUserinfoDomain jsonToObject = (UmUserinfoDomain) JsonUtil.buildNormalBinder().getJsonToObject(cache, UmUserinfoDomain.class);
      if (null != jsonToObject) {
        logo = jsonToObject.getUserinfoLogo();
      }
    }
    SupQueryResult<ScShopdeReDomain> supQueryResult = scShopdeService.queryShopdePage(param);
    BffQueryResult<ScShopdeReDomain> bffQueryResult = null;
    // When the service returns null or an empty list, bffQueryResult stays null and the endpoint
    // responds with null, not an empty page.
    if (supQueryResult != null && ListUtil.isNotEmpty(supQueryResult.getList())) {
      // The logo fallback below changes the entries of this copied result, and the copy is what
      // gets returned.
      bffQueryResult =
          pureCglibCopier.copy(supQueryResult, BffQueryResult.class);
      // index counts the entries visited. On the 101st entry the method returns at once, so only
      // the first 100 get the logo fallback. For a page of 150 shops, entries 101–150 keep blank
      // logos, and the log line after the loop is not reached.
      int index = 0;
      for (ScShopdeReDomain shopdeReDomain : bffQueryResult.getList()) {
        index = index + 1;
        // 只处理前100个店铺
        if (index > 100) {
          return bffQueryResult;
        }
        String channelCode = BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
        if (StringUtils.isBlank(channelCode)) {
          channelCode = getTginfoChannel(request);
        }
        // 如果用户的LOGO不为空，且店铺LOGO是空的，设置成LOGO
        if (StringUtils.isNotBlank(logo) && StringUtils.isBlank(shopdeReDomain.getShopdeLogo())) {
          shopdeReDomain.setShopdeLogo(logo);
        }
      }
      logger.error(CODE + ".queryShopdePageAndGoods.index :", index);
    }

    return bffQueryResult;
  }

  /**
   * 根据用户查询店铺商品
   * 
   * @param memberCode
   * @param tenantCode
   * @param channelCode
   * @param params
   */
  private ReturnBean findByMemberCode(String memberCode, String tenantCode, String channelCode, Map<String, Object> params) {
    // Builds a goods search with match_phrase that asks for page 1 with 3 rows, filtered by
    // channel, member codes, goods type and optional category codes, and returns what
    // searchengineService.find gives back.
    SearchDomain searchDomain = new SearchDomain();
    searchDomain.setSearchType("match_phrase");
    searchDomain.setBizType("goods");
    String goodsType = "00";
    searchDomain.setTenantCode(tenantCode);

    Map<String, Object> pageMap = new HashMap<String, Object>();
    pageMap.put("page", 1);
    pageMap.put("rows", 3);
    searchDomain.setPageMap(pageMap);
    List<AccurateQueryDomain> accurateQueryList = new ArrayList<AccurateQueryDomain>();

    AccurateQueryDomain accurateQueryDomain = new AccurateQueryDomain();
    // The channel filter is added every time, whatever value channelCode holds.
    accurateQueryDomain.setAccurateField("channelCode.keyword");
    accurateQueryDomain.setAccurateFieldValue(channelCode);
    accurateQueryList.add(accurateQueryDomain);

    // memberCode may hold several codes. For example, "M1,M2" becomes a memberCode.keyword filter
    // with the values M1 and M2.
    if (StringUtils.isNotBlank(memberCode)) {
      String[] gtyps = memberCode.split(",");
      List<String> gtypslist = Arrays.asList(gtyps);
      accurateQueryDomain = new AccurateQueryDomain();
      accurateQueryDomain.setAccurateField("memberCode.keyword");
      accurateQueryDomain.setAccurateFieldValues(gtypslist);
      accurateQueryList.add(accurateQueryDomain);
    }

    // goodsType is fixed at "00", so this branch always adds a goodsType.keyword filter with the
    // single value "00".
    if (StringUtils.isNotBlank(goodsType)) {
      String[] gtyps = goodsType.split(",");
      List<String> gtypslist = Arrays.asList(gtyps);
      accurateQueryDomain = new AccurateQueryDomain();
      accurateQueryDomain.setAccurateField("goodsType.keyword");
      accurateQueryDomain.setAccurateFieldValues(gtypslist);
      accurateQueryList.add(accurateQueryDomain);
    }
    
    List<String> classtreeCodes = new ArrayList<String>();
    // classtreeCode must be a String in params because it is cast before splitting. When it is
    // absent, the list stays empty and no category filter is added.
    if(null != params.get("classtreeCode")) {
      classtreeCodes = Arrays.asList(((String)params.get("classtreeCode")).split(","));
    }
    
    if(ListUtil.isNotEmpty(classtreeCodes)) {
      accurateQueryDomain = new AccurateQueryDomain();
      accurateQueryDomain.setAccurateField("classtreeCode.keyword");
      accurateQueryDomain.setAccurateFieldValues(classtreeCodes);
      accurateQueryList.add(accurateQueryDomain);
    }
    

    searchDomain.setAccurateQueryList(accurateQueryList);
    logger.error(CODE + ".findByMemberCode searchDomain",
        JsonUtil.buildNormalBinder().toJson(searchDomain));
    return searchengineService.find(searchDomain);
  }



  /**
   * 根据等级查询店铺
   * 
   * @param request
   */
  @RequestMapping(value = "queryShopdeOrderLevel.json", name = "根据等级查询所有店铺")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryShopdeOrderLevel(HttpServletRequest request) {
    // 参数组合
    Map<String, Object> param = assemMapParam(request);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
      // Results are sorted by shop level descending, then by last modification time descending.
      param.put("orderStr", "SHOPDE_LEVEL desc , GMT_MODIFIED desc ");
    }
    // 根据参数查询店铺信息
    return scShopdeService.queryShopdePage(param);
  }



  @RequestMapping(value = "updateShopdeByMerchant.json", name = "商家修改店铺信息")
  @ResponseBody
  public HtmlJsonReBean queryShopdeFromBus(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
    // Merchant updates follow the same checks and name-uniqueness rule as updateShopde.
    return fetchUpdate(request, scShopdeDomain);
  }

  /**
   * 根据memberCode查询店铺信息
   * 
   * @param request
   */
  @RequestMapping(value = "queryShopdeByMerchant.json", name = "根据memberCode查询店铺信息")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryShopdeByMerchant(HttpServletRequest request) {
    Map<String, Object> param = assemMapParam(request);
    Object memberCodeValue = param.get("memberCode");
    // memberCode is required. When it is missing or blank, the method returns null without
    // querying.
    String memberCode = null == memberCodeValue ? null : String.valueOf(memberCodeValue);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
      if (null == memberCode || StringUtils.isBlank(memberCode)) {
        logger.error(CODE + ".queryShopdeByMerchant", "param is null");
        return null;
      }
    }
    SupQueryResult<ScShopdeReDomain> scShopdeReDomainSupQueryResult =
        scShopdeService.queryShopdePage(param);
    if (null != scShopdeReDomainSupQueryResult
        && ListUtil.isNotEmpty(scShopdeReDomainSupQueryResult.getList())) {
      // flag becomes true when at least one shop lacks a logo. The cache or user lookup runs only
      // then, which avoids the remote call when every shop already has a logo.
      Boolean flag = false;
      for (ScShopdeReDomain scShopdeReDomain : scShopdeReDomainSupQueryResult.getList()) {
        if (StringUtils.isBlank(scShopdeReDomain.getShopdeLogo())) {
          flag = true;
          break;
        }
      }
      if (flag) {
        // 从缓存获取用户的LOGO
        String cache = DisUtil.getRemot("UmUserinfo-" + memberCode + "-" + getTenantCode(request));
        String logo = null;
        if (StringUtils.isBlank(cache) || "null".equals(cache)) {
          // 缓存未命中，查询用户信息
          logger.info(CODE + ".queryShopdePageAndGoods 缓存未命中  ", memberCode);
          UmUserinfoReDomainBean userinfoByCode =
              userService.getUserinfoByCode(memberCode, getTenantCode(request));
          if (null != userinfoByCode) {
            DisUtil.set("UmUserinfo-" + memberCode + "-" + getTenantCode(request),
                JsonUtil.buildNormalBinder().toJson(userinfoByCode));
            logo = userinfoByCode.getUserinfoLogo();
          }
        } else {
          UmUserinfoDomain jsonToObject =
              (UmUserinfoDomain) JsonUtil.buildNormalBinder().getJsonToObject(cache, UmUserinfoDomain.class);
          if (null != jsonToObject) {
            logo = jsonToObject.getUserinfoLogo();
          }
        }
        // This copy is needed because the lambda can capture only an effectively final variable.
        // logo can still be null here, in which case blank shop logos are set to null.
        String foreLogo = logo;
        scShopdeReDomainSupQueryResult.getList().forEach(shopdeItem -> {
          if (StringUtils.isBlank(shopdeItem.getShopdeLogo())) {
            shopdeItem.setShopdeLogo(foreLogo);
          }
        });
      }
      // Both branches return the service result. An empty or null result comes back unchanged.
      return scShopdeReDomainSupQueryResult;
    } else {
      return scShopdeReDomainSupQueryResult;
    }

  }

  /**
   * 更新店铺服务信息
   * 
   * @param request
   * @param scShopdeDomain
   */
  @RequestMapping(value = "updateShopde.json", name = "更新店铺服务")
  @ResponseBody
  public HtmlJsonReBean updateShopde(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
    return fetchUpdate(request, scShopdeDomain);
  }

  /**
   * A null domain, a null shopdeId, or an id with no stored shop each return ERRORCODE with the
   * message "null" before any update.
   */
  private HtmlJsonReBean fetchUpdate(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
    if (null == scShopdeDomain) {
      logger.error(CODE + ".updateShopde", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    Integer shopdeId = scShopdeDomain.getShopdeId();
    if (null == shopdeId) {
      logger.error(CODE + ".updateShopde", "shopdeId is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    ScShopdeReDomain scShopde = scShopdeService.getShopde(shopdeId);
    if (null == scShopde) {
      logger.error(CODE + ".updateShopde", "shopde is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    // If the submitted name equals the stored name, the update goes through without a uniqueness
    // check.
    if (null != scShopde.getShopdeName() && scShopde.getShopdeName().equals(scShopdeDomain.getShopdeName())) {
      scShopdeDomain.setTenantCode(getTenantCode(request));
      scShopdeDomain.setShopdeCompanyurl(getMerchantCode(request));
      return scShopdeService.updateShopde(scShopdeDomain);
    } else {
      // For a changed name, the shops from queryShopdePage for the current tenant are collected by
      // name, and the update is rejected with "店铺已存在" if the new name is among them. Only the
      // names in the returned page are compared.
      Map<String, Object> param = new HashMap<>();
      param.put("tenantCode", getTenantCode(request));
      List<String> checkshopdelist = new ArrayList<>();
      SupQueryResult<ScShopdeReDomain> shopdeResult = scShopdeService.queryShopdePage(param);
      List<ScShopdeReDomain> shopdeList = shopdeResult.getList();
      for (ScShopdeReDomain scShopdeReDomain : shopdeList) {
        checkshopdelist.add(scShopdeReDomain.getShopdeName());
      }
      if (checkshopdelist.contains(scShopdeDomain.getShopdeName())) {
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "店铺已存在");
      }
    }
    // On both paths, tenantCode and shopdeCompanyurl come from the request's tenant and merchant
    // code, replacing any client-sent values.
    scShopdeDomain.setTenantCode(getTenantCode(request));
    scShopdeDomain.setShopdeCompanyurl(getMerchantCode(request));
    return scShopdeService.updateShopde(scShopdeDomain);
  }

  /**
   * 根据当前商家的memberCode分页查询店铺信息
   *
   * @param request
   */
  @RequestMapping(value = "queryShopdePageByMerchant.json", name = "根据memberCode查询店铺信息")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryShopdePageByMerchant(HttpServletRequest request) {
    Map<String, Object> param = assemMapParam(request);
    String userPcode = getMerchantCode(request);
    // memberCode is always set to the current merchant's code, replacing any memberCode in the
    // request, so only that merchant's shops are paged.
    param.put("memberCode", userPcode);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
    }
    return scShopdeService.queryShopdePage(param);
  }

  /**
   * 保存店铺服务信息
   * 
   * @param request
   * @param scShopdeDomain
   */
  @RequestMapping(value = "saveShopde.json", name = "增加店铺服务")
  @ResponseBody
  public HtmlJsonReBean saveShopde(HttpServletRequest request, ScShopdeDomain scShopdeDomain) {
    if (null == scShopdeDomain) {
      logger.error(CODE + ".saveScShopde", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    UserSession userSession = getUserSession(request);
    if (null == userSession) {
      logger.error(CODE + ".saveScShopde", "userSession is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    // Owner code, owner name and tenant come from the session and request, not from the submitted
    // form.
    scShopdeDomain.setMemberCode(userSession.getUserPcode());
    scShopdeDomain.setMemberName(userSession.getUserName());
    scShopdeDomain.setTenantCode(getTenantCode(request));
    return scShopdeService.saveShopde(scShopdeDomain);
  }

  /**
   * 根据标识获取店铺服务信息
   * 
   * @param shopdeId
   */
  @RequestMapping(value = "getShopde.json", name = "获取店铺服务信息")
  @ResponseBody
  public ScShopdeReDomain getShopde(Integer shopdeId) {
    // A missing id returns null without calling the service.
    if (StringUtils.isBlank(shopdeId)) {
      logger.error(CODE + ".getShopde", "param is null");
      return null;
    }
    return scShopdeService.getShopde(shopdeId);
  }

  /**
   * 根据标识删除店铺服务信息
   * 
   * @param shopdeId
   */
  @RequestMapping(value = "deleteShopde.json", name = "删除店铺服务")
  @ResponseBody
  public HtmlJsonReBean deleteShopde(Integer shopdeId) {
    // A missing id returns ERRORCODE without calling the service.
    if (StringUtils.isBlank(shopdeId)) {
      logger.error(CODE + ".deleteShopde", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    return scShopdeService.deleteShopde(shopdeId);
  }

  /**
   * 根据条件更新店铺服务状态
   * 
   * @param shopdeId
   * @param dataState
   * @param oldDataState
   */
  @RequestMapping(value = "updateShopdeState.json", name = "更新店铺服务状态")
  @ResponseBody
  public HtmlJsonReBean updateShopdeState(String shopdeId, Integer dataState, Integer oldDataState) {
    if (StringUtils.isBlank(shopdeId)) {
      logger.error(CODE + ".updateShopdeState", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    }
    // Integer.valueOf throws NumberFormatException if shopdeId is not numeric.
    return scShopdeService.updateShopdeState(Integer.valueOf(shopdeId), dataState, oldDataState);
  }

  /**
   * 竞价平台根据条件分页查询店铺信息
   * 
   * @param request
   */
  @RequestMapping(value = "queryScShopdePageByAgPlant.json", name = "竞价平台查询店铺服务分页列表")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryScShopdePageByAgPlant(HttpServletRequest request) {
    // Same parameters and paging as queryShopdePage.
    return queryShopdePageCom(request);
  }

  /**
   * 竞价PC端分页查询有效的店铺服务信息
   * 
   * @param request
   */
  @RequestMapping(value = "queryScShopdePageByAgPc.json", name = "竞价pc查询店铺服务分页列表")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryScShopdePageByAgPc(HttpServletRequest request) {
    // 参数组合
    Map<String, Object> param = assemMapParam(request);
    if (null != param) {
      param.put("order", true);
      param.put("fuzzy", true);
    }
    // Only shops with dataState "0" are returned. Here the value is put as a String, while
    // queryShopdePageAndGoods uses the number 0.
    param.put("dataState", "0");
    // 根据参数查询店铺信息
    return scShopdeService.queryShopdePage(param);
  }

  /**
   * 根据条件分页查询店铺信息
   * 
   * @param request
   */
  @RequestMapping(value = "queryShopdePageForCms.json", name = "查询店铺服务分页列表-内容中心")
  @ResponseBody
  public SupQueryResult<ScShopdeReDomain> queryShopdePageForCms(HttpServletRequest request) {
    // Same parameters and paging as queryShopdePage.
    return queryShopdePageCom(request);
  }

}
