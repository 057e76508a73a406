/*
 * Pushes a changed company name into related records on a background thread, taking the company
 * and two services through the constructor. run first looks up the outer fund accounts whose
 * merchant is the company and updates each one's merchant name. It then pages through the
 * company's employees, 100 per page, and sets each one's company short name. makePage turns string
 * page and rows values into integer startRow and endRow bounds for that employee query. Callers
 * use start, which returns before any update has run.
 */
package cn.com.qj.bff.domain.org;

import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterReDomain;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.vd.VdFaccountOuterService;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新公司名称后同步更新关联数据的线程
 */
public class UpdateCompanyNameThread implements Runnable {
    /**
     * These keys read and write entries in the parameter map that makePage converts.
     */
    private static String ui_page = "page";
    private static String ui_rows = "rows";
    /**
     * 参数起始行
     */
    private static String dao_startRow = "startRow"; // 参数起始行
    /**
     * 参数终止行
     */
    private static String dao_endRow = "endRow"; // 参数终止行
    
    private final OrgEmployeeService orgEmployeeService;
    private final VdFaccountOuterService vdFaccountOuterService;
    
    private final OrgCompanyDomain orgCompanyDomain;
    
    protected final SupperLogUtil logger = new SupperLogUtil(this.getClass());
    
    public UpdateCompanyNameThread(OrgEmployeeService orgEmployeeService, VdFaccountOuterService vdFaccountOuterService, OrgCompanyDomain orgCompanyDomain) {
        this.orgEmployeeService = orgEmployeeService;
        this.vdFaccountOuterService = vdFaccountOuterService;
        this.orgCompanyDomain = orgCompanyDomain;
    }
    
    /**
     * Acts only when the map is non-null and non-empty and holds a "page" entry; a blank page
     * becomes 1, and blank or "0" rows becomes 10. With page "3" and rows "100", startRow is 200
     * and endRow is 300. It then stores page and rows back as Integers. Both values must be
     * Strings on entry, so the caller resets them to Strings before each further call.
     */
    public static void makePage(Map<String, Object> paramMap) {
        if (null != paramMap && !paramMap.isEmpty()) {
            String page = (String) paramMap.get(ui_page);
            if (null != page) {
                if (StringUtils.isBlank(page)) {
                    page = "1";
                }
                String rows = (String) paramMap.get(ui_rows);
                if (StringUtils.isBlank(rows) || "0".equals(rows)) {
                    rows = "10";
                }
                paramMap.put(dao_startRow, Long
                    .valueOf(Long.valueOf(rows).intValue() * (Long.valueOf(page).intValue() - 1)).intValue());
                paramMap.put(dao_endRow, Long.valueOf(Long.valueOf(rows).intValue() * Long.valueOf(page).intValue()).intValue());
                paramMap.put(ui_rows, Long.valueOf(rows).intValue());
                paramMap.put(ui_page, Long.valueOf(page).intValue());
            }
        }
    }
    
    @Override
    public void run() {
        // Returns without doing anything when the user code, tenant or new name is blank, because
        // every query below needs all three.
        if (StringUtils.isBlank(orgCompanyDomain.getUserinfoCode()) || StringUtils.isBlank(orgCompanyDomain.getTenantCode()) || StringUtils.isBlank(orgCompanyDomain.getCompanyName())) {
        
            return;
        }
        String tenantCode = orgCompanyDomain.getTenantCode();
        int page = 1;
        Map<String, Object> paramMap = new HashMap<>(16);
        paramMap.put("merchantCode", orgCompanyDomain.getUserinfoCode());
        paramMap.put("tenantCode", tenantCode);
        SupQueryResult<VdFaccountInfo> dataMap = vdFaccountOuterService.queryFaccountOuterPage(paramMap);
        if (dataMap != null && ListUtil.isNotEmpty(dataMap.getList())) {
            // One update object is reused for every account; only its id changes between updates,
            // while merchant name and tenant stay fixed.
            VdFaccountOuterDomain outerDomain = new VdFaccountOuterDomain();
            outerDomain.setMerchantName(orgCompanyDomain.getCompanyName());
            outerDomain.setTenantCode(tenantCode);
            for (VdFaccountInfo vdFaccountInfo : dataMap.getList()) {
                // Each listed account is reloaded by its outer number to get its id; accounts that
                // are not found are skipped.
                VdFaccountOuterReDomain vdFaccountOuterReDomain = vdFaccountOuterService.getFaccountOuterByNo(vdFaccountInfo.getFaccountOuterNo(), tenantCode);
                if (vdFaccountOuterReDomain != null) {
                    outerDomain.setFaccountOuterId(vdFaccountOuterReDomain.getFaccountOuterId());
                    vdFaccountOuterService.updateFaccountOuter(outerDomain);
                }
            }
        }
        // A new map is built so the merchantCode filter from the account query does not reach the
        // employee query.
        paramMap = new HashMap<>(16);
        paramMap.put("tenantCode", tenantCode);
        paramMap.put("companyCode", orgCompanyDomain.getUserinfoCode());
        paramMap.put("rows", "100");
        paramMap.put("page", String.valueOf(page));
        makePage(paramMap);
        // The loop ends only through the return below, which runs when a page comes back null or
        // empty.
        while (true) {
            SupQueryResult<OrgEmployeeReDomain> queryResult = orgEmployeeService.queryEmployeePage(paramMap);
            if (queryResult != null && ListUtil.isNotEmpty(queryResult.getList())) {
                for (OrgEmployeeReDomain employeeDomain : queryResult.getList()){
                    employeeDomain.setCompanyShortname(orgCompanyDomain.getCompanyName());
                    orgEmployeeService.updateEmployee(employeeDomain);
                }
                page++;
                // page and rows are put back as Strings because the previous makePage call left
                // Integers there, which makePage cannot cast.
                paramMap.put("page", String.valueOf(page));
                paramMap.put("rows", "100");
                makePage(paramMap);
            }else {
                return;
            }
            //每处理完一页暂停一下
            try {
                // Waits 3 seconds between pages; if interrupted, it prints the trace and goes on
                // to the next page.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Runs run on a new, unnamed thread, so failures there do not reach the caller.
     */
    public void start() {
        new Thread(this).start();
    }
}
