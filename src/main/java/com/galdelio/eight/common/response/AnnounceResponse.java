package com.galdelio.eight.common.response;

import java.util.List;

/**
 * total is set apart from key, and nothing ties it to key.size(). It is 0 until set.
 */
public class AnnounceResponse extends BaseResponse{
	private int total;
	private List<Announce> key;
	
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<Announce> getKey() {
		return key;
	}

	public void setKey(List<Announce> key) {
		this.key = key;
	}

	/**
	 * This is a static nested class, so no enclosing response is needed to create one.
	 */
	public static class Announce{
		/**
		 * ANNOUNCEMENT_READ_NUM and EMPLOYEE_TOTAL_NUM are Strings and must be parsed before
		 * comparing or dividing. A null or non-numeric value makes Integer.parseInt throw.
		 */
		private String ANNOUNCEMENT_READ_NUM;
		private String USER_ID;
		private String USER_NAME;
		private String EMPLOYEE_TOTAL_NUM;
		private String RN;
		private String BAK_NAME;
		private String ANNOUNCEMENT_ID;
		private String ANNOUNCEMENT_TITLE;
		private String IN_TIME;
		public String getANNOUNCEMENT_ID() {
			return ANNOUNCEMENT_ID;
		}
		/**
		 * The parameters differ from the fields only in first-letter case, which is what lets the
		 * unqualified assignment reach the field.
		 */
		public void setANNOUNCEMENT_ID(String aNNOUNCEMENT_ID) {
			ANNOUNCEMENT_ID = aNNOUNCEMENT_ID;
		}
		public String getANNOUNCEMENT_READ_NUM() {
			return ANNOUNCEMENT_READ_NUM;
		}
		public void setANNOUNCEMENT_READ_NUM(String aNNOUNCEMENT_READ_NUM) {
			ANNOUNCEMENT_READ_NUM = aNNOUNCEMENT_READ_NUM;
		}
		public String getANNOUNCEMENT_TITLE() {
			return ANNOUNCEMENT_TITLE;
		}
		public void setANNOUNCEMENT_TITLE(String aNNOUNCEMENT_TITLE) {
			ANNOUNCEMENT_TITLE = aNNOUNCEMENT_TITLE;
		}
		public String getBAK_NAME() {
			return BAK_NAME;
		}
		public void setBAK_NAME(String bAK_NAME) {
			BAK_NAME = bAK_NAME;
		}
		public String getEMPLOYEE_TOTAL_NUM() {
			return EMPLOYEE_TOTAL_NUM;
		}
		public void setEMPLOYEE_TOTAL_NUM(String eMPLOYEE_TOTAL_NUM) {
			EMPLOYEE_TOTAL_NUM = eMPLOYEE_TOTAL_NUM;
		}
		public String getIN_TIME() {
			return IN_TIME;
		}
		public void setIN_TIME(String iN_TIME) {
			IN_TIME = iN_TIME;
		}
		public String getRN() {
			return RN;
		}
		public void setRN(String rN) {
			RN = rN;
		}
		public String getUSER_ID() {
			return USER_ID;
		}
		public void setUSER_ID(String uSER_ID) {
			USER_ID = uSER_ID;
		}
		public String getUSER_NAME() {
			return USER_NAME;
		}
		public void setUSER_NAME(String uSER_NAME) {
			USER_NAME = uSER_NAME;
		}
	}
}
