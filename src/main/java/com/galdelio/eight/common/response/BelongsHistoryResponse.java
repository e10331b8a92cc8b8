package com.galdelio.eight.common.response;

import java.util.List;

/**
 * total is kept apart from key and may differ from key.size(). It reads 0 when never set.
 */
public class BelongsHistoryResponse extends BaseResponse{
	private int total;
	private List<BelongsHistory> key;
	public void setTotal(int total){
		this.total = total;
	}
	public void setKey(List<BelongsHistory> key){
		this.key = key;
	}
	public int getTotal(){
		return this.total;
	}
	public List<BelongsHistory> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so new needs an enclosing BelongsHistoryResponse.
	 */
	public class BelongsHistory
	{
		private String EMPLOYEE_STATE;
		/**
		 * UPTIME and INTIME are Strings, so any ordering by time depends on their text format.
		 */
		private String UPTIME;
		private String EMPLOYEE_ID;
		private String CORPORATION_ID;
		private String INTIME;
		private String USER_ID;
		private String CORPORATION_NAME;
		/**
		 * RN is a String, so sorting entries by it compares text: "10" comes before "2" unless the
		 * value is parsed.
		 */
		private String RN;
		public void setEMPLOYEE_STATE(String EMPLOYEE_STATE){
			this.EMPLOYEE_STATE = EMPLOYEE_STATE;
		}
		public void setUPTIME(String UPTIME){
			this.UPTIME = UPTIME;
		}
		public void setEMPLOYEE_ID(String EMPLOYEE_ID){
			this.EMPLOYEE_ID = EMPLOYEE_ID;
		}
		public void setCORPORATION_ID(String CORPORATION_ID){
			this.CORPORATION_ID = CORPORATION_ID;
		}
		public void setINTIME(String INTIME){
			this.INTIME = INTIME;
		}
		public void setUSER_ID(String USER_ID){
			this.USER_ID = USER_ID;
		}
		public void setCORPORATION_NAME(String CORPORATION_NAME){
			this.CORPORATION_NAME = CORPORATION_NAME;
		}
		public void setRN(String RN){
			this.RN = RN;
		}
		public String getEMPLOYEE_STATE(){
			return this.EMPLOYEE_STATE;
		}
		public String getUPTIME(){
			return this.UPTIME;
		}
		public String getEMPLOYEE_ID(){
			return this.EMPLOYEE_ID;
		}
		public String getCORPORATION_ID(){
			return this.CORPORATION_ID;
		}
		public String getINTIME(){
			return this.INTIME;
		}
		public String getUSER_ID(){
			return this.USER_ID;
		}
		public String getCORPORATION_NAME(){
			return this.CORPORATION_NAME;
		}
		public String getRN(){
			return this.RN;
		}
		
	}
}
