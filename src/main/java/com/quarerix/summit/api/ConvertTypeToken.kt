/*
 * Gives Gson a named, reusable type token whose captured type is Any.
 */
package com.quarerix.summit.api

import com.google.gson.reflect.TypeToken

/**
 * Gson reads the Any argument from this subclass's generic superclass.
 */
class ConvertTypeToken: TypeToken<Any>()
