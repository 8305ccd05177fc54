/*
 * Maps area ids 4 to 7 to their Chinese display names; any other id returns an empty string.
 */
package com.shop.store.utils;

/**
 * 区域名称定义表
 */
public class DeliveryZoneNames {

	public static final String getAreaName(int area_id) {
		String area_name = "";
		switch (area_id) {
		case 4:// 深圳前海
			area_name += "深圳前海保税港区";
			break;
		case 5:// 广州
			area_name += "广州保税港区";
			break;
		case 6:// 河南
			area_name += "河南保税港区";
			break;
		case 7:// 澳洲直邮
			area_name += "澳洲直邮";
			break;
		default:
			break;
		}

		return area_name;
	}

}
