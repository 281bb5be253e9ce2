package com.quarerix.summit.api.openai

import android.content.Context
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.preferences.AppPreferences
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.OpenAiStandIn
import unnamed.DirectoryHelper
import unnamed.JsonConverterFactory

/** The app's OpenAI API, pointed at [origin] (the stand-in's) instead of OpenAI's fixed address. */
fun openAiApiAt(origin: String): OpenAiApi =
    Retrofit.Builder()
        .baseUrl(origin)
        .client(OkHttpClient())
        .addConverterFactory(JsonConverterFactory(LemmyApiClient.gson))
        .build()
        .create(OpenAiApi::class.java)

/** OpenAiClient.checkImage against a stand-in of OpenAI's provenance check. */
@RunWith(RobolectricTestRunner::class)
class OpenAiClientTest {
  private lateinit var standIn: OpenAiStandIn
  private lateinit var preferences: AppPreferences
  private lateinit var client: OpenAiClient
  private val context: Context = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    standIn = OpenAiStandIn.start("sk-test")
    preferences = AppPreferences(context.getSharedPreferences("openai-test", Context.MODE_PRIVATE))
    client = OpenAiClient(preferences, openAiApiAt(standIn.origin()), DirectoryHelper(context))
  }

  @After
  fun tearDown() {
    standIn.stop()
  }

  // This writes the bytes to a named file in the cache directory. Names differ per call, so no
  // test reuses another's file.
  private fun file(name: String, bytes: ByteArray): File =
      File(context.cacheDir, name).apply { writeBytes(bytes) }

  private fun png(extra: String = ""): ByteArray {
    val out = ByteArrayOutputStream()
    ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out)
    return out.toByteArray() + extra.toByteArray()
  }

  @Test
  fun withoutAKeyNothingIsSent() {
    // With no key set, the call fails before any request is made, and the counter stays at 0.
    val result = runBlocking { client.checkImage("https://host/a.png", file("a", png())) }
    assertTrue(result.exceptionOrNull() is MissingOpenAiApiKeyException)
    assertEquals(0, standIn.checks.get())
  }

  @Test
  fun answersAreCachedByImageKey() {
    preferences.v2keyContentProvenanceOpenAiApiKey = " sk-test "
    val flagged = runBlocking { client.checkImage("https://host/b.png", file("b", png("c2pa"))) }
    assertTrue(flagged.getOrThrow().hasFlaggedResult())
    val plain = runBlocking { client.checkImage("https://host/c.png", file("c", png())) }
    assertFalse(plain.getOrThrow().hasFlaggedResult())
    assertEquals(2, standIn.checks.get())

    // The same key again is answered from the cache, even with no API key any more.
    preferences.v2keyContentProvenanceOpenAiApiKey = null
    // The file given this time has no appended text, so a flagged answer can only come from the
    // entry stored for b.png's address.
    val again = runBlocking { client.checkImage("https://host/b.png", file("d", png())) }
    assertTrue(again.getOrThrow().hasFlaggedResult())
    assertEquals(2, standIn.checks.get())
  }

  @Test
  fun onlyJpegPngAndWebpAreChecked() {
    preferences.v2keyContentProvenanceOpenAiApiKey = "sk-test"
    val gif = "GIF89a".toByteArray() + ByteArray(10)
    // The GIF file is turned down before sending, and the counter stays at 0.
    val result = runBlocking { client.checkImage("https://host/e.gif", file("e", gif)) }
    val error = result.exceptionOrNull() as UnsupportedProvenanceImageException
    assertEquals("image/gif", error.mimeType)
    assertEquals(0, standIn.checks.get())
  }

  @Test
  fun aRefusedKeyGivesTheServicesMessage() {
    preferences.v2keyContentProvenanceOpenAiApiKey = "sk-wrong"
    val result = runBlocking { client.checkImage("https://host/f.png", file("f", png())) }
    val error = result.exceptionOrNull() as ContentProvenanceApiException
    assertEquals(401, error.statusCode)
    assertEquals("Incorrect API key provided.", error.message)
  }
}
