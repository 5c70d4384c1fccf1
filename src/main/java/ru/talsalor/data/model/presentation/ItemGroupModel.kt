/*
 * Showcase group pairing a content type with its items; both default to empty values.
 */
package ru.talsalor.data.model.presentation

import ru.talsalor.data.model.domain.ItemModel

data class ItemGroupModel(
    override val contentType: ContentTypeModel = ContentTypeModel(),
    val items: List<ItemModel> = listOf()
) : AbstractGroupModel()
