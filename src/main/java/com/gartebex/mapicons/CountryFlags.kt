/*
 * Maps short lowercase codes to flag drawable ids through one lookup table, which is built once
 * when the object is first used.
 */
package com.gartebex.mapicons

import androidx.collection.ArrayMap

import ge.luckycab.client.R

object CountryFlags {

    /**
     * Several keys share a drawable: kk and kz both give flag_kz, ka and ge both give flag_ge, and
     * en gives flag_gb. A reverse lookup from drawable to key is therefore not unique.
     */
    private val flagResByCode = ArrayMap<String, Int>().apply {
        put("cz", R.drawable.flag_cz)
        put("cy", R.drawable.ic_cy)


        put("ca", R.drawable.flag_ca)
        put("ae", R.drawable.flag_ae)
        put("ru", R.drawable.flag_ru)
        put("ua", R.drawable.flag_ua)
        put("by", R.drawable.flag_by)
        put("be", R.drawable.flag_be)
        put("kz", R.drawable.flag_kz)
        put("kk", R.drawable.flag_kz)

        put("us", R.drawable.flag_us)
        put("en", R.drawable.flag_gb)
        put("tr", R.drawable.flag_tr)

        put("az", R.drawable.flag_az)
        put("uz", R.drawable.flag_uz)
        put("md", R.drawable.flag_md)
        put("am", R.drawable.flag_am)
        put("iq", R.drawable.flag_iq)

        put("ge", R.drawable.flag_ge)
        put("ka", R.drawable.flag_ge)

        put("ro", R.drawable.flag_ro)
        put("bg", R.drawable.flag_bg)
        put("ee", R.drawable.flag_ee)
        put("de", R.drawable.flag_de)
        put("kg", R.drawable.flag_kg)
        put("lt", R.drawable.flag_lt)
        put("lv", R.drawable.flag_lv)
        put("my", R.drawable.flag_my)
        put("pl", R.drawable.flag_pl)
        put("tj", R.drawable.flag_tj)
    }

    @Suppress("unused")
    fun getFlag(acronym: String): Int? {
        // The lookup is exact and case sensitive, so "CZ" or any unlisted code returns null.
        return flagResByCode[acronym]
    }

}
