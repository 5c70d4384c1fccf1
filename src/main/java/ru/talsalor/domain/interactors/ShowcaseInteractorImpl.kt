/*
 * Builds the showcase feed as one stream of groups, and delegates item lookups to the local
 * repository. loadShowcase picks network or database once per call and asks each use case for its
 * first page. It arranges the results into three sections, each sorted by descending content
 * weight. The sections are concatenated so they arrive in a fixed order, and each group is then
 * released after a 100 ms pause. Offer config flags in settings decide whether the event group is
 * visible, whether games are fetched, and whether banners are enabled.
 */
package ru.talsalor.domain.interactors

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import ru.talsalor.data.model.domain.ItemModel
import ru.talsalor.data.model.presentation.AbstractGroupModel
import ru.talsalor.data.model.presentation.EventModel
import ru.talsalor.data.model.presentation.ItemGroupModel
import ru.talsalor.domain.common.FeatureType
import ru.talsalor.domain.common.SourceType
import ru.talsalor.domain.interactors.interfaces.ShowcaseInteractor
import ru.talsalor.domain.repository.interfaces.local.ItemDbRepository
import ru.talsalor.domain.usecases.banners.interfaces.GetBannersUseCase
import ru.talsalor.domain.usecases.categories.interfaces.GetShowcaseCategoriesUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetAudioItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetCourseItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetDocumentsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetGameItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetLatestItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetMostReadableItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetTestItemsUseCase
import ru.talsalor.domain.usecases.items.interfaces.GetVideoItemsUseCase
import ru.talsalor.environment.Settings
import ru.talsalor.environment.receivers.NetworkStateReceiver

class ShowcaseInteractorImpl(
    private val itemDbRepository: ItemDbRepository,
    private val getShowcaseCategoriesUseCase: GetShowcaseCategoriesUseCase,
    private val getLatestItemsUseCase: GetLatestItemsUseCase,
    private val getMostReadableItemsUseCase: GetMostReadableItemsUseCase,
    private val getDocumentsUseCase: GetDocumentsUseCase,
    private val getAudioItemsUseCase: GetAudioItemsUseCase,
    private val getVideoItemsUseCase: GetVideoItemsUseCase,
    private val getCourseItemsUseCase: GetCourseItemsUseCase,
    private val getBannersUseCase: GetBannersUseCase,
    private val getTestItemsUseCase: GetTestItemsUseCase,
    private val getGameItemsUseCase: GetGameItemsUseCase,
    private val networkStateReceiver: NetworkStateReceiver,
    private val settings: Settings
) : ShowcaseInteractor {

    companion object {
        /**
         * Every use case is asked for a first page of this many items at offset 0.
         */
        private const val INITIAL_ITEM_COUNT = 10
        private const val SHOWCASE_CATEGORIES_DEFAULT_WEIGHT = 100
    }

    override fun loadShowcase(): Observable<AbstractGroupModel> {
        // The source is read once when loadShowcase is called, so a connectivity change while the
        // streams run does not switch them between network and database.
        val sourceType =
            if (networkStateReceiver.isInternetAvailable()) SourceType.NET else SourceType.DB
        val hybridsEnabled =
            settings.currentFeatureToggleList?.toggleList
                ?.firstOrNull { it.featureId == FeatureType.HYBRIDS_ENABLED.featureId }
                ?.enabled ?: FeatureType.HYBRIDS_ENABLED.enabledByDefault
        // The first section merges banners, the event group, categories and most-read items.
        // sorted buffers every emission until all four sources complete, so nothing in this
        // section appears before the slowest of them finishes.
        val banners = getBannersUseCase.execute(sourceType)
            .mergeWith(
                Observable.just(
                    EventModel(
                        visible = settings.currentOfferModel?.config?.eventsEnabled ?: false
                    )
                )
            )
            .mergeWith(
                getShowcaseCategoriesUseCase.execute(
                    INITIAL_ITEM_COUNT,
                    0,
                    sourceType
                ).flatMapIterable { it }.map {
                    // Adds the default weight to every category so it sorts above most
                    // non-category groups: a weight of 0 becomes 100, and a weight of 5 becomes
                    // 105. The weight object is changed in place, not copied.
                    it.contentType.weight = if (it.contentType.weight == 0) SHOWCASE_CATEGORIES_DEFAULT_WEIGHT else it.contentType.weight + SHOWCASE_CATEGORIES_DEFAULT_WEIGHT
                    it
                }
            )
            .mergeWith(
                getMostReadableItemsUseCase.execute(
                    INITIAL_ITEM_COUNT,
                    0,
                    sourceType = sourceType
                )
            )
            .sorted { t1, t2 -> t2.contentType.weight - t1.contentType.weight }

        // The second section waits for latest, audio, course and video results, then emits them
        // with the highest weight first. The comparator t2 - t1 gives descending order, so weights
        // 3, 7, 5 come out as 7, 5, 3.
        val latestResources =
            getLatestItemsUseCase.execute(
                INITIAL_ITEM_COUNT, 0, sourceType = sourceType
            )
                .mergeWith(
                    getAudioItemsUseCase.execute(INITIAL_ITEM_COUNT, 0, sourceType)
                )
                .mergeWith(
                    getCourseItemsUseCase.execute(INITIAL_ITEM_COUNT, 0, sourceType)
                )
                .mergeWith(
                    getVideoItemsUseCase.execute(INITIAL_ITEM_COUNT, 0, sourceType)
                )
                .sorted { t1, t2 -> t2.contentType.weight - t1.contentType.weight }

        val testsList = getTestItemsUseCase.execute(
            INITIAL_ITEM_COUNT, 0, sourceType
        )

        val gamesEnabled =
            settings.currentOfferModel?.config?.gamesEnabled == true

        // When games are off, a default ItemGroupModel is emitted in its place, so the third
        // section still gets one games entry and still completes.
        val gamesList = if (gamesEnabled) getGameItemsUseCase.execute(
            INITIAL_ITEM_COUNT, 0, sourceType
        ) else Observable.just(ItemGroupModel())

        val otherResources = getDocumentsUseCase.execute(
            INITIAL_ITEM_COUNT, 0, sourceType
        )

        // Groups are emitted one at a time with a short pause between them
        return Observable.concat(
            banners,
            latestResources,
            testsList.mergeWith(gamesList).mergeWith(otherResources)
                .sorted { t1, t2 -> t2.contentType.weight - t1.contentType.weight }
        ).concatMap {
            // concatMap handles one group at a time, so each group waits 100 ms after the one
            // before. Ten groups therefore take at least about one second to arrive.
            Observable.just(it).delay(100, TimeUnit.MILLISECONDS)
        }
    }

    override fun getItemType(itemId: Int): Single<String> {
        return itemDbRepository.getItemTypeById(itemId)
    }

    override fun getItemById(id: Int): Single<List<ItemModel>> {
        // Only the repository's first emission is used, and an empty list is returned if the
        // repository completes without emitting.
        return itemDbRepository.getItemById(id).first(listOf())
    }

    override fun isBannersEnabled(): Boolean {
        // Banners default to enabled when no offer config is loaded, while the events flag above
        // defaults to hidden.
        return settings.currentOfferModel?.config?.bannersEnabled ?: true
    }
}
