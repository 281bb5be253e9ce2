package unnamed

/**
 * The subclass keeps Map<String, String> in its generic superclass signature.
 */
class StringMapTypeToken : TypeCapture<Map<String, String>>()
