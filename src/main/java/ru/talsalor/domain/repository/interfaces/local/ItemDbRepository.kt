/*
 * Contract for local item storage: read a source's saved groups, replace them with new ones, and
 * look up items or an item's type by id.
 */
package ru.talsalor.domain.repository.interfaces.local

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.talsalor.data.model.domain.ItemModel
import ru.talsalor.data.model.presentation.ItemGroupModel

interface ItemDbRepository {
    fun getItemTypeById(itemId: Int): Single<String>
    fun getItemById(id: Int): Observable<List<ItemModel>>
    fun getGroups(source: String): Observable<List<ItemGroupModel>>
    fun saveGroups(source: String, groups: List<ItemGroupModel>)
}
