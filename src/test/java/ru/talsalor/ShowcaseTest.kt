/*
 * Runs the interactor end to end against a Python stub server, started per test instance on a free
 * port, with an in-memory database. The first test loads the showcase online, stops the server,
 * and then expects an identical showcase plus working item lookups. The second sets an offer
 * config and checks the event, games and banners changes. Each showcase is rendered as name:weight
 * strings, with event visibility appended.
 */
package ru.talsalor

import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.talsalor.data.model.domain.ItemModel
import ru.talsalor.data.model.presentation.EventModel
import ru.talsalor.environment.OfferConfigModel
import ru.talsalor.environment.OfferModel
import ru.talsalor.environment.Settings
import ru.talsalor.environment.receivers.NetworkStateReceiver

class ShowcaseTest {

    /**
     * Binds port 0 to obtain a free port, then releases it for the stub server.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val serverUrl = "http://127.0.0.1:$port/api/"
    private val server = ProcessBuilder("python3", "stubs/api_server.py", "$port", "stubs/catalog.tsv").inheritIO().start()
    private val settings = Settings()
    private val interactor = createShowcaseInteractor(serverUrl, "jdbc:sqlite::memory:", settings)

    init {
        // Polls up to 50 times at 100 ms intervals, about five seconds, until the stub accepts
        // connections.
        for (i in 1..50) if (NetworkStateReceiver(serverUrl).isInternetAvailable()) break else Thread.sleep(100)
    }

    @After
    fun stopServer() {
        server.destroy()
        server.waitFor()
    }

    private fun showcase() = interactor.loadShowcase()
        .map { "${it.contentType.name}:${it.contentType.weight}" + if (it is EventModel) ":${it.visible}" else "" }
        .toList().blockingGet()

    @Test
    fun loadsShowcaseOnlineThenFromDatabase() {
        val online = showcase()
        assertEquals(
            "[Fiction:120, Science:100, Banners:90, Most read:50, events:0:false, Latest:60, Audio:40, Video:30, " +
                "Courses:20, Tests:30, Documents:10, :0]",
            online.toString()
        )
        // The second load runs with the server stopped and must match the first.
        stopServer()
        assertEquals(online, showcase())
        assertEquals("book", interactor.getItemType(5).blockingGet())
        assertEquals(listOf(ItemModel(5, "book", "Road")), interactor.getItemById(5).blockingGet())
        assertEquals(listOf<ItemModel>(), interactor.getItemById(99).blockingGet())
        assertTrue(interactor.isBannersEnabled())
    }

    @Test
    fun offerConfigShowsEventAndGamesAndHidesBanners() {
        settings.currentOfferModel = OfferModel(OfferConfigModel(true, true, false))
        val groups = showcase()
        assertTrue("events:0:true" in groups)
        assertEquals(listOf("Tests:30", "Games:20", "Documents:10"), groups.takeLast(3))
        assertFalse(interactor.isBannersEnabled())
    }
}
