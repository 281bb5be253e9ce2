package com.quarerix.summit.api.openai

/** When the provenance image to check is greater than 50 MiB. */
class ProvenanceImageTooLargeException : java.lang.IllegalArgumentException("The image exceeds the 50 MiB limit.")
