package com.gartebex.model

// The values are only taken, not stored.
class SignedCode(code: String, sign: String)
