/*
 * Contract that streams item groups for one source, paged by count and offset. The aliases give
 * the same contract a name for each showcase section.
 */
package ru.talsalor.domain.usecases.items.interfaces

import io.reactivex.rxjava3.core.Observable
import ru.talsalor.data.model.presentation.ItemGroupModel
import ru.talsalor.domain.common.SourceType

interface GetItemsUseCase {
    fun execute(count: Int, offset: Int, sourceType: SourceType): Observable<ItemGroupModel>
}

typealias GetLatestItemsUseCase = GetItemsUseCase
typealias GetMostReadableItemsUseCase = GetItemsUseCase
typealias GetDocumentsUseCase = GetItemsUseCase
typealias GetAudioItemsUseCase = GetItemsUseCase
typealias GetVideoItemsUseCase = GetItemsUseCase
typealias GetCourseItemsUseCase = GetItemsUseCase
typealias GetTestItemsUseCase = GetItemsUseCase
typealias GetGameItemsUseCase = GetItemsUseCase
