/*
 * Lists the features a tool panel can report, currently only trimming.
 */
package ly.img.android

enum class Feature {
    TRIM
}
