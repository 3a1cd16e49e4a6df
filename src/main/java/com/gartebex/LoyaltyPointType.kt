package com.gartebex

enum class LoyaltyPointType(val lpType: String) {
	NONE("none"),
	BASIC("basic-bonus"),
	VIP("ext-bonus-referral-vip"),
	UNREGISTERED("unregistered"),
	UNDEFINE("undefine");

	companion object {
		/**
		 * An lpType that no entry has gives UNDEFINE, as a missing one does for the callers.
		 */
		fun findByLpType(findLpType: String): LoyaltyPointType = values().firstOrNull { it.lpType == findLpType } ?: UNDEFINE
	}


}
