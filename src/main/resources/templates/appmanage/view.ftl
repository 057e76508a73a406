<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>查看应用</title>
</head>
<body>
<h1>查看应用</h1>
<#assign bean = ((appmanageReBean!"{}")?eval_json)!{}>
<table>
<tr><th>应用ID</th><td>${(bean.appmanageId?c)!}</td></tr>
<tr><th>应用名称</th><td>${(bean.appmanageName!)?html}</td></tr>
<tr><th>应用代码</th><td>${(bean.appmanageIcode!)?html}</td></tr>
<tr><th>AppKey</th><td>${(bean.appmanageAppkey!)?html}</td></tr>
<tr><th>SecretKey</th><td>${(bean.appmanageSecretkey!)?html}</td></tr>
<tr><th>应用类型</th><td>${(bean.appmanageType!)?html}</td></tr>
<tr><th>服务类型</th><td>${(bean.appmanageFwtype!)?html}</td></tr>
<tr><th>应用端类型</th><td>${(bean.appmanageApptype!)?html}</td></tr>
<tr><th>入站协议</th><td>${(bean.appmanageInproxy!)?html}</td></tr>
<tr><th>出站协议</th><td>${(bean.appmanageOutproxy!)?html}</td></tr>
<tr><th>外部应用代码</th><td>${(bean.appmanageExtappcode!)?html}</td></tr>
<tr><th>会员代码</th><td>${(bean.memberCode!)?html}</td></tr>
<tr><th>会员名称</th><td>${(bean.memberName!)?html}</td></tr>
<tr><th>租户代码</th><td>${(bean.tenantCode!)?html}</td></tr>
<tr><th>状态</th><td>${(bean.dataState?c)!}</td></tr>
</table>
</body>
</html>
