package com.galdelio.eight.common.response;

import java.util.List;

/**
 * getKey hands back the stored list itself, not a copy.
 */
public class AttaResponse extends BaseResponse{
	private List<Atta> key;
	public void setKey(List<Atta> key){
		this.key = key;
	}
	public List<Atta> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so new needs an enclosing AttaResponse.
	 */
	public class Atta
	{
		private String DAILY_PATH;
		private String DAILY_ID;
		public void setDAILY_PATH(String DAILY_PATH){
			this.DAILY_PATH = DAILY_PATH;
		}
		public void setDAILY_ID(String DAILY_ID){
			this.DAILY_ID = DAILY_ID;
		}
		public String getDAILY_PATH(){
			return this.DAILY_PATH;
		}
		public String getDAILY_ID(){
			return this.DAILY_ID;
		}
		
	}
}
