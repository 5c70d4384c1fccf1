/*
 * Single-method contract that returns category groups as whole lists, paged by count and offset,
 * from the chosen source.
 */
package ru.talsalor.domain.usecases.categories.interfaces

import io.reactivex.rxjava3.core.Observable
import ru.talsalor.data.model.presentation.ItemGroupModel
import ru.talsalor.domain.common.SourceType

fun interface GetShowcaseCategoriesUseCase {
    fun execute(count: Int, offset: Int, sourceType: SourceType): Observable<List<ItemGroupModel>>
}
