/*
 * Selects whether groups are fetched from the network or the database.
 */
package ru.talsalor.domain.common

enum class SourceType {
    NET,
    DB
}
