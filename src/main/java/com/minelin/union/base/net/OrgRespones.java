/*
 * Response that carries one organization name, defaulting to empty, beside the inherited flag and
 * message.
 */
package com.minelin.union.base.net;

public class OrgRespones extends BaseHttpRespones {
	
	private String orgname = "";

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}
	
}
