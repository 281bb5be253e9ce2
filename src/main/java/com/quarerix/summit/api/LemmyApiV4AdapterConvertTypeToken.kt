/*
 * Subclassing Gson's TypeToken lets the captured Any type be read at runtime.
 */
package com.quarerix.summit.api

import com.google.gson.reflect.TypeToken

class LemmyApiV4AdapterConvertTypeToken: TypeToken<Any>()
