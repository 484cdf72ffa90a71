/*
 * Splits a set of annotations into its single OmitNullProperties annotation and all the others.
 * Returns null when none is an OmitNullProperties, and throws IllegalStateException through
 * error() when more than one is. Otherwise it pairs the found annotation with the remaining ones
 * as a new set.
 */
package omitnull

fun splitAnnotations(set: Set<Annotation>): Pair<OmitNullProperties, Set<Annotation>>? {
    return findOmitNullSetting(set)
}

private fun findOmitNullSetting(annotations: Set<Annotation>): Pair<OmitNullProperties, Set<Annotation>>? {
    val optionAnnotations = ArrayList<Annotation>()
    val remainingAnnotations = ArrayList<Annotation>()

    for (annotation in annotations) {
        when (annotation) {
            is OmitNullProperties -> optionAnnotations += annotation
            else -> remainingAnnotations += annotation
        }
    }

    val optionAnnotation = when (optionAnnotations.size) {
        0 -> null
        1 -> optionAnnotations[0] as OmitNullProperties
        else -> error("Multiple annotations of type ${OmitNullProperties::class.java}")
    } ?: return null

    return optionAnnotation to remainingAnnotations.toSet()
}
