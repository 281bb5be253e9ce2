package com.quarerix.summit.api

import com.google.gson.reflect.TypeToken

// Type token for converting an object into a map of string keys to string values.
class MapTypeToken : TypeToken<Map<String, String>>() {

}
