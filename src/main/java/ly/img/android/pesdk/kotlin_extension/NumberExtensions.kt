/*
 * Clamps a Long from below, e.g. 5.butMin(10) gives 10.
 */
package ly.img.android.pesdk.kotlin_extension

fun Long.butMin(min: Long) = coerceAtLeast(min)
