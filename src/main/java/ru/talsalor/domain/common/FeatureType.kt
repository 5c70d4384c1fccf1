/*
 * Lists feature toggles by id, each with its default enabled state.
 */
package ru.talsalor.domain.common

enum class FeatureType(val featureId: String, val enabledByDefault: Boolean) {
    HYBRIDS_ENABLED("hybrids_enabled", false)
}
