/*
 * Holds one showcase item: its numeric id, type string and title.
 */
package ru.talsalor.data.model.domain

data class ItemModel(val id: Int, val type: String, val title: String)
