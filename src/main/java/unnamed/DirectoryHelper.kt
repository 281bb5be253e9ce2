package unnamed

import android.content.Context
import java.io.File

/** The directories the app keeps its files in. */
class DirectoryHelper(context: Context) {
  /** The cached answers of OpenAI's content provenance checks (OpenAiClient). */
  val openAiCacheDir: File = File(context.cacheDir, "openai")
}
