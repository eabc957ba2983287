package app.measurement

/** Parameters of a web source registration (MeasurementApi.registerWebSource). */
class WebSourceRequest
