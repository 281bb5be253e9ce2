/*
 * Checks the JSON form of TextFieldToolbarSettings through its kotlinx.serialization serializer.
 * Default values are left out when encoding, and each JSON form decodes back to an equal object. A
 * custom toolbar encodes its four fields in declaration order, with the enum options written as
 * their names. Fields absent from stored JSON take their default values.
 */
package unnamed

import com.quarerix.summit.editTextToolbar.TextFieldToolbarOption
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class TextFieldToolbarSettingsSerializerTest {

  @Suppress("UNCHECKED_CAST")
  private val serializer = TextFieldToolbarSettings.Companion.serializer() as kotlinx.serialization.KSerializer<TextFieldToolbarSettings>

  @Test
  fun defaultsAreLeftOutAndReadBack() {
    val defaults = TextFieldToolbarSettings()
    val json = Json.encodeToString(serializer, defaults)
    assertEquals("{}", json)
    assertEquals(defaults, Json.decodeFromString(serializer, json))
  }

  @Test
  fun aCustomToolbarKeepsItsOrderAndHiddenOptions() {
    val settings =
        TextFieldToolbarSettings(
            true,
            listOf(TextFieldToolbarOption.Bold, TextFieldToolbarOption.Link, TextFieldToolbarOption.Preview),
            listOf(TextFieldToolbarOption.Link),
            true,
        )
    val json = Json.encodeToString(serializer, settings)
    assertEquals(
        "{\"useCustomToolbar\":true,\"toolbarOptions\":[\"Bold\",\"Link\",\"Preview\"],\"hiddenOptions\":[\"Link\"],\"showLabels\":true}",
        json)
    assertEquals(settings, Json.decodeFromString(serializer, json))
    // Fields missing from stored JSON take their defaults.
    val partial = Json.decodeFromString(serializer, "{\"showLabels\":true}")
    assertEquals(TextFieldToolbarSettings(8, false, null, null, true), partial)
    // Decoding fills the missing toolbarOptions with a 14-entry default list, not an empty one.
    assertEquals(14, partial.toolbarOptions.size)
  }
}
