/*
 * Contract for the showcase: stream its groups, look up an item or an item's type by id, and
 * report whether banners are enabled.
 */
package ru.talsalor.domain.interactors.interfaces

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.talsalor.data.model.domain.ItemModel
import ru.talsalor.data.model.presentation.AbstractGroupModel

interface ShowcaseInteractor {
    fun loadShowcase(): Observable<AbstractGroupModel>
    fun getItemType(itemId: Int): Single<String>
    fun getItemById(id: Int): Single<List<ItemModel>>
    fun isBannersEnabled(): Boolean
}
