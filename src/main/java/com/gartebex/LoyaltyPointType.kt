package com.gartebex

enum class LoyaltyPointType(val lpType: String) {
	NONE("none"),
	BASIC("basic-bonus"),
	VIP("ext-bonus-referral-vip"),
	UNREGISTERED("unregistered"),
	UNDEFINE("undefine");

	companion object {
		/**
		 * Throws NoSuchElementException if no entry has this lpType; callers must pass a known
		 * value.
		 */
		fun findByLpType(findLpType: String): LoyaltyPointType = values().first { it.lpType == findLpType }
	}


}
