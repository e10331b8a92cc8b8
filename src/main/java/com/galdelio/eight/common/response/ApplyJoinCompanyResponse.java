package com.galdelio.eight.common.response;

import java.util.List;

/**
 * key is null until setKey runs, so code that iterates it has to allow for that.
 */
public class ApplyJoinCompanyResponse extends BaseResponse{
	private List<JoinCompany> key;
	public void setKey(List<JoinCompany> key){
		this.key = key;
	}
	public List<JoinCompany> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so it is tied to an enclosing ApplyJoinCompanyResponse.
	 */
	public class JoinCompany
	{
		private String CORPORATION_ID;
		private String CORPORATION_NAME;
		public void setCORPORATION_ID(String CORPORATION_ID){
			this.CORPORATION_ID = CORPORATION_ID;
		}
		public void setCORPORATION_NAME(String CORPORATION_NAME){
			this.CORPORATION_NAME = CORPORATION_NAME;
		}
		public String getCORPORATION_ID(){
			return this.CORPORATION_ID;
		}
		public String getCORPORATION_NAME(){
			return this.CORPORATION_NAME;
		}
		
	}
}
