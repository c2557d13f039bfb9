// Stand-in for the revely gradient library: paints a radial GradientDrawable as a view's background.
package co.revely.gradient

import android.graphics.drawable.GradientDrawable
import android.view.View

class RevelyGradient private constructor() {
    private var colors = intArrayOf(0, 0)

    fun colors(colors: IntArray): RevelyGradient {
        this.colors = colors
        return this
    }

    fun onBackgroundOf(view: View) {
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        drawable.gradientRadius = maxOf(view.width, view.height, 1).toFloat()
        if (view.width == 0 && view.height == 0) {
            // Not laid out yet: size the radius on the first layout.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                    v.removeOnLayoutChangeListener(this)
                    drawable.gradientRadius = maxOf(r - l, b - t, 1).toFloat()
                }
            })
        }
        view.background = drawable
    }

    companion object {
        fun radial() = RevelyGradient()
    }
}
