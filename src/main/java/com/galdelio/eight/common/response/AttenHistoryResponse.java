package com.galdelio.eight.common.response;

import java.util.List;

/**
 * Each AttenHistory holds a DAY, a COUNTS value and a DATA list of Atten records. Nothing in this
 * class ties COUNTS to DATA.size().
 */
public class AttenHistoryResponse extends BaseResponse{

	private List<AttenHistory> key;

	public List<AttenHistory> getKey() {
		return key;
	}

	public void setKey(List<AttenHistory> key) {
		this.key = key;
	}

	/**
	 * AttenHistory and Atten are static nested classes, so they can be created without an
	 * enclosing instance.
	 */
	public static class AttenHistory {
		/**
		 * COUNTS is a String and must be parsed before arithmetic. A null or non-numeric value
		 * makes Integer.parseInt throw.
		 */
		private String COUNTS;
		private String DAY;
		/**
		 * DATA is null until set. getDATA returns the stored list itself, so a caller's edits show
		 * up here.
		 */
		private List<Atten> DATA;

		public String getCOUNTS() {
			return COUNTS;
		}

		public void setCOUNTS(String COUNTS) {
			this.COUNTS = COUNTS;
		}

		public String getDAY() {
			return DAY;
		}

		public void setDAY(String DAY) {
			this.DAY = DAY;
		}

		public List<Atten> getDATA() {
			return DATA;
		}

		public void setDATA(List<Atten> DATA) {
			this.DATA = DATA;
		}

		/**
		 * Every field is a String, including SIGN_IN_TIME and IS_IN_RANGE, so any time or range
		 * test has to parse the value first.
		 */
		public static class Atten {
			private String IP_ADDRESS;
			private String SIGN_IN_TIME;
			private String SIGN_IN_ID;
			private String IS_IN_RANGE;
			private String TEAM;
			private String USER_ID;
			private String LOCALITY_XY;
			private String PIC_PASH;
			private String LOCALITY_ADDRESS;
			private String SIGN_TIME_RANGE;
			private String WORK_TIME;
			private String SIGN_IN_MSG;

			public String getIP_ADDRESS() {
				return IP_ADDRESS;
			}

			public void setIP_ADDRESS(String IP_ADDRESS) {
				this.IP_ADDRESS = IP_ADDRESS;
			}

			public String getIS_IN_RANGE() {
				return IS_IN_RANGE;
			}

			public void setIS_IN_RANGE(String IS_IN_RANGE) {
				this.IS_IN_RANGE = IS_IN_RANGE;
			}

			public String getLOCALITY_ADDRESS() {
				return LOCALITY_ADDRESS;
			}

			public void setLOCALITY_ADDRESS(String LOCALITY_ADDRESS) {
				this.LOCALITY_ADDRESS = LOCALITY_ADDRESS;
			}

			public String getLOCALITY_XY() {
				return LOCALITY_XY;
			}

			public void setLOCALITY_XY(String LOCALITY_XY) {
				this.LOCALITY_XY = LOCALITY_XY;
			}

			public String getPIC_PASH() {
				return PIC_PASH;
			}

			public void setPIC_PASH(String PIC_PASH) {
				this.PIC_PASH = PIC_PASH;
			}

			public String getSIGN_IN_ID() {
				return SIGN_IN_ID;
			}

			public void setSIGN_IN_ID(String SIGN_IN_ID) {
				this.SIGN_IN_ID = SIGN_IN_ID;
			}

			public String getSIGN_IN_MSG() {
				return SIGN_IN_MSG;
			}

			public void setSIGN_IN_MSG(String SIGN_IN_MSG) {
				this.SIGN_IN_MSG = SIGN_IN_MSG;
			}

			public String getSIGN_IN_TIME() {
				return SIGN_IN_TIME;
			}

			public void setSIGN_IN_TIME(String SIGN_IN_TIME) {
				this.SIGN_IN_TIME = SIGN_IN_TIME;
			}

			public String getSIGN_TIME_RANGE() {
				return SIGN_TIME_RANGE;
			}

			public void setSIGN_TIME_RANGE(String SIGN_TIME_RANGE) {
				this.SIGN_TIME_RANGE = SIGN_TIME_RANGE;
			}

			public String getTEAM() {
				return TEAM;
			}

			public void setTEAM(String TEAM) {
				this.TEAM = TEAM;
			}

			public String getUSER_ID() {
				return USER_ID;
			}

			public void setUSER_ID(String USER_ID) {
				this.USER_ID = USER_ID;
			}

			public String getWORK_TIME() {
				return WORK_TIME;
			}

			public void setWORK_TIME(String WORK_TIME) {
				this.WORK_TIME = WORK_TIME;
			}
		}
	}
}
