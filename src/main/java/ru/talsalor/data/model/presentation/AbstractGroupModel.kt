/*
 * Base for showcase groups, each carrying a content type name and weight.
 */
package ru.talsalor.data.model.presentation

abstract class AbstractGroupModel {
    abstract val contentType: ContentTypeModel
}

data class ContentTypeModel(val name: String = "", var weight: Int = 0)
