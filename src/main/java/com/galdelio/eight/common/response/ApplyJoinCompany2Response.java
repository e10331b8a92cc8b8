package com.galdelio.eight.common.response;

import java.util.List;

/**
 * This has the same shape as ApplyJoinCompanyResponse, but its entries carry EMPLOYEE_STATE and
 * USER_ID instead of CORPORATION_NAME.
 */
public class ApplyJoinCompany2Response extends BaseResponse{
	private List<JoinCompany2> key;
	public void setKey(List<JoinCompany2> key){
		this.key = key;
	}
	public List<JoinCompany2> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so creating one with new needs an enclosing
	 * ApplyJoinCompany2Response.
	 */
	public class JoinCompany2
	{
		private String EMPLOYEE_STATE;
		private String CORPORATION_ID;
		private String USER_ID;
		public void setEMPLOYEE_STATE(String EMPLOYEE_STATE){
			this.EMPLOYEE_STATE = EMPLOYEE_STATE;
		}
		public void setCORPORATION_ID(String CORPORATION_ID){
			this.CORPORATION_ID = CORPORATION_ID;
		}
		public void setUSER_ID(String USER_ID){
			this.USER_ID = USER_ID;
		}
		public String getEMPLOYEE_STATE(){
			return this.EMPLOYEE_STATE;
		}
		public String getCORPORATION_ID(){
			return this.CORPORATION_ID;
		}
		public String getUSER_ID(){
			return this.USER_ID;
		}
		
	}
}
