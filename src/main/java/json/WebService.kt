package json

/** The room REST API, under the name the preview screen uses. */
typealias WebService = app.json.TMVaaSApi
