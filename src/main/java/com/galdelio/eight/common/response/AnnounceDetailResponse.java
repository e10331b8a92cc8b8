package com.galdelio.eight.common.response;

import java.io.Serializable;
import java.util.List;

/**
 * The response and its nested types implement Serializable, so a detail list can be serialized
 * when the List implementation allows it.
 */
public class AnnounceDetailResponse extends BaseResponse implements Serializable{
	private List<AnnounceDetail> key;

	public List<AnnounceDetail> getKey() {
		return key;
	}

	public void setKey(List<AnnounceDetail> key) {
		this.key = key;
	}

	/**
	 * This is a static nested class, so it can be created without an enclosing response.
	 */
	public static class AnnounceDetail implements Serializable{
		private String ANNOUNCEMENT_ID;
		private String IN_TIME;
		private String USER_NAME;
		private String BAK_NAME;
		private String USER_ID;
		private String ANNOUNCEMENT_TITLE;
		private String ANNOUNCEMENT_CONTENT;
		public String getBAK_NAME() {
			return BAK_NAME;
		}
		/**
		 * The unqualified assignment reaches the field only because the parameter name differs in
		 * first-letter case. Giving the parameter the field's exact name would turn it into a
		 * self-assignment.
		 */
		public void setBAK_NAME(String bAK_NAME) {
			BAK_NAME = bAK_NAME;
		}
		public String getANNOUNCEMENT_CONTENT() {
			return ANNOUNCEMENT_CONTENT;
		}
		public void setANNOUNCEMENT_CONTENT(String aNNOUNCEMENT_CONTENT) {
			ANNOUNCEMENT_CONTENT = aNNOUNCEMENT_CONTENT;
		}
		/**
		 * PATH is null until setPATH is called. getPATH returns the stored list itself, so a
		 * caller's edits show up here.
		 */
		private List<PATHBean> PATH;
		public String getANNOUNCEMENT_ID() {
			return ANNOUNCEMENT_ID;
		}
		public void setANNOUNCEMENT_ID(String aNNOUNCEMENT_ID) {
			ANNOUNCEMENT_ID = aNNOUNCEMENT_ID;
		}
		public String getANNOUNCEMENT_TITLE() {
			return ANNOUNCEMENT_TITLE;
		}
		public void setANNOUNCEMENT_TITLE(String aNNOUNCEMENT_TITLE) {
			ANNOUNCEMENT_TITLE = aNNOUNCEMENT_TITLE;
		}
		public String getIN_TIME() {
			return IN_TIME;
		}
		public void setIN_TIME(String iN_TIME) {
			IN_TIME = iN_TIME;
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
		public List<PATHBean> getPATH() {
			return PATH;
		}
		public void setPATH(List<PATHBean> PATH) {
			this.PATH = PATH;
		}

		/**
		 * PATHBean is static and Serializable, so it can sit inside a serialized AnnounceDetail.
		 */
		public static class  PATHBean implements Serializable {
			private String FILEPATH;
			private String NOTICE_ACCESSORY_ID;
			public String getFILEPATH() {
				return FILEPATH;
			}
			public void setFILEPATH(String fILEPATH) {
				FILEPATH = fILEPATH;
			}
			public String getNOTICE_ACCESSORY_ID() {
				return NOTICE_ACCESSORY_ID;
			}
			public void setNOTICE_ACCESSORY_ID(String nOTICE_ACCESSORY_ID) {
				NOTICE_ACCESSORY_ID = nOTICE_ACCESSORY_ID;
			}
		}
	}
}
