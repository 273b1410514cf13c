/*
 * Holds the status fields that responses share: a string flag that defaults to "false" and a
 * message that defaults to empty.
 */
package com.minelin.union.base.net;

public class BaseHttpRespones {
	protected String opflag = "false";
	protected String opmessage = "";
	public String getOpflag() {
		return opflag;
	}
	public void setOpflag(String opflag) {
		this.opflag = opflag;
	}
	public String getOpmessage() {
		return opmessage;
	}
	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}
}
