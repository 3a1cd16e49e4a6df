/*
 * Resolves drawable ids for tariff car types and quick-place categories, and renders a drawable,
 * optionally tinted, into a bitmap. Car-type keys are looked up in two parallel maps, one for
 * full-size icons and one for small icons, and each falls back to the type 1 icon. Quick icons are
 * picked by position in an array whose slot 0 is the fallback. All tables are built once when the
 * object is first used and are not changed afterwards.
 */
package com.gartebex.mapicons

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.gartebex.util.toBitmap
import ge.luckycab.client.R

object TariffIcons {

    /**
     * Both maps use the same twelve keys, carType_1 to carType_12, so a key valid for one icon
     * size is valid for the other.
     */
    private val carTypeSmallIcons = hashMapOf(
        "carType_1" to R.drawable.ic_tariff_auto_01_small,
        "carType_2" to R.drawable.ic_tariff_auto_02_small,
        "carType_3" to R.drawable.ic_tariff_auto_03_small,
        "carType_4" to R.drawable.ic_tariff_auto_04_small,
        "carType_5" to R.drawable.ic_tariff_auto_05_small,
        "carType_6" to R.drawable.ic_tariff_auto_06_small,
        "carType_7" to R.drawable.ic_tariff_auto_07_small,
        "carType_8" to R.drawable.ic_tariff_auto_08_small,
        "carType_9" to R.drawable.ic_tariff_auto_09_small,
        "carType_10" to R.drawable.ic_tariff_auto_10_small,
        "carType_11" to R.drawable.ic_tariff_auto_11_small,
        "carType_12" to R.drawable.ic_tariff_auto_12_small,
    )
    private val carTypeIcons = hashMapOf(
        "carType_1" to R.drawable.ic_tariff_auto_01,
        "carType_2" to R.drawable.ic_tariff_auto_02,
        "carType_3" to R.drawable.ic_tariff_auto_03,
        "carType_4" to R.drawable.ic_tariff_auto_04,
        "carType_5" to R.drawable.ic_tariff_auto_05,
        "carType_6" to R.drawable.ic_tariff_auto_06,
        "carType_7" to R.drawable.ic_tariff_auto_07,
        "carType_8" to R.drawable.ic_tariff_auto_08,
        "carType_9" to R.drawable.ic_tariff_auto_09,
        "carType_10" to R.drawable.ic_tariff_auto_10,
        "carType_11" to R.drawable.ic_tariff_auto_11,
        "carType_12" to R.drawable.ic_tariff_auto_12,
    )

    /**
     * A null key, or one outside the table such as carType_13, gives ic_tariff_auto_01. Keys are
     * case sensitive.
     */
    fun getCarTypeIcon(acronym: String?) = carTypeIcons[acronym] ?: R.drawable.ic_tariff_auto_01

    /**
     * Same fallback rule as getCarTypeIcon, here falling back to the small type 1 icon.
     */
    fun getCarTypeSmallIcon(acronym: String?) = carTypeSmallIcons[acronym] ?: R.drawable.ic_tariff_auto_01_small

    /**
     * Order matters here. The array holds 27 ids, and position n from 1 to 26 is quick_ic_n, so
     * reordering changes which icon each index shows.
     */
    private val quickIconRes = intArrayOf(
        // [0] значок по умолчанию
        R.drawable.ic_location,
        // Станция
        R.drawable.quick_ic_01_bus_stop,
        // Перекресток
        R.drawable.quick_ic_02_crossroads,
        // Торговый центр/Магазин/Рынок
        R.drawable.quick_ic_03_supermarket,
        // Ресторан/бар/кафе
        R.drawable.quick_ic_04_bar,
        // Красота/Парикмахерская/Барбершоп
        R.drawable.quick_ic_05_barbershop,
        // Офис/предприятие/завод
        R.drawable.quick_ic_06_organization,
        // Больница/поликлиника/медцентр/
        R.drawable.quick_ic_07_medical,
        // Баня/beauty/автомойка/
        R.drawable.quick_ic_08_sauna,
        // Гостиница/хостел
        R.drawable.quick_ic_09_hotel,
        // Вр. станция/мет. станция/мцк станция/вокзал/
        R.drawable.quick_ic_10_railroad,
        // Другие здания
        R.drawable.quick_ic_11_other,
        // Аэропорт/вертола.топлатф/морская пристань
        R.drawable.quick_ic_12_airport,
        // Колледж/Университет/Детский сад/школа/библиотека
        R.drawable.quick_ic_13_education,
        // АЗС
        R.drawable.quick_ic_14_gas_station,
        // Спорт/фитнес/танцы/американские горки/бильярд/боулинг/борьба/горькие лыжи/гольф/единоборство/игры/казино/квест/каяки/конный спорт/вальс/стелла
        R.drawable.quick_ic_15_sport,
        // Туризм/смотровая площадка/бронь
        R.drawable.quick_ic_16_tourism,
        // Посольство/мэрия/МФЦ
        R.drawable.quick_ic_17_government,
        // Музей/Музей восковых фигур/Планетарий/Кинотеатр/
        R.drawable.quick_ic_18_art,
        // Зоомагазин/зоопарк
        R.drawable.quick_ic_19_pets,
        // Парк/ботсад/детская площадка/
        R.drawable.quick_ic_20_plants,
        // Небольшой посёлок/деревня/хутор
        R.drawable.quick_ic_21_settlement,
        // ВиллаКвартал вилл/Дом отдыха/дача/коттеджный поселок
        R.drawable.quick_ic_22_villas,
        // Метро
        R.drawable.quick_ic_23_subway,
        // Изменение/офис обмена/банк
        R.drawable.quick_ic_24_bank,
        // Православный храм/Собор/ареалигиозный обьект/храм/костел/мечеть/синагога/часовня
        R.drawable.quick_ic_25_religion,
        // Кладбище
        R.drawable.quick_ic_26_cemetery,
    )

    /**
     * Only the upper bound is checked: index 27 or more gives ic_location, while a negative index
     * reaches the array directly and throws.
     */
    fun getQuickIcon(index: Int) =
        if (index >= quickIconRes.size) quickIconRes[0] else quickIconRes[index]

    /** The vector drawable tinted with color (when given), drawn into a bitmap. */
    fun tintSvgDrawable(context: Context, @DrawableRes resId: Int, @ColorInt color: Int?): Bitmap {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. The non-null assertion throws if the resource
        // cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, resId)!!.mutate()
        // With a null color, the drawable keeps its own colors.
        color?.let { DrawableCompat.setTint(drawable, it) }
        return drawable.toBitmap()
    }
}
