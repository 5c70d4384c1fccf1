/*
 * Fetches one source's item groups either from the API, caching each response in the repository,
 * or from the repository alone; execute flattens each list into single groups.
 */
package ru.talsalor.domain.usecases.items

import io.reactivex.rxjava3.core.Observable
import ru.talsalor.data.model.presentation.ItemGroupModel
import ru.talsalor.data.network.ShowcaseApi
import ru.talsalor.domain.common.SourceType
import ru.talsalor.domain.repository.interfaces.local.ItemDbRepository
import ru.talsalor.domain.usecases.items.interfaces.GetItemsUseCase

class GetItemsUseCaseImpl(
    private val source: String,
    private val showcaseApi: ShowcaseApi,
    private val itemDbRepository: ItemDbRepository
) : GetItemsUseCase {

    fun getGroups(count: Int, offset: Int, sourceType: SourceType): Observable<List<ItemGroupModel>> =
        when (sourceType) {
            SourceType.NET -> showcaseApi.getGroups(source, count, offset)
                .doOnNext { itemDbRepository.saveGroups(source, it) }
            // Count and offset are not applied here; every cached group of the source is returned.
            SourceType.DB -> itemDbRepository.getGroups(source)
        }

    override fun execute(count: Int, offset: Int, sourceType: SourceType): Observable<ItemGroupModel> =
        getGroups(count, offset, sourceType).flatMapIterable { it }
}
