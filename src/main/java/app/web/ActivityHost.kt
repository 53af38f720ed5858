package app.web

// The activity that the web joins (JsActionBridge) act on.
interface ActivityHost
