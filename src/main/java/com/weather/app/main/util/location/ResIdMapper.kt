/*
 * Maps a numeric weather icon index to a mipmap drawable resource id, falling back to one default
 * icon.
 */
package com.weather.app.main.util.location

import com.cq.bus.punctum.R

/**
 * Several indices share a drawable, e.g. 13 and 34 both give pt_201_l, and 20 and 36 give
 * pt_210_mq. Indices with no branch, such as 11, 12, 21 to 28, 37 to 43 or any negative value,
 * return pt_301_wz.
 */
fun getResId(iconIndex: Int) =
        when (iconIndex) {
            0 -> R.mipmap.pt_001_qx
            1 -> R.mipmap.pt_002_yt
            2 -> R.mipmap.pt_003_mg
            3 -> R.mipmap.pt_004_zh
            4 -> R.mipmap.pt_101_wgwd
            5 -> R.mipmap.pt_102_hwld
            6 -> R.mipmap.pt_103_hw
            7 -> R.mipmap.pt_105_jj
            8 -> R.mipmap.pt_106_jjls
            9 -> R.mipmap.pt_107_qy
            10 -> R.mipmap.pt_108_qy
            13 -> R.mipmap.pt_201_l
            18, 32 -> R.mipmap.pt_202_yl
            20 -> R.mipmap.pt_210_mq
            14 -> R.mipmap.pt_203_bb
            15 -> R.mipmap.pt_212_yu
            16 -> R.mipmap.pt_207_lzy
            17 -> R.mipmap.pt_209_bq
            19 -> R.mipmap.pt_216_zz
            34 -> R.mipmap.pt_201_l
            30 -> R.mipmap.pt_206_bb
            33 -> R.mipmap.pt_217_xhj
            29, 35 -> R.mipmap.pt_280_sd
            31 -> R.mipmap.pt_205_mq
            36 -> R.mipmap.pt_210_mq
            44 -> R.mipmap.pt_303_yy
            45, 46 -> R.mipmap.pt_219_leidian_yang
            else -> R.mipmap.pt_301_wz
        }
