package com.dallatro.iqoriw.anzhuang.entity

import android.graphics.Typeface

/**
 * One bundled font: display name, file name in the assets, and the loaded typeface.
 */
class Typefacemomdel(val name: String, val dname: String, val typeface: Typeface)
