package com.quarerix.summit.api

import unnamed.aj6

// Type token used by LemmyApiV3Adapter.serializeToMap(..) to convert into a map
class LemmyApiV3AdapterSerializeToMapConverter : aj6<Map<String, String>>()
