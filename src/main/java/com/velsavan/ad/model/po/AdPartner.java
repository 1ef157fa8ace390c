/*
 * Plain data holder for one demand partner's account and app credentials, supported ad types,
 * zones and two flags; toString renders every field, quoting the two booleans as if they were
 * strings.
 */
package com.velsavan.ad.model.po;

import java.util.List;

public class AdPartner {

	public String name;
	public String accountId;
	public String appId;
	public String appKey;
	public List<String> adType;
	public List<String> zones;
	public String appSignature;
	public boolean enableBidding20;
	public boolean banned;

	@Override
	public String toString() {
		return "AdPartner{" + "name='" + name + '\'' + ", accountId='" + accountId + '\'' + ", appId='" + appId + '\''
				+ ", appKey='" + appKey + '\'' + ", adType=" + adType + ", zones=" + zones + ", appSignature='"
				+ appSignature + '\'' + ", enableBidding20='" + enableBidding20 + '\'' + ", banned='" + banned + '\''
				+ '}';
	}
}
