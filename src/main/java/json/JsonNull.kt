package json

/** The JSON null. */
object JsonNull : JsonPrimitive() {
    override fun getContent(): String = "null"
}
