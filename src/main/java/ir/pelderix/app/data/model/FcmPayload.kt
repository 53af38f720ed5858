package ir.pelderix.app.data.model

// A push messaging token, handed over EventBus.
data class FcmPayload(val token: String)
