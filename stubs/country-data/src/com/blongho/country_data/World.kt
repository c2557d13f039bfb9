// Stand-in for the country data library: looks up flag drawables named flag_<code>.
package com.blongho.country_data

import android.content.Context

object World {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getFlagOf(code: String): Int {
        val id = context.resources.getIdentifier("flag_" + code.lowercase(), "drawable", context.packageName)
        return if (id != 0) id else R.drawable.globe
    }
}
