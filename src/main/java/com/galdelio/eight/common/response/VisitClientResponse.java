/*
 * Carries a list of visit rows along with a separate total count; key holds VisitClient rows of
 * String fields, each with a plain getter and setter.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class VisitClientResponse extends BaseResponse{

	/**
	 * Defaults to 0 until setTotal is called and is never derived from key, so it can differ from
	 * key.size(), for example a total of 40 with a key list of 10 rows.
	 */
	private int total;
	private List<VisitClient> key;
	

	public void setTotal(int total) {
		this.total = total;
	}

	public void setKey(List<VisitClient> key) {
		this.key = key;
	}

	public int getTotal() {
		return total;
	}

	public List<VisitClient> getKey() {
		return key;
	}

	public class VisitClient{
		 
	 	 private String CLIENT_NAME;//客户姓名
	 	 private String CLIENT_VISIT_ID;//拜访ID
	 	 private String CLIENT_VISIT_TIME;//拜访时间
	 	 private String USER_ID;//USER_ID
	 	 /**
	 	  * Kept as a String, so comparing it as text puts "10" before "9".
	 	  */
	 	 private String RN;//序号
		public void setCLIENT_VISIT_TIME(String cLIENT_VISIT_TIME) {
			CLIENT_VISIT_TIME = cLIENT_VISIT_TIME;
		}
		public void setCLIENT_NAME(String cLIENT_NAME) {
			CLIENT_NAME = cLIENT_NAME;
		}
		public void setCLIENT_VISIT_ID(String cLIENT_VISIT_ID) {
			CLIENT_VISIT_ID = cLIENT_VISIT_ID;
		}
		public void setUSER_ID(String uSER_ID) {
			USER_ID = uSER_ID;
		}
		public void setRN(String rN) {
			RN = rN;
		}
		public String getCLIENT_VISIT_TIME() {
			return CLIENT_VISIT_TIME;
		}
		public String getCLIENT_NAME() {
			return CLIENT_NAME;
		}
		public String getCLIENT_VISIT_ID() {
			return CLIENT_VISIT_ID;
		}
		public String getUSER_ID() {
			return USER_ID;
		}
		public String getRN() {
			return RN;
		}
		 
	}
}
