package crypto

/** Crypto configuration of a DRM session. */
class CryptoSettings
