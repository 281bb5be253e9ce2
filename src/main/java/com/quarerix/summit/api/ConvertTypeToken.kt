package com.quarerix.summit.api

import unnamed.oi6

/**
 * Empty subclass fixing the type argument to Any in its superclass signature.
 */
class ConvertTypeToken: oi6<Any>()
