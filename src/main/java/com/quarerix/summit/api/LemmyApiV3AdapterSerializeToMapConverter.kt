package com.quarerix.summit.api

import com.google.gson.reflect.TypeToken

// Type token used by LemmyApiV3Adapter.serializeToMap(..) to convert into a map
class LemmyApiV3AdapterSerializeToMapConverter : TypeToken<Map<String, String>>()
