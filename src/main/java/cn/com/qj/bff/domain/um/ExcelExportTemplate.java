/*
 * Builds the column headers for user-list spreadsheet exports. Each public method passes its
 * data-key and column-title pairs to head. head turns each pair into a two-entry map under
 * dataName and showName and returns the maps in argument order, so list position is column
 * position. Each call builds a new list, so a caller may change the result without affecting later
 * exports. The class keeps no state.
 */
package cn.com.qj.bff.domain.um;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户列表导出的表头模板: 每列一个 {dataName: 数据字段, showName: 列名}, 按列的顺序
 */
public class ExcelExportTemplate {

    /**
     * The constructor is protected, so unrelated code cannot create the class directly, but a
     * subclass can still extend it and reuse head.
     */
    protected ExcelExportTemplate() {
    }

    /** 表头, 参数依次为 数据字段, 列名, 数据字段, 列名 ... */
    protected static List<Map<String, Object>> head(String... dataAndShowNames) {
        List<Map<String, Object>> headList = new ArrayList<Map<String, Object>>();
        // The loop steps two at a time and runs only while a full pair remains. No arguments give
        // an empty list, and a trailing unpaired argument is dropped. For example, head("a", "A",
        // "b") yields one column with dataName a and showName A.
        for (int i = 0; i + 1 < dataAndShowNames.length; i += 2) {
            // A new HashMap per column keeps the keys of one column out of the others. Key order
            // inside the map is not kept; only list order sets the column order.
            Map<String, Object> column = new HashMap<String, Object>();
            column.put("dataName", dataAndShowNames[i]);
            column.put("showName", dataAndShowNames[i + 1]);
            // Appending in loop order keeps the columns in the order the pairs were passed.
            headList.add(column);
        }
        return headList;
    }

    /** 用户信息列表 */
    public static List<Map<String, Object>> covertOrderUserInFoPgHeadExcelParam() {
        // Ten columns. contractValidate fills the 创建时间 column, while xd and gcm are data keys used
        // as they stand.
        return head("userinfoCode", "用户编号", "userinfoCompname", "名称", "userinfoPhone", "手机号",
                "userinfoCorp", "联系人", "address", "地址", "userinfoParentName", "所属上级",
                "xd", "是否下单", "gcm", "是否入驻", "dataState", "状态", "contractValidate", "创建时间");
    }

    /** 用户资质申请列表 */
    public static List<Map<String, Object>> covertOrderUserInFoApplicationPgHeadExcelParam() {
        // Nine columns. Here contractValidate is titled 申请时间 and dataState 审核状态, so the same key
        // gets a different header depending on the list.
        return head("userinfoCode", "用户编号", "userinfoCompname", "名称", "userinfoPhone", "手机号",
                "userinfoCorp", "联系人", "address", "地址", "userinfoParentName", "所属上级",
                "userinfoTestsync", "分配状态", "dataState", "审核状态", "contractValidate", "申请时间");
    }

    /** 零售商列表 */
    public static List<Map<String, Object>> covertOrderRetailersExcelParam() {
        // Eight columns. The login-phone column reads the key ct, while userinfoPhone fills the
        // contact-phone column.
        return head("userinfoCode", "零售商编号", "userinfoCompname", "零售商名称", "ct", "登录手机号",
                "userinfoPhone", "联系电话", "address", "地址", "userinfoParentName", "所属经销商",
                "dataState", "状态", "contractValidate", "创建时间");
    }

    /** 零售商门店列表 */
    public static List<Map<String, Object>> covertOrderRetailerShopExcelParam() {
        // Eight columns. The keys are those of the user list without userinfoCorp and dataState.
        return head("userinfoCode", "门店编号", "userinfoCompname", "门店名称", "userinfoPhone", "手机号",
                "address", "地址", "userinfoParentName", "所属零售商", "xd", "是否下单", "gcm", "是否入驻",
                "contractValidate", "创建时间");
    }

    /** 零售商申请列表 */
    public static List<Map<String, Object>> covertOrderRetailerApplicationExcelParam() {
        // Seven columns. The keys are those of the user application list without userinfoCorp and
        // userinfoTestsync.
        return head("userinfoCode", "申请编号", "userinfoCompname", "名称", "userinfoPhone", "手机号",
                "address", "地址", "userinfoParentName", "所属上级", "dataState", "审核状态",
                "contractValidate", "申请时间");
    }

    /** 牙医列表 */
    public static List<Map<String, Object>> covertOrderDentistExcelParam() {
        // Six columns. qualityQtypeName fills the identity column and userinfoParentName the
        // clinic column.
        return head("userinfoCode", "用户编号", "userinfoCompname", "姓名", "userinfoPhone", "手机号",
                "qualityQtypeName", "身份", "userinfoParentName", "所属诊所", "contractValidate", "创建时间");
    }

    /** 零售商(订单)列表 */
    public static List<Map<String, Object>> covertOrderRetailerExcelParam() {
        // Seven columns. This is the only list here that also exports contractDepositdate, titled
        // 更新时间.
        return head("userinfoCode", "用户编号", "userinfoCompname", "名称", "userinfoPhone", "手机号",
                "userinfoParentName", "所属上级", "dataState", "状态", "contractDepositdate", "更新时间",
                "contractValidate", "创建时间");
    }

    /** 诊所列表 */
    public static List<Map<String, Object>> covertOrderClinicExcelParam() {
        // Seven columns. The staff and distributor columns come from the keys yg and fx rather
        // than from userinfoParentName.
        return head("userinfoCode", "诊所编号", "userinfoCompname", "诊所名称", "userinfoPhone", "手机号",
                "userinfoCorp", "联系人", "yg", "所属员工", "fx", "所属分销商", "contractValidate", "创建时间");
    }

    /** 员工列表 */
    public static List<Map<String, Object>> covertOrderStaffExcelParam() {
        // Five columns, the shortest list here: code, name, phone, parent name and creation time.
        return head("userinfoCode", "员工编号", "userinfoCompname", "姓名", "userinfoPhone", "手机号",
                "userinfoParentName", "所属上级", "contractValidate", "创建时间");
    }
}
