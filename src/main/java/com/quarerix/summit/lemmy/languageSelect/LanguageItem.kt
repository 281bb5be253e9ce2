package com.quarerix.summit.lemmy.languageSelect

/** A language offered in the language pickers, by its server id and its name. */
data class LanguageItem(@JvmField val id: Int, @JvmField val name: String)
