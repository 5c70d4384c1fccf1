/*
 * Showcase group for events, flagged visible or hidden, typed "events" by default.
 */
package ru.talsalor.data.model.presentation

data class EventModel(
    val visible: Boolean,
    override val contentType: ContentTypeModel = ContentTypeModel("events")
) : AbstractGroupModel()
