package app.codec

/** Options handed to an encoder. */
class EncodeOptions
