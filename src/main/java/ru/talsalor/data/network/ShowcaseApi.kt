/*
 * Retrofit interface that fetches a source's item groups with a GET to showcase/{source}, passing
 * limit and offset as query parameters and returning one list per response.
 */
package ru.talsalor.data.network

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.talsalor.data.model.presentation.ItemGroupModel

interface ShowcaseApi {
    @GET("showcase/{source}")
    fun getGroups(
        @Path("source") source: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<List<ItemGroupModel>>
}
