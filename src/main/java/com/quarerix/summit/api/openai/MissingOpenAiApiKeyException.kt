package com.quarerix.summit.api.openai

/** When an OpenAI Api key is not specified for the request. */
class MissingOpenAiApiKeyException : IllegalStateException("An OpenAi Api key is required.")
