/*
 * Builds the request that looks up an organization name by account. It pairs a fixed URL with a
 * string parameter map filled from the user info and from the inherited processor's paging fields.
 */
package com.minelin.union.base.net;

import com.minelin.union.db.SysUserInfo;

import java.util.HashMap;
import java.util.Map;

public class OrgRequest extends BaseHttpRequest {
	
	/**
	 * Starts as an empty instance, so getRequestParams can read an account even if the setter is
	 * never called.
	 */
	private SysUserInfo sysUserInfo = new SysUserInfo();
	
	public SysUserInfo getSysUserInfo() {
		return sysUserInfo;
	}

	public void setSysUserInfo(SysUserInfo sysUserInfo) {
		this.sysUserInfo = sysUserInfo;
	}

	@Override
	public String getURL() {
		return "http://203.0.113.10/checkshop/App/LoginController/getOrgNameByAccount.json";
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sysUserInfo.account", sysUserInfo.getAccount());
		// Paging numbers become strings by concatenation with an empty string, so a page index of
		// 1 becomes "1".
		params.put("processor.pageIndex", processor.pageIndex+"");
		params.put("processor.pageSize", processor.pageSize+"");
		return params;
	}
}
