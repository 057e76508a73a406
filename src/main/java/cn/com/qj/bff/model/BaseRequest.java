/*
 * Holds the two fields shared by requests, a trace log ID and an application ID, with plain
 * getters and setters. Because it is Serializable, subclasses such as the decrypt request inherit
 * both the fields and serializability.
 */
package cn.com.qj.bff.model;

import java.io.Serializable;

/**
 * @description: 基础请求信息
 */
public class BaseRequest implements Serializable {
    //追踪日志ID
    private String traceLogID;
    //应用id
    private String appID;

    public String getTraceLogID() {
        return traceLogID;
    }

    public void setTraceLogID(String traceLogID) {
        this.traceLogID = traceLogID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * Prints both fields, each wrapped in single quotes; a null field appears as the text null
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "traceLogID='" + traceLogID + '\'' +
                "appID='" + appID + '\'' +
                '}';
    }

}
