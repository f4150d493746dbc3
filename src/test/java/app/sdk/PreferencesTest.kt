/*
 * Checks the Preferences helpers under Robolectric: the shared-preferences wrappers, the HTTP
 * requests, decodeXor and a set of gRPC config and status helpers. Before each test serve starts a
 * local HttpServer on a free port and points Preferences.offerwallBaseUrl at it. Its handler
 * counts calls per path in hits and records method, body and User-Agent in sent, which the request
 * tests assert on. After each test reset stops the server and restores the base URL, clears game
 * and signs out of FirebaseAuth, so no test sees another's state.
 */
package app.sdk

import com.badlogic.gdx.backends.android.AndroidPreferences
import com.google.common.base.VerifyException
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import io.grpc.Context
import io.grpc.InternalServiceProviders.PriorityAccessor
import io.grpc.Status
import io.grpc.Status.Code.*
import io.grpc.internal.ServiceConfigUtil.LbConfig
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val hits = ConcurrentHashMap<String, Int>()
    private val sent = ConcurrentHashMap<String, String>()
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Read when the test instance is built, before serve overwrites it, so reset can put it back.
     */
    private val defaultBase = Preferences.offerwallBaseUrl

    @Before
    fun serve() {
        // Port 0 lets the system pick a free port, read back into base below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            // Counts from 1 per path; /flaky answers 503 only when this is 1.
            val attempt = hits.merge(path, 1, Int::plus)!!
            // Stored as "METHOD body" under the path and the User-Agent under path plus @, so a
            // bodyless GET is recorded as "GET ".
            sent[path] = ex.requestMethod + " " + ex.requestBody.readBytes().decodeToString()
            sent["$path@"] = ex.requestHeaders.getFirst("User-Agent")
            val (code, body) = when (path) {
                "/gz" -> 200 to ByteArrayOutputStream().also { GZIPOutputStream(it).use { z -> z.write("zipped\nbody".toByteArray()) } }.toByteArray()
                "/missing" -> 404 to "not here".toByteArray()
                "/flaky" -> (if (attempt == 1) 503 else 200) to "try $attempt".toByteArray()
                else -> 200 to "hello\nworld".toByteArray()
            }
            // Only /gz is marked gzip, so only it must be inflated by the client.
            if (path == "/gz") ex.responseHeaders.add("Content-Encoding", "gzip")
            // The exact length is declared before the body is written.
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        Preferences.offerwallBaseUrl = base
    }

    @After
    fun reset() {
        server.stop(0)
        Preferences.offerwallBaseUrl = defaultBase
        Preferences.game = null
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun prefsRoundTripInTheAppsFile() {
        Preferences.saveIntPref(context, "i", 7)
        Preferences.saveLongPref(context, "l", 1L shl 40)
        Preferences.saveStringPref(context, "s", "text")
        Preferences.saveBooleanPref(context, "b", true)
        assertEquals(7, Preferences.getIntPref(context, "i", 0))
        assertEquals(1L shl 40, Preferences.getLongPref(context, "l", 0))
        assertEquals("text", Preferences.getStringPref(context, "s", ""))
        assertTrue(Preferences.getBooleanPref(context, "b", false))
        // The file holds exactly these four keys, so each typed saver writes into it.
        assertEquals(setOf("i", "l", "s", "b"), context.getSharedPreferences("data_powernow_for_cd", android.content.Context.MODE_PRIVATE).all.keys)
        // For an absent key each getter returns the default it was given.
        assertEquals(3, Preferences.getIntPref(context, "x", 3))
        assertEquals(4L, Preferences.getLongPref(context, "x", 4))
        assertEquals("d", Preferences.getStringPref(context, "x", "d"))
        assertTrue(Preferences.getBooleanPref(context, "x", true))
    }

    @Test
    fun requestsAnsweredAtOnce() {
        // A leading ampersand is added and the value form-encoded: the space becomes + and the &
        // becomes %26.
        val params = Preferences.encodeParam("q", "a b&c")
        assertEquals("&q=a+b%26c", params)
        // Each response line comes back ended by a carriage return in place of the newline, the
        // last one included.
        assertEquals("hello\rworld\r", Preferences.postRequest(context, "Offers/list", params))
        // The package field is sent first, then the params exactly as encoded.
        assertEquals("POST package=${context.packageName}&q=a+b%26c", sent["/Offers/list"])
        // The gzip body is inflated before the same line rewrite applies.
        assertEquals("zipped\rbody\r", Preferences.postRequest(context, "gz", null))
        // A 404 still returns its body, and the hit count below shows it is not retried.
        assertEquals("not here\r", Preferences.postRequest(context, "missing", null))
        assertEquals(1, hits["/missing"])
        // getRequest takes a full URL rather than a path and sends the given User-Agent.
        assertEquals("hello\rworld\r", Preferences.getRequest(base + "vast", "agent/1"))
        assertEquals(listOf("GET ", "agent/1"), listOf(sent["/vast"], sent["/vast@"]))
        // Unlike postRequest, an error status gives null here.
        assertNull(Preferences.getRequest(base + "missing", "agent/1"))
    }

    @Test
    fun postRequestRetries() {
        // The first call gets 503 and the second 200, so exactly one retry happens.
        assertEquals("try 2\r", Preferences.postRequest(context, "flaky", null))
        assertEquals(2, hits["/flaky"])
        // A port from a closed ServerSocket has nothing listening, so every attempt fails and null
        // comes back.
        Preferences.offerwallBaseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        assertNull(Preferences.postRequest(context, "flaky", null))
    }

    @Test
    fun decodeXorUndoesXorAndBase64() {
        val plain = "Hello, world!"
        val key = "k3y"
        // Each char is XORed with the key char at i mod 3; both strings are ASCII, so each result
        // stays below 128 and encodes as one byte.
        val data = String(CharArray(plain.length) { plain[it].code.xor(key[it % key.length].code).toChar() })
        assertEquals(plain, Preferences.decodeXor(key, java.util.Base64.getEncoder().encodeToString(data.toByteArray())))
    }

    @Test
    fun parseStatusCodes() {
        // The gRPC numbers 14 and 4 are UNAVAILABLE and DEADLINE_EXCEEDED, so the repeated
        // UNAVAILABLE collapses in the result set.
        val config = mapOf("c" to listOf(14.0, "UNAVAILABLE", 4.0, "CANCELLED"), "bad" to listOf(14.5), "name" to listOf("unavailable"),
            "no" to listOf(99.0), "type" to listOf(true))
        assertEquals(setOf(UNAVAILABLE, DEADLINE_EXCEEDED, CANCELLED), Preferences.parseStatusCodes(config, "c"))
        // An absent key gives null rather than an empty set.
        assertNull(Preferences.parseStatusCodes(config, "missing"))
        // A fractional number, a lowercase name, an unknown code and a boolean are each rejected.
        for (key in listOf("bad", "name", "no", "type"))
            assertThrows(VerifyException::class.java) { Preferences.parseStatusCodes(config, key) }
    }

    @Test
    fun loadBalancingConfigs() {
        val pick = mapOf("pick_first" to mapOf("shuffle" to true))
        val rr = mapOf("round_robin" to emptyMap<String, Any>())
        // A non-empty loadBalancingConfig list wins over loadBalancingPolicy.
        assertEquals(listOf(pick), Preferences.parseLoadBalancingConfigs(mapOf("loadBalancingConfig" to listOf(pick), "loadBalancingPolicy" to "X")))
        // An empty list falls back to the policy, ROUND_ROBIN becoming a round_robin entry with an
        // empty config.
        assertEquals(listOf(rr), Preferences.parseLoadBalancingConfigs(mapOf("loadBalancingConfig" to listOf<Any>(), "loadBalancingPolicy" to "ROUND_ROBIN")))
        // With neither key the result is an empty list.
        assertEquals(listOf<Any>(), Preferences.parseLoadBalancingConfigs(mapOf<String, Any>()))
        assertNull(Preferences.toLoadBalancingConfigs(null))
        // Each single-key map becomes an LbConfig of its key and value.
        assertEquals(listOf(LbConfig("pick_first", mapOf("shuffle" to true)), LbConfig("round_robin", rr.values.first())),
            Preferences.toLoadBalancingConfigs(listOf(pick, rr)))
        // A map with two keys is refused.
        assertThrows(RuntimeException::class.java) { Preferences.toLoadBalancingConfigs(listOf(pick + rr)) }
    }

    @Test
    fun loadProvidersOnAndroid() {
        val prio = mapOf<Class<*>, Int>(ArrayList::class.java to 1, LinkedList::class.java to 5, HashMap::class.java to 9)
        val access = object : PriorityAccessor<Any> {
            override fun isAvailable(p: Any) = p !is HashMap<*, *>
            override fun getPriority(p: Any) = prio[p.javaClass]!!
        }
        // Each class in prio is instantiated through the given class loader.
        val got = Preferences.loadProviders(Any::class.java, prio.keys, javaClass.classLoader, access)
        // HashMap is dropped as unavailable; the rest come back by descending priority, LinkedList
        // at 5 before ArrayList at 1.
        assertEquals(listOf(LinkedList::class.java, ArrayList::class.java), got.map { it.javaClass })
    }

    @Test
    fun statusFromContextAndCounter() {
        // ROOT is never cancelled, so there is no status.
        assertNull(Preferences.statusFromContext(Context.ROOT))
        fun cancelled(cause: Throwable?) = Context.current().withCancellation().apply { cancel(cause) }.let { Preferences.statusFromContext(it) }
        // A null cause gives CANCELLED with a fixed description.
        assertEquals("CANCELLED io.grpc.Context was cancelled without error", cancelled(null).let { "${it.code} ${it.description}" })
        val late = TimeoutException("late")
        // A TimeoutException maps to DEADLINE_EXCEEDED carrying its message and itself as cause.
        assertEquals(listOf(DEADLINE_EXCEEDED, "late", late), cancelled(late).let { listOf(it.code, it.description, it.cause) })
        val boom = IllegalStateException()
        // Any other cause gives CANCELLED with a generic description.
        assertEquals(listOf(CANCELLED, "Context cancelled", boom), cancelled(boom).let { listOf(it.code, it.description, it.cause) })
        val aborted = Status.ABORTED.asException()
        // A StatusException keeps its own code.
        assertEquals(listOf(ABORTED, aborted), cancelled(aborted).let { listOf(it.code, it.cause) })
        assertTrue(Preferences.createTransport() is y1.a.h1.LongAdderCounter)
    }

    @Test
    fun userUidAndHighScore() {
        // With nobody signed in the fixed fallback id is returned.
        assertEquals("none-uid", Preferences.getUserUid(context))
        FirebaseAuth.getInstance().signInForTest("u-42")
        assertEquals("u-42", Preferences.getUserUid(context))
        val prefs = context.getSharedPreferences("zombie", android.content.Context.MODE_PRIVATE).apply { edit().putInt("highScore", 31).commit() }
        // getHighScore reads highScore from whatever AndroidPreferences game holds; reset clears
        // it again.
        Preferences.game = AndroidPreferences(prefs)
        assertEquals(31, Preferences.getHighScore())
    }
}
