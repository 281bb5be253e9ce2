package unnamed

import java.io.File

/**
 * Text values kept as files of [directory], one per key, holding at most [maxSizeBytes] together:
 * when a value is put, the least recently used files are dropped until the rest fit.
 */
class SimpleDiskCache(private val directory: File, private val maxSizeBytes: Long) {

  @Synchronized
  fun get(key: String): String? {
    val file = fileOf(key)
    if (!file.isFile) return null
    file.setLastModified(System.currentTimeMillis())
    return file.readText()
  }

  @Synchronized
  fun put(key: String, value: String) {
    directory.mkdirs()
    fileOf(key).writeText(value)
    trim()
  }

  private fun trim() {
    val files = directory.listFiles()?.filter { it.isFile }?.sortedBy { it.lastModified() } ?: return
    var total = files.sumOf { it.length() }
    for (file in files) {
      if (total <= maxSizeBytes) break
      total -= file.length()
      file.delete()
    }
  }

  /** Keys are used as file names, so they must be safe as such (OpenAiClient's are md5 hex). */
  private fun fileOf(key: String): File = File(directory, key)
}
