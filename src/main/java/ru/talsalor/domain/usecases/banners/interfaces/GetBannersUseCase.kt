/*
 * Single-method contract that streams banner groups, one at a time, from the given source type.
 */
package ru.talsalor.domain.usecases.banners.interfaces

import io.reactivex.rxjava3.core.Observable
import ru.talsalor.data.model.presentation.AbstractGroupModel
import ru.talsalor.domain.common.SourceType

fun interface GetBannersUseCase {
    fun execute(sourceType: SourceType): Observable<AbstractGroupModel>
}
