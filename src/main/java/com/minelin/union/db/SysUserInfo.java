package com.minelin.union.db;

/**
 * The signed-in system user; OrgRequest sends its account.
 */
public class SysUserInfo {

	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
