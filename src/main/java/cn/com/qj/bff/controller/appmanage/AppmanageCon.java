/*
 * Exposes Spring MVC endpoints under /web/am/appmanage that manage app records, delegating storage
 * and queries to AppmanageService and the war, war-jar and security-list services. Page endpoints
 * return a template path from getFtlTempPath plus a view name, and edit and view also put the
 * record, serialized as JSON, into the model. JSON endpoints check their inputs, then call a
 * service, returning an error HtmlJsonReBean or null when a required value is missing.
 * saveJarToWar compares a submitted jar list for one war with the stored links, then adds links
 * through saveAppwarProStr and removes them through delteAppwarjarToJenkinsUtils. Both helpers may
 * also copy or delete app records in the tenant, and both build slash-terminated extappcode
 * strings.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.am.AmAppmanageDomain;
import cn.com.qj.bff.domain.am.AmAppmanageReDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarReDomain;
import cn.com.qj.bff.domain.sm.SmSeclistReDomain;
import cn.com.qj.bff.service.am.AmAppwarProService;
import cn.com.qj.bff.service.am.AmAppwarService;
import cn.com.qj.bff.service.am.AppmanageService;
import cn.com.qj.bff.service.sm.SeclistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.router.AppState;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 系统仓管理
 * 
 * 系统仓的基本信息
 *
 */
@Controller
@RequestMapping("/web/am/appmanage")
public class AppmanageCon extends SpringmvcController {
    /**
     * Prefix for every log key in this controller, so entries read like
     * "am.appmanage.con.addSave".
     */
    private static String CODE = "am.appmanage.con";

    @Autowired
    private AppmanageService appmanageService;
    
    @Autowired
    private SeclistService seclistService;
    
    @Autowired
    private AmAppwarProService amAppwarProService;
    
    @Autowired
    private AmAppwarService amAppwarService;

    /**
     * Context name reported to SpringmvcController through this override.
     */
    @Override
    protected String getContext() {
        return "appmanage";
    }

    @RequestMapping("add")
    public String add(HttpServletRequest request) {
        return getFtlTempPath(request) + "add";
    }

    @RequestMapping("addSave.json")
    @ResponseBody
    public HtmlJsonReBean addSave(AmAppmanageDomain amAppmanageDomain) {
        // With no bound domain, returns an error bean whose message is "null" and never calls the
        // service.
        if (null == amAppmanageDomain) {
            logger.error(CODE + ".addSave", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return appmanageService.saveAppmanage(amAppmanageDomain);
    }

    @RequestMapping("edit")
    public String edit(HttpServletRequest request, Integer appmanageId, ModelMap modelMap) {
        modelMap.put("appmanageReBean", getAppmanage(appmanageId));
        return getFtlTempPath(request) + "edit";
    }

    @RequestMapping("editSave.json")
    @ResponseBody
    public HtmlJsonReBean editSave(HttpServletRequest request, AmAppmanageDomain amAppmanageDomain) {
        if (null == amAppmanageDomain) {
            logger.error(CODE + ".editSave", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return appmanageService.updateAppmanage(amAppmanageDomain);
    }

    @RequestMapping("delSave.json")
    @ResponseBody
    public HtmlJsonReBean delSave(HttpServletRequest request, Integer appmanageId) {
        // A blank id stops the request before the delete call reaches the service.
        if (StringUtils.isBlank(appmanageId)) {
            logger.error(CODE + ".delSave", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return appmanageService.deleteAppmanage(appmanageId);
    }

    @RequestMapping("stateSave.json")
    @ResponseBody
    public HtmlJsonReBean startSave(HttpServletRequest request, Integer appmanageId,
            Integer dataState, Integer oldDataState) {
        // All three values are required; the current state the caller expects is passed to the
        // service together with the target state.
        if (StringUtils.isBlank(appmanageId) || StringUtils.isBlank(dataState) || StringUtils.isBlank(oldDataState)) {
            logger.error(CODE + ".startSave", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        return appmanageService.updateAppmanageState(appmanageId, dataState, oldDataState);
    }

    @RequestMapping("view")
    public String view(HttpServletRequest request, Integer appmanageId, ModelMap modelMap) {
        modelMap.put("appmanageReBean", getAppmanage(appmanageId));
        return getFtlTempPath(request) + "view";
    }

    /**
     * Always returns a JSON string: "{}" when the id is blank, otherwise the service record
     * serialized with the normal binder, so templates always receive text.
     */
    private String getAppmanage(Integer appmanageId) {
        String rs = "{}";
        if (StringUtils.isBlank(appmanageId)) {
            logger.error(CODE + ".getAppmanage", "appmanageId is null");
        } else {
            rs = JsonUtil.buildNormalBinder().toJson(appmanageService.getAppmanage(appmanageId));
        }
        return rs;
    }

    @RequestMapping("list")
    public String list(HttpServletRequest request) {
        return getFtlTempPath(request) + "list";
    }

    @RequestMapping("listQuery.json")
    @ResponseBody
    public SupQueryResult<AmAppmanageReDomain> listQuery(HttpServletRequest request) {
        // makeMapParam comes from the base controller; if it returns null, the order and fuzzy
        // flags are skipped and null goes to the service.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return appmanageService.queryAppmanageList(param);
    }
    
    @RequestMapping(value = "jarListQueryStr.json", name = "jar列表")
    @ResponseBody
    public SupQueryResult<AmAppmanageReDomain> jarListQueryStr(HttpServletRequest request,String tenantCode) {
        // Unlike listQuery, only tenantCode and ordering are sent: no fuzzy flag and no other
        // request parameters.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("order", true);
        param.put("tenantCode", tenantCode);
        return appmanageService.queryAppmanageList(param);
    }
    
    @RequestMapping(value = "jarListQueryStrToWarIcode.json", name = "jar列表")
    @ResponseBody
    public SupQueryResult<AmAppmanageReDomain> jarListQueryStrToWarIcode(HttpServletRequest request,String tenantCode,String appwarIcode) {

        // Both codes are required; a missing one returns null rather than an error bean.
        if(StringUtils.isBlank(tenantCode) || StringUtils.isBlank(appwarIcode)) {
            logger.error(CODE+".jarListQueryStrToWarIcode","tenantCode||appwarIcode is null");
            return null;
        }
        SupQueryResult<AmAppmanageReDomain> amAppmanageSupQueryResult= new SupQueryResult<AmAppmanageReDomain>();
        Map<String, Object> param= new HashMap<String, Object>();
        param.put("order",true);
        param.put("tenantCode",tenantCode);
        param.put("appwarIcode",appwarIcode);
        // Loads the war-jar links stored for this tenant and war; each link names an app by
        // appmanageIcode.
        SupQueryResult<AmAppwarJarReDomain> amAppwarJarReDomainSupQueryResult =amAppwarService.queryAppwarJarPage(param);
        if(ListUtil.isEmpty(amAppwarJarReDomainSupQueryResult.getList())) {
            logger.error(CODE+".jarListQueryStrToWarIcode","amAppwarJarReDomainSupQueryResult is null");
            return null;
        }
        List<AmAppmanageReDomain> list =new ArrayList<AmAppmanageReDomain>();
        // Each link's app is looked up in the same tenant and only the first match is kept, so
        // links without an app are dropped; three links with one unmatched give two entries.
        for (AmAppwarJarReDomain amAppwarJar : amAppwarJarReDomainSupQueryResult.getList()) {
            Map<String, Object> par= new HashMap<String, Object>();
            par.put("tenantCode",tenantCode);
            par.put("appmanageIcode",amAppwarJar.getAppmanageIcode());
            
            SupQueryResult<AmAppmanageReDomain> amAppmanageList =appmanageService.queryAppmanageList(par);
            if(ListUtil.isNotEmpty(amAppmanageList.getList())) {
                list.add(amAppmanageList.getList().get(0));
            }
        }
        // Only the list is filled on the new result; no other fields of the result are set.
        amAppmanageSupQueryResult.setList(list);
        return amAppmanageSupQueryResult;
    }
    @RequestMapping("getAppmanage.json")
    @ResponseBody
    public AmAppmanageReDomain getAppmanageFor(Integer appmanageId) {
        // Returns null instead of an error bean when the id is missing.
        if (StringUtils.isBlank(appmanageId)) {
            logger.error(CODE + ".getAppmanage", "param is null");
            return null;
        }
        return appmanageService.getAppmanage(appmanageId);
    }
    
    

    @RequestMapping("audit.json")
    @ResponseBody
        public HtmlJsonReBean audit(HttpServletRequest request, Integer appmanageId,String appmanageAppkey) {
        if (StringUtils.isBlank(appmanageId)) {
            logger.error(CODE + ".audit", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }

        //由申请上线改为上线
        HtmlJsonReBean stateReBean = appmanageService.updateAppmanageState(
                appmanageId, AppState.ONLINE.getCode(), AppState.APPLY_ONLINE.getCode());
        // The app must first move from apply-online to online; on a null or failed result, the
        // security list is not touched.
        if (null == stateReBean || !stateReBean.isSuccess()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "应用状态更新失败！");
        }
        
        //安全配置上下线
        SmSeclistReDomain sm = querySmSeclist(appmanageAppkey,"1");
        // The security entry is found by using the app key as its seclistOcode, with user type
        // "1".
        if(sm==null){
          return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"安全配置信息查询失败！");
        }
        // The security entry changes only after the app state change has succeeded; if this call
        // fails, the app stays online.
        return seclistService.updateSeclistState(sm.getSeclistId(),1,0);
    }
    
    /** 
     * 查询安全配置
     * @param seclistOcode 接口代码
     * @return
     */
    private SmSeclistReDomain querySmSeclist(String seclistOcode,String seclistUtype) {
        // The object type is fixed to "0"; only the code and user type vary between callers.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("seclistOcode", seclistOcode);
        map.put("seclistOtype", "0");
        map.put("seclistUtype",seclistUtype);
        SupQueryResult<SmSeclistReDomain> rs =  seclistService.querySeclistPage(map);
        // A null result or an empty page both yield null; otherwise the first row is used even
        // when several match.
        if(null==rs || rs.getList().size()==0){
            return null;
        }
        return rs.getList().get(0);
    }

    @RequestMapping(value = "queryAppmanageLoadCache.json", name = "APP加载CACHE")
    @ResponseBody
public HtmlJsonReBean queryAppmanageLoadCache() {
        // Passes the service result through unchanged.
        return appmanageService.queryAppmanageLoadCache();
    }
    
    /**
     * 生成Id和sectkey
     * @param request
     * @return
     */
    @RequestMapping(value = "saveAutomaticGeneration.json", name = "生成Id+secretkey")
    @ResponseBody
        public HtmlJsonReBean saveAutomaticGeneration(HttpServletRequest request) {
        // A logged-in session is required, because the new record's member fields come from it.
        UserSession userSession = getUserSession(request);
                 if (null == userSession) {
                        logger.error(CODE + ".saveAutomaticGeneration.userSession", "usersession is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "usersession is null");
                                }
        
                 AmAppmanageDomain amAppmanageDomain = new AmAppmanageDomain();
                 // One 8-character string serves as name, internal code and app key; a separate
                 // 32-character string is the secret key.
                 String one = getRandomString(8);
                 String two = getRandomString(32);
                 amAppmanageDomain.setAppmanageName(one);
                 amAppmanageDomain.setAppmanageIcode(one);
                 amAppmanageDomain.setAppmanageAppkey(one);
                 amAppmanageDomain.setAppmanageSecretkey(two);
                 // Type fields are all fixed to "4", both proxies to "http", and the tenant to
                 // "00000000", whatever the request holds.
                 amAppmanageDomain.setAppmanageType("4");
                 amAppmanageDomain.setAppmanageFwtype("4");
                 amAppmanageDomain.setAppmanageApptype("4");
                 amAppmanageDomain.setAppmanageInproxy("http");
                 amAppmanageDomain.setAppmanageOutproxy("http");
                 amAppmanageDomain.setTenantCode("00000000");
                 amAppmanageDomain.setMemberCode(userSession.getUserPcode());
                 amAppmanageDomain.setMemberName(userSession.getUserName());
                 return appmanageService.saveAppmanage(amAppmanageDomain);
    }
    
    /** 
     * 生成指定长度的字符串
     * @param length
     * @return
     */
    private String getRandomString(int length){
        // The alphabet is 26 lowercase, 26 uppercase and 10 digits, 62 characters in all, so
        // nextInt(62) reaches every index from 0 to 61; a length of 0 returns "".
        String str="zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        // SecureRandom supplies the indexes, since the result is used for generated keys and
        // secrets.
        Random random=new SecureRandom();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
          int number=random.nextInt(62);
          sb.append(str.charAt(number));
        }
        return sb.toString();
    }
    
    
    @RequestMapping("queryAppmanageName.json")
    @ResponseBody
    public List<AmAppmanageReDomain> queryAppmanageName(HttpServletRequest request) {
        // Reads the raw request parameters through HtmlUtil.tranMap and then forces the tenant to
        // "00000000", replacing any tenantCode the request sent.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("tenantCode", "00000000");
        }
        SupQueryResult<AmAppmanageReDomain> oldListResult= appmanageService.queryAppmanageList(param);
        List<AmAppmanageReDomain> newListResult= new ArrayList<AmAppmanageReDomain>();
        // Returns null, not an empty list, when the query finds nothing.
        if(ListUtil.isEmpty(oldListResult.getList())) {
            return null;
        }
        for (AmAppmanageReDomain amAppmanageReDomain : oldListResult.getList()) {
            // Only records with a non-blank appmanageExtappcode are returned; the rest are
            // skipped.
            if(StringUtils.isBlank(amAppmanageReDomain.getAppmanageExtappcode())) {
                continue;
            }
        newListResult.add(amAppmanageReDomain);
        }
        return newListResult;
    }
    
    @RequestMapping("queryAppmanageNames.json")
    @ResponseBody
    public List<AmAppmanageReDomain> queryAppmanageNames(HttpServletRequest request,String tenantCode) {
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        // The bound tenantCode argument is discarded; the value is read again from the parameter
        // map below.
        tenantCode=null;
        if (null != param) {
            tenantCode=null==param.get("tenantCode")?null:String.valueOf(param.get("tenantCode"));
            param.put("order", true);
            param.put("fuzzy", true);
            // "00000000" is the default tenant; a non-blank request tenantCode replaces it, so
            // tenantCode=abc queries abc and no tenantCode queries "00000000".
            param.put("tenantCode", "00000000");
        }
        // When the parameter map is null, tenantCode stays null, so this put is never reached on a
        // null map.
        if(StringUtils.isNotBlank(tenantCode)) {
            param.put("tenantCode", tenantCode);
        }
        SupQueryResult<AmAppmanageReDomain> oldListResult= appmanageService.queryAppmanageList(param);
        List<AmAppmanageReDomain> newListResult= new ArrayList<AmAppmanageReDomain>();
        if(ListUtil.isEmpty(oldListResult.getList())) {
            return null;
        }
        for (AmAppmanageReDomain amAppmanageReDomain : oldListResult.getList()) {
            if(StringUtils.isBlank(amAppmanageReDomain.getAppmanageExtappcode())) {
                continue;
            }
        newListResult.add(amAppmanageReDomain);
        }
        return newListResult;
    }
    @RequestMapping("listQuerySecond.json")
    @ResponseBody
    public SupQueryResult<AmAppmanageReDomain> listQuerySecond(HttpServletRequest request) {
        // Same parameters as listQuery: request values plus order and fuzzy.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return appmanageService.queryAppmanageList(param);
    }
    
  //保存删除jar
    @RequestMapping(value = "saveJarToWarStr.json", name = "保存删除jar")
    @ResponseBody
    public HtmlJsonReBean saveJarToWar(String amAppwarJarReDomainList,String tenantCode) {
        // Only a null string is rejected; the text must be a JSON array of war-jar links.
        if (null == amAppwarJarReDomainList) {
            logger.error(CODE + ".saveJarToWar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The war is taken from the first parsed element, so the array needs at least one entry.
        List<AmAppwarJarReDomain> amAppwarJarDomainList=JsonUtil.buildNormalBinder().getJsonToList(amAppwarJarReDomainList, AmAppwarJarReDomain.class );
        //查询中间表老数据   根据warIcode
        Map<String, Object> par= new HashMap<String, Object>();
        par.put("tenantCode", tenantCode);
        par.put("order", true);
        par.put("appwarIcode",amAppwarJarDomainList.get(0).getAppwarIcode());
        // Loads the links already stored for that war in the tenant; the submitted list is
        // compared against these by appmanageIcode.
        SupQueryResult<AmAppwarJarReDomain> amAppwarJarDomainOldList =amAppwarService.queryAppwarJarPage(par);
        StringBuilder stringBuilder = new StringBuilder();
        // With no stored links, every submitted link is saved through the else branch; otherwise
        // the add and delete sets are worked out.
        if(ListUtil.isNotEmpty(amAppwarJarDomainOldList.getList())) {
            List<AmAppwarJarReDomain>  amAppwarjarAddList= new ArrayList<AmAppwarJarReDomain>();
            List<AmAppwarJarReDomain>  amAppwarjarDelList= new ArrayList<AmAppwarJarReDomain>();
            //判断是否存在，若不在说明是新添加的
            for (AmAppwarJarReDomain amAppwarJar : amAppwarJarDomainList) {
                int i=0;
                for (AmAppwarJarReDomain amAppwarJarOld : amAppwarJarDomainOldList.getList()) {
                    if(amAppwarJarOld.getAppmanageIcode().equals(amAppwarJar.getAppmanageIcode())) {
                        i++;
                    }
                }
                if(i<=0) {
                    amAppwarjarAddList.add(amAppwarJar);
                }
            }
            StringBuilder build=new StringBuilder();
            if(ListUtil.isNotEmpty(amAppwarjarAddList)) {
                // A null result means an app code was not found in the tenant the helper copies
                // from; links saved before that point stay saved.
                build= saveAppwarProStr(amAppwarjarAddList,tenantCode);
                if(null==build) {
                    logger.error(CODE + ".saveAppwarPro", "amAppmanage is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
                }
                System.out.print("55555555555555555555555555"+build.toString());
            }
            
            //判断是否删除，若不在说明是删除的
            for (AmAppwarJarReDomain amAppwarJarOld : amAppwarJarDomainOldList.getList()) {
                int i=0;
                for (AmAppwarJarReDomain amAppwarJar : amAppwarJarDomainList) {
                    if(amAppwarJar.getAppmanageIcode().equals(amAppwarJarOld.getAppmanageIcode())) {
                        i++;
                    }
                }
                if(i<=0) {
                    amAppwarjarDelList.add(amAppwarJarOld);
                }
            }
            StringBuilder  stringBuil =new StringBuilder();
            StringBuilder  stringBuilder1 =new StringBuilder();
            if(ListUtil.isNotEmpty(amAppwarjarDelList)) {
                for (AmAppwarJarReDomain appawarjar : amAppwarjarDelList) {
                    // Deletes one link at a time, stopping at the first null result; deletions
                    // done before the stop are kept and an error bean is returned.
                    stringBuil= delteAppwarjarToJenkinsUtils(appawarjar.getAppwarJarId());
                    if(null==stringBuil) {
                        break;
                    }
                    stringBuilder1.append(stringBuil.toString());
                }
                if(null==stringBuil) {
                    logger.error(CODE + ".delteAppwarjarToJenkinsUtils", "amAppmanageList is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
                }
                System.out.print("3333333333333333333333"+stringBuilder1.toString());
            }
            stringBuilder.append(build.toString()+stringBuil.toString()); 
        }else {
            stringBuilder= saveAppwarProStr(amAppwarJarDomainList,tenantCode);
            System.out.print("222222222222222222222222"+stringBuilder.toString());
        }
        // The success response is a default HtmlJsonReBean; the strings built above are not put
        // into it.
        return new HtmlJsonReBean();
    }
    
    
    /**
     * For each link, the tenant is replaced and the id cleared so the save inserts a new row, then
     * the app is looked up by icode in tenant "19921030048".
     */
    public  StringBuilder saveAppwarProStr(List<AmAppwarJarReDomain> amAppwarjarAddList, String tenantCode) {
        StringBuilder  stringBuilder =new StringBuilder();
        for (AmAppwarJarReDomain appwarjar : amAppwarjarAddList) {
         //将原list中的tenantcode和id更换
          appwarjar.setTenantCode(tenantCode);
          appwarjar.setAppwarJarId(null);
          //添加新数据
          amAppwarService.saveAppwarJar(appwarjar);
          Map<String, Object> map = new HashMap<String, Object>();
          map.put("tenantCode", "19921030048");
          map.put("order", true);
          map.put("appmanageIcode", appwarjar.getAppmanageIcode());
          SupQueryResult<AmAppmanageReDomain> amAppmanageList = appmanageService.queryAppmanageList(map);
          
          AmAppmanageReDomain amAppmanage =ListUtil.isEmpty(amAppmanageList.getList())?null:amAppmanageList.getList().get(0);
          // If that tenant has no app with this code, null is returned at once, and the links
          // already saved in this loop stay saved.
          if(null==amAppmanage) {
              return null;
          }
        //根据icode查当前租户下的app
          map.put("tenantCode",tenantCode);
          // The same map is reused with the target tenant; if that tenant has no app with this
          // code, the found record is saved as a copy under the target tenant with its id cleared.
          SupQueryResult<AmAppmanageReDomain> amAppmanageReDomainList = appmanageService.queryAppmanageList(map);
         if(ListUtil.isEmpty(amAppmanageReDomainList.getList())) {
             //将原list中的tenantcode和id更换
             amAppmanage.setTenantCode(tenantCode);
             amAppmanage.setAppmanageId(null);
             //添加新数据
             appmanageService.saveAppmanage(amAppmanage);
         }
          String appmanageExtappcode =amAppmanage.getAppmanageExtappcode();
          // Only extappcodes that contain one of the two marker substrings are collected; each has
          // every ".version" removed and "/" appended, so three passing links give "a/b/c/".
          if(StringUtils.isBlank(appmanageExtappcode)||(appmanageExtappcode.indexOf("qjsoft-laser-controller")==-1&&appmanageExtappcode.indexOf("yqbsoft-laser-service")==-1)) {
              continue;
          }
          appmanageExtappcode=appmanageExtappcode.replace(".version","");
                              stringBuilder.append(appmanageExtappcode+"/");
      }
        return stringBuilder;
  }

  /**
   * Reads the link before deleting it, because its tenant and app code are needed for the lookups
   * that follow.
   */
  public  StringBuilder delteAppwarjarToJenkinsUtils(Integer appwarJarId) {
      StringBuilder  stringBuilder =new StringBuilder();
      //根据id 直接删除
      AmAppwarJarReDomain amAppwarJarReDomain =amAppwarService.getAppwarJar(appwarJarId);
      amAppwarService.deleteAppwarJar(appwarJarId);
      //查询该租户下是否存在该code的app
      Map<String, Object> param= new HashMap<String, Object>();
      param.put("tenantCode", amAppwarJarReDomain.getTenantCode());
      param.put("appmanageIcode", amAppwarJarReDomain.getAppmanageIcode());
      param.put("order", true);
      SupQueryResult<AmAppmanageReDomain> amAppmanageList =
              appmanageService.queryAppmanageList(param);
      // Returns null when the tenant has no app with that code; the link itself has already been
      // deleted by then.
      if(ListUtil.isEmpty(amAppmanageList.getList())) {
          return null;
      }
//    查询中间表是否存在 若不在  删除app
      SupQueryResult<AmAppwarJarReDomain> amAppwarJarReDomainList =amAppwarService.queryAppwarJarPage(param);
      // The same map, holding tenant, code and order, is used to look for links that remain; if
      // none are left, the tenant's app record is deleted as well.
      if(ListUtil.isEmpty(amAppwarJarReDomainList.getList())) {
          AmAppmanageDomain manage=amAppmanageList.getList().get(0);
          appmanageService.deleteAppmanage(manage.getAppmanageId());
          
      }
      // The extappcode comes from the record fetched earlier, so it is still available after the
      // app has been deleted.
      String appmanageExtappcode =amAppmanageList.getList().get(0).getAppmanageExtappcode();
      amAppmanageList.getList().get(0).getTenantCode();
      // Uses the same marker filter as saveAppwarProStr but returns an empty builder rather than
      // null, so callers can tell "app not found" (null) apart from "nothing to report" (empty).
      if(StringUtils.isBlank(appmanageExtappcode)||(appmanageExtappcode.indexOf("qjsoft-laser-controller")==-1&&appmanageExtappcode.indexOf("yqbsoft-laser-service")==-1)) {
          return stringBuilder;
      }
      appmanageExtappcode=appmanageExtappcode.replace(".version","");
	              stringBuilder.append(appmanageExtappcode+"/");
      return stringBuilder;
  }
}
