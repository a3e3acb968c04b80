/*
 * Maps a VIP level to its display colors and drawable resource ids. Each method covers levels 1 to
 * 9 and treats any other value, such as 0 or 10, as level 1. Colors are parsed from #RRGGBB
 * strings by ColorUtils.string2Int into ARGB ints, and the strings are parsed again on every call
 * with nothing cached.
 */
package com.cyvitra.zybox.util

import com.blankj.utilcode.util.ColorUtils
import com.cyvitra.zybox.R

object VipUtils {
    fun getVipDesColor(level: Int): Int{
        return when (level) {
            1 -> ColorUtils.string2Int("#227E19")
            2 -> ColorUtils.string2Int("#975635")
            3 -> ColorUtils.string2Int("#486488")
            4 -> ColorUtils.string2Int("#C47F03")
            5 -> ColorUtils.string2Int("#E7B0AB")
            6 -> ColorUtils.string2Int("#B9CBF8")
            7 -> ColorUtils.string2Int("#F3E7CB")
            8 -> ColorUtils.string2Int("#FFC8C8")
            9 -> ColorUtils.string2Int("#D6C3E5")
            else -> ColorUtils.string2Int("#227E19")
        }
    }
    /**
     * Matches getVipDesColor for levels 1, 2 and 4 and for the fallback; levels 3 and 5 to 9 use
     * their own colors.
     */
    fun getVipCenterTextColor(level: Int): Int{
        return when (level) {
            1 -> ColorUtils.string2Int("#227E19")
            2 -> ColorUtils.string2Int("#975635")
            3 -> ColorUtils.string2Int("#5F82AE")
            4 -> ColorUtils.string2Int("#C47F03")
            5 -> ColorUtils.string2Int("#492E33")
            6 -> ColorUtils.string2Int("#22254D")
            7 -> ColorUtils.string2Int("#221D17")
            8 -> ColorUtils.string2Int("#694674")
            9 -> ColorUtils.string2Int("#51008F")
            else -> ColorUtils.string2Int("#227E19")
        }
    }

    /**
     * Returns R.drawable ids rather than drawables, so callers resolve them, for example with
     * setBackgroundResource.
     */
    fun getVipBackground(level: Int): Int {
        return when (level) {
            1 -> R.drawable.icon_vip_1_bg
            2 -> R.drawable.icon_vip_2_bg
            3 -> R.drawable.icon_vip_3_bg
            4 -> R.drawable.icon_vip_4_bg
            5 -> R.drawable.icon_vip_5_bg
            6 -> R.drawable.icon_vip_6_bg
            7 -> R.drawable.icon_vip_7_bg
            8 -> R.drawable.icon_vip_8_bg
            9 -> R.drawable.icon_vip_9_bg
            else -> R.drawable.icon_vip_1_bg
        }
    }

    /**
     * Follows the same level scheme as getVipBackground but points at the center variants of the
     * backgrounds.
     */
    fun getVipCenterBackground(level: Int): Int {
        return when (level) {
            1 -> R.drawable.icon_vip_1_center_bg
            2 -> R.drawable.icon_vip_2_center_bg
            3 -> R.drawable.icon_vip_3_center_bg
            4 -> R.drawable.icon_vip_4_center_bg
            5 -> R.drawable.icon_vip_5_center_bg
            6 -> R.drawable.icon_vip_6_center_bg
            7 -> R.drawable.icon_vip_7_center_bg
            8 -> R.drawable.icon_vip_8_center_bg
            9 -> R.drawable.icon_vip_9_center_bg
            else -> R.drawable.icon_vip_1_center_bg
        }
    }

    /**
     * Level 7 gives icon_vip_7_tag, while -1 gives icon_vip_1_tag through the fallback.
     */
    fun getVipIcon(level: Int): Int {
        return when (level) {
            1 -> R.drawable.icon_vip_1_tag
            2 -> R.drawable.icon_vip_2_tag
            3 -> R.drawable.icon_vip_3_tag
            4 -> R.drawable.icon_vip_4_tag
            5 -> R.drawable.icon_vip_5_tag
            6 -> R.drawable.icon_vip_6_tag
            7 -> R.drawable.icon_vip_7_tag
            8 -> R.drawable.icon_vip_8_tag
            9 -> R.drawable.icon_vip_9_tag
            else -> R.drawable.icon_vip_1_tag
        }
    }
}
