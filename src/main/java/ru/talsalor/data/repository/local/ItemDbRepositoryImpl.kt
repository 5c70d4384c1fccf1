/*
 * Caches item groups in a single JDBC table keyed by source, with one row per item that also holds
 * its group's content type name and weight. saveGroups replaces a source's rows inside one
 * transaction, and getGroups rebuilds groups from those rows in insertion order. Lookups by item
 * id read across all sources. One connection is opened at construction and shared by every call.
 */
package ru.talsalor.data.repository.local

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.sql.DriverManager
import java.sql.ResultSet
import ru.talsalor.data.model.domain.ItemModel
import ru.talsalor.data.model.presentation.ContentTypeModel
import ru.talsalor.data.model.presentation.ItemGroupModel
import ru.talsalor.domain.repository.interfaces.local.ItemDbRepository

class ItemDbRepositoryImpl(jdbcUrl: String) : ItemDbRepository {

    private val connection = DriverManager.getConnection(jdbcUrl).apply {
        createStatement().use {
            it.execute("CREATE TABLE IF NOT EXISTS items (source, content_type, weight, id, type, title)")
        }
    }

    private fun statement(sql: String, vararg values: Any) = connection.prepareStatement(sql).apply {
        values.forEachIndexed { i, value -> setObject(i + 1, value) }
    }

    private fun <T> query(sql: String, value: Any, row: (ResultSet) -> T) = statement(sql, value).use {
        val rs = it.executeQuery()
        // Reads rows until next() returns false; a row mapper that returned null would end the
        // sequence early.
        generateSequence { if (rs.next()) row(rs) else null }.toList()
    }

    private fun item(rs: ResultSet) = ItemModel(rs.getInt("id"), rs.getString("type"), rs.getString("title"))

    /**
     * For an unknown id the list is empty, so first() throws NoSuchElementException, and the
     * Single fails with that error.
     */
    override fun getItemTypeById(itemId: Int): Single<String> =
        getItemById(itemId).map { it.first().type }.firstOrError()

    override fun getItemById(id: Int): Observable<List<ItemModel>> = Observable.fromCallable {
        query("SELECT DISTINCT id, type, title FROM items WHERE id = ?", id, ::item)
    }

    override fun getGroups(source: String): Observable<List<ItemGroupModel>> = Observable.fromCallable {
        // Ordering by rowid keeps insertion order. groupBy keys on the whole ContentTypeModel,
        // name and weight together, and keeps first-seen key order, so groups come back in the
        // order they were saved.
        query("SELECT * FROM items WHERE source = ? ORDER BY rowid", source) {
            ContentTypeModel(it.getString("content_type"), it.getInt("weight")) to item(it)
        }.groupBy({ it.first }, { it.second }).map { ItemGroupModel(it.key, it.value) }
    }

    override fun saveGroups(source: String, groups: List<ItemGroupModel>) {
        connection.autoCommit = false
        statement("DELETE FROM items WHERE source = ?", source).use { it.executeUpdate() }
        for (group in groups) for (item in group.items) {
            val contentType = group.contentType
            statement("INSERT INTO items VALUES (?, ?, ?, ?, ?, ?)", source, contentType.name, contentType.weight, item.id, item.type, item.title)
                .use { it.executeUpdate() }
        }
        connection.commit()
        connection.autoCommit = true
    }
}
