<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>应用列表</title>
</head>
<body>
<h1>应用列表</h1>
<p><a href="add">新增应用</a></p>
<form method="get" action="listQuery.json">
<p><label>应用名称 <input type="text" name="appmanageName"></label></p>
<p><label>应用代码 <input type="text" name="appmanageIcode"></label></p>
<p><label>租户代码 <input type="text" name="tenantCode"></label></p>
<input type="hidden" name="page" value="1">
<input type="hidden" name="rows" value="20">
<p><button type="submit">查询</button></p>
</form>
</body>
</html>
