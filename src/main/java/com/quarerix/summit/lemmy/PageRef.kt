package com.quarerix.summit.lemmy

import android.os.Parcelable

/**
 * Anything a page of the app can be opened on: a community feed, a person, a post or a comment.
 * Pages travel in fragment arguments and saved state, so every ref is Parcelable.
 */
interface PageRef : Parcelable
