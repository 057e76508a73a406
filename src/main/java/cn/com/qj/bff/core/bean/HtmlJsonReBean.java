/*
 * JSON result object for page calls: the no-argument and data constructors give a success, and the
 * two error constructors set sysRecode "error", success false and an error code with a message.
 */
package cn.com.qj.bff.core.bean;

/**
 * 页面JSON返回对象: 成功时sysRecode为success, 失败时为error并带错误码与信息
 */
public class HtmlJsonReBean {
    public static final String SUCCESS = "success";
    public static final String ERRORCODE = "error";

    /**
     * Defaults make a new bean a success with sysRecode "success" until an error constructor or
     * setter changes it.
     */
    private String sysRecode = SUCCESS;
    private boolean success = true;
    private String errorCode;
    private String msg;
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.sysRecode = ERRORCODE;
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    /**
     * Delegates to the two-argument error constructor.
     */
    public HtmlJsonReBean(String errorCode, String msg, Exception e) {
        this(errorCode, msg);
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public void setSysRecode(String sysRecode) {
        this.sysRecode = sysRecode;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Keeps sysRecode in step with the flag: false sets "error", true sets "success"; setSysRecode
     * changes only sysRecode.
     */
    public void setSuccess(boolean success) {
        this.success = success;
        this.sysRecode = success ? SUCCESS : ERRORCODE;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }
}
