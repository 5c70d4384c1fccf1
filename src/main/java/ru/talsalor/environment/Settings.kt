/*
 * Holds mutable runtime configuration: the current feature toggle list and offer model, both null
 * until set. The offer config carries flags for events, games and banners.
 */
package ru.talsalor.environment

class Settings {
    var currentFeatureToggleList: FeatureToggleListModel? = null
    var currentOfferModel: OfferModel? = null
}

data class FeatureToggleListModel(val toggleList: List<FeatureToggleModel>)

data class FeatureToggleModel(val featureId: String, val enabled: Boolean)

data class OfferModel(val config: OfferConfigModel)

data class OfferConfigModel(val eventsEnabled: Boolean, val gamesEnabled: Boolean, val bannersEnabled: Boolean)
