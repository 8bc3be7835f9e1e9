/*
 * Converts a count between TimeUnits, e.g. 3000 milliseconds to seconds gives 3.
 */
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

fun Long.convert(from: TimeUnit, to: TimeUnit): Long = to.convert(this, from)

fun Int.convert(from: TimeUnit, to: TimeUnit): Long = toLong().convert(from, to)
