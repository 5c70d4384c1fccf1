/*
 * Assembles the showcase interactor from a Retrofit client, a JDBC item repository and one items
 * use case per server source name; main then loads the showcase and prints each group. All use
 * cases share the same API client and repository, so every source caches its groups in the same
 * table under its own source key.
 */
package ru.talsalor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.talsalor.data.network.ShowcaseApi
import ru.talsalor.data.repository.local.ItemDbRepositoryImpl
import ru.talsalor.domain.interactors.ShowcaseInteractorImpl
import ru.talsalor.domain.interactors.interfaces.ShowcaseInteractor
import ru.talsalor.domain.usecases.banners.interfaces.GetBannersUseCase
import ru.talsalor.domain.usecases.categories.interfaces.GetShowcaseCategoriesUseCase
import ru.talsalor.domain.usecases.items.GetItemsUseCaseImpl
import ru.talsalor.environment.Settings
import ru.talsalor.environment.receivers.NetworkStateReceiver

fun createShowcaseInteractor(serverUrl: String, dbUrl: String, settings: Settings): ShowcaseInteractor {
    val showcaseApi = Retrofit.Builder()
        .baseUrl(serverUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .build()
        .create(ShowcaseApi::class.java)
    val itemDbRepository = ItemDbRepositoryImpl(dbUrl)
    val useCase = { source: String -> GetItemsUseCaseImpl(source, showcaseApi, itemDbRepository) }
    val banners = useCase("banners")
    return ShowcaseInteractorImpl(
        itemDbRepository,
        GetShowcaseCategoriesUseCase(useCase("categories")::getGroups),
        useCase("latest"),
        useCase("most_readable"),
        useCase("documents"),
        useCase("audio"),
        useCase("video"),
        useCase("courses"),
        GetBannersUseCase { banners.execute(10, 0, it).map { group -> group } },
        useCase("tests"),
        useCase("games"),
        NetworkStateReceiver(serverUrl),
        settings
    )
}

fun main() {
    // The server.url system property, when set, overrides the production URL.
    val serverUrl = System.getProperty("server.url") ?: BuildConfig.PROD_URL
    createShowcaseInteractor(serverUrl, "jdbc:sqlite:talsalor.db", Settings())
        .loadShowcase()
        .blockingForEach { println(it) }
}
