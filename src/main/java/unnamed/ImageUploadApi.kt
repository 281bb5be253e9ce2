package unnamed

interface ImageUploadApi {

    @va4("/3/image")
    @m14()
    suspend fun uploadImage(
        @hc2("Authorization") authorization: String,
        @hd4 image: ValuePair,
        @hd4("title") title: q65,
    ): n75<jl6>
}
